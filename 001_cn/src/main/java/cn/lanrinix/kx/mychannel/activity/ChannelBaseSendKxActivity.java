/*
 * Drives a compose screen that sends a message into the current channel as text, one image or
 * several images, and leaves the final send, view visibility and draft handling to subclasses
 * through abstract hooks. Setup runs in onInitLayout (views, API objects, current channel) and
 * onInitListeners, then applyStatusBarIfEnabled, which calls initData, fixes the character budget,
 * may download a scene template and builds the member picker. Network results come back as Message
 * objects in handleHandlerMessage, keyed by what: 12 saves the template on a pool thread, whose
 * parse posts 1 to style the labels; 30 fills the member list; 70 closes the screen with the reply
 * data. Picked or captured images return through onActivityResult and end in onImageSelected,
 * which sets isInImageMode so the send icon routes to sendImages instead of the text send. The
 * pendingScroll flag is shared by many handlers: while it is true the keyboard is treated as open,
 * and send, back and member clicks only close it.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ImageCheckListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.service.UploadBigImageService;
import cn.lanrinix.common.utils.ColorUtils;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.ImageUtils2;
import cn.lanrinix.common.utils.JsonUtils;
import keyboard.KeyboardUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ScreenUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.voice.AudioRecordDecibelView;
import cn.lanrinix.common.widget.voice.MediaRecordView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelSendKaxinImageAdapter;
import cn.lanrinix.kx.mychannel.bean.ChannelPushChangeMember;
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean;
import cn.lanrinix.kx.mychannel.bean.KxQuestionBean;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.PdzxMb;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.KaxinSender;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.LeadBean;
import cn.lanrinix.kx.qmk.model.QmkHdnrRes;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.user.bean.UserReq;

import app.adapter2.HdnrListAdapter;
import app.api.QxszHelper;
import app.api.YhpdApi;
import app.dialog.PersonSelectPopup;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.helper.ImagePicker;
import app.helper.UiUtils;
import image.ImageLoader;
import app.api2.BusinessApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ITitleHead so the title fragment's left and right buttons call back into
 * doLeftImageClick and doRightImageClick. Every abstract hook declared below is called from this
 * class's own flow, so subclasses only fill in behaviour.
 */
public abstract class ChannelBaseSendKxActivity extends BaseFragmentActivity implements ITitleHead {
    /**
     * Both API objects receive this handler in onInitLayout, and loadPdzxFromFile posts message 1
     * through it; everything it delivers ends up in handleHandlerMessage.
     */
    Handler handler = new BaseFragmentActivity.WeakHandler(this);
    @BindView(R.id.video_record)
    MediaRecordView mediaRecord;
    @BindView(R.id.tv_send_tjtp)
    protected TextView tvSendTjtp;
    @BindView(R.id.tv_voice_tips)
    TextView tvVoiceTips;
    @BindView(R.id.et_send_fy)
    protected XzbqAndHzzsEditText etSendFy;
    @BindView(R.id.tv_send_lrts)
    protected TextView tvSendLrts;
    @BindView(R.id.tv_sjr)
    TextView tvSjr;
    @BindView(R.id.tv_sjrTs)
    TextView tvSjrTs;
    @BindView(R.id.v_pop)
    View vPop;
    @BindView(R.id.tv_send_zssl)
    protected TextView tvSendZssl;
    @BindView(R.id.tv_send_zssl1)
    TextView tvSendZssl1;
    @BindView(R.id.tv_send_pzwz)
    TextView tvSendPzwz;
    @BindView(R.id.btn_send_question)
    Button btnSendQuestion;
    @BindView(R.id.ll_send_fy)
    protected LinearLayout llSendFy;
    @BindView(R.id.ll_image_background)
    protected View llImageBackground;
    @BindView(R.id.rv_image)
    protected RecyclerView rvImage;
    @BindView(R.id.audio_record_decibel)
    AudioRecordDecibelView audioRecordDecibel;
    @BindView(R.id.ll_voice_record)
    LinearLayout llVoiceRecord;
    @BindView(R.id.fl_image)
    FrameLayout flImage;
    @BindView(R.id.fl_send)
    FrameLayout flSend;
    @BindView(R.id.sl_send)
    NestedScrollView slSend;
    @BindView(R.id.v_send_fgx)
    View vSendFgx;
    @BindView(R.id.v_send_fgx1)
    View vSendFgx1;
    @BindView(R.id.v_fgx)
    View vFgx;
    @BindView(R.id.iv_send_bg)
    public ImageView ivSendBg;
    @BindView(R.id.iv_change_send_type)
    protected ImageView ivChangeSendType;
    @BindView(R.id.iv_send_image)
    protected ImageView ivSendImage;
    @BindView(R.id.ll_zf_xm)
    LinearLayout llZfXm;
    @BindView(R.id.lv_hdnr)
    ListView lvHdnr;
    protected String currentSendType;
    protected String replyTarget;
    protected String replyTargetName;
    protected String channelId;
    protected String senderName;
    protected String questionKey;
    /**
     * Starts as an empty string, so doRightImageClick skips creating bigImageFile until an image
     * is chosen; request 3 and the compressor callback overwrite it.
     */
    protected String imagePath = "";
    protected PdzxMb channelLabelConfig = new PdzxMb();
    protected File bigImageFile;
    protected Bitmap selectedBitmap;
    protected ArrayList<String> imagePathList = new ArrayList<>(); // 存放图片的集合
    protected List<String> mediaPathList = new ArrayList<>(); // 存放媒体的集合
    protected PdxxPzRes channelConfig;
    /**
     * Set by request 3 (true when the processed path differs from the original) or by the
     * compressor; on a successful reply it triggers startUploadService with originalImagePath.
     */
    protected boolean needOriginalImage = false; // 是否需要原始图片
    /**
     * Set true by onImageSelected and by multi-image camera captures; onSendClicked reads it to
     * choose sendImages over the text send.
     */
    protected boolean isInImageMode = false;                    //是否图文模式
    /**
     * pendingScroll is set true only by scrollToBottom after an edit-box touch; checkNotEditing
     * and onKeyboardVisibilityChanged read it as "keyboard open", and it is cleared on focus loss,
     * keyboard hide or hideKeyboardAndFocus.
     */
    protected boolean hasPendingUpload = false, pendingScroll = false;
    protected UserReq userReq;
    protected YhpdxxCurrRes currentChannelInfo;
    protected KaxinSender channelSender;
    protected QxszHelper channelLoader;
    protected BusinessApi httpClient;
    protected YhpdApi presenter;
    protected List<PdcyxxRes> memberList;
    private File outputFile;
    private Unbinder unbinder;

    protected HeadSetting headSetting = new HeadSetting();

    /**
     * Clamped to 0 by updateRemainCount and shown after the slash in tvSendZssl.
     */
    protected int remainCharCount = 0;  // 剩余汉字数
    /**
     * Computed by updateCharCount from the time-and-sender prefix; updateRemainCount subtracts it
     * from the limit and passes limit minus it to setHzNum.
     */
    protected int usedCharCount = 0;    // 时间前缀占用的字数
    /**
     * Byte budget left for typed text: twice the character limit minus the bytes of the prefix
     * (and draft); isOverLimit and calcRemainingLines compare against it.
     */
    private int baseCharCount;
    /**
     * True until checkQuestionState shows the over-limit warning, and reset to true once the input
     * fits again; it is also passed to sendKaxinDirect and checked in finishWithResult.
     */
    private boolean firstSubmit = true;
    /**
     * touchDownY and hasMoved let onListTouch tell a tap from a drag across one gesture.
     */
    private int touchDownY = 0;
    private boolean hasMoved = false;


    //人员选择弹窗
    private PersonSelectPopup memberPicker;

    /**
     * Both are created lazily by showLoading: this one for the text send, the next one configured
     * for multi-image choice.
     */
    private ImagePicker sendLoadingDialog;
    private ImagePicker uploadLoadingDialog;
    protected ChannelSendKaxinImageAdapter imageAdapter;


    // 初始化控制布局控件可见性
    protected abstract void initViews();

    // 传给标题栏的内容
    public abstract String getChannelType();

    // 创建一个新的HeadSettings 并返回
    public abstract HeadSetting createHeadSetting();

    // 退出页面前是否需要确认
    public abstract boolean needsExitConfirm();

    // 重置写来消息
    public abstract void clearDraft();

    // 发送回复的最终处理
    public abstract void submitSend();

    // 图文模式下点击图片的处理
    public abstract void sendImages();

    // 加载页面初始数据
    protected abstract void initData();

    // 失去焦点时是否切换内容列表展示
    protected abstract boolean isInputValid();

    // 显示提示面板
    protected abstract void showTipsPanel();

    // 是否需要下载当前讨论区文件
    public abstract boolean needsDownload();

    // 键盘弹出时分割线的颜色，0 表示默认
    public abstract int getDividerColor();

    // 字数提示的文字颜色，0 表示默认
    public abstract int getTipsColor2();

    // 获取成员列表 JSON
    protected abstract String getMemberJson();

    // 发送按钮及编辑框的状态变化
    public abstract void refreshSendState();

    // 应用场景模板中的配置
    public abstract void applyLabelConfig(PdzxMb cfg);

    protected ArrayMap<String, String> fieldValues = new ArrayMap<>();

    protected HashMap<String, String> extraParams = new HashMap<>();

    /**
     * Keyed by questionKey; openCustomQuestion reads the entry to prefill the custom question
     * screen.
     */
    protected ArrayMap<String, KxQuestionBean> questionBeans = new ArrayMap<>();

    //成员状态变更推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPushData(ChannelPushChangeMember bean) {
        // EventBus delivers this subscriber on the main thread because of ThreadMode.MAIN.
        onPushChangeMember(bean);
    }

    protected HdnrListAdapter hdnrAdapter = null;
    //当前选中成员
    protected String currentMemberName = "";
    // 编辑中的互动内容
    protected List<QmkHdnrRes> hdnrMessages = new ArrayList<>();
    /**
     * True until showHdnrList first runs; afterwards showHdnrList and onMemberSelected edit the
     * last entry of hdnrMessages instead of adding one.
     */
    private boolean isFirstHdnrMessage = true;
    // 编辑框为空时展示的互动内容
    protected List<QmkHdnrRes> tempHdnrMessages = new ArrayList<>();
    // 已有内容，拼在时间前缀之前参与字数计算
    protected StringBuilder draftBuffer = new StringBuilder();

    /**
     * Order matters here: initData runs before the title and counters are built, the counter is
     * set up before initViews, and the member picker is created last, so memberPicker stays null
     * until this method finishes.
     */
    @Override
    @SuppressLint("InflateParams")
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        initData();

        showTitleHeadFragment(getChannelType(), this);

        //当前讨论区为开心区时
        if ("02".equals(currentChannelInfo.getOcPdlx())) {
            // updateCharCount measures the time-and-sender prefix plus any draft and then calls
            // updateRemainCount with that measurement.
            updateCharCount();
        } else {
            // No prefix is measured for other channel types, so usedCharCount keeps whatever value
            // it already holds (0 unless initData set it); the argument 0 matters only when
            // draftBuffer is non-empty.
            updateRemainCount(0);
        }
        initViews();

        //设置回复限制剩余的字数的文字颜色
        if (getTipsColor2() != 0) {
            tvSendZssl.setTextColor(getTipsColor2());
        }

        if (needsDownload()) {
            // Shows loading and requests the template; the answer arrives as message 12.
            prepareOutputFile();
        }

        //动态设置背景高度
        ivSendBg.getLayoutParams().height = ScreenUtils.getScreenHeight(this);
        // handleHandlerMessage case 30 and showMemberPicker call memberPicker, so they depend on
        // this having run.
        initMemberPicker();
    }



    ///////////逻辑层操作事件 //////////////////////////////////////////////////
    @Override
    protected void onInitLayout() {
        // setContentView has to come before ButterKnife.bind so the @BindView ids resolve; both
        // API objects share the activity handler.
        super.onInitLayout();
        setContentView(R.layout.activity_send_kaxin);
        unbinder = ButterKnife.bind(this);
        userReq = new UserInfoHelper(this).getUserReq();
        httpClient = new BusinessApi(this, handler);
        presenter = new YhpdApi(this, handler);
        setLoadingCancelable(false);

        // channelLoader and channelConfig are set only when the channel has a non-empty Pdbm;
        // otherwise they stay null.
        currentChannelInfo = AppStorage.getCurrentProduct(this);
        if (!TextUtils.isEmpty(currentChannelInfo.getPdbm())) {
            channelLoader = new QxszHelper(currentChannelInfo.getOcYhlx(), this);
            channelConfig = JsonUtils.parseObject(AppStorage.getDbString(this, currentChannelInfo.getPdbm()), PdxxPzRes.class);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onInitListeners() {
        super.onInitListeners();
        // onTextChanged fires before afterTextChanged, so refreshSendState and checkQuestionState
        // see the new text before the counter label is redrawn.
        etSendFy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable editable) {
                // For "02" the check is byte-based: over the limit, tvSendZssl1 shows the surplus
                // as "+N" and tvSendZssl only "/remain" (for example "+3" and "/92"); otherwise it
                // shows "count/remain". Other types show the count against the raw limit
                // nZdwznrzs, with no prefix taken off.
                if (currentChannelInfo.getOcPdlx().equals("02")) {
                    if (isOverLimit()) {
                        tvSendZssl1.setVisibility(View.VISIBLE);
                        tvSendZssl1.setTextColor(ContextCompat.getColor(ChannelBaseSendKxActivity.this, R.color.m3_ref_palette_dynamic_secondary100));
                        tvSendZssl1.setText("+" + calcRemainingLines());
                        tvSendZssl.setText("/" + remainCharCount);
                    } else {
                        tvSendZssl1.setVisibility(View.GONE);
                        tvSendZssl.setText(getCharCount() + "/" + remainCharCount);
                    }
                } else {
                    tvSendZssl.setText(NumberUtils.getCharCount(etSendFy.getText().toString()) + "/" + currentChannelInfo.getnZdwznrzs());
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                refreshSendState();
                checkQuestionState();
            }
        });

        // Touches on the outer frame and the scroll view drop focus and hide the keyboard; touches
        // on the edit box schedule a scroll to the bottom instead.
        flSend.setOnTouchListener(this::onFlSendTouch);

        slSend.setOnTouchListener(this::onSlSendTouch);

        etSendFy.setOnTouchListener(this::onEditTextTouch);

        btnSendQuestion.setOnClickListener(this::openCustomQuestion);

        etSendFy.setOnFocusChangeListener((v, hasFocus) -> {
            onSendStateChanged(hasFocus);
        });
        // Runs on every layout pass of the window tree, which is how keyboard show and hide are
        // detected.
        etSendFy.getViewTreeObserver().addOnGlobalLayoutListener(this::onKeyboardVisibilityChanged);
        lvHdnr.setOnTouchListener(((v, event) -> onListTouch(v, event)));
    }

    /**
     * If the keyboard is treated as open, the first press only closes it. Otherwise the right
     * button is disabled until a failed reply (message 70) re-enables it, so a second press cannot
     * resubmit while the request is pending.
     */
    @Override
    public void doRightImageClick() {
        if (checkNotEditing()) {
            if (!TextUtils.isEmpty(imagePath)) {
                bigImageFile = new File(imagePath);
            }
            showLoadingDialog(true);
            getTitleHeadFragment().setRightEnabled(false);
            submitSend();
        }
    }

    @Override
    public void doLeftImageClick() {
        onBackRequested();
    }

    /**
     * Returns a fresh object from createHeadSetting on each call, not the headSetting field.
     */
    @Override
    public HeadSetting getHeadSetting() {
        return createHeadSetting();
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            // Posted by loadPdzxFromFile once the template file parses; the parse may run on a
            // pool thread, so the view styling is done here on the handler's thread.
            case 1://场景模板已解析
                bindLabelsAndListeners();
                break;
            case 30://成员列表
                // memberList is replaced outright by the parsed XnyhList and those items are added
                // to the picker; a non-"0" flag only shows the server message.
                HttpModel hdnrResult = (HttpModel) msg.obj;
                if ("0".equals(hdnrResult.getFlag())) {
                    LeadBean leadBean = JsonUtils.parseObject(hdnrResult.getResult(), LeadBean.class);
                    memberList = leadBean.getXnyhList();
                    memberPicker.addItems(memberList);
                } else {
                    ToastUtils.showToast(hdnrResult.getMsg());
                }
                break;
            case 12://场景模板下载结果
                // On success the response is written to outputFile and parsed off the main thread.
                // On failure the cached offline scene file is parsed instead if it exists;
                // otherwise the labels stay unstyled.
                showLoadingDialog(false);
                HttpModel templateModel = (HttpModel) msg.obj;
                if ("0".equals(templateModel.getFlag())) {
                    // 保存文件并加载
                    processUploadResult(templateModel.getResult());
                } else {
                    // 直接加载缓存文件
                    File loadFile = NoTipsPrefs.getOfflineSceneFile();
                    if (loadFile != null && loadFile.exists()) {
                        loadPdzxFromFile(loadFile);
                    }
                }
                break;
            case 70: // 回复
                // On success the original image may be uploaded, the result is marked with OcLx
                // "01" and Sjkfbz "1", and the screen closes with it. Flag "QMK00062" shows a
                // fixed string and leaves the right button disabled; any other failure shows the
                // server message and re-enables the button.
                showLoadingDialog(false);
                HttpModel res = (HttpModel) msg.obj;
                if ("0".equals(res.getFlag())) {
                    ByjSkxxRes data = JsonUtils.parseObject(res.getResult(), ByjSkxxRes.class);
                    //上传原始图片
                    if (needOriginalImage) {
                        startUploadService(data.getOcSyzpdslbm(), originalImagePath);
                    }
                    data.setOcLx("01");
                    data.setSjkfbz("1");
                    finishWithResult(data);
                    finish();
                } else if (res.getFlag().equals("QMK00062")) {
                    ToastUtils.showToast(getString(R.string.channel_ts_fbh_end));
                } else {
                    ToastUtils.showToast(res.getMsg());
                    getTitleHeadFragment().setRightEnabled(true);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes used here: 1 camera capture through ImagePicker, 2 gallery pick, 3 the
        // image processing screen, and 6 or 606 for later screens that completed the send.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The captured path is the last one that a picker wrote (uploadLoadingDialog in
                    // multi-image mode, sendLoadingDialog in single mode), kept when the screen was
                    // recreated meanwhile.
                    String capturePath = ImagePicker.resolveActivityResult(requestCode, resultCode, data);
                    // In multi-image mode the capture is appended to both imagePathList, which the
                    // adapter shows, and mediaPathList; single mode goes through compression
                    // instead.
                    if (isMultiImageEnabled()) {
                        imagePathList.add(capturePath);
                        imageAdapter.setPaths(imagePathList);
                        isInImageMode = true;
                        mediaPathList.add(capturePath);
                        refreshSendState();
                    } else {
                        handleSelectedImage(capturePath);
                    }
                }
                break;
            case 2://相册选图
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // A Uri that cannot be resolved to a file path is ignored without a message,
                    // and .tif or .gif paths are rejected by extension before compression.
                    String cropPath = UriUtils.getPath(this, uri);
                    if (cropPath == null) return;
                    if (cropPath.endsWith(".tif") || cropPath.endsWith(".gif")) {
                        ToastUtils.showToast(getString(R.string.channel_ts_kx_format_is_error));
                        return;
                    }
                    handleSelectedImage(cropPath);
                }
                break;
            case 3://图片处理返回，只更新界面图片
                if (resultCode == RESULT_OK) {
                    imagePath = data.getStringExtra("ktPath");
                    originalImagePath = data.getStringExtra("originalImagePath");
                    // The processing screen returns both paths; differing paths mean the original
                    // must be uploaded after the send succeeds.
                    needOriginalImage = !imagePath.equals(originalImagePath);
                    onImageSelected();
                }
                break;
            case 6:
            case 606:
                if (resultCode == RESULT_OK) {
                    //刷新上一页的数据
                    if (!TextUtils.isEmpty(channelId)) {
                        EventBus.getDefault().post(new KeyValuePair("update_hfbyj", channelId));
                    } else {
                        EventBus.getDefault().post(new KeyValuePair("kx_list_refresh"));
                    }
                    EventBus.getDefault().post(new KeyValuePair("update_mychannel"));
                    finish();
                }
                break;
        }
    }

    /**
     * Installed on the title text and right button in bindLabelsAndListeners; both open the same
     * picker.
     */
    private void onLeftQuestionClick(View view) {
        showMemberPicker();
    }

    private void onRightQuestionClick(View view) {
        showMemberPicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (mediaRecord != null) {
            mediaRecord.pauseAudioRecord();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaRecord != null) {
            mediaRecord.resumeAudioRecord();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshSendState runs only once the title head fragment exists, which
        // applyStatusBarIfEnabled sets up through showTitleHeadFragment.
        if (getTitleHeadFragment() != null) {
            refreshSendState();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed through onBackRequested; other keys return false
        // without reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackRequested();
            return true;
        }
        return false;
    }

    @OnClick(R.id.iv_send_image)
    public void onViewClicked(View v) {
        // Only iv_send_image is bound to this handler, so the id check always matches.
        int id = v.getId();
        if (id == R.id.iv_send_image) {
            onSendClicked();
        }

    }

    protected void scheduleScroll() {
        // One Runnable is reused: a pending run is removed before reposting, so several touches
        // within 400 ms lead to a single scroll, 400 ms after the last touch.
        if (scrollRunnable == null) {
            scrollRunnable = () -> scrollToBottom();
        } else {
            slSend.removeCallbacks(scrollRunnable);
        }
        slSend.postDelayed(scrollRunnable, 400L);
    }
    ///////////逻辑层操作事件 ///////////////////////////////////////////////////


    //////// 各种变换处理 //////////////////////////////////////////////
    @SuppressLint("SetTextI18n")
    protected void updateRemainCount(int hasChoicedByteSize) {
        // With no draft, remaining = limit − usedCharCount, so a limit of 100 and an 8-character
        // prefix give 92. With a draft, the caller's count of draft plus prefix is subtracted
        // instead. Negative results clamp to 0.
        if (draftBuffer.length() == 0) {
            remainCharCount = currentChannelInfo.getnZdwznrzs() - usedCharCount;
        } else {
            remainCharCount = currentChannelInfo.getnZdwznrzs() - hasChoicedByteSize;
        }
        if (remainCharCount < 0) {
            remainCharCount = 0;
        }
        // setHzNum always receives limit − usedCharCount, whether or not a draft exists.
        etSendFy.setHzNum(currentChannelInfo.getnZdwznrzs() - usedCharCount);
        //显示已输入多少个字和剩余可输入多少个字
        tvSendZssl.setText(getCharCount() + "/" + remainCharCount);
    }

    /*
     * 返回当前时间和发送人拼接
     * */
    private String buildTimestampPrefix() {
        // The prefix counts against the limit because it becomes part of the sent text; its length
        // changes with senderName and can change with the clock minute.
        return DateUtils.formatDate(new Date(), "HH:mm") + " " + senderName + "\n";
    }


    private int getCharCount() {
        String content = etSendFy.getText().toString();
        return NumberUtils.getCharCount(content);
    }

    /**
     * 输入框是否超过设置字数限制
     */
    private boolean isOverLimit() {
        // Compares bytes, not characters, against baseCharCount, which is already in byte units.
        String inputStr = etSendFy.getText().toString();
        return NumberUtils.getByteLength(inputStr) > baseCharCount;
    }

    /**
     * 超出限制的字数，两个字节算一个字
     */
    private int calcRemainingLines() {
        // Worked case: 205 bytes against a baseCharCount of 200 leaves a surplus of 5; 5 / 2 = 2
        // with remainder 1, so 3 is returned, with an odd trailing byte rounded up to a whole
        // character. It is only called after isOverLimit returned true, so the surplus is
        // positive.
        int remainingChars = NumberUtils.getByteLength(etSendFy.getText().toString()) - baseCharCount;
        int mod = remainingChars % 2;
        int lines = remainingChars / 2;
        return mod != 0 ? lines + 1 : lines;
    }

    //按场景模板设置各控件
    private void bindLabelsAndListeners() {
        // Precondition: the parsed template has label1, label2, lrnr and yxcj sections.
        // applyLabelConfig runs after the base styling, so subclass settings can override it.
        tvSendPzwz.setText(channelLabelConfig.getLabel1().getTxt());
        tvSendPzwz.setTextSize(TypedValue.COMPLEX_UNIT_DIP, channelLabelConfig.getLabel1().getFontsize());
        tvSendPzwz.setTextColor(parseColor(channelLabelConfig.getLabel1().getFontcolor()));
        tvSendLrts.setText(channelLabelConfig.getLabel2().getTxt());
        tvSendLrts.setTextSize(TypedValue.COMPLEX_UNIT_DIP, channelLabelConfig.getLabel2().getFontsize());
        etSendFy.setHintTextColor(parseColor(channelLabelConfig.getLrnr().getTipsColor()));
        etSendFy.setHeight(channelLabelConfig.getLrnr().getHeight());
        etSendFy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, channelLabelConfig.getLrnr().getFontsize());
        tvSendTjtp.setText(channelLabelConfig.getYxcj().getTxt());
        tvSendTjtp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, channelLabelConfig.getYxcj().getFontsize());
        vFgx.setBackgroundColor(parseColor(channelLabelConfig.getYxcj().getFontcolor()));
        tvSendTjtp.setVisibility(View.VISIBLE);
        applyLabelConfig(channelLabelConfig);
        // From here on the title text and the right button both open the member picker.
        getTitleHeadFragment().getTitleText().setOnClickListener(this::onLeftQuestionClick);
        getTitleHeadFragment().getRightImageButton().setOnClickListener(this::onRightQuestionClick);
    }

    protected int parseColor(String colorStr) {
        return ColorUtils.parseColorSafe(colorStr);
    }

    //输入框焦点变化
    private void onSendStateChanged(boolean hasFocus) {
        // Focus changes are ignored until the template has an lrnr section. On focus loss the
        // counters hide and, if the subclass allows it, the edit box is swapped for a list: the
        // edited-content list when there is non-blank text, otherwise the placeholder list.
        if (channelLabelConfig == null || channelLabelConfig.getLrnr() == null) return;
        if (!hasFocus) {
            llSendFy.setAlpha(1.0F);
            tvSendZssl.setVisibility(View.INVISIBLE);
            tvSendZssl1.setVisibility(View.GONE);
            if (isInputValid()) {
                if (!TextFormatUtils.isNullOrEmptyText(etSendFy.getText().toString().trim())) {
                    showHdnrList();
                } else {
                    showSimpleList();
                }
            }
            pendingScroll = false;
        } else {
            // On focus gain the counter reappears, and the surplus label follows isOverLimit.
            tvSendZssl.setVisibility(View.VISIBLE);
            if (isOverLimit()) {
                tvSendZssl1.setVisibility(View.VISIBLE);
            } else {
                tvSendZssl1.setVisibility(View.GONE);
            }
            showTipsPanel();
        }
    }

    /**
     * 显示含当前输入的互动内容列表
     */
    protected void showHdnrList() {
        //仅开心区
        if (currentChannelInfo.getOcPdlx().equals("02")) {
            // The adapter is created once over hdnrMessages and reused afterwards.
            if (hdnrAdapter == null) {
                hdnrAdapter = new HdnrListAdapter(hdnrMessages, this);
                lvHdnr.setAdapter(hdnrAdapter);
            }
            // The first call adds the current input as a new entry, and only if it is non-empty.
            // Later calls rewrite the last entry's nickname, time and text, so the list holds one
            // pending entry for the draft. From onSendStateChanged this path is reached only with
            // non-blank input.
            if (isFirstHdnrMessage) {
                saveCurrentInputToList();
                isFirstHdnrMessage = false;
            } else {
                QmkHdnrRes qmkHdnrRes = hdnrMessages.get(hdnrMessages.size() - 1);
                qmkHdnrRes.setVcNc(senderName);
                qmkHdnrRes.setVcFsrq(DateUtils.formatDate(new Date(), "HH:mm"));
                qmkHdnrRes.setVcWznr(etSendFy.getText().toString());
            }
            lvHdnr.setVisibility(View.VISIBLE);
            etSendFy.setVisibility(View.GONE);
            hdnrAdapter.setItems(hdnrMessages);
            lvHdnr.setSelection(hdnrMessages.size() - 1);
        }
    }

    protected void showSimpleList() {
        //仅开心区
        if (currentChannelInfo.getOcPdlx().equals("02")) {
            // With entries in tempHdnrMessages the list replaces the edit box; otherwise the edit
            // box is restored. The adapter, built over hdnrMessages if it is new, then has its
            // items swapped to tempHdnrMessages.
            if (tempHdnrMessages.size() == 0) {
                lvHdnr.setVisibility(View.GONE);
                etSendFy.setVisibility(View.VISIBLE);
            } else {
                lvHdnr.setVisibility(View.VISIBLE);
                etSendFy.setVisibility(View.GONE);
            }
            if (hdnrAdapter == null) {
                hdnrAdapter = new HdnrListAdapter(hdnrMessages, this);
                lvHdnr.setAdapter(hdnrAdapter);
            }
            hdnrAdapter.setItems(tempHdnrMessages);
            lvHdnr.setSelection(tempHdnrMessages.size() - 1);
        }
    }

    protected void showLoading(boolean isSend) {
        // The text path gets a plain ImagePicker. The other one is configured with nPlfkZdz, the
        // shared imagePathList and a max file size of nPdzxfktp only when it is created, so later
        // channel changes do not reach an existing instance.
        if (isSend) {
            if (sendLoadingDialog == null) {
                sendLoadingDialog = new ImagePicker(ChannelBaseSendKxActivity.this);
            }
            sendLoadingDialog.showDialogOrRefresh();
        } else {
            if (uploadLoadingDialog == null) {
                uploadLoadingDialog = new ImagePicker(ChannelBaseSendKxActivity.this)
                        .configureChoices(currentChannelInfo.getnPlfkZdz(), imagePathList).setMaxFileSize(currentChannelInfo.getnPdzxfktp());
            }
            uploadLoadingDialog.showDialogOrRefresh();
        }
    }

    private boolean onEditTextTouch(View v, MotionEvent event) {
        // Stops the scroll parent from intercepting, so the multi-line edit box can scroll itself;
        // returning false leaves normal touch handling to the box (cursor, keyboard).
        tvSendZssl.setVisibility(View.VISIBLE);
        v.getParent().requestDisallowInterceptTouchEvent(true);
        scheduleScroll();
        return false;
    }

    private void openCustomQuestion(View view) {
        // Passes the stored question and answer for questionKey, or empty strings when none is
        // stored; the result comes back with request code 20.
        KxQuestionBean kxQuestion = questionBeans.get(questionKey);
        Intent intent = new Intent(ChannelBaseSendKxActivity.this, ChannelCustomQuestionActivity.class);
        intent.putExtra("vcFkwt", kxQuestion == null ? "" : kxQuestion.getVcFkwt());
        intent.putExtra("vcFkwtda", kxQuestion != null ? kxQuestion.getVcFkwtda() : "");
        startActivityForResult(intent, 20);
    }


    //根据键盘是否显示切换分割线
    private void onKeyboardVisibilityChanged() {
        // Keyboard test: root height minus visible bottom minus navigation bar. For example 2000 −
        // 1200 − 100 = 700 > 0 means shown, while 2000 − 1900 − 100 = 0 means hidden.
        Rect visibleWindowSize = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleWindowSize);

        View rootView = getWindow().getDecorView().getRootView();
        int fullScreenSize = rootView.getHeight();
        int navigationBarHeigth = UiUtils.getNavigationBarHeight(ChannelBaseSendKxActivity.this);
        boolean isKeyboardShown = fullScreenSize - visibleWindowSize.bottom - navigationBarHeigth > 0;

        if (isKeyboardShown) {
            // A divider color of 0 shows both default dividers; any other color tints only the
            // first one and hides the second.
            if (getDividerColor() == 0) {
                vSendFgx.setVisibility(View.VISIBLE);
                vSendFgx1.setVisibility(View.VISIBLE);
            } else {
                vSendFgx.setVisibility(View.VISIBLE);
                vSendFgx.setBackgroundColor(getDividerColor());
                vSendFgx1.setVisibility(View.GONE);
            }
        } else {
            vSendFgx.setVisibility(View.GONE);
            vSendFgx1.setVisibility(View.GONE);
            // When the keyboard goes away while pendingScroll is set, hideKeyboard is still called
            // on flSend, and the flag is cleared so the next back or send press acts at once.
            if (pendingScroll) {
                KeyboardUtils.hideKeyboard(flSend);
            }
            pendingScroll = false;
        }
    }

    private void scrollToBottom() {
        // Setting the flag marks the keyboard as open for checkNotEditing.
        pendingScroll = true;
        slSend.fullScroll(View.FOCUS_DOWN);
    }
    //////// 各种变换处理 /////////////////////////////////////

    private Runnable scrollRunnable = null;

    /**
     * 初始化人员选择弹窗
     */
    private void initMemberPicker() {
        // Empty member JSON yields an empty list. The picker gets the current senderName and the
        // user code, and the listener's second parameter shadows the senderName field before being
        // passed to onMemberSelected.
        if (TextFormatUtils.hasText(getMemberJson())) {
            memberList = JsonUtils.parseList(getMemberJson(), PdcyxxRes.class);
        } else {
            memberList = new ArrayList<>();
        }
        memberPicker = new PersonSelectPopup(
                this,
                memberList,
                senderName,
                userReq.getOcYhbm()
        );
        memberPicker.setListener((memberName, senderName) -> onMemberSelected(memberName, senderName));
    }

    /**
     * 选中成员后的处理方法
     */
    private void onMemberSelected(String memberName, String senderName) {
        // The title becomes the chosen sender plus an arrow. Because the prefix includes
        // senderName, updateCharCount recomputes the budget, so a longer name lowers
        // remainCharCount.
        currentMemberName = memberName;
        this.senderName = senderName;
        getTitleHeadFragment().setTitleText(this.senderName + "\u2192");
        // The nickname on the pending list entry is updated only after an entry exists.
        // The list is refreshed only once hdnrAdapter has been created.
        if (!isFirstHdnrMessage) {
            QmkHdnrRes qmkHdnrRes = hdnrMessages.get(hdnrMessages.size() - 1);
            qmkHdnrRes.setVcNc(this.senderName);
        }
        if (hdnrAdapter != null) {
            hdnrAdapter.notifyDataSetChanged();
        }
        updateCharCount();
        setStatusBarColor(getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant50));
    }

    /**
     * 保存内容到文件并加载
     */
    private void saveTextAndReload(String content) {
        // Runs on a pool thread through processUploadResult; write or parse failures are only
        // printed, and no template is applied.
        try {
            UriUtils.copyToFile(content, outputFile);
            loadPdzxFromFile(outputFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void loadPdzxFromFile(File f) {
        // Parse failures are swallowed, so message 1 is never posted and bindLabelsAndListeners
        // does not run.
        try {
            channelLabelConfig = presenter.parseMbFile(f);
            handler.sendEmptyMessage(1);
        } catch (Exception ignored) {
        }

    }

    //是否启用多图模式
    protected boolean isMultiImageEnabled() {
        // The value "2" switches camera results to multi-image collection in onActivityResult.
        return "2".equals(currentChannelInfo.getOcFkfsVal());
    }

    //下载场景模板
    private void prepareOutputFile() {
        // The file path is the cache directory string with Pdcjbm appended directly, and the same
        // code is sent in the request; the response arrives as message 12.
        showLoadingDialog(true);
        outputFile = new File(CommonUtils.getCachePath(this) + currentChannelInfo.getPdcjbm());
        presenter.queryPdxxCjdyFkbjnr(currentChannelInfo.getPdcjbm());
    }

    //超出字数限制时的提示
    private void showDiscardDialog() {
        // Both listener methods are empty, so the dialog only informs; checkQuestionState makes it
        // appear once each time the limit is crossed.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, false);
        confirmDialog.setMessage(getString(R.string.channel_ts_kx_send_num_too_much));
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }

    //成员状态变更推送
    private void onPushChangeMember(ChannelPushChangeMember mPushChangeMember) {
        // Only pushes for the current channel with processing state 0, 1, 4 or 7 trigger a member
        // re-query.
        if (currentChannelInfo.getOcYhpdbm().equals(mPushChangeMember.getOcYhpdbm())) {
            if (mPushChangeMember.getOcClzt().equals("0") ||
                    mPushChangeMember.getOcClzt().equals("1") ||
                    mPushChangeMember.getOcClzt().equals("4") ||
                    mPushChangeMember.getOcClzt().equals("7")) {
                presenter.queryYhpdOthers(currentChannelInfo.getOcYhpdbm());
            }
        }
    }

    protected void updateCharCount() {
        // Worked case: a limit of 100 and a 20-byte prefix give baseCharCount = 200 − 20 = 180.
        // With a draft, draft + newline + a freshly built prefix is measured, so both count
        // against the budget, and its half-width count becomes the argument to updateRemainCount.
        // usedCharCount always measures the prefix alone.
        String content = buildTimestampPrefix();
        usedCharCount = NumberUtils.getCharCount(content);
        if (draftBuffer.length() != 0) {
            content = draftBuffer + "\n" + buildTimestampPrefix();
        }
        baseCharCount = currentChannelInfo.getnZdwznrzs() * 2 - NumberUtils.getByteLength(content);
        int charCount = NumberUtils.getCharCountHalf(content);
        updateRemainCount(charCount);
    }

    protected void sendSingleBean(KaxinSendSingleBean mKaxinSendReq, File sendReq, String url) {
        // One KaxinSender is created lazily and reused; firstSubmit tells it whether the
        // over-limit warning was shown for the current text.
        if (channelSender == null) {
            channelSender = new KaxinSender(this);
        }
        channelSender.sendKaxinDirect(mKaxinSendReq, sendReq, url, firstSubmit);
    }

    //显示选中的图片
    private void onImageSelected() {
        // Marks image mode and lets the subclass refresh its send controls for the new image.
        ImageLoader.display(this, imagePath, ivSendImage); //显示要上传的图片
        llImageBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.m3_ref_palette_dynamic_neutral_variant50)); //设置图片展示外框的底色
        llImageBackground.setAlpha(1.0F);
        isInImageMode = true;
        refreshSendState();
    }

    //后台保存场景模板
    private void processUploadResult(String resultJson) {
        // Moves file writing and template parsing off the main thread.
        ThreadPoolUtils.execute(() -> saveTextAndReload(resultJson));
    }

    private void onSendClicked() {
        // In text mode the keyboard is hidden and the send loading ImagePicker opens; in image
        // mode the subclass handles the send.
        if (!checkNotEditing()) return;
        if (!isInImageMode) {
            UiUtils.hideSoftKeyboard(this, getCurrentFocus());
            showLoading(true);
        } else {
            sendImages();
        }
    }

    private void onBackRequested() {
        // The keyboard is closed first; then the subclass decides between a confirm dialog and an
        // immediate finish.
        if (checkNotEditing()) {
            if (needsExitConfirm()) {
                confirmExit();
            } else {
                finish();
            }
        }
    }

    //键盘打开时先收起键盘，返回 false
    private boolean checkNotEditing() {
        // Returns false and closes the keyboard while pendingScroll is set, so the caller stops
        // this time and acts on the next press.
        if (pendingScroll) {
            hideKeyboardAndFocus();
            return false;
        }
        return true;
    }

    private void hideKeyboardAndFocus() {
        UiUtils.hideSoftKeyboard(this, getCurrentFocus());
        // flSend is made focusable before requesting focus so the edit box loses focus and
        // onSendStateChanged runs its focus-loss branch.
        flSend.setFocusable(true);
        flSend.setFocusableInTouchMode(true);
        flSend.requestFocus();
        flSend.requestFocusFromTouch();
        pendingScroll = false;
    }

    private void confirmExit() {
        showCancelableConfirmDialog(getString(R.string.common_ts_no_save_add),
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Confirming clears the draft through the subclass before finishing;
                        // cancel keeps the screen open.
                        clearDraft();
                        finish();
                    }
                });
    }

    private void handleSelectedImage(String imagePath) {
        // The compressor reports through callbacks: onStart shows loading, and onCompressed stores
        // the processed path, original path and flag. onFailure shows whatever imagePath the
        // activity already holds, because the parameter shadows the field and is not stored. Too
        // small or missing EXIF only shows a toast.
        ImageUtils2.compressUploadImage(imagePath, currentChannelInfo, new ImageCheckListener() {
            @Override
            public void onFailure() {
                showLoadingDialog(false);
                onImageSelected();
            }

            @Override
            public void onCompressed(String imagePath, String originalImagePath, boolean needOriginalImage) {
                showLoadingDialog(false);
                ChannelBaseSendKxActivity.this.originalImagePath = originalImagePath;
                ChannelBaseSendKxActivity.this.imagePath = imagePath;
                ChannelBaseSendKxActivity.this.needOriginalImage = needOriginalImage;
                onImageSelected();
            }

            @Override
            public void onTooSmall() {
                ToastUtils.showToast(getString(R.string.channel_image_size_too_small));
            }

            @Override
            public void onNoExif() {
                ToastUtils.showToast(getString(R.string.channel_send_kx_image_info));
            }

            @Override
            public void onStart() {
                showLoadingDialog(true);
            }
        });
    }

    private void saveCurrentInputToList() {
        // Empty input adds nothing, leaving hdnrMessages unchanged.
        if (!TextUtils.isEmpty(etSendFy.getText().toString())) {
            QmkHdnrRes qmkHdnrRes = new QmkHdnrRes();
            qmkHdnrRes.setVcNc(senderName);
            qmkHdnrRes.setVcFsrq(DateUtils.formatDate(new Date(), "HH:mm"));
            qmkHdnrRes.setVcWznr(etSendFy.getText().toString());
            hdnrMessages.add(qmkHdnrRes);
        }
    }

    private void startUploadService(String ocSyzpdslbm, String originalPath) {
        startService(new Intent(this, UploadBigImageService.class));
    }

    //返回上个页面前，刷新上个页面
    private void finishWithResult(ByjSkxxRes data) {
        // When firstSubmit is false, meaning the over-limit warning was shown for the current
        // text, a close_active_topic event for channelId is posted first; the reply data goes back
        // as JSON under "skxx" with RESULT_OK.
        if (!firstSubmit) {
            EventBus.getDefault().post(new KeyValuePair("close_active_topic", channelId));
        }
        Intent intent = new Intent();
        intent.putExtra("skxx", JsonUtils.toJson(data));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showMemberPicker() {
        // Opens only when member JSON exists and the keyboard is not treated as open, anchored at
        // vPop.
        if (TextFormatUtils.hasText(getMemberJson()) && checkNotEditing()) {
            memberPicker.show(vPop);
        }
    }

    /**
     * 仅限开心区：超出字数时只提示一次，回到限制内后重置
     */
    private void checkQuestionState() {
        // Warns once per crossing: firstSubmit goes false after the dialog and true again when the
        // input fits, so typing past the limit shows it, further typing does not, and going back
        // under then over again shows it again.
        String pdlx = currentChannelInfo.getOcPdlx();

        if (pdlx.equals("02")) {
            if (isOverLimit()) {
                if (firstSubmit) {
                    showDiscardDialog();
                    firstSubmit = false;
                }
            } else {
                firstSubmit = true;
            }
        }
    }

    /**
     * Set by request 3 and by the compressor; used as the upload source after a successful reply.
     */
    protected String originalImagePath;

    /**
     * 点击空白处收起键盘
     */
    private boolean onFlSendTouch(View view, MotionEvent event) {
        // Returning false lets the touch continue through normal dispatch after the keyboard is
        // closed.
        hideKeyboardAndFocus();
        return false;
    }

    private boolean onSlSendTouch(View view, MotionEvent event) {
        hideKeyboardAndFocus();
        return false;
    }

    private boolean onListTouch(View v, MotionEvent event) {
        //点击（非滑动）时隐藏列表并回到编辑框
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Disallowing intercept keeps the scroll view from taking the list's vertical drags. A
        // move of more than 5 pixels in y from ACTION_DOWN marks a drag. ACTION_UP after a tap
        // hides the list, shows the edit box and opens the keyboard, while after a drag it only
        // resets the flag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentY = (int) event.getY();
                if (Math.abs(touchDownY - currentY) > 5) {
                    hasMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!hasMoved) {
                    lvHdnr.setVisibility(View.GONE);
                    etSendFy.setVisibility(View.VISIBLE);
                    UiUtils.focusAndShowKeyboard(etSendFy);
                } else {
                    hasMoved = false;
                }
                break;
        }
        return false;
    }

}
