/*
 * Lets the user compose and send a card to one receiver, built from a downloaded template. On
 * creation it reads the current card, the receiver and the send type from the intent, then
 * requests the template. The response (message 12) is written to a cache file on a worker thread
 * and parsed, and message 1 returns to the handler to style the views and build the personal-info
 * rows. The user picks an image (required) and may add text, media and field values. Submitting
 * saves new field values to the profile, sends the card through KaxinSender, posts EventBus
 * notices and finishes.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.YhpdApi;
import app.api2.BusinessApi;
import app.http.HttpErrorSubscriber;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.helper.ImagePicker;
import app.helper.UiUtils;
import image.ImageLoader;
import resources.ResourceHelper;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.VideoPathEvent;
import cn.lanrinix.common.listener.ImageCheckListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ColorUtils;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.DatePickerHelper;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.ImageUtils2;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ScreenUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.voice.AudioRecordDecibelView;
import cn.lanrinix.common.widget.voice.MediaRecordView;
import cn.lanrinix.kx.mychannel.bean.GrxxNrRes;
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean;
import cn.lanrinix.kx.mychannel.bean.PdzxMb;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.KaxinSender;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;
import cn.lanrinix.kx.offline.bean.KaxinOfflineBean;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.user.bean.UserReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 发送拍一拍的相关卡片
 */
public class ChannelSendByjCardActivity extends BaseFragmentActivity implements ITitleHead {

    private LinearLayout tipLayout, fieldContainer, bottomLayout, focusLayout, touchLayout;
    private YhpdxxCurrRes cardInfo;
    /**
     * Filled in onInitLayout with exactly two entries, the receiver code then the receiver name;
     * submitToServer reads them by index 0 and 1, so this order must be kept.
     */
    private List<String> receivers = new ArrayList<>();
    /**
     * Intent "type": 0 or 1 shows the "撰写" title and sends type "01", 4 shows "回复", sends "03" and
     * posts the reply events; any other value shows no title.
     */
    private int sendType = 0;
    private XzbqAndHzzsEditText contentEdit;
    private UserInfoHelper userHelper;
    private UserReq userInfo;
    /**
     * Replaced in onInitLayout by the card's own code, which names the cached template file and is
     * passed to the image editor.
     */
    private String pdCode = "C0000001";
    /**
     * Starts as an empty template and is swapped for the parsed one in loadCardFromFile; the focus
     * handler and updateSendButton check its parts for null before use.
     */
    private PdzxMb pdzxConfig = new PdzxMb();
    private TextView labelOne, labelTwo, labelThree, bottomText, tipText, countText;
    private Bitmap iconBitmap;
    /**
     * Field definitions parsed from the card JSON; fieldViews holds the matching edit box at the
     * same index, and the message 54 branch, collectAndSave and submitToServer all depend on that
     * index pairing.
     */
    private List<GrxxNrRes> fieldList = new ArrayList<>();
    private List<XzbqAndHzzsEditText> fieldViews = new ArrayList<>();
    private ImageView imageView;
    /**
     * imageFile receives the downloaded template; uploadFile wraps imageUrl when the card is sent.
     */
    private File imageFile, uploadFile;
    private YhpdApi cardLoader;
    private HeadSetting headSetting = new HeadSetting();
    // 1 表示已选择图片
    public int pendingEditIndex = 0;
    // 键盘弹出后置为 true
    private boolean focusPending = false;
    private View divider;
    /**
     * Shared with both API helpers created in onInitLayout; its messages 1, 12 and 54 are handled
     * in handleHandlerMessage.
     */
    Handler handler = new BaseFragmentActivity.WeakHandler(this);
    private MediaRecordView recordView;
    private AudioRecordDecibelView decibelView;

    /**
     * imageUrl is the local path of the chosen image; submitting is refused while it is empty, and
     * onResume re-enables the submit button when it is set.
     */
    private String replyCode, imageUrl;
    private BusinessApi httpHelper;
    ImagePicker voicePicker;

    @Override
    @SuppressLint("ResourceAsColor")
    protected void applyStatusBarIfEnabled() {
        // Views are looked up here, so everything below that touches them must run after this
        // method.
        super.applyStatusBarIfEnabled();
        // 设置控件
        labelOne = findViewById(R.id.tv_label_one);
        contentEdit = findViewById(R.id.et_content);
        labelTwo = findViewById(R.id.tv_label_two);
        labelThree = findViewById(R.id.tv_label_three);
        bottomText = findViewById(R.id.tv_bottom_tip);
        countText = findViewById(R.id.tv_show_rest);
        imageView = findViewById(R.id.iv_image);
        ImageView logoImage = findViewById(R.id.iv_logo);
        divider = findViewById(R.id.divider);
        focusLayout = findViewById(R.id.ll_last_body);
        touchLayout = findViewById(R.id.ll_content_root);
        fieldContainer = findViewById(R.id.field_container);
        bottomLayout = findViewById(R.id.ll_bottom);
        recordView = findViewById(R.id.recordview);
        decibelView = findViewById(R.id.voiceLine);
        tipText = findViewById(R.id.tv_tip_view);
        tipLayout = findViewById(R.id.tip_layout);

        // 准备卡片背景图片文件
        prepareImageFile();
        ImageLoader.loadImage(this, cardInfo.getVcPdcjWjlj(), logoImage);

        // The card's maximum text length limits the content box and starts the counter, e.g. a
        // limit of 140 shows "0/140".
        contentEdit.setHzNum(cardInfo.getnZdwznrzs());
        countText.setText(String.format(Locale.getDefault(), "0/%d", cardInfo.getnZdwznrzs()));


        ViewGroup.LayoutParams params = logoImage.getLayoutParams();
        // The logo is resized to the header height before the layout pass so the top area matches
        // the title bar.
        params.height = ScreenUtils.getHeaderHeight(this);

        setStatusBarColor(ResourceHelper.getColor(this, R.color.me_bgcolor));

        // Shows or hides the media tip depending on the card's attachment type.
        showTypeTip();

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onInitListeners() {
        super.onInitListeners();
        // 注意要让二级父布局focusable且focusableInTouchMode为true。
        focusLayout.setOnTouchListener(this::onPanelTouch);
        touchLayout.setOnTouchListener(this::onScrollTouch);

        contentEdit.setOnFocusChangeListener(this::onContentFocusChanged);
        bottomLayout.setOnClickListener(this::onVoiceClick);
        imageView.setOnClickListener(this::onImageClick);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks on every edit whether the submit button may be enabled.
                updateSendButton();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters with NumberUtils rather than String.length, shown against the
                // card's limit, e.g. "12/140".
                countText.setText(String.format(Locale.getDefault(), "%d/%d", NumberUtils.getCharCount(contentEdit.getText().toString()), cardInfo.getnZdwznrzs()));
            }
        });
        // 防止Et和scrollview滑动冲突
        contentEdit.setOnTouchListener(ChannelSendByjCardActivity::disallowParentIntercept);

        // Only the content box and the edit boxes already in fieldViews when this runs get a
        // layout listener; rows added later by addFormFields are not registered here.
        addLayoutListener(contentEdit);
        for (int i = 0; i < fieldViews.size(); i++) {
            addLayoutListener(fieldViews.get(i));
        }

        // Restores text and image when the screen was opened through createOfflineIntent.
        loadOfflineBean();

    }

    @Override
    @SuppressLint("InlinedApi")
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_send_byj_card);

        userHelper = new UserInfoHelper(this);
        // Loads the stored user, the current card and both API helpers before the intent is read,
        // since the field list and pdCode below come from the card.
        userInfo = userHelper.getUser();
        cardInfo = AppStorage.getCurrentProduct(this);
        httpHelper = new BusinessApi(this, handler);
        cardLoader = new YhpdApi(this, handler);

        Intent intent = getIntent();
        if (null != intent) {
            String userCode = intent.getStringExtra("toUserCode");
            sendType = intent.getIntExtra("type", 0);
            replyCode = intent.getStringExtra("toReplyKaxinCode");
            String userName = intent.getStringExtra("toUserName");
            // The receiver name is shown after an arrow as the subtitle of the title bar.
            headSetting.setSecTitle("→" + userName);
            receivers.add(userCode);
            receivers.add(userName);
        }

        fieldList = JsonUtils.fromJsonList(cardInfo.getVcFdgrxxnr(), GrxxNrRes.class);
        pdCode = cardInfo.getPdcjbm();
        setupTitleByType();
        setLoadingCancelable(false);

    }

    private void setupTitleByType() {
        // 初始化标题
        if (sendType == 0 || sendType == 1) {
            showTitleHeadFragment("撰写", this);
        } else if (sendType == 4) {
            showTitleHeadFragment("回复", this);
        }
    }


    @Override
    public void doRightImageClick() {
        // While the keyboard is marked as open, the first tap on submit only closes it.
        if (focusPending) {
            hideKeyboard();
            return;
        }
        // The button is disabled at once so a second tap cannot start a second send while the
        // first is running.
        getTitleHeadFragment().setRightEnabled(false);
        collectAndSave();
    }

    @Override
    public void doLeftImageClick() {
        handleBack();
    }

    @Override
    public HeadSetting getHeadSetting() {
        // The submit button starts disabled; updateSendButton and onResume turn it on once the
        // template is loaded and an image exists.
        headSetting.setStrRight("提交");
        headSetting.setLeftImageRes(R.drawable.opts);
        headSetting.setRightEnabled(false);
        headSetting.setBackgroundColor(1);
        return headSetting;
    }

    /**
     * 获取路径
     */
    @Subscribe
    public void getVideoFilePath(VideoPathEvent event) {
        if (recordView != null) {
            // Hands the trimmed video path from the event bus to the recorder view.
            recordView.setTrimmerVideo(event.getFilePath());
        }
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Message 1 comes from loadCardFromFile after the template parsed; the views are
                // styled and the rows built on the handler's thread, then the dialog closes.
                refreshViews();
                showLoadingDialog(false);
                break;
            case 12:
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                // Flag "0" means the template request succeeded; its result is written to disk on
                // a worker thread by parseBitmap.
                if ("0".equals(httpModel.getFlag())) {
                    parseBitmap(httpModel.getResult());
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
            case 54:
                HttpModel fieldUpdateModel = (HttpModel) msg.obj;
                // On success, each field that had no stored value gets the text now in its row
                // saved locally, so the next visit prefills it and collectAndSave skips it.
                if ("0".equals(fieldUpdateModel.getFlag())) {
                    for (int i = 0; i < fieldViews.size(); i++) {
                        if (TextFormatUtils.isNullOrEmptyText(userHelper.getValue(fieldList.get(i).getZdbm()))) {
                            userHelper.saveValue(fieldList.get(i).getZdbm(), fieldViews.get(i).getText().toString());
                        }
                    }
                } else {
                    ToastUtils.showToast(fieldUpdateModel.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    // Request 1 is a camera capture; ImagePicker turns the result into a file path
                    // that goes through compression.
                    String capturePath = ImagePicker.resolveActivityResult(requestCode, resultCode, data);
                    uploadImage(capturePath);
                }
                break;
            }
            case 2: {
                if (resultCode == RESULT_OK) {
                    // Request 2 is a gallery pick; a Uri that resolves to no path is ignored, and
                    // TIFF and GIF files are rejected with a toast.
                    Uri uri2 = data.getData();
                    String av_path = UriUtils.getPath(this, uri2);
                    if (av_path == null) {
                        return;
                    }

                    if (av_path.endsWith(".tif") || av_path.endsWith(".gif")) {
                        ToastUtils.showToast(getString(R.string.error_image_type));
                        return;
                    }
                    uploadImage(av_path);
                }
                break;
            }
            case 6:
            case 606: {
                if (resultCode == RESULT_OK) {
                    // Requests 6 and 606 come back from a screen that completed the send, so this
                    // one also reports success and closes.
                    finishWithResult();
                }
                break;
            }

            case 101: {
                if (resultCode == RESULT_OK) {
                    recordView.setVideoResult(data);
                }
                break;
            }
            case 3: {
                if (resultCode == RESULT_OK) {
                    // Request 3 returns from the image editor opened in onImageClick; its "ktPath"
                    // replaces the current image.
                    imageUrl = data.getStringExtra("ktPath");
                    // 展示图片
                    showImage();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 发送成功
     */
    private void finishWithResult() {
        // A reply marks the replied card by replyCode and asks lists to add the card; other sends
        // post "add_fjxx". The screen closes afterwards in both cases.
        if (sendType == 4) {
            //改变回复标识
            EventBus.getDefault().post(new KeyValuePair("update_hfbyj", replyCode));
            EventBus.getDefault().post(new KeyValuePair("add_card"));

        } else {
            EventBus.getDefault().post(new KeyValuePair("add_fjxx"));
        }
        finish();//关闭该页面
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the same checks as the title bar's back button and is always
            // consumed here.
            handleBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recordView != null) {
            recordView.pauseAudioRecord();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (recordView != null) {
            recordView.resumeAudioRecord();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back with an image already chosen re-enables submit.
        if (getTitleHeadFragment() != null && !TextUtils.isEmpty(imageUrl)) {
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    /**
     * 监听键盘弹出和收起，设置焦点
     */
    private void addLayoutListener(EditText editText) {
        // Each call adds a global layout listener, so the keyboard check runs on every layout pass
        // of the window.
        editText.getViewTreeObserver().addOnGlobalLayoutListener(this::onKeyboardLayoutChanged);
    }

    private void hideKeyboard() {
        Activity activity = ChannelSendByjCardActivity.this;
        View currentFocus = activity.getCurrentFocus();
        // hide soft_input
        UiUtils.hideSoftKeyboard(activity, currentFocus);
    }

    private boolean onPanelTouch(View v, MotionEvent event) {
        hideKeyboard();
        return false;
    }

    private boolean onScrollTouch(View v, MotionEvent event) {
        hideKeyboard();
        return false;
    }

    private void onKeyboardLayoutChanged() {
        Rect rest = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rest);
        // Keyboard height is root height minus the visible frame bottom minus the navigation bar,
        // e.g. 2340 - 1500 - 126 = 714 means open, while 2340 - 2214 - 126 = 0 means closed.
        int keyboardH = getWindow().getDecorView().getRootView().getHeight() - rest.bottom - UiUtils.getNavigationBarHeight(this);
        if (keyboardH <= 0) {
            // When the keyboard has closed after the content box took focus, focus moves to the
            // panel so the box loses it and takes its unfocused style.
            if (focusPending) {//隐藏键盘
                focusLayout.setFocusable(true);
                focusLayout.setFocusableInTouchMode(true);
                focusLayout.requestFocus();
                focusLayout.requestFocusFromTouch();
            }
            focusPending = false;
        }
    }

    private void onContentFocusChanged(View v, boolean hasFocus) {
        // Does nothing until the template with its input settings has loaded.
        if (pdzxConfig == null || pdzxConfig.getLrnr() == null) return;
        if (!hasFocus) {
            // hidding text_count
            countText.setVisibility(View.INVISIBLE);
            // Unfocused: hide the counter and use full opacity with the template's normal text
            // color.
            contentEdit.setAlpha(1);
            contentEdit.setTextColor(parseColor(pdzxConfig.getLrnr().getFontcolor()));
        } else {
            // showing text_count
            countText.setVisibility(View.VISIBLE);
            contentEdit.setAlpha(pdzxConfig.getLrnr().getFocusBgOpacity());
            contentEdit.setTextColor(parseColor(pdzxConfig.getLrnr().getFocusColor()));
            // The flag is set 200 ms later so layout passes that run while the keyboard is still
            // opening do not count as a close.
            handler.postDelayed(this::markFocusPending, 200);
        }
    }

    private void markFocusPending() {
        this.focusPending = true;
    }

    private static boolean disallowParentIntercept(View view, MotionEvent event) {
        // Stops the scrolling parent from taking the gesture so the text box can scroll; returning
        // false lets the box handle the touch itself.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    private void prepareImageFile() {
        // The cache path and pdCode are joined without a separator, so the template file is named
        // after the card code.
        imageFile = new File(CommonUtils.getCachePath(this) + pdCode);
        cardLoader.queryPdxxCjdyFkbjnr(pdCode);
        showLoadingDialog(true);
    }

    private void onVoiceClick(View v) {
        hideKeyboard();
        // The picker opens only while no image has been chosen; once one exists, the image is
        // changed by tapping it instead.
        if (pendingEditIndex == 0) {
            bottomLayout.setClickable(false);
            if (voicePicker == null) {
                voicePicker = new ImagePicker(ChannelSendByjCardActivity.this);
            }
            voicePicker.showDialogOrRefresh();
            bottomLayout.setClickable(true);
        }
    }

    private void refreshViews() {
        updateSendButton();
        // The "${vcXm}" placeholder in the first label is removed, leaving the rest of its text.
        labelOne.setText(pdzxConfig.getLabel1().getTxt().replace("${vcXm}", ""));
        labelOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pdzxConfig.getLabel1().getFontsize());
        labelOne.setTextColor(parseColor(pdzxConfig.getLabel1().getFontcolor()));

        labelTwo.setText(pdzxConfig.getLabel2().getTxt());
        labelTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pdzxConfig.getLabel2().getFontsize());
        labelTwo.setTextColor(parseColor(pdzxConfig.getLabel2().getFontcolor()));
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pdzxConfig.getLabel2().getFontsize());
        tipText.setTextColor(parseColor(pdzxConfig.getLabel2().getFontcolor()));


        contentEdit.setHint(pdzxConfig.getLrnr().getTips());
        contentEdit.setHeight(UiUtils.dpToPx(this, pdzxConfig.getLrnr().getHeight()));
        contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pdzxConfig.getLrnr().getFontsize());
        contentEdit.setTextColor(parseColor(pdzxConfig.getLrnr().getFontcolor()));
        countText.setTextColor(parseColor(pdzxConfig.getLrnr().getWzzstsColor()));
        contentEdit.setHintTextColor(parseColor(pdzxConfig.getLrnr().getTipsColor()));

        // The back icon is tinted with the first label's color and reused by updateSendButton when
        // it recolors the title bar.
        iconBitmap = CommonUtils.colorizeBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.opts), parseColor(pdzxConfig.getLabel1().getFontcolor()));
        getTitleHeadFragment().setHeadColors(parseColor(pdzxConfig.getLabel1().getFontcolor()), iconBitmap, false);
        getTitleHeadFragment().setLeftBitmap(iconBitmap);

        labelThree.setText(pdzxConfig.getLabel3().getTxt());
        labelThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pdzxConfig.getLabel3().getFontsize());
        labelThree.setTextColor(parseColor(pdzxConfig.getLabel3().getFontcolor()));
        bottomText.setText(pdzxConfig.getYxcj().getTxt());
        bottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pdzxConfig.getYxcj().getFontsize());
        bottomText.setTextColor(parseColor(pdzxConfig.getYxcj().getFontcolor()));

        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, pdzxConfig.getYxcj().getHeight()));
        bottomLayout.setLayoutParams(layoutParams);
        bottomLayout.setPadding(0, pdzxConfig.getYxcj().getPaddingTop(), 0, 0);
        divider.setBackgroundColor(parseColor(pdzxConfig.getYxcj().getFontcolor()));
        labelThree.setVisibility(View.VISIBLE);
        bottomText.setVisibility(View.VISIBLE);

        // Rows are built only now, because their styles come from the template's personal-info
        // section.
        addFormFields();
    }

    private void addFormFields() {
        // Builds one 25 dp row per field with a "name：" label and a single-line box, adding each
        // box to fieldViews in fieldList order.
        for (int i = 0; i < fieldList.size(); i++) {
            TextView textView = new TextView(this);
            LinearLayout subLayout = new LinearLayout(this);
            XzbqAndHzzsEditText editText = new XzbqAndHzzsEditText(this);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this, 25));
            layoutParams.setMargins(0, pdzxConfig.getGrxxcj().getPaddingTop(), 0, 0);
            subLayout.setLayoutParams(layoutParams);
            subLayout.setOrientation(LinearLayout.HORIZONTAL);
            subLayout.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(textViewLayoutParams);
            textView.setTextColor(parseColor(pdzxConfig.getGrxxcj().getLabelfontcolor()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pdzxConfig.getGrxxcj().getFontsize());

            editText.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setTextColor(parseColor(pdzxConfig.getGrxxcj().getTextfontcolor()));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pdzxConfig.getGrxxcj().getFontsize());
            editText.setPadding(5, 0, 0, 0);
            // 清除EditText的下划线
            editText.setBackground(null);
            //设置单行
            editText.setSingleLine(true);
            //字数上限
            editText.setHzNum(10);
            if (fieldList.get(i).getZdbm().equals("vcSjh")) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                editText.setFilters(filters);
            }
            subLayout.addView(textView);
            subLayout.addView(editText);
            fieldContainer.addView(subLayout);

            textView.setText(String.format("%s：", fieldList.get(i).getZdmc()));
            if (fieldList.get(i).getZdbm().equals("dtCsrq")) {
                // The birth date field is prefilled from the saved birth info; other fields use
                // the user's stored value for that field code.
                editText.setText(AppStorage.getBornInfo(this));
            } else {
                editText.setText(userHelper.getValue(fieldList.get(i).getZdbm()));
            }

            fieldViews.add(editText);
            // 如果是可修改的,选中后弹出窗口选择输入
            if ("1".equals(fieldList.get(i).getXgbz())) {
                if (fieldList.get(i).getZdbm().equals("dtCsrq")) {
                    int finalI = i;
                    fieldViews.get(i).setOnClickListener(view -> onDateFieldClick(finalI, view));
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                }
                editText.setEnabled(true);
            } else {
                editText.setEnabled(false);
            }
        }
    }

    private int parseColor(String fontcolor) {
        return ColorUtils.parseColorSafe(fontcolor);
    }

    private void showDatePicker(XzbqAndHzzsEditText tv) {
        UiUtils.hideSoftKeyboard(this, this.getCurrentFocus());
        // The picker starts from the box's current text and writes the picked date back as
        // yyyy-MM-dd.
        DatePickerHelper picker = new DatePickerHelper(this, (date, view) -> setDateText(tv, date, view));
        String text = tv.getText().toString();
        picker.show(text);
    }

    private static void setDateText(XzbqAndHzzsEditText tv, Date date, View v) {
        tv.setText(DateUtils.format(date, "yyyy-MM-dd"));
    }

    private void onDateFieldClick(int index, View view) {
        if (fieldList.get(index).getZdbm().equals("dtCsrq")) {
            showDatePicker(fieldViews.get(index));
        }
    }

    private void collectAndSave() {
        // Collects only fields that have no stored value yet but now hold text, keyed by field
        // code; the birth date field is stored under "dtCsrq", the same as its code.
        HashMap<String, String> map = new HashMap<>(16);
        for (int i = 0; i < fieldViews.size(); i++) {
            if (TextFormatUtils.isNullOrEmptyText(userHelper.getValue(fieldList.get(i).getZdbm())) && !TextUtils.isEmpty(fieldViews.get(i).getText().toString())) {
                if (fieldList.get(i).getZdbm().equals("dtCsrq")) {
                    map.put("dtCsrq", fieldViews.get(i).getText().toString());
                } else {
                    map.put(fieldList.get(i).getZdbm(), fieldViews.get(i).getText().toString());
                }
            }
        }
        showLoadingDialog(true);
        if (!map.isEmpty()) {
            // The profile update is sent only when something was collected, while the card
            // submission below runs in both cases.
            httpHelper.updateUserInfo(map);
        }
        submitToServer();
    }

    private void handleBack() {
        // Order of checks: first close an open keyboard, then ask before discarding text or an
        // image, else finish at once.
        if (focusPending) {
            // hide soft_input
            hideKeyboard();
            return;
        }
        if (!TextUtils.isEmpty(contentEdit.getText()) || pendingEditIndex == 1) {
            showExitDialog();
            return;
        }
        finish();
    }

    /**
     * 更新发送按钮
     */
    private void updateSendButton() {
        if (pdzxConfig == null || pdzxConfig.getLabel1() == null) {
            return;
        }
        // Submit needs the template loaded, non-blank text and a chosen image, e.g. "hi" with an
        // image enables it while "hi" alone does not.
        if (!TextFormatUtils.isNullOrEmptyText(contentEdit.getText().toString().trim()) && pendingEditIndex != 0) {
            String text = contentEdit.getText().toString();
            if (text.contains("\n") && text.replace("\n", "").trim().isEmpty()) {
                getTitleHeadFragment().setRightEnabled(false);
            } else {
                getTitleHeadFragment().setRightEnabled(true);
            }
        } else {
            getTitleHeadFragment().setRightEnabled(false);
        }
        // Reapplies the template's title color and tinted icon after the enabled state changes.
        getTitleHeadFragment().setHeadColors(parseColor(pdzxConfig.getLabel1().getFontcolor()), iconBitmap, false);
    }

    /**
     * Message 1 is only posted when parsing succeeds. If it fails, the views keep their defaults;
     * the loading dialog was already closed when the template arrived (message 12).
     */
    private void loadCardFromFile(File file) {
        // Runs on the worker thread started by parseBitmap, which is why the views are updated
        // through message 1 instead of here.
        try {
            pdzxConfig = cardLoader.parseMbFile(file);
            handler.sendEmptyMessage(1);
        } catch (Exception oe) {
            oe.printStackTrace();
        }
    }

    private void submitToServer() {
        // Without an image, nothing is sent, the loading dialog closes and the user is asked to
        // upload one.
        if (TextUtils.isEmpty(imageUrl)) {
            showLoadingDialog(false);
            ToastUtils.showToast("请上传图片");
            return;
        }
        uploadFile = new File(imageUrl);
        Map<String, String> grxx = new HashMap<>(16);
        for (int i = 0; i < fieldList.size(); i++) {
            // Field values are keyed by the trimmed display name, not the field code, and
            // serialized into the card's content JSON.
            grxx.put(fieldList.get(i).getZdmc().trim(), fieldViews.get(i).getText().toString());
            if (fieldList.get(i).getZdbm().equals("dtCsrq")) {
                // The birth date entered here is saved locally so the next form prefills it.
                AppStorage.saveBorn(this, fieldViews.get(i).getText().toString());
            }
        }
        String type;
        if (sendType == 4) {
            type = "03";
        } else {
            type = "01";
        }
        KaxinSendSingleBean bean = new KaxinSendSingleBean.Builder()
                .setOcSsbkbm(cardInfo.getOcYhpdbm())
                .setVcWznr(EditTextUtils.getText(contentEdit))
                .setOcSxryhbm(receivers.get(0))
                .setVcSxrnc(receivers.get(1))
                .setVcCjnr1(JsonUtils.toJson(grxx))
                .setType(type)
                .setOcByjslbm(replyCode)
                .build();

        // The recorder's file path is sent along with the image as the card's media.
        sendMessage(bean, uploadFile, recordView.getFilePath());
    }
    protected KaxinSender sendManager;
    protected void sendMessage(KaxinSendSingleBean bean, File kaxinFile, String voicePath) {
        // The sender is created once and reused for later sends.
        if (sendManager == null) {
            sendManager = new KaxinSender(this);
        }
        sendManager.sendKaxinWithCallback(bean, kaxinFile, voicePath, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String key) {
                // On success the same finish path as requests 6 and 606 runs.
                finishWithResult();
            }

            @Override
            public void onError(String code, String errorMsg) {
            }

        });
    }


    private void uploadImage(String av_path) {
        // Compression is checked against the current card; each outcome either sets the image or
        // shows a toast.
        ImageUtils2.compressUploadImage(av_path, cardInfo, new ImageCheckListener() {
            @Override
            public void onStart() {
                showLoadingDialog(true);
            }

            @Override
            public void onCompressed(String av_path, String minImgFilePath, boolean needProgress) {
                showLoadingDialog(false);
                // Uses the path passed to the callback, which shadows the picked path, as the
                // image to show and send.
                ChannelSendByjCardActivity.this.imageUrl = av_path;
                showImage();
            }

            @Override
            public void onTooSmall() {
                ToastUtils.showToast(ChannelSendByjCardActivity.this.getString(R.string.error_image_bigsize));
            }

            @Override
            public void onNoExif() {
                ToastUtils.showToast(ChannelSendByjCardActivity.this.getString(R.string.error_web_imgfile_invaljson));
            }

            @Override
            public void onFailure() {
                showLoadingDialog(false);
                // Compression failed: the picked original is used.
                ChannelSendByjCardActivity.this.imageUrl = av_path;
                showImage();
            }
        });
    }

    private void onImageClick(View v) {
        if (pendingEditIndex == 1) {
            // Only after an image is chosen, the image editor opens with that image, the card code
            // and the bottom area's color; its result comes back as request 3.
            startActivityForResult(ChannelSendKaxinImageActivity.createImageIntent(this, imageUrl, "", pdCode, 0, parseColor(pdzxConfig.getYxcj().getFontcolor()))
                    , 3);
        }
    }

    private void showImage() {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.loadLocalImage(this, imageUrl, imageView);
        // Marks an image as chosen, which unlocks submit, enables image editing and blocks the
        // picker in onVoiceClick.
        pendingEditIndex = 1;
        updateSendButton();
        imageView.setVisibility(View.VISIBLE);
    }

    private void parseBitmap(String response) {
        // The response is copied to disk and parsed off the main thread.
        ThreadPoolUtils.execute(() -> writeImageFile(response));
    }

    private void writeImageFile(String response) {
        try {
            // The template is written to imageFile first and then parsed from it.
            UriUtils.copyToFile(response, imageFile);
            loadCardFromFile(imageFile);
        } catch (Exception oe) {
            oe.printStackTrace();
        }
    }

    private void showExitDialog() {
        ConfirmDialog cd = new ConfirmDialog(this, true);
        cd.setContent(getString(R.string.str_exit_hint));
        cd.setOnConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void onConfirm() {
                finish();
            }
        });
        cd.showDialog();
    }

    private void showTypeTip() {
        // Attachment type "1", "2" and "3" each show their own tip and set up the recorder; any
        // other value hides the tip area.
        switch (cardInfo.getOcFdyybs()) {
            case "1":
                showTipText(R.string.add_the_would);
                break;
            case "2":
                showTipText(R.string.add_the_video);
                break;
            case "3":
                showTipText(R.string.add_the_voice);

                break;
            default:
                tipLayout.setVisibility(View.GONE);
                break;
        }

    }

    private void showTipText(int resId) {
        tipText.setText(getString(resId));
        tipLayout.setVisibility(View.VISIBLE);
        // Passes the card's type and its maximum video and voice lengths so the recorder matches
        // what the card allows.
        recordView.configureMedia(cardInfo.getOcFdyybs(), cardInfo.getnMaxSpsc(), cardInfo.getnMaxYysc(), decibelView);
    }

    /**
     * 离线方法
     */
    private void loadOfflineBean() {
        String bean = getIntent().getStringExtra("offlineBean");
        // Only a non-empty "offlineBean" extra restores the saved text and image, and showing the
        // image marks it as chosen.
        if (!TextUtils.isEmpty(bean)) {
            KaxinOfflineBean offlineBean = JsonUtils.fromJson(bean, KaxinOfflineBean.class);
            if (offlineBean != null) {
                contentEdit.setText(offlineBean.getVcContent());
                imageUrl = offlineBean.getVcImageUrl();
                showImage();
            }
        }
    }


    /**
     * 离线跳转该界面的方法
     */
    public static Intent createOfflineIntent(Context context, String toUserUid, String toUserName, KaxinOfflineBean offlineBean) {
        Intent intent = new Intent(context, ChannelSendByjCardActivity.class);
        intent.putExtra("toUserName", toUserName);
        intent.putExtra("toUserCode", toUserUid);
        // Offline drafts always open as type 0 with no reply code, so they send as "01".
        intent.putExtra("offlineBean", JsonUtils.toJson(offlineBean));
        intent.putExtra("type", 0);
        return intent;
    }

    public static Intent createIntent(Context context, String toUserUid, String toUserName, String cardReplyKxCode, int sendType) {
        Intent intent = new Intent(context, ChannelSendByjCardActivity.class);
        intent.putExtra("toUserName", toUserName);
        intent.putExtra("toUserCode", toUserUid);
        // The reply code is stored as "toReplyKaxinCode", which onInitLayout reads into replyCode
        // for the send and the reply event.
        intent.putExtra("toReplyKaxinCode", cardReplyKxCode);
        intent.putExtra("type", sendType);
        return intent;
    }
}
