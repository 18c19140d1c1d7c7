/*
 * Runs a form screen that creates a channel, edits an existing one, or shows one read-only,
 * depending on the intent extras. Startup creates a TaskApi bound to the handler and requests the
 * channel type list, while onInitLayout fills the fields from the "zpdxx" JSON when editing. Each
 * row click opens a picker or a child screen, and onActivityResult writes the choice back into
 * shared state such as readType, readPrice, readTime, answerFlag, channelTypeCode and photoPath.
 * Every change re-runs updateSaveEnabled, which turns the save button on or off. Save builds a
 * form, calls updateTask or applyTask, and handleHandlerMessage finishes or re-enables saving when
 * the response arrives.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.TaskApi;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DateTimePickerDialog;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.SyzpdxxRes;
import cn.lanrinix.kx.qmk.activity.ChannelTitleEditActivity;
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import app.helper.ClickThrottle;
import app.helper.SingleChoiceIntents;
import app.helper.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import image.ImageLoader;

/**
 * 我的频道-频道定制
 */
public class ChannelCustomActivity extends BaseFragmentActivity implements ITitleHead, View.OnClickListener {
    private LinearLayout photoLayout; // 头像
    private XCRoundRectImageView photoImage; // 头像
    private LinearLayout channelTypeLayout; // 频道类型
    private TextView channelTypeText; // 频道类型
    private TextView channelTypeHint; // 请选择
    private TextView channelNameText; // 频道名称
    private LinearLayout channelNameLayout; // 频道名称
    private TextView channelNameHint; // 请输入
    private ImageView channelNameArrow; // 频道名称箭头
    private LinearLayout startTimeLayout; // 开始时间
    private TextView startTimeText; // 开始时间
    private TextView startTimeHint; // 请选择
    private LinearLayout endTimeLayout; // 结束时间
    private TextView endTimeText; // 结束时间
    private TextView endTimeHint; // 请选择
    private DecimalPointTwoEditText readCountEdit; // 阅读次数
    private LinearLayout readTypeLayout; // 阅读设置
    private TextView readTypeText; // 阅读设置
    private XzbqAndHzzsEditText receiptEdit; // 回执招生
    private LinearLayout readTimeLayout;// 阅读时间
    private TextView readTimeText; // 阅读时间
    private ScrollView scrollView;// scrollview
    private ImageView channelTypeArrow;// 频道类型箭头
    private ImageView plusMarkImage; // 十符号箭头
    private ImageView readCountArrow;// 阅读次数箭头
    private ImageView startTimeArrow;// 开始时间箭头
    private ImageView endTimeArrow; // 结束时间箭头
    private ImageView readTimeArrow;// 阅读时间图标
    private TextView receiptText; // 回执招生文本展示

    private HeadSetting headSetting = new HeadSetting(); // 头部样式
    private Date startDate, endDate; // 选择的时间
    private ArrayList<DmModel> channelTypes = new ArrayList<>(); // 频道类型数据源
    /**
     * Stays true for a new channel; otherwise it comes from the "isAllowChange" extra. Back and
     * left-button handling only warn about unsaved data while this is true.
     */
    private boolean allowChange = true;// 是否可以修改
    private String channelTypeCode = ""; // 频道类型编码
    /**
     * Empty until request 1 returns a picked image path. When it is non-empty, save attaches that
     * file under "kt", and in modify mode it also sends yxxgbz "1".
     */
    private String photoPath = ""; // 头像的路径
    private TaskApi taskApi; // API
    private String readType = ""; // 阅读类型编码
    /**
     * Holds either a single price or a "min-max" pair joined by a hyphen; doRightImageClick splits
     * the pair back into nFymin and nFy.
     */
    private String readPrice; // 阅读类型的价格
    /**
     * Passed to the read time screen; when editing it is derived from getnYdsj(): 5 gives 1, 10
     * gives 2, and any other value gives 3.
     */
    private int readTimeType; // 阅读时间的类型编码
    private String readTime; // 阅读时间
    private String answerFlag;// 是否需要答题；0：否；1：是
    private View readTimeDivider; // 阅读方法的横线
    private String parentChannelCode; // 上级频道编码
    private String channelName; // 频道名称
    /**
     * Set to "1" for both edit and read-only entry. It chooses between updateTask and applyTask,
     * and it controls whether yxxgbz and ocYhpdbm are sent.
     */
    private String modifyFlag = "0";// 是修改还是新增,1修改 0：新增
    /**
     * Starts as an empty object, so for a new channel getOcPdbm() returns null and the type-list
     * branch preselects nothing.
     */
    private SyzpdxxRes channelInfo = new SyzpdxxRes(); // 当前频道信息
    /**
     * Given to TaskApi and also used to post the delayed scroll; onDestroy clears all of its
     * pending callbacks and messages.
     */
    Handler handler = new WeakHandler(this); // 消息处理


    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // TaskApi needs the handler at construction, so the API object is created here before any
        // request is sent.
        taskApi = new TaskApi(this, handler);
        // The reply fills channelTypes and dismisses the loading dialog shown on the next line;
        // the type picker uses that list.
        taskApi.pageQueryTypes(1, 100);
        showLoadingDialog(true);
    }

    /**
     * 监听设置
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        photoLayout.setOnClickListener(this);
        channelTypeLayout.setOnClickListener(this);  //频道类型
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        readTypeLayout.setOnClickListener(this);
        channelNameLayout.setOnClickListener(this);
        readTimeLayout.setOnClickListener(this);
        // Both edit boxes re-run updateSaveEnabled after every text change, so typing can turn the
        // save button on or off.
        watchTextChanges(readCountEdit);
        watchTextChanges(receiptEdit);
        // ScrollView嵌套edittext滑动页面脱节问题
        receiptEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the enclosing ScrollView from taking the gesture, so the multi-line
                // receipt box can scroll its own text.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // After 200 ms the whole page scrolls to the bottom, so the receipt box sits at
                // the end of the visible area while it is being touched.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 200);
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });
    }

    /**
     * 初始化布局并填充数据
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // The layout must be set before initViews, because findViewById needs it, and the fields
        // must be found before the intent data is written into them.
        setContentView(R.layout.activity_channel_custom);
        initViews();
        // 查看或编辑进入
        if (getIntent() != null) {
            // Kept as is and sent back unchanged as ocSypdbm when saving.
            parentChannelCode = getIntent().getStringExtra("ocSypdbm");
            // A missing "zpdxx" extra means a new channel: the full title bar is shown with its
            // save button, and every field starts empty.
            if (getIntent().getStringExtra("zpdxx") == null) { //新增
                showTitleHeadFragment("频道定制", this);
            } else {
                // Defaults to false, so an existing channel opens read-only unless the caller
                // explicitly allows changes.
                allowChange = getIntent().getBooleanExtra("isAllowChange", false); //是否允许修改
                if (allowChange) {
                    showTitleHeadFragment("频道修改", this);
                } else {
                    setReadOnly();
                    showOnlyBackTitle("频道信息");
                }
                // Read-only entry also sets modify mode; its save path is simply never reachable
                // because the back-only title is shown.
                modifyFlag = "1";
                channelInfo = JsonUtils.fromJson(getIntent().getStringExtra("zpdxx"), SyzpdxxRes.class);
                if (!TextUtils.isEmpty(channelInfo.getVcPdmc())) {
                    // channelName keeps a space-separated form for the title editor, while the
                    // label shows the stored text. For example, "A_B" gives channelName "A B" and
                    // the label "A_B". Request 4 reverses this by turning the space back into an
                    // underscore.
                    if (channelInfo.getVcPdmc().contains("_")) {
                        channelName = channelInfo.getVcPdmc().replace("_", " ");
                    } else {
                        channelName = channelInfo.getVcPdmc();
                    }
                    channelNameText.setText(channelInfo.getVcPdmc());
                    channelNameHint.setVisibility(View.GONE);
                }
                // 是否需要答题
                answerFlag = channelInfo.getOcJlwdbz();
                // 头像
                ImageLoader.loadImage(this, channelInfo.getVcPdtbwjlj(), photoImage);
                // 频道类型
                channelTypeCode = channelInfo.getOcPdbm();
                // 开始时间
                startTimeText.setText(DateUtils.formatDate(channelInfo.getDtKssj(), "yyyy-MM-dd HH:mm"));
                // 结束时间
                endTimeText.setText(DateUtils.formatDate(channelInfo.getDtJssj(), "yyyy-MM-dd HH:mm"));
                startTimeHint.setVisibility(View.GONE);
                endTimeHint.setVisibility(View.GONE);
                // 阅读次数限制
                readCountEdit.setText(String.valueOf(channelInfo.getnCysl()));
                // 请上传头像
                if (channelInfo.getVcPdtbwjlj().equals("1")) {
                    photoImage.setImageResource(R.mipmap.icon_upload_default);
                }
                // 阅读类型设置
                String typeName = "";
                readType = channelInfo.getOcYdlx();
                // Builds both the label and readPrice from the stored prices. For example, type
                // "3" with nFymin 5 and nFy 10 shows "阅读付费  5-10元/卡" and sets readPrice to "5-10".
                // An unlisted type leaves typeName empty and readPrice untouched.
                switch (readType) {
                    case "0":
                        typeName = "免费";
                        readPrice = "";
                        break;
                    case "1":
                        typeName = "阅读收费  " + channelInfo.getnFy() + "元/卡";
                        readPrice = channelInfo.getnFy();
                        break;
                    case "2":
                        typeName = "阅读付费  " + channelInfo.getnFy() + "元/卡";
                        readPrice = channelInfo.getnFy();
                        break;
                    case "3":
                        typeName = "阅读付费  " + channelInfo.getnFymin() + "-" + channelInfo.getnFy() + "元/卡";
                        readPrice = channelInfo.getnFymin() + "-" + channelInfo.getnFy();
                        break;
                }
                // 阅读方法
                readTypeText.setText(typeName);
                readTypeText.setTextColor(getResources().getColor(R.color.cm_textcolor_main));
                readTypeText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // 阅读时间数据填充
                if ("0".equals(readType) || "1".equals(readType)) {
                    readTimeDivider.setVisibility(View.GONE);
                    readTimeLayout.setVisibility(View.GONE);
                } else {
                    readTimeDivider.setVisibility(View.VISIBLE);
                    readTimeLayout.setVisibility(View.VISIBLE);
                    if (channelInfo.getnYdsj() == 5) {
                        readTimeType = 1;
                    } else if (channelInfo.getnYdsj() == 10) {
                        readTimeType = 2;
                    } else {
                        readTimeType = 3;
                    }
                    String name = "";
                    if ("1".equals(answerFlag)) {
                        name = "需要答题";
                    } else {
                        name = "";
                    }
                    // Stored as text for the form; for example, 10 seconds with answerFlag "1"
                    // displays "10秒  需要答题".
                    readTime = channelInfo.getnYdsj() + "";
                    readTimeText.setText(channelInfo.getnYdsj() + "秒  " + name);
                    readTimeText.setTextColor(getResources().getColor(R.color.cm_textcolor_main));
                    readTimeText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }
                // 统一回执招生输入框
                receiptEdit.setText(channelInfo.getVcNrzt());
                receiptText.setText(channelInfo.getVcNrzt());
                // 可点击性改变
                updateSaveEnabled();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press it asks UiUtils to hide the keyboard based on the focused view and the
        // touch point. The event is then still passed to super so normal dispatch goes on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            UiUtils.hideKeyboardOnOutsideTouch(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void doLeftImageClick() {
        // The save button's clickable state stands in for "there is unsaved input". In that case,
        // when changes are allowed, a confirm dialog asks before closing; otherwise the page
        // closes at once.
        if (getTitleHeadFragment().isRightTextClickable() && allowChange) {
            showFinishDialog(getResources().getString(R.string.cm_alert_data_changed), true);
        } else {
            finish();
        }
    }

    @Override
    public void doRightImageClick() {
        // Repeated taps within the throttle window are ignored, so the request is not sent twice.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // 时间判断
        startDate = DateUtils.parseDate(startTimeText.getText().toString(), "yyyy-MM-dd HH:mm");
        endDate = DateUtils.parseDate(endTimeText.getText().toString(), "yyyy-MM-dd HH:mm");
        // The start must be strictly earlier than the end; two equal minutes are rejected with a
        // toast, and nothing is sent.
        if (startDate.getTime() >= endDate.getTime()) {
            ToastUtils.showToast(getString(R.string.cm_time_start_end_warn));
            return;
        }
        // Disabled until the response arrives; the failure branch of handleHandlerMessage turns it
        // back on.
        getTitleHeadFragment().setRightEnabled(false);
        // Every channel field goes into this map, which is serialized as JSON into the single
        // "syzpdxx" form field.
        Map<String, Object> params = new HashMap<>(16);
        Map<String, String> formData = new HashMap<>(16);
        params.put("nYdsj", readTime);
        params.put("vcPdmc", channelNameText.getText().toString());
        params.put("vcPdmsxx", "");
        // Both times are read back from their "yyyy-MM-dd HH:mm" labels and converted by
        // UiUtils.parseMinuteToMillisString before sending.
        params.put("dtKssj", UiUtils.parseMinuteToMillisString(startTimeText.getText().toString()));
        params.put("dtJssj", UiUtils.parseMinuteToMillisString(endTimeText.getText().toString()));
        // A range price such as "5-10" is sent as nFymin "5" and nFy "10"; a single price goes
        // only into nFy.
        if (readPrice.contains("-")) {
            String[] strings = readPrice.split("-");
            params.put("nFymin", strings[0]);
            params.put("nFy", strings[1]);
        } else {
            params.put("nFy", readPrice);
        }
        params.put("nCysl", readCountEdit.getText().toString());
        params.put("ocPdbm", channelTypeCode);
        params.put("ocYdlx", readType);
        params.put("ocSypdbm", parentChannelCode);
        params.put("ocJlwdbz", answerFlag);
        params.put("vcNrzt", receiptEdit.getText().toString());
        formData.put("syzpdxx", JsonUtils.toJson(params));
        Map<String, File> files = new HashMap<>(16);
        // A file is attached only when a new picture was chosen in this session. In modify mode,
        // yxxgbz tells the server "1" for a new picture and "0" to keep the existing one; a new
        // channel sends no yxxgbz.
        if (!TextUtils.isEmpty(photoPath)) {
            files.put("kt", new File(photoPath));
            if (modifyFlag.equals("1")) {
                formData.put("yxxgbz", "1");
            }
        } else {
            if (modifyFlag.equals("1"))
                formData.put("yxxgbz", "0");
        }
        // 修改 -- 新增
        if (modifyFlag.equals("1")) {
            formData.put("ocYhpdbm", channelInfo.getOcYhpdbm());
            taskApi.updateTask(formData, files);
        } else {
            taskApi.applyTask(formData, files);
        }
        showLoadingDialog(true);

    }


    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.common_back);
        // Save starts disabled and is only enabled by updateSaveEnabled once the required fields
        // are filled.
        headSetting.setStrRight("保存");
        headSetting.setRightEnabled(false);
        return headSetting;
    }


    @Override
    public void handleHandlerMessage(Message msg) {
        // msg.what 3 carries the type list, and 4 and 7 share one submit result path. A flag of
        // "0" counts as success in both.
        switch (msg.what) {
            case 3: // 查询类别
                showLoadingDialog(false);
                HttpModel typeListModel = (HttpModel) msg.obj;
                if ("0".equals(typeListModel.getFlag())) {
                    // Each returned record becomes a DmModel with its code and name and is
                    // appended to channelTypes. The record whose code matches the channel being
                    // edited also fills the type label.
                    List<SyzpdxxRes> result = JsonUtils.fromJsonList(typeListModel.getResult(), SyzpdxxRes.class);
                    for (int i = 0; i < result.size(); i++) {
                        DmModel d = new DmModel();
                        d.setOcDm(result.get(i).getOcPdbm());
                        d.setVcMc(result.get(i).getVcPdmc());
                        channelTypes.add(d);
                        // 默认选中
                        if (channelInfo.getOcPdbm() != null && channelInfo.getOcPdbm().equals(result.get(i).getOcPdbm())) {
                            channelTypeText.setText(result.get(i).getVcPdmc());
                            channelTypeHint.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.showToast(typeListModel.getMsg());
                }
                break;
            case 4:
            case 7: //申请、修改
                showLoadingDialog(false);
                HttpModel entity = (HttpModel) msg.obj;
                if ("0".equals(entity.getFlag())) {
                    // On success the server result is returned to the caller as the "syzpdxx"
                    // extra with RESULT_OK. The dialog's confirm then finishes the page.
                    Intent intent = new Intent();
                    intent.putExtra("syzpdxx", entity.getResult());
                    setResult(Activity.RESULT_OK, intent);
                    showFinishDialog(getResources().getString(R.string.cm_channel_submit_success), false);
                } else {
                    ToastUtils.showToast(entity.getMsg());
                    // Checks that the title fragment is still attached before re-enabling save, so
                    // a late failure reply does not touch a detached fragment.
                    if (getTitleHeadFragment().isAdded()) {
                        getTitleHeadFragment().setRightEnabled(true);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 头像上传
                // Each request code returns early unless the result is OK, which leaves the
                // earlier choice and the save state unchanged.
                if (resultCode != RESULT_OK)
                    return;
                // The returned local path is decoded and shown directly, and it is also kept for
                // upload on save.
                photoPath = data.getStringExtra("ktPath");
                photoImage.setImageBitmap(BitmapFactory.decodeFile(photoPath));
                updateSaveEnabled();
                break;
            case 2: // 阅读类型
                if (resultCode != RESULT_OK)
                    return;
                readPrice = data.getStringExtra("price");
                readType = data.getStringExtra("type");
                String price = "";
                // Type "0" shows only the returned name; other types add the price, for example
                // name "阅读付费" with price "5-10" gives "阅读付费  5-10元/卡".
                if (readType.equals("0")) {
                    price = data.getStringExtra("typeName");
                } else {
                    price = data.getStringExtra("typeName") + "  " + readPrice + "元/卡";
                }
                readTypeText.setText(price);
                readTypeText.setTextColor(getResources().getColor(R.color.cm_textcolor_main));
                readTypeText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // 阅读时间数据填充
                if ("0".equals(readType) || "1".equals(readType)) {
                    readTimeDivider.setVisibility(View.GONE);
                    readTimeLayout.setVisibility(View.GONE);
                } else {
                    readTimeDivider.setVisibility(View.VISIBLE);
                    readTimeLayout.setVisibility(View.VISIBLE);
                }
                updateSaveEnabled();
                break;
            case 3: // 阅读时间
                if (resultCode != RESULT_OK)
                    return;
                // A missing "type" extra gives -1, which is passed back to the read time screen
                // the next time it opens.
                readTimeType = data.getIntExtra("type", -1);
                readTime = data.getStringExtra("timeLength");
                answerFlag = data.getStringExtra("ocJlwdbz");
                String name = "";
                if ("1".equals(answerFlag)) {
                    name = "需要答题";
                } else {
                    name = "";
                }
                readTimeText.setText(readTime + "秒  " + name);
                readTimeText.setTextColor(getResources().getColor(R.color.cm_textcolor_main));
                readTimeText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                updateSaveEnabled();
                break;
            case 4: // 频道名称
                if (resultCode != RESULT_OK)
                    return;
                channelName = data.getStringExtra("ddmc");
                // The editor returns a space-separated name, which is shown with an underscore
                // instead; for example, "A B" is shown as "A_B", while channelName keeps "A B" for
                // the next edit.
                if (channelName.contains(" ")) {
                    channelNameText.setText(String.valueOf(channelName.split(" ")[0] + "_" + channelName.split(" ")[1]));
                } else {
                    channelNameText.setText(channelName);
                }
                channelNameHint.setVisibility(View.GONE);
                updateSaveEnabled();
                break;
            case 111: // 频道类型
                if (resultCode != RESULT_OK)
                    return;
                // The type picker returns its choice as a DmModel; its code is what save sends as
                // ocPdbm, and its name fills the label.
                DmModel selected = SingleChoiceIntents.getPickedDmModel(data);
                channelTypeCode = selected.getOcDm();
                channelTypeText.setText(selected.getVcMc());
                channelTypeHint.setVisibility(View.GONE);
                updateSaveEnabled();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (getTitleHeadFragment().isRightTextClickable() && allowChange) {
            showFinishDialog(getResources().getString(R.string.cm_alert_data_changed), true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_channel_photo_area: // 头像
                // Opens the picture screen with both the locally picked path and the stored
                // picture; the result comes back as request 1.
                startActivityForResult(ImageShowActivity.createFaceIntent(this, true, photoPath, channelInfo.getVcPdtbwjlj()), 1);
                break;

            case R.id.cl_channel_class_area: // 频道类型
                // Passes the current code so that the picker can mark the existing choice; the
                // result is handled in the 111 branch.
                SingleChoiceIntents.startSingleChoice(this, "频道类型", channelTypes, channelTypeCode);
                break;
            case R.id.cl_channel_title_area: // 频道名称
                startActivityForResult(ChannelTitleEditActivity.createIntentFromSource(this, channelName, "频道名称", " "), 4);
                break;
            case R.id.rl_start_time: // 开始时间

                // 结束时间前一分钟作为可选上限
                Date date = TextUtils.isEmpty(endTimeText.getText()) ? null : DateUtils.addMinutes(DateUtils.parseDate(endTimeText.getText().toString(), "yyyy-MM-dd HH:mm"), -1);
                UiUtils.hideSoftKeyboard(this, getCurrentFocus());
                new DateTimePickerDialog(this, startTimeText, new DateTimePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int year, int month, int day, int hour, int minute) {
                        // Zero-pads each part, so that for example hour 9 and minute 5 give
                        // "09:05", matching the "yyyy-MM-dd HH:mm" pattern that later parsing
                        // expects.
                        String curr = year + "-" + String.format(Locale.getDefault(), "%02d", month)
                                + "-" + String.format(Locale.getDefault(), "%02d", day)
                                + " " + String.format(Locale.getDefault(), "%02d", hour)
                                + ":" + String.format(Locale.getDefault(), "%02d", minute);
                        startTimeText.setText(curr);
                        startTimeHint.setVisibility(View.GONE);
                        updateSaveEnabled();
                    }
                }).setYearRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 10).setShowTime(true).setMinDate(new Date()).setMaxDate(date).setInitialDate(new Date()).show();
                break;
            case R.id.rl_end_time: // 结束时间
                UiUtils.hideSoftKeyboard(this, getCurrentFocus());
                // The end picker needs a start first, because its lower bound is derived from the
                // start time.
                if (TextUtils.isEmpty(startTimeText.getText())) {
                    ToastUtils.showToast("请先选择开始日期！");
                    return;
                } else {
                    // 开始时间后一分钟作为可选下限
                    Date dateNew = DateUtils.addMinutes(DateUtils.parseDate(startTimeText.getText().toString(), "yyyy-MM-dd HH:mm"), 1);

                    new DateTimePickerDialog(this, endTimeText, new DateTimePickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(int year, int month, int day, int hour, int minute) {
                            String curr = year + "-" + String.format(Locale.getDefault(), "%02d", month) + "-" + String.format(Locale.getDefault(), "%02d", day) + " " + String.format(Locale.getDefault(), "%02d", hour) + ":" + String.format(Locale.getDefault(), "%02d", minute);
                            endTimeText.setText(String.valueOf(curr));
                            endTimeHint.setVisibility(View.GONE);
                            updateSaveEnabled();
                        }
                    }).setYearRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 10).setShowTime(true).setMinDate(dateNew).setInitialDate(new Date()).show();
                }
                break;
            case R.id.cl_reading_class_area:
                // Passes the current type and price so the settings screen can open with them; the
                // result comes back as request 2.
                startActivityForResult(ChannelCustomReadSettingActivity.buildIntent(this, readType, readPrice), 2);// 阅读类型
                break;
            case R.id.cl_reading_time_area:
                // Passes the current time type, length and answer flag; the result comes back as
                // request 3.
                startActivityForResult(ChannelCustomReadTimeActivity.newIntent(this, readTimeType, readTime, this.answerFlag), 3);
                break;

            default:
                break;
        }
    }

    /**
     * 点击有效性的控制
     */
    private void updateSaveEnabled() {
        // Save is enabled only when the seven shown fields are all non-empty. The read time label
        // is required as well only for types "2" and "3".
        if (TextUtils.isEmpty(channelTypeText.getText()) || // 频道类型
                TextUtils.isEmpty(channelNameText.getText()) || // 频道名称
                TextUtils.isEmpty(startTimeText.getText()) || // 开始时间
                TextUtils.isEmpty(endTimeText.getText()) || // 结束时间
                TextUtils.isEmpty(readCountEdit.getText()) || // 阅读次数限制
                TextUtils.isEmpty(readTypeText.getText()) || // 阅读类型设置
                TextUtils.isEmpty(receiptEdit.getText()) // 回执与招生
        ) {
            getTitleHeadFragment().setRightEnabled(false);
        } else {
            // 阅读时间
            if (readType.equals("2") || readType.equals("3")) {
                if (TextUtils.isEmpty(readTimeText.getText())) {
                    getTitleHeadFragment().setRightEnabled(false);
                } else {
                    getTitleHeadFragment().setRightEnabled(true);
                }
            } else {
                getTitleHeadFragment().setRightEnabled(true);
            }
        }
    }

    /**
     * 控件集体初始化
     */
    private void initViews() {
        // Looks up the form views. It must run after setContentView and before listeners are
        // attached or data is filled into these fields.
        photoLayout = findViewById(R.id.cl_channel_photo_area); // 头像
        photoImage = (XCRoundRectImageView) findViewById(R.id.civ_channel_photo);
        channelTypeLayout = findViewById(R.id.cl_channel_class_area); // 频道类型
        channelTypeText = (TextView) findViewById(R.id.tv_channel_class);
        channelTypeHint = findViewById(R.id.tv_channel_class_mark);
        channelNameText = findViewById(R.id.tv_channel_title);
        channelNameLayout = findViewById(R.id.cl_channel_title_area);
        channelNameHint = findViewById(R.id.tv_channel_title_mark); // 请输入
        channelNameArrow = (ImageView) findViewById(R.id.iv_channel_title_arrow);
        startTimeLayout = findViewById(R.id.rl_start_time); // 开始时间
        startTimeText = (TextView) findViewById(R.id.tv_start_time); // 开始时间
        startTimeHint = (TextView) findViewById(R.id.tv_start_time_mark); // 请选择
        endTimeLayout = (LinearLayout) findViewById(R.id.rl_end_time); // 结束时间
        endTimeText = (TextView) findViewById(R.id.tv_end_time); // 结束时间
        endTimeHint = (TextView) findViewById(R.id.tv_end_time_mark); // 请选择
        readCountEdit = (DecimalPointTwoEditText) findViewById(R.id.et_read_limit); // 阅读次数限制

        readTypeLayout = (LinearLayout) findViewById(R.id.cl_reading_class_area); // 阅读类型设置
        readTypeText = (TextView) findViewById(R.id.tv_reading_class); // 阅读类型设置
        receiptEdit = (XzbqAndHzzsEditText) findViewById(R.id.et_feedback_and_recruit); // 回执与招生

        readTimeLayout = (LinearLayout) findViewById(R.id.cl_reading_time_area); // 阅读时间
        readTimeText = (TextView) findViewById(R.id.tv_reading_time); // 阅读时间
        scrollView = (ScrollView) findViewById(R.id.sv_channel); // 滚动
        channelTypeArrow = (ImageView) findViewById(R.id.iv_channel_class_arrow);// 频道类型箭头
        plusMarkImage = (ImageView) findViewById(R.id.iv_channel_10_mark); // 十符号箭头
        readCountArrow = (ImageView) findViewById(R.id.iv_channel_ydcs_arrow);
        startTimeArrow = findViewById(R.id.iv_channel_start_time_arrow);
        endTimeArrow = findViewById(R.id.iv_channel_end_time_arrow);
        readTimeArrow = findViewById(R.id.iv_channel_reading_time_arrow); // 阅读时间箭头
        readTimeDivider = findViewById(R.id.v_reading);
        receiptText = findViewById(R.id.et_feedback_and_recruit_view);
    }

    /**
     * 对话框，确认后关闭页面
     *
     * @param message 提示内容
     * @param isEdit
     */
    private void showFinishDialog(String message, boolean isEdit) {
        // isEdit is passed to the dialog's constructor. Only onConfirm closes the page; cancel
        // leaves it open with its data intact.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, isEdit);
        confirmDialog.setMessage(message);
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.showDialog();
    }

    /**
     * 只读模式下禁用控件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setReadOnly() {
        // Disabling the row layouts stops their clicks from opening pickers, and the arrows are
        // hidden so the rows no longer look tappable.
        startTimeLayout.setEnabled(false);
        endTimeLayout.setEnabled(false);
        photoLayout.setEnabled(false);
        readTypeLayout.setEnabled(false);
        readTimeLayout.setEnabled(false);
        channelTypeLayout.setEnabled(false);
        // The editable receipt box is swapped for a plain text view, and ScrollingMovementMethod
        // lets that view scroll long text by itself.
        receiptEdit.setVisibility(View.GONE);
        receiptText.setVisibility(View.VISIBLE);
        receiptText.setMovementMethod(ScrollingMovementMethod.getInstance());
        readCountEdit.setEnabled(false);
        channelNameLayout.setEnabled(false);
        channelNameArrow.setVisibility(View.GONE);
        readCountArrow.setVisibility(View.GONE);
        startTimeArrow.setVisibility(View.GONE);
        plusMarkImage.setVisibility(View.GONE);
        readTimeArrow.setVisibility(View.GONE);
        channelTypeArrow.setVisibility(View.GONE);
        endTimeArrow.setVisibility(View.GONE);

        // ScrollView嵌套edittext滑动页面脱节问题
        receiptText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps the ScrollView from taking the gesture, so the read-only receipt text
                // scrolls instead of the page.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 200 ms scroll and any undelivered API replies, so none of them reaches
        // views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 添加输入框监听
     *
     * @param editText edittext
     */
    private void watchTextChanges(EditText editText) {
        // Only afterTextChanged does any work; the other two callbacks are required by the
        // interface.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveEnabled();
            }
        });
    }
}
