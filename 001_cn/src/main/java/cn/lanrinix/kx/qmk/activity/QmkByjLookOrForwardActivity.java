/*
 * Shows one record from a list passed in as JSON and either forwards it to a chosen channel member
 * (mode 1) or displays it (modes 2 and 3), where the sender may edit the text, the custom fields,
 * the image and the audio or video in place. Startup runs onInitLayout first, which sets up the
 * API helpers, the user, the product settings, the field definitions, the permissions and a
 * broadcast receiver. applyStatusBarIfEnabled then binds the views, reads the intent extras, sets
 * up the chosen mode and calls bindRecord. bindRecord runs again each time prev or next replaces
 * currentRecord. The title-bar submit button calls submitForward or submitContent, and their
 * replies, together with handler messages and activity results, update currentRecord in place.
 */
package cn.lanrinix.kx.qmk.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import app.api.QxszHelper;
import app.api.YhpdApi;
import app.api2.BusinessApi;
import app.callback.ResponseCallback;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.helper.ClickThrottle;
import app.helper.UiUtils;
import app.http.HttpErrorSubscriber;
import image.ImageLoader;
import app.kx.item.RecordActionHelper;
import app.kx.item.ByjRecordUtils;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.DownloadCompleteEvent;
import cn.lanrinix.common.eventbusmodel.VideoPathEvent;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.listener.KxActionListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.DatePickerHelper;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.voice.AudioRecordDecibelView;
import cn.lanrinix.common.widget.voice.MediaRecordView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.activity.MemberListActivity;
import cn.lanrinix.kx.mychannel.bean.ChannelImageChangeRes;
import cn.lanrinix.kx.mychannel.bean.GrxxNrRes;
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean;
import cn.lanrinix.kx.mychannel.bean.KxChangedRes;
import cn.lanrinix.kx.mychannel.bean.PdcylbRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.ChannelDownloadDialog;
import cn.lanrinix.kx.mychannel.utils.KaxinSender;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.user.bean.UserReq;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own title-bar host, click listener and media-record listener, so the record view
 * reports audio changes back through onCleared and onFileChanged.
 */
public class QmkByjLookOrForwardActivity extends BaseFragmentActivity implements ITitleHead, View.OnClickListener,
    KxActionListener {

    private TextView nameText;
    private TextView nameHint;
    private ImageView headerImage;
    private TextView senderLabel;
    private TextView transferButton;
    private TextView nextButton;
    private TextView prevButton;
    private XzbqAndHzzsEditText contentEdit;
    private TextView countText;
    private LinearLayout focusLayout;
    private LinearLayout contentContainer;
    private LinearLayout photoLayout;
    private LinearLayout imageLayout;
    private LinearLayout mediaLayout;

    private MediaRecordView recordView;
    private AudioRecordDecibelView decibelView;
    private TextView cancelButton;
    private TextView mediaLabel;
    private ViewGroup fileContainer;
    private String imagePath = null;
    /**
     * Channel API helper whose queries load the member list and the image view flag; it shares the
     * handler with dataLoader.
     */
    private YhpdApi presenter;

    /**
     * Chosen once from the "type" intent extra; later code compares against 1, 2 and 3 and never
     * changes it.
     */
    private int mode = 1;// 1:转发,2:查看,3:查看(显示发件人)
    /**
     * Recomputed per record by refreshEditableState; it gates whether a picked image is accepted
     * and is passed to the image preview.
     */
    private boolean editable = true;
    private UserReq currentUser;
    private YhpdxxCurrRes currentUserInfo;
    /**
     * Code of the forward recipient, set only by the member picker result; submitForward refuses
     * to send while it is empty.
     */
    private String selectedUserCode;
    /**
     * Holds the recipient code as well and is handed back to the member picker as "selPos" so it
     * can mark the previous choice.
     */
    private String selectedPos = "";
    private HeadSetting headSetting = new HeadSetting();
    /**
     * Field definitions parsed from the product settings; fieldViews is kept index-aligned with
     * this list, so position i in both refers to the same field.
     */
    private List<GrxxNrRes> fieldList = new ArrayList<>();
    private List<XzbqAndHzzsEditText> fieldViews = new ArrayList<>();
    private String selectedName = "";
    /**
     * Starts empty and is filled by handler message 17; selectMember forwards its act list to the
     * picker.
     */
    private PdcylbRes memberList = new PdcylbRes();
    private String senderName = "";
    /**
     * Index into recordList; navigation must stay within 0..size-1, which updateNavButtons
     * enforces by disabling buttons at the ends.
     */
    private int currentIndex = 0;
    private List<ByjSkxxRes> recordList = null;
    private ByjSkxxRes currentRecord = null;
    /**
     * Read from the "from" extra; value 1 reverses the meaning of next and prev and hides the
     * cancel and transfer buttons.
     */
    private int fromSource = 0;
    protected QxszHelper configStore;
    BusinessApi dataLoader;
    /**
     * Built by submitContent and kept so that applyUpdateResult can copy it into the record after
     * the server accepts the update.
     */
    private String customContentJson;
    /**
     * Sent as the media change flag with both submissions; applyUpdateResult resets it after a
     * save.
     */
    private String updateFlag = "0"; // 音视频修改标识（0：未修改，1：已修改，2：已删除）
    private File mediaFile;
    /**
     * Record code cached in bindRecord and used as the key for update and forward requests.
     */
    private String byjCode;
    /**
     * Created lazily on the first delete and reused afterwards.
     */
    private RecordActionHelper deleter;

    /**
     * Shared by the two API helpers created in onInitLayout.
     */
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    /**
     * 录音被删除时刷新控件状态
     */
    @Override
    public void onCleared() {
        // Marks the media as deleted before the path is cleared, so a later submitContent sends
        // "2".
        updateFlag = "2";
        currentRecord.setVcYywjlj("");
        // refreshMediaView re-reads the now empty path, and showSavingState switches the header
        // into edit state with submit enabled.
        refreshMediaView();
        showSavingState();
    }

    /**
     * 录音被修改时刷新控件状态
     */
    @Override
    public void onFileChanged(String mediaPath) {
        // Forward mode has no edit title to enter; the new file is picked up from
        // recordView.getFilePath() at submit time.
        updateFlag = "1";
        if (mode != 1) {
            showSavingState();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        photoLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        // Each keystroke re-checks whether submit may be enabled and rewrites the counter as
        // "current/max", where max is the product's text limit.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countText.setText(String.valueOf(NumberUtils.getCharCount(contentEdit.getText().toString())
                    + "/" + currentUserInfo.getnZdwznrzs()));
            }
        });
        // Long press tries to enter edit mode; returning false lets the edit box still run its own
        // long-press handling.
        contentEdit.setOnLongClickListener(v -> {
            startEditing();
            return false;
        });
        contentEdit.setOnTouchListener((v, event) -> onContentTouch(v, event));
        contentEdit.setOnFocusChangeListener((v, hasFocus) -> onContentFocusChanged(v, hasFocus));
        // Touching the surrounding layout hides the keyboard and pulls focus off the edit box;
        // returning false lets the touch continue.
        focusLayout.setOnTouchListener((view, motionEvent) -> {
            clearContentFocus();
            return false;
        });

        // Which list direction these move in depends on fromSource; see showNextRecord.
        prevButton.setOnClickListener(v -> showPrevRecord());
        nextButton.setOnClickListener(v -> showNextRecord());
        // Each touch listener set on contentEdit replaces the previous one, so this listener
        // handles the edit box's touches.
        contentEdit.setOnTouchListener((v, motionEvent) -> onContentMove(v, motionEvent));
        cancelButton.setOnClickListener(v -> onDeleteClick(v));
    }

    /**
     * 滑动时阻止父控件拦截事件，按下时打开内容详情
     */
    private boolean onContentMove(View v, MotionEvent event) {
        // Returning false in every case leaves normal handling to the edit box, so scrolling and
        // selection still work.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Stops the scroll container from taking over a drag, so the text inside the edit box
            // can scroll.
            v.getParent().requestDisallowInterceptTouchEvent(true);//阻止事件
        } else if (event.getAction() == MotionEvent.ACTION_DOWN && ClickThrottle.isRapidClick()) {
            // Opens the detail page on touch-down only when ClickThrottle.isRapidClick() returns
            // true.
            openDetailPage();
        }
        return false;
    }

    /**
     * 跳转到详情页面
     */
    private void openDetailPage() {
        // Passes the current text as "nr" and a sender code as "fxryhbm" to the detail screen.
        Intent intent = new Intent(QmkByjLookOrForwardActivity.this, QmkNrXxxxActivity.class);
        intent.putExtra("nr", contentEdit.getText().toString());
        // 没有发信人编码时使用当前用户编码
        if (TextUtils.isEmpty(currentRecord.getOcFxryhbm())) {
            intent.putExtra("fxryhbm", currentUser.getOcYhbm());
        } else {
            intent.putExtra("fxryhbm", currentRecord.getOcFxryhbm());
        }
        startActivity(intent);
    }

    @Override
    protected void onInitLayout() {
        // Must run before applyStatusBarIfEnabled, because that method and bindRecord read
        // currentUserInfo, fieldList and configStore set here.
        super.onInitLayout();
        setContentView(R.layout.activity_kx_content_reply);
        // Both helpers get the same handler, so their results all arrive in handleHandlerMessage.
        presenter = new YhpdApi(this, handler);
        dataLoader = new BusinessApi(QmkByjLookOrForwardActivity.this, handler);
        currentUser = new UserInfoHelper(this).getUser();
        currentUserInfo = AppStorage.getCurrentProduct(this);
        fileContainer = findViewById(R.id.file_layout);
        nameText = findViewById(R.id.edit_name);
        nameHint = findViewById(R.id.text_name_prompt);
        senderLabel = findViewById(R.id.text_fxr);
        imageLayout = findViewById(R.id.layout_img);
        prevButton = findViewById(R.id.prev_button);
        nextButton = findViewById(R.id.text_next_frame);
        recordView = findViewById(R.id.record_view);
        decibelView = findViewById(R.id.mic_decibels_view);
        cancelButton = findViewById(R.id.button_del);
        mediaLayout = findViewById(R.id.media_layout);
        mediaLabel = findViewById(R.id.text_audio_video_label);
        transferButton = findViewById(R.id.text_transfer_formatted);
        // Custom field definitions come from the product settings as JSON; buildFieldViews creates
        // one row per entry.
        fieldList = JsonUtils.fromJsonList(currentUserInfo.getVcFdgrxxnr(), GrxxNrRes.class);

        // 加载用户权限配置
        configStore = new QxszHelper(currentUserInfo.getOcYhlx(), this);
        // Registered as not exported, so only broadcasts from this app reach updateReceiver;
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(this, updateReceiver, new IntentFilter("pdcygx"), ContextCompat.RECEIVER_NOT_EXPORTED);
        showMediaHint();
    }

    /**
     * 根据附带音视频标识显示录制区域
     */
    private void showMediaHint() {
        // Values "1", "2" and "3" pick the label text for the recording area; any other value,
        // including "0", hides the media area.
        switch (currentUserInfo.getOcFdyybs()) {
            case "1":
                showRecordHint(R.string.show_kx_audio_duration);
                break;
            case "2":
                showRecordHint(R.string.show_kx_video_duration);
                break;
            case "3":
                showRecordHint(R.string.show_kx_audio_video_duration);
                break;
            default:
                mediaLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 录音录像或者视频显示
     */
    private void showRecordHint(int stringId) {
        mediaLabel.setText(getString(stringId));
        mediaLayout.setVisibility(View.VISIBLE);
        // Passes the product's media type and its maximum video and audio durations, along with
        // the decibel view the recorder drives.
        recordView.configureMedia(
            currentUserInfo.getOcFdyybs(), currentUserInfo.getnMaxSpsc(),
            currentUserInfo.getnMaxYysc(), decibelView);
        recordView.setMediaListener(this);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        // Binds the remaining views and reads the intent extras, and ends by calling bindRecord,
        // so this depends on onInitLayout having run.
        super.applyStatusBarIfEnabled();
        headerImage = findViewById(R.id.image_head);
        // 内容编辑框
        contentEdit = (XzbqAndHzzsEditText) findViewById(R.id.edit_content);
        // 实际字数
        countText = (TextView) findViewById(R.id.item_word_num);
        // 获取焦点布局
        focusLayout = (LinearLayout) findViewById(R.id.layout_item_list);
        // 附加字段区域
        contentContainer = (LinearLayout) findViewById(R.id.dynamic_content);
        photoLayout = findViewById(R.id.layout_item_buttons);
        TextView textPhoto = findViewById(R.id.text_item_myphoto);
        // Applies the product's text limit to the main content box.
        contentEdit.setHzNum(currentUserInfo.getnZdwznrzs());
        Intent intent = getIntent();
        currentIndex = intent.getIntExtra("position", 0);
        // The record list is not in the intent: it is parsed from the static
        // CustomApplication.baseUrl string, and "position" must be a valid index into it.
        recordList = JsonUtils.fromJsonList(CustomApplication.baseUrl, ByjSkxxRes.class);
        fromSource = intent.getIntExtra("from", 0);
        mode = intent.getIntExtra("type", 1);
        currentRecord = recordList.get(currentIndex);
        // 判断是否只有一条信息
        if (recordList.size() == 1) {
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
        } else {
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            updateNavButtons();
        }
        // 展示数据的格式（1-转发 2-查看 3-查看并显示发件人）
        switch (mode) {
            case 1: // 转发
                editable = true;
                textPhoto.setText("我的照片：");
                // Forward mode loads the channel member list at once so the recipient picker has
                // data, and it hides navigation because one record is being forwarded.
                showLoadingDialog(true);
                presenter.queryYhpdCyxx(currentUserInfo.getOcYhpdbm());
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                break;
            case 2: // 查看
                editable = false;
                break;
            case 3:
                editable = false;
                senderLabel.setText("发 件 人：");
                break;
            default:
                break;
        }
        // Every mode starts with a "提交" submit label; the read-only branch below clears it.
        headSetting.setStrRight("提交");
        String title;
        // Here editable still reflects only the mode, so modes 2 and 3 lock the picker, the
        // content box, the file area and the arrow image.
        if (!editable) {
            photoLayout.setEnabled(false);
            contentEdit.setFocusableInTouchMode(false);
            contentEdit.setFocusable(false);
            headSetting.setStrRight(null);
            fileContainer.setEnabled(false);
            // senderName is still empty at this point; bindRecord fills the name for non-forward
            // modes.
            nameText.setText(senderName);
            nameHint.setVisibility(View.GONE);
            findViewById(R.id.image_right_image).setVisibility(View.GONE);
            nameText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            ((TextView) findViewById(R.id.text_dfxxbq)).setText("附加信息：");
            // Reports the named look event through EventSender only when the screen opens
            // read-only.
            EventSender.getInstance().sendSingleData("QmkByjLookOrForwardActivity_look", null);
            title = "详细信息";
        } else {
            title = "转发";
        }
        countText.setText(String.valueOf(
            NumberUtils.getCharCount(contentEdit.getText().toString()) + "/" + currentUserInfo.getnZdwznrzs()));
        showTitleHeadFragment(title, this);
        // bindRecord must come last, since it needs every view and currentRecord set above.
        bindRecord();
    }

    /**
     * 绑定当前记录并刷新页面
     */
    private void bindRecord() {
        // The font choice depends on who sent the record, so it is reapplied for each record
        // shown.
        applyContentFont();
        byjCode = currentRecord.getOcByjslbm();
        String content = currentRecord.getVcWznr();
        String jsonText = currentRecord.getVcCjnr1();
        // A missing sender name becomes an empty string, so nameText never shows null.
        senderName = TextFormatUtils.trimOrEmpty(currentRecord.getVcFxrxm());
        contentEdit.setText(content);
        fillFields(jsonText);
        ImageLoader.loadImage(this, currentRecord.getVcYxwjlj(), headerImage);
        // In forward mode nameText shows the chosen recipient instead, so it is left alone.
        if (mode != 1) {
            nameText.setText(senderName);
        }
        // Order matters: the editable flag is refreshed before the media and button states are
        // rebuilt for the new record.
        refreshEditableState();
        resetScrollPosition();
        refreshMediaView();
        refreshCancelButton();
        refreshTransferButton();
    }

    private void refreshEditableState() {
        // Outside forward mode, only mode 2 records with state "02" can become editable, and only
        // while the TPXG permission exists, the time window is open and edits remain.
        if (mode == 1) {
            editable = true;
        } else {
            // 员工有图片编辑权限
            if (configStore.getParam(QxszHelper.TPXG) != null) {
                if (mode == 2) {
                    if ("02".equals(currentRecord.getOcZt())) {
                        // Both times are parsed as long and the difference is compared with the
                        // limit in hours times 3,600,000, so both are taken as milliseconds.
                        long intervalTime =
                            Long.parseLong(UiUtils.parseToMillisString(UiUtils.currentDateTime()))
                                - Long.parseLong(currentRecord.getDtFsrq());
                        ChannelImageChangeRes nn = JsonUtils.fromJson(
                            JsonUtils.toJson(configStore.getParam(QxszHelper.TPXG)),
                            ChannelImageChangeRes.class);
                        // Example: xgsj 24 gives 86,400,000 ms, so a record sent 10 hours ago is
                        // inside the window.
                        long sxTime = Long.parseLong(nn.getXgsj() + "");
                        // 控制在允许修改的时间内
                        if (intervalTime < sxTime * 60 * 60 * 1000) {
                            // 剩余可修改次数
                            int editCount = nn.getXgcs() - currentRecord.getnTpxgcs();
                            if (editCount > 0 && intervalTime < sxTime * 60 * 60 * 1000) {
                                editable = true;
                            } else {
                                editable = false;
                            }
                        } else {
                            editable = false;
                        }
                    } else {
                        editable = false;
                    }
                } else {
                    editable = false;
                }
            } else {
                editable = false;
            }
        }
    }

    private void resetScrollPosition() {
        // Scrolls the title text back to its start so a long title from the previous record is not
        // shown part-way.
        getTitleHeadFragment().getTitleText().scrollTo(0, 0);
    }

    private void refreshMediaView() {
        // Resets the recorder before it is given the new record's file.
        recordView.resumeAudioRecord();
        // Forward mode shows the recorder with the record's existing file, passing false as the
        // second argument, unless the product has no media ("0").
        if (mode == 1) {
            if (!"0".equals(currentUserInfo.getOcFdyybs())) {
                mediaLayout.setVisibility(View.VISIBLE);
                recordView.setMediaFile(currentRecord.getVcYywjlj(), false);
            } else {
                mediaLayout.setVisibility(View.GONE);
            }

        } else {
            if (!currentUserInfo.getOcFdyybs().equals("0")) {
                mediaLayout.setVisibility(View.VISIBLE);
                // The second argument to setMediaFile is true whenever the content cannot be
                // edited: kaxinType 1 or canEditContent false. Only the editable case shows the
                // media label.
                if (1 == currentRecord.getKaxinType()) {
                    mediaLabel.setVisibility(View.GONE);
                    recordView.setMediaFile(currentRecord.getVcYywjlj(), true);
                } else {
                    if (canEditContent()) {
                        mediaLabel.setVisibility(View.VISIBLE);
                        recordView.setMediaFile(currentRecord.getVcYywjlj(), false);
                    } else {
                        mediaLabel.setVisibility(View.GONE);
                        recordView.setMediaFile(currentRecord.getVcYywjlj(), true);
                    }
                }
            } else {
                mediaLayout.setVisibility(View.GONE);
            }
        }
    }

    private boolean canEditContent() {
        // Only the record's sender may edit; a null sender code on the record makes equals return
        // false here.
        if (!currentUser.getOcYhbm().equals(currentRecord.getOcFxryhbm())) {
            return false;
        }
        if (mode == 2) {
            if (configStore.getParam(QxszHelper.JWXG) != null) {
                if (("02").equals(currentRecord.getOcZt())) {
                    // A permission value of "-1" means editing has no time limit; any other value
                    // is read as a number of hours.
                    if ("-1".equals(configStore.getParam(QxszHelper.JWXG))) {
                        return true;
                    }
                    // Example: a value of 2 gives 7,200,000 ms, so a record sent 90 minutes ago
                    // can still be edited.
                    long value = Long.parseLong(configStore.getParam(QxszHelper.JWXG).toString());
                    long currentTime = Long.parseLong(UiUtils.parseToMillisString(UiUtils.currentDateTime()));
                    long intervalTime = currentTime - Long.parseLong(currentRecord.getDtFsrq());
                    if (intervalTime < value * 60 * 60 * 1000) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 根据转发人和内容控制提交按钮是否可用
     */
    private void updateSubmitState() {
        // Forwarding first needs a recipient; after that, in every mode, submit is enabled only
        // when the trimmed content is not empty.
        if (mode == 1 && TextUtils.isEmpty(selectedUserCode)) {
            getTitleHeadFragment().setRightEnabled(false);
        } else {
            if (TextFormatUtils.isNullOrEmptyText(contentEdit.getText().toString().trim())) {
                getTitleHeadFragment().setRightEnabled(false);// 没有内容
            } else {
                getTitleHeadFragment().setRightEnabled(true);
            }
        }
    }

    private boolean canTransfer() {
        // Forward mode, kaxinType 1 records and records opened with fromSource 1 never show
        // transfer; other cases are decided by ByjRecordUtils.isTransferAllowed.
        if (mode != 1 && currentRecord.getKaxinType() != 1) {
            if (fromSource == 1) {
                return false;
            }
            return ByjRecordUtils.isTransferAllowed(currentRecord, currentUserInfo, currentUser);
        } else {
            return false;
        }
    }

    /**
     * 获得焦点显示当前内容长度
     */
    private void onContentFocusChanged(View v, boolean hasFocus) {
        // The counter is shown only while the box has focus, and only when its text can actually
        // be changed.
        if (canEditContent() || mode == 1) {
            if (hasFocus) {
                countText.setVisibility(View.VISIBLE);
                countText.setText(String.valueOf(
                    NumberUtils.getCharCount(contentEdit.getText().toString()) + "/" + currentUserInfo.getnZdwznrzs()));
            } else {
                countText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getTitleHeadFragment() != null) {
            // Each resume enables the submit button, so exitOrConfirm will ask for confirmation
            // after returning to this screen.
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recordView != null) {
            // Resets the recorder when the screen goes to the background.
            recordView.resumeAudioRecord();
        }
    }

    /**
     * 动态配置编辑框
     */
    private void buildFieldViews(Map jsonToMapObject) {
        // Clearing both the container and fieldViews keeps each index in fieldViews equal to the
        // matching index in fieldList.
        contentContainer.removeAllViews();
        fieldViews.clear();
        for (int i = 0; i < fieldList.size(); i++) {
            TextView textTitle = new TextView(this);
            LinearLayout layoutContent = new LinearLayout(this);
            XzbqAndHzzsEditText textContent = new XzbqAndHzzsEditText(this);
            View view = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(this, 25f));
            layoutParams.setMargins(UiUtils.dpToPx(this, 40f), 0, 0, 0);
            layoutContent.setLayoutParams(layoutParams);
            layoutContent.setOrientation(LinearLayout.HORIZONTAL);
            layoutContent.setGravity(Gravity.CENTER_VERTICAL);
            textTitle.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textTitle.setTextColor(getResources().getColor(R.color.gray_666666));
            textTitle.setTextSize(12);
            textContent.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            textContent.setGravity(Gravity.CENTER_VERTICAL);
            textContent.setTextColor(getResources().getColor(R.color.gray_444444));
            textContent.setTextSize(12);
            textContent.setPadding(0, 0, 0, 0);
            textContent.setBackground(null);
            textContent.setHzNum(10);
            // 电话号码控制输入长度为11
            if (fieldList.get(i).getZdbm().equals("vcSjh")) {
                textContent.setInputType(InputType.TYPE_CLASS_PHONE);
                textContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
            }
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(this, 1f));
            lineLayoutParams.setMargins(0, 0, 0, 0);
            view.setBackgroundColor(getResources().getColor(R.color.gray_eeeeee));
            view.setLayoutParams(lineLayoutParams);
            layoutContent.addView(textTitle);
            layoutContent.addView(textContent);
            contentContainer.addView(layoutContent);
            // A divider goes between rows but not after the last one.
            if (i != fieldList.size() - 1) {
                contentContainer.addView(view);
            }
            // 字段名称
            textTitle.setText(String.format("%s：", fieldList.get(i).getZdmc()));
            // 获取字段内容
            if (jsonToMapObject != null) {
                // Saved values are looked up by field name (getZdmc), not field code; null and the
                // literal string "null" leave the row empty.
                if (jsonToMapObject.get(fieldList.get(i).getZdmc()) != null && !"null".equals(jsonToMapObject.get(fieldList.get(i).getZdmc()))) {
                    textContent.setText(String.format("%s", jsonToMapObject.get(fieldList.get(i).getZdmc())));
                }
            }
            // fieldViews is cleared at the start of each rebuild, so the lookups by index in
            // this method reach the views added in this build.
            fieldViews.add(textContent);
            // New rows are editable only in forward mode; edit mode later calls setEditable to
            // unlock them.
            setFieldEditable(i, mode == 1 ? true : false);

            // 给控件添加长按事件
            textContent.setOnLongClickListener(v -> onFieldLongClick(v));
        }

    }

    private void setFieldEditable(int index, boolean enabled) {
        // A field opens only if its xgbz flag is "1" and enabling was asked for. Date fields
        // ("dtCsrq") stay unfocusable so no keyboard appears, and open a date picker on click.
        if (fieldList.get(index).getXgbz().equals("1") && enabled) {
            if (fieldList.get(index).getZdbm().equals("dtCsrq")) {
                fieldViews.get(index).setOnClickListener(v -> onFieldClick(index, v));
                fieldViews.get(index).setFocusable(false);
                fieldViews.get(index).setFocusableInTouchMode(false);
            } else {
                fieldViews.get(index).setFocusable(true);
                fieldViews.get(index).setFocusableInTouchMode(true);
            }
        } else {
            fieldViews.get(index).setFocusable(false);
            fieldViews.get(index).setFocusableInTouchMode(false);
        }
    }

    private void fillFields(String jsonText) {
        // Shows the characters remaining out of 150, e.g. 30 characters gives "120/150".
        countText.setText(String.valueOf(
            String.format(Locale.getDefault(), "%d/150", 150 - NumberUtils.getCharCount(contentEdit.getText().toString()))));
        try {
            // If the record's custom JSON is empty or malformed, the parse throws and the rows are
            // built empty.
            buildFieldViews(JsonUtils.fromJson(jsonText, Map.class));
        } catch (Exception e) {
            buildFieldViews(null);
        }
    }

    private void applyContentFont() {
        // Records from another sender use the default font; own records, or records with no sender
        // code, load a .ttf from the data path named by AppStorage.getDiscountCode.
        if (!TextUtils.isEmpty(currentRecord.getOcFxryhbm())
            && !currentUser.getOcYhbm().equals(currentRecord.getOcFxryhbm())) {
            contentEdit.setTypeface(Typeface.DEFAULT);
        } else {
            try {
                Typeface typeface =
                    Typeface.createFromFile(CommonUtils.getDataPath(this) + AppStorage.getDiscountCode(this) + ".ttf");
                contentEdit.setTypeface(typeface);
            } catch (Exception e) {
                contentEdit.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * 前往查看详细图片
     */
    private void openImagePreview() {
        // Request code 4 returns the picked image path to onActivityResult.
        startActivityForResult(
            ImageShowActivity.createSkxxIntent(this, imagePath, editable, currentRecord, currentUserInfo.getOcKxdsbz()),
            4);
    }

    /**
     * 提交后的操作
     */
    private void applyUpdateResult(KxChangedRes res) {
        // Clearing the image path makes the next submitContent send the image-changed flag "0".
        imagePath = "";
        // The server's image path replaces the local one only when it is non-empty; media path,
        // media flag and image edit count are always taken from the reply.
        if (!TextUtils.isEmpty(res.getVcYxwjlj())) {
            currentRecord.setVcYxwjlj(res.getVcYxwjlj());
        }
        currentRecord.setVcYywjlj(res.getVcYywjlj());
        currentRecord.setOcFdyybs(res.getOcFdyybs());
        currentRecord.setnTpxgcs(res.getnTpxgcs());
        // Text and custom fields come from the screen and customContentJson, not from the reply.
        currentRecord.setVcWznr(contentEdit.getText().toString());
        currentRecord.setVcCjnr1(customContentJson);
        getTitleHeadFragment().setTitleText("");
        ToastUtils.showToast(getString(R.string.toast_bjcg));
        setEditable(false);
        UiUtils.hideSoftKeyboardForView(getCurrentFocus());
        // Re-evaluated because the edit count just changed; with one edit left, the record becomes
        // read-only after this save.
        refreshEditableState();
        nextButton.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);
        getTitleHeadFragment().setRightEnabled(true);
        updateFlag = "0";// 保存完成后重置修改标识
        refreshMediaView();
        refreshTransferButton();
        refreshCancelButton();
    }

    /**
     * Applies to every custom field row and the content box; enabling also moves the caret to the
     * end and opens the keyboard.
     */
    private void setEditable(boolean enabled) {
        for (int i = 0; i < fieldList.size(); i++) {
            setFieldEditable(i, enabled);
        }
        contentEdit.setFocusableInTouchMode(enabled);
        contentEdit.setFocusable(enabled);
        if (enabled) {
            contentEdit.requestFocus();
            contentEdit.setSelection(contentEdit.getText().length());
            UiUtils.focusAndShowKeyboard(contentEdit);
        }
    }

    private void refreshTransferButton() {
        if (canTransfer()) {
            transferButton.setVisibility(View.VISIBLE);
            // The listener is set again on each refresh; a click opens the download/transfer
            // dialog for the current record.
            transferButton.setOnClickListener((v) -> onTransferClick(v));
        } else {
            transferButton.setVisibility(View.GONE);
        }
    }

    private void refreshCancelButton() {
        if (mode == 1 || fromSource == 1) {
            cancelButton.setVisibility(View.GONE);
        } else {
            // Outside forward mode and fromSource 1, ByjRecordUtils decides the visibility from
            // the record, the product settings and the user.
            cancelButton.setVisibility(ByjRecordUtils.computeCountdownVisibility(currentRecord, currentUserInfo, currentUser));
        }
    }

    @Override
    public void onBackPressed() {
        exitOrConfirm();
    }

    @Override
    public void doRightImageClick() {
        // Forward mode sends a new record; other modes update the current one, with a null or
        // empty imagePath meaning the image is unchanged.
        if (mode == 1) {
            submitForward();
        } else {
            submitContent(imagePath, EditTextUtils.getText(contentEdit));
        }
    }

    @Override
    public void doLeftImageClick() {
        exitOrConfirm();
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.selector_icon_title_left_white);
        // Submit starts disabled; updateSubmitState and the edit flows enable it later.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    private void exitOrConfirm() {
        // An enabled submit button is taken to mean pending input, so leaving asks for
        // confirmation first.
        if (getTitleHeadFragment().isRightTextClickable()) {
            finishWithConfirm(true);
        } else {
            finish();
        }
    }

    private void showSavingState() {
        // Used when the recording is cleared or changed: the screen enters edit state and submit
        // is enabled even if the text did not change.
        openTransferPage();
        getTitleHeadFragment().setRightEnabled(true);
    }

    private void startEditing() {
        // Does nothing unless canEditContent allows it, so long presses on others' records or
        // outside mode 2 are ignored.
        if (canEditContent()) {
            setEditable(true);
            openTransferPage();
        }
    }

    private void openTransferPage() {
        // Switches the header to the edit title and hides navigation, cancel and transfer, so the
        // record cannot change while edits are pending.
        getTitleHeadFragment().setTitleText(getString(R.string.label_title_bjnr));
        nextButton.setVisibility(View.INVISIBLE);
        prevButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.GONE);
        transferButton.setVisibility(View.GONE);
        updateSubmitState();
    }

    private void clearContentFocus() {
        UiUtils.hideSoftKeyboardForView(contentEdit);
        // Making the layout focusable lets it take focus, so the edit box loses it and its counter
        // hides.
        focusLayout.setFocusable(true);
        focusLayout.setFocusableInTouchMode(true);
        focusLayout.requestFocus();
        focusLayout.requestFocusFromTouch();
    }

    private void showNextRecord() {
        contentContainer.removeAllViews();
        // With fromSource 1 the list is walked forward (next = index + 1); otherwise next moves to
        // index - 1. Example: 3 records, fromSource 0, index 2: next shows index 1.
        if (fromSource == 1) {
            currentIndex++;
            currentRecord = recordList.get(currentIndex);
        } else {
            currentIndex--;
            currentRecord = recordList.get(currentIndex);
        }
        updateNavButtons();
        // Buttons are updated before binding so the new ends are known; bindRecord then rebuilds
        // the field rows and the rest of the screen.
        bindRecord();
    }

    private void showPrevRecord() {
        contentContainer.removeAllViews();
        if (fromSource == 1) {
            currentIndex--;
            currentRecord = recordList.get(currentIndex);
        } else {
            currentIndex++;
            currentRecord = recordList.get(currentIndex);
        }
        updateNavButtons();
        bindRecord();
    }

    protected void updateNavButtons() {
        // The two branches swap which button guards which end, matching the direction rules in
        // showNextRecord and showPrevRecord.
        if (fromSource == 1) {
            // 比如全部展示3个，当前的是第2个，那么下一条就没有，所以已经到头了
            if (recordList.size() - currentIndex - 1 == 0) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
            // 比如全部展示3个，当前的是第0个，那么上一条就没有
            if (currentIndex == 0) {
                prevButton.setEnabled(false);
            } else {
                prevButton.setEnabled(true);
            }
        } else {
            // 比如全部展示3个，当前的是第0个，那么下一条就没有
            if (currentIndex == 0) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
            // 比如全部展示3个，当前的是第2个，那么上一条就没有，所以已经到头了
            if (recordList.size() - currentIndex - 1 == 0) {
                prevButton.setEnabled(false);
            } else {
                prevButton.setEnabled(true);
            }
        }
    }

    /**
     * 点击图片：查看标志为空时先向服务端查询，再打开图片
     */
    private void deleteCurrentRecord() {
        // An empty view flag is resolved first: for another sender's record the server is asked
        // and message 87 opens the preview later, while the user's own record is marked "1" at
        // once.
        if (TextUtils.isEmpty(currentRecord.getOcFdckbz())) {
            if (!currentUser.getOcYhbm().equals(currentRecord.getOcFxryhbm())) {
                presenter.queryKtfdckbz(currentRecord.getOcByjslbm());
                showLoadingDialog(true);
            } else {
                currentRecord.setOcFdckbz("1");
            }
        }
        // Opens the preview now only if the flag is already known; in the server case it is still
        // empty, so the preview waits for the reply.
        if (!TextUtils.isEmpty(currentRecord.getOcFdckbz())) {
            openImagePreview();
        }
    }

    /**
     * 提交删除内容
     */
    private void submitContentDelete() {
        if (deleter == null) {
            deleter = new RecordActionHelper(this, currentUserInfo, configStore);
        }
        deleter.confirmDeleteRecord(currentRecord.getOcByjslbm(), new ResponseCallback() {
            @Override
            public <T> void onSuccess(T data) {
                // 更新列表
                recordList.remove(currentRecord);
                if (nextButton.isEnabled()) {
                    showNextRecord();
                } else {
                    if (prevButton.isEnabled()) {
                        // The index is lowered first, and showPrevRecord then moves it again in
                        // its own direction.
                        currentIndex--;
                        showPrevRecord();
                        nextButton.setEnabled(false);
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onError2(String code, String message) {

            }
        });
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // Message 17 carries a member list, and 87 carries the image view flag. A flag of "0"
        // means success in both; on failure, 17 shows the server message and 87 only closes the
        // loading dialog.
        switch (msg.what) {
            case 17:
                showLoadingDialog(false);
                HttpModel loginModel = (HttpModel) msg.obj;
                if ("0".equals(loginModel.getFlag())) {
                    // selectMember later passes this list to the picker.
                    memberList = JsonUtils.fromJson(loginModel.getResult(), PdcylbRes.class);
                } else {
                    ToastUtils.showToast(loginModel.getMsg());
                }
                break;
            case 87:
                showLoadingDialog(false);
                HttpModel del = (HttpModel) msg.obj;
                if ("0".equals(del.getFlag())) {
                    // Stores the server's view flag on the record so later image taps skip the
                    // query.
                    currentRecord.setOcFdckbz(del.getResult());
                    openImagePreview();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 频道成员状态变化时重新加载成员列表
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads members only for this screen's channel and only for ocClzt values "1", "4"
            // or "7". Missing or malformed data throws, and the exception is caught and printed.
            if ("pdcygx".equals(intent.getAction())) {
                String data;
                try {
                    data = intent.getStringExtra("data");
                    JSONObject json = new JSONObject(data);
                    String ocYhpdbm = json.getString("ocYhpdbm");
                    if (ocYhpdbm.equals(currentUserInfo.getOcYhpdbm())) {
                        String zt = json.getString("ocClzt");
                        if (zt.equals("1") || zt.equals("4") || zt.equals("7")) {
                            presenter.queryYhpdCyxx(currentUserInfo.getOcYhpdbm());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered, so the call is wrapped
            // to keep onDestroy from failing.
            unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recordView != null) {
            recordView.pauseAudioRecord();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadCompleteStates(DownloadCompleteEvent event) {
        // Only the record on screen is updated; download events for other records are ignored.
        if (event.getOcKxCode().equals(currentRecord.getOcByjslbm())) {
            currentRecord.setOcKxytxzbs(event.getStates());
        }
    }

    /**
     * With the default thread mode this runs on the thread that posts the event.
     */
    @Subscribe
    public void getVideoFilePath(VideoPathEvent event) {
        if (recordView != null) {
            recordView.setTrimmerVideo(event.getFilePath());
        }
    }

    /**
     * 提交修改内容
     */
    protected void submitContent(String path, String content) {
        // Custom fields are sent only when the sender may still edit them, keyed by trimmed field
        // name; otherwise an empty string is sent.
        if (canEditContent()) {
            Map<String, String> customValues = new HashMap<>(16);
            for (int i = 0; i < fieldList.size(); i++) {
                customValues.put(fieldList.get(i).getZdmc().trim(), fieldViews.get(i).getText().toString());
            }
            customContentJson = JsonUtils.toJson(customValues);
        } else {
            customContentJson = "";
        }
        // A non-empty path marks the image as changed ("1") and is uploaded as a file.
        String imageChanged = TextUtils.isEmpty(path) ? "0" : "1";
        File file = !TextUtils.isEmpty(path) ? new File(path) : null;
        showLoadingDialog(true);
        KaxinSendSingleBean singleKaxin = new KaxinSendSingleBean.Builder()
            .setOcByjslbm(byjCode)
            .setXyxgbz(imageChanged)
            .setVcCjnr1(customContentJson)
            .setYyxgbs(updateFlag)
            .setVcWznr(content)
            .build();
        // The media file always comes from the recorder's current path, while updateFlag tells the
        // server whether it changed.
        new KaxinSender(this).updateKaxin(singleKaxin, file, recordView.getFilePath(), new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String response) {
                KxChangedRes res = JsonUtils.fromJson(response, KxChangedRes.class);
                applyUpdateResult(res);
            }

            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                // The picker returns the name as "xm" and the code as "yhbm"; both fill the
                // recipient and hide the hint, and submit is re-checked.
                if (resultCode == RESULT_OK) {
                    nameText.setText(data.getStringExtra("xm"));
                    selectedUserCode = data.getStringExtra("yhbm");
                    selectedPos = data.getStringExtra("yhbm");
                    selectedName = data.getStringExtra("xm");
                    nameText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    nameHint.setVisibility(View.GONE);
                    updateSubmitState();
                }
                break;
            case 6:
            case 606:
                if (resultCode == RESULT_OK) {
                    // Results 6 and 606 post the "add_fjxx" event and close this screen.
                    EventBus.getDefault().post(new KeyValuePair("add_fjxx"));
                    finish();
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    // A picked image is accepted only while the record is editable; it is shown
                    // locally and puts the screen into edit state until submitted.
                    if (editable && !TextUtils.isEmpty(data.getStringExtra("ktPath"))) {
                        imagePath = data.getStringExtra("ktPath");
                        ImageLoader.loadLocalImage(QmkByjLookOrForwardActivity.this, imagePath, headerImage);
                        openTransferPage();
                    }
                }
                break;
            case 101: // 录像全屏播放结束返回
                if (resultCode == RESULT_OK) {
                    // Hands the playback result back to the recorder.
                    recordView.setVideoResult(data);
                }
                break;
        }
    }

    /**
     * 点击转发
     */
    private void onTransferClick(View v) {
        openTransferPageDialog();
    }


    /**
     * 点击图片或选择转发人
     */
    @Override
    public void onClick(View v) {
        // R.id.layout_img opens the image flow through deleteCurrentRecord;
        // R.id.layout_item_buttons is photoLayout, which the read-only modes disable.
        switch (v.getId()) {
            case R.id.layout_img:
                deleteCurrentRecord();
                break;
            case R.id.layout_item_buttons:
                selectMember();
                break;
        }
    }

    private void onDeleteClick(View v) {
        submitContentDelete();
    }


    /**
     * 提交转发内容
     */
    private void submitForward() {
        // Sending stops here without a recipient; the field can only be filled through the member
        // picker.
        if (TextUtils.isEmpty(selectedUserCode)) {
            ToastUtils.showToast(getString(R.string.toast_select_no_user));
            return;
        }
        // Submit is disabled during the request to block a second send and is re-enabled only on
        // error.
        getTitleHeadFragment().setRightEnabled(false);
        Map<String, String> customValues = new HashMap<>(16);
        for (int i = 0; i < fieldList.size(); i++) {
            customValues.put(fieldList.get(i).getZdmc(), fieldViews.get(i).getText().toString());
        }
        // mediaFile is a field and is set only when an image was picked, so otherwise it keeps its
        // previous value.
        if (TextFormatUtils.hasText(imagePath)) {
            mediaFile = new File(imagePath);
        }
        showLoadingDialog(true);
        // Sent with type "04", the channel code as ssbkbm, the recipient code and name, the
        // record's image path and code, and the media change flag.
        KaxinSendSingleBean singleKaxin = new KaxinSendSingleBean.Builder()
            .setOcSsbkbm(currentUserInfo.getOcYhpdbm())
            .setVcWznr(this.contentEdit.getText().toString())
            .setOcSxryhbm(selectedUserCode)
            .setVcSxrnc(selectedName)
            .setXyxgbz(TextUtils.isEmpty(imagePath) ? "0" : "1")
            .setVcCjnr1(JsonUtils.toJson(customValues))
            .setType("04")
            .setYyxgbs(updateFlag)
            .setVcYxwjlj(currentRecord.getVcYxwjlj())
            .setOcByjslbm(byjCode)
            .build();

        KaxinSender kaxinSender = new KaxinSender(this);
        kaxinSender.sendKaxinWithCallback(singleKaxin, mediaFile, recordView.getFilePath(),
            new HttpErrorSubscriber() {
                @Override
                public void onSuccess(String response) {

                    // On success the "add_fjxx" event is posted and the screen closes.
                    EventBus.getDefault().post(new KeyValuePair("add_fjxx"));
                    finish();
                }

                @Override
                public void onError(String code, String message) {
                    showLoadingDialog(false);
                    getTitleHeadFragment().setRightEnabled(true);
                    ToastUtils.showToast(message);
                }
            });

    }

    private void openTransferPageDialog() {
        // The dialog gets the current record and the channel code.
        ChannelDownloadDialog dialog = new ChannelDownloadDialog(this, currentRecord, currentUserInfo.getOcYhpdbm());
        dialog.show();
    }

    /**
     * 当字段为出生日期时，点击弹出时间选择器
     */
    private void onFieldClick(int fieldIndex, View v) {
        showDatePicker(fieldViews.get(fieldIndex));
    }

    private void showDatePicker(XzbqAndHzzsEditText view) {
        // The keyboard is hidden first so it does not cover the picker; the field's current text
        // is passed to the picker.
        UiUtils.hideSoftKeyboard(this, getCurrentFocus());
        DatePickerHelper helper = new DatePickerHelper(this, (date, pickerView) -> setPickedDate(view, date, pickerView));
        helper.show(view.getText().toString());
    }

    /**
     * Static, so it works only through its arguments. The picked date is written as yyyy-MM-dd,
     * and pickerView is not used.
     */
    private static void setPickedDate(
        XzbqAndHzzsEditText view, Date date,
        View pickerView) {
        view.setText(DateUtils.format(date, "yyyy-MM-dd"));
    }

    /**
     * 长按进入编辑模式
     */
    private boolean onFieldLongClick(View v) {
        startEditing();
        return false;
    }

    private static boolean onContentTouch(View view, MotionEvent event) {
        // Stops the parent from intercepting the touch so the content box can scroll; returning
        // false keeps normal handling.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * 选择转发人
     */
    private void selectMember() {
        // The member list is passed through the same static string the record list was read from
        // at startup, so that earlier content is replaced here.
        CustomApplication.baseUrl = JsonUtils.toJson(memberList.getActList());
        Intent intent = new Intent(QmkByjLookOrForwardActivity.this, MemberListActivity.class);
        intent.putExtra("from", 5);
        intent.putExtra("type", 2);
        // The earlier choice is sent back so the picker can show it; request code 3 returns the
        // choice to onActivityResult.
        intent.putExtra("selPos", selectedPos);
        intent.putExtra("xzXm", selectedName);
        startActivityForResult(intent, 3);
    }
}
