/*
 * Base activity for a detail screen that shows one item at a time from a list: its image, its text
 * or a list of replies, and an audio/video record view, and lets the permitted user edit the text,
 * image or media and submit the change. onInitLayout binds the views and creates the user, product
 * settings and API helpers. applyStatusBarIfEnabled then reads the intent extras, picks
 * currentItem by position and calls initData and loadContent, which re-renders every control from
 * currentItem and currentInfo. Subclasses supply navigation, title, share key and permission
 * checks. Network replies come back either as Handler messages in handleHandlerMessage or through
 * the KaxinSender callback in submitKxContent. Both paths end in resetAfterSubmit, and
 * operateFlag, version and hdnrList are the state they share.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.DownloadCompleteEvent;
import cn.lanrinix.common.eventbusmodel.VideoPathEvent;
import cn.lanrinix.common.listener.KxActionListener;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.voice.AudioRecordDecibelView;
import cn.lanrinix.common.widget.voice.MediaRecordView;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.ChannelImageChangeRes;
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean;
import cn.lanrinix.kx.mychannel.bean.KxChangedRes;
import cn.lanrinix.kx.mychannel.bean.KxQuestionBean;
import cn.lanrinix.kx.mychannel.bean.KxReadInfoBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.ChannelDownloadDialog;
import cn.lanrinix.kx.mychannel.utils.KaxinSender;
import cn.lanrinix.kx.qmk.activity.QmkNrXxxxActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.QmkHdnrRes;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.user.bean.UserReq;

import app.api2.BusinessApi;

import app.helper.UiUtils;
import app.helper.ClickThrottle;
import app.helper.AppStorage;

import app.api.YhpdApi;
import app.api.QxszHelper;

import app.adapter2.HdnrListAdapter;
import app.event.CountedSkxx;
import app.callback.ResponseCallback;
import app.http.HttpErrorSubscriber;
import app.kx.item.RecordActionHelper;
import app.kx.item.ByjRecordUtils;

import image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//频道分享自己卡信查看
public abstract class ChannelBaseShareKxDetailActivity extends BaseFragmentActivity implements ITitleHead, KxActionListener {
    /**
     * Created in onInitLayout; used to confirm deletion of the current item and to mark it read
     * when it is loaded.
     */
    private RecordActionHelper kxHelper;
    @BindView(R.id.tvGxckNr)
    FontTextView tvGxckNr;
    @BindView(R.id.lvHdnr)
    ListView lvHdnr;
    @BindView(R.id.slGxck)
    ScrollView slGxck;
    @BindView(R.id.ivGxckTp)
    ImageView ivGxckTp;
    @BindView(R.id.tvGxckFxr)
    TextView tvGxckFxr;
    @BindView(R.id.tvGxckFxrTs)
    TextView tvGxckFxrTs;
    @BindView(R.id.llAnswerQuestion)
    LinearLayout llAnswerQuestion;
    @BindView(R.id.mediaRecord)
    MediaRecordView mediaRecord;
    @BindView(R.id.llGxckQuestion)
    LinearLayout llGxckQuestion;
    @BindView(R.id.ivReward)
    ImageView ivReward;
    @BindView(R.id.btnGxckDelete)
    TextView btnGxckDelete;
    @BindView(R.id.etGxckNr)
    XzbqAndHzzsEditText etGxckNr;
    @BindView(R.id.tvWordsNum)
    TextView tvWordsNum;
    @BindView(R.id.audioRecordDecibel)
    AudioRecordDecibelView audioRecordDecibel;
    @BindView(R.id.tvGxckNext)
    TextView tvGxckNext;
    @BindView(R.id.tvGxckPrev)
    TextView tvGxckPrev;
    @BindView(R.id.tvConfig)
    TextView tvConfig;
    /**
     * Created lazily in showCreatorContent, and only when kxType is not "02"; applyKxChanged and
     * updateContentOrList call setData on it without a null check.
     */
    private HdnrListAdapter hdnrAdapter;
    protected YhpdApi actionHelper;
    private boolean canEditImage;
    /**
     * Sent as nBbh on every submit; replaced by the server value in applyKxChanged and incremented
     * locally after each successful submit.
     */
    protected int version;
    protected QxszHelper settingsStore;
    protected UserReq currentUser;
    private String tagName = "tag";
    private BusinessApi boardHelper;
    protected YhpdxxCurrRes currentInfo;
    private ConfirmDialog shareDialog;
    protected KxReadInfoBean readInfo;

    /**
     * Set from the image preview result (request code 2) and cleared after a successful submit;
     * imageChanged compares the two paths.
     */
    protected String originalImagePath;
    protected String imagePath;
    /**
     * Built once on first use and then reused, so scheduleScrollToEdit can remove a still-pending
     * post before posting it again.
     */
    private Runnable scrollToEditRunnable;

    /**
     * Runs on every global layout of the editor. Visible height is the visible frame's bottom
     * subtracted from the root height, less the navigation bar. Example: root 2400, bar 100,
     * bottom 1500 gives 800 > 0, so the keyboard is treated as shown; with bottom 2300 the
     * difference is 0 and nothing happens.
     */
    private void checkKeyboardShown() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        int heightDiff = screenHeight - (r.bottom) - UiUtils.getNavigationBarHeight(this);

        // 如果有高度差，则键盘显示
        if (heightDiff > 0) {
            scheduleScrollToEdit();
        }
    }

    /**
     * =====================
     * MARK: - 导航
     * =====================
     */
    private void onNextClick(View view) {
        // The direction flag is set before the subclass navigation runs, so goNextItem/goPrevItem
        // can read it.
        isNextDirection = true;
        goNextItem();
    }

    private void onPrevClick(View view) {
        isNextDirection = false;
        goPrevItem();
    }

    protected ByjSkxxRes currentItem = null;
    protected HeadSetting headSetting = new HeadSetting();
    protected boolean imageChanged = false;
    protected boolean isNextDirection = true;

    /**
     * Scrolls the ScrollView to its end first, then makes the editor focusable in touch mode so
     * requestFocus can take effect.
     */
    private void scrollToEditFocus() {
        slGxck.fullScroll(View.FOCUS_DOWN);
        etGxckNr.setFocusable(true);
        etGxckNr.setFocusableInTouchMode(true);
        etGxckNr.requestFocus();
    }

    /**
     * Shared by actionHelper and boardHelper; its pending messages and callbacks are all removed
     * in onDestroy.
     */
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    /**
     * Handles a successful detail reload (message 66). It replaces the reply list and version with
     * the server's values and takes the sharer's name from the first reply, so it expects at least
     * one reply, since get(0) has no size check. It jumps to the last reply when OcHdbz is "1",
     * reloads the image only when its path changed, and then recomputes the image, media, delete
     * and reward state.
     */
    private void applyKxChanged(KxChangedRes changedRes) {
        hdnrList = changedRes.getQbnrList();
        version = changedRes.getnBbh();
        hdnrAdapter.setData(hdnrList);

        tvGxckFxr.setText(hdnrList.get(0).getVcNc());
        currentItem.setOcFxryhbm(changedRes.getOcJkryhbm());
        currentItem.setVcFxrxm(hdnrList.get(0).getVcNc());
        if (currentItem.getOcHdbz().equals("1")) {
            lvHdnr.setSelection(hdnrList.size() - 1);
        }
        etGxckNr.setVisibility(View.GONE);
        lvHdnr.setVisibility(View.VISIBLE);
        tvGxckNr.setVisibility(View.GONE);

        if (!currentItem.getVcYxwjlj().equals(changedRes.getVcYxwjlj())) {
            currentItem.setVcYxwjlj(changedRes.getVcYxwjlj());
            loadImage();
        }
        updateCanEditImage(currentItem.getOcFxryhbm());
        updateMediaRecord();
        updateDeleteButton();
        updateRewardButton();
    }

    /**
     * Called from loadContent only when the product's OcPdlx is "02". Items whose type is not "02"
     * use the reply list. If the item's status is "02", the full detail is fetched remotely behind
     * a loading dialog and arrives as message 66. Otherwise a single reply is built locally from
     * currentItem. Items of type "02" show plain text with the current user's nickname instead.
     */
    private void showCreatorContent() {

        tvGxckFxrTs.setText("建  卡  人：");
        if (!kxType.equals("02")) {
            if (hdnrAdapter == null) {
                hdnrAdapter = new HdnrListAdapter(hdnrList, this, getResources().getColor(R.color.tv_orange), mode);
                lvHdnr.setAdapter(hdnrAdapter);
            } else {
                hdnrList.clear();
                hdnrAdapter.setData(hdnrList);
            }
            if (isStatusPending()) {
                boardHelper.release();
                boardHelper.queryKxDetails(kxCode);
                showLoadingDialog(true);
            } else {
                tvGxckFxr.setText(currentItem.getVcFxrxm());
                hdnrList.add((new QmkHdnrRes()).createHdnrRes(currentItem));
                hdnrAdapter.setData(hdnrList);
            }
            lvHdnr.setVisibility(View.VISIBLE);
            tvGxckNr.setVisibility(View.GONE);
        } else {
            lvHdnr.setVisibility(View.GONE);
            tvGxckNr.setVisibility(View.VISIBLE);
            tvGxckNr.setText(content);
            tvGxckFxr.setText(currentUser.getVcNc());
        }

    }

    /**
     * Starts from the intent's "ocLx" and is overwritten with the item's own type on each
     * loadContent.
     */
    protected String kxType = "01";
    protected int position = 0;
    protected String content = "";
    protected List<ByjSkxxRes> itemList = null;
    /**
     * Y position of the last ACTION_DOWN on the reply list, used to measure how far the finger has
     * moved.
     */
    private int touchStartY = 0;
    /**
     * Cached by updateQuestionVisibility on each load and passed to the question screen.
     */
    private boolean canAnswer = false;

    /**
     * =====================
     * MARK: - 初始化
     * =====================
     */
    protected abstract void initKxBean();

    /**
     * MARK: - 展示内容
     */
    protected void loadContent() {
        // Renders currentItem, so currentItem must be set first. A non-null readInfo overrides the
        // item's OcFdckbz before anything reads it. kxCode is rebuilt per item through
        // buildShareKey. Product type "02" takes the reply-list path. Otherwise the label shows
        // the recipient when the channel's OcZjlx is "03" and fromSource is 1, or when the item's
        // kaxinType is 2. In every other case it shows the sharer. Marking the item read is the
        // last step.
        if (readInfo != null) {
            currentItem.setOcFdckbz(readInfo.getOcFdckbz());
        }
        tvGxckNr.setVisibility(View.VISIBLE);
        etGxckNr.setVisibility(View.GONE);


        content = currentItem.getVcWznr();
        kxType = currentItem.getOcLx();
        kxCode = buildShareKey(currentItem);
        // A "0" Sjkfbz shows a fixed drawable instead of the item's image, and onViewClicked
        // ignores image taps for such items.
        if (currentItem.getSjkfbz() != null && currentItem.getSjkfbz().equals("0")) {
            ImageLoader.loadDrawable(this, R.drawable.sjk, ivGxckTp);
        } else {
            loadImage();
        }

        // The text view scrolls internally through ScrollingMovementMethod, so its scroll offset
        // is reset to make each newly loaded item start at the top.
        tvGxckNr.setScrollY(0);
        tvGxckNr.setText(content);
        if (currentInfo.getOcPdlx().equals("02")) {
            showCreatorContent();
        } else {

            if (currentInfo.getOcZjlx().equals("03") && fromSource == 1) {
                tvGxckFxrTs.setText("收  件  人：");
                tvGxckFxr.setText(currentItem.getVcSxrxm());
            } else if (currentItem.getKaxinType() == 2) {
                tvGxckFxrTs.setText("收  件  人：");
                tvGxckFxr.setText(currentItem.getVcSxrxm());
            } else {
                tvGxckFxr.setText(currentItem.getVcFxrxm());
            }
            updateCanEditImage(currentItem.getOcFxryhbm());
            updateMediaView();
            updateDeleteButton();
            updateRewardButton();
        }
        mediaRecord.setKaxinBean(currentItem);
        updateQuestionVisibility();
        updateFontStyle();
        updateTitleBar();
        updatePageNav();
        resetHeadPosition();
        markReadState();
    }

    /**
     * Items of type "05" go through loadScanImage; all other types use loadImage.
     */
    private void loadImage() {
        if (currentItem.getOcLx().equals("05")) {
            ImageLoader.loadScanImage(this, currentItem.getVcYxwjlj(), ivGxckTp);
        } else {
            ImageLoader.loadImage(this, currentItem.getVcYxwjlj(), ivGxckTp);
        }
    }

    /**
     * Runs after every submit outcome, on success and on error. The editor is cleared before the
     * right title action is re-enabled, because clearing it fires afterTextChanged, which disables
     * that action. Reversing the two calls would leave it disabled.
     */
    private void resetAfterSubmit() {
        updateDeleteButton();
        updateConfigButton();
        tvWordsNum.setVisibility(View.GONE);
        tvGxckNext.setVisibility(View.VISIBLE);
        tvGxckPrev.setVisibility(View.VISIBLE);
        etGxckNr.setText("");
        getTitleHeadFragment().setRightEnabled(true);
        operateFlag = "0";

    }

    /**
     * When the subclass allows deletion, ByjRecordUtils.computeCountdownVisibility decides the
     * button's visibility.
     */
    private void updateDeleteButton() {
        if (isDeletable()) {
            btnGxckDelete.setVisibility(ByjRecordUtils.computeCountdownVisibility(currentItem, currentInfo, currentUser));
        } else {
            btnGxckDelete.setVisibility(View.GONE);
        }
    }


    /**
     * Image editing needs the "tpxgcs" setting to exist, the sharer (with the prefix stripped) to
     * be the current user, isCheckAllowed, and status "02". It also needs the send time (DtFsrq,
     * parsed as milliseconds) to lie within Xgsj hours and edits to remain. Example: Xgsj 24 and
     * sent 10 hours ago gives 36,000,000 < 86,400,000 ms, but with Xgcs 3 and nTpxgcs 3 the
     * remaining count is 0, so editing is off. A non-numeric DtFsrq makes parseLong throw.
     */
    private void updateCanEditImage(String fxryhbm) {
        String tempFxryhbm = convertUserCode(fxryhbm);
        Object tpxgcsObj = settingsStore.getParam("tpxgcs");
        if (tpxgcsObj != null && tempFxryhbm.equals(currentUser.getOcYhbm()) && isCheckAllowed() && isStatusPending()) {
            long currentTime = Long.parseLong(UiUtils.parseToMillisString(UiUtils.currentDateTime()));
            // The stored setting is serialized back to JSON and parsed as ChannelImageChangeRes,
            // so any JSON-convertible object stored under "tpxgcs" works.
            ChannelImageChangeRes tpxgcs = JsonUtils.fromJson(JsonUtils.toJson(settingsStore.getParam("tpxgcs")), ChannelImageChangeRes.class);
            long temp = Long.parseLong("" + tpxgcs.getXgsj());
            long hsj = Long.parseLong(currentItem.getDtFsrq());
            boolean bol1 = (currentTime - hsj) < temp * 60 * 60 * 1000;
            if (bol1 && (tpxgcs.getXgcs() - currentItem.getnTpxgcs()) > 0) {
                canEditImage = true;
            } else {
                canEditImage = false;
            }
        } else {
            canEditImage = false;

        }

    }

    private void updateFontStyle() {
        // Unlike most other checks, this compares the raw sharer code without convertUserCode.
        if (isNewFontEnabled() && currentUser.getOcYhbm().equals(currentItem.getOcFxryhbm())) {
            tvGxckNr.setNewFont(true);
        } else {
            tvGxckNr.setNewFont(false);
        }
    }

    private void updateQuestionVisibility() {
        // The question row needs three things: the current user is the sharer, the product's
        // Fkfdwtbz is "1", and the screen is not in self mode. canAnswer is refreshed here on
        // every load.
        if (currentUser.getOcYhbm().equals(currentItem.getOcFxryhbm()) && "1".equals(currentInfo.getOcFkfdwtbz()) && !isSelfMode()) {

            llGxckQuestion.setVisibility(View.VISIBLE);
        } else {
            llGxckQuestion.setVisibility(View.GONE);
        }
        canAnswer = isReplyAllowed();
    }

    /**
     * MARK: - 编辑模式
     */
    protected void enterEditMode() {
        tvGxckNr.setVisibility(View.GONE);
        etGxckNr.setText(tvGxckNr.getText());
        etGxckNr.setVisibility(View.VISIBLE);
        lvHdnr.setVisibility(View.GONE);
        getTitleHeadFragment().setRightText(getString(R.string.str_wc));
        UiUtils.focusAndShowKeyboard(etGxckNr);
        scheduleScrollToEdit();
        btnGxckDelete.setVisibility(View.GONE);
        tvWordsNum.setVisibility(View.VISIBLE);
        etGxckNr.setHzNum(currentInfo.getnZdwznrzs());
        tvGxckNext.setVisibility(View.INVISIBLE);
        tvGxckPrev.setVisibility(View.INVISIBLE);
        tvConfig.setVisibility(View.GONE);
    }

    /**
     * =====================
     * MARK: - 图片 / 视频
     * =====================
     */
    protected void updateMediaView() {
        mediaRecord.pauseAudioRecord();
        mediaRecord.setVisibility(View.VISIBLE);
        if (!"2".equals(currentItem.getOcFdyybs()) && !"3".equals(currentItem.getOcFdyybs())) {
            mediaRecord.setMediaFile(currentItem.getVcYywjlj(), shouldShowMediaReadOnly());
        } else {
            mediaRecord.setOnlyShowMediaNotEnable(currentItem.getOcFdyybs());
        }
    }

    /**
     * Sent as Yyxgbs on submit and reset to "0" by resetAfterSubmit.
     */
    protected String operateFlag = "0";//0-无操作，1-录音，2-删除

    /**
     * Called by mediaRecord, which registers this activity as its listener in
     * applyStatusBarIfEnabled; it marks a new recording and switches the title into edit state.
     */
    @Override
    public void onFileChanged(String audioPath) {
        operateFlag = "1";
        resetHeadAndButtons();
    }

    /**
     * The item's audio path is cleared before updateMediaView runs, so the record view re-renders
     * without the removed file.
     */
    @Override
    public void onCleared() {
        operateFlag = "2";
        currentItem.setVcYywjlj("");
        updateMediaView();
        resetHeadAndButtons();
    }

    /**
     * Puts the screen into the same pending-change state as an image edit: right action shows the
     * finish text and is enabled, navigation is hidden, delete and config are removed.
     */
    private void resetHeadAndButtons() {
        getTitleHeadFragment().setRightText(getString(R.string.str_wc));
        getTitleHeadFragment().setRightEnabled(true);
        btnGxckDelete.setVisibility(View.GONE);
        tvGxckNext.setVisibility(View.INVISIBLE);
        tvGxckPrev.setVisibility(View.INVISIBLE);
        tvConfig.setVisibility(View.GONE);
    }

    /**
     * Request code 2; onActivityResult accepts the returned image only while canEditImage is still
     * true.
     */
    private void openImagePreview() {
        Intent intent = ImageShowActivity.createSkxxIntent(
                this,
                imagePath,
                canEditImage,
                currentItem,
                currentInfo.getOcKxdsbz()
        );
        startActivityForResult(intent, 2);
    }

    /**
     * Replaced wholesale by server responses. Its size is sent as nHdcs on submit, and its last
     * element supplies the reply author for permissions and the text sent for "02" products.
     */
    private List<QmkHdnrRes> hdnrList = new ArrayList<>();

    /**
     * Request code 5; the returned question and answer are written back to currentItem in
     * onActivityResult.
     */
    private void openCustomQuestion(KxQuestionBean kxQuestionBean) {
        Intent intent = ChannelCustomQuestionActivity.buildIntent(
                this,
                kxQuestionBean.getVcFkwt(),
                kxQuestionBean.getVcFkwtda(),
                canAnswer,
                currentItem.getVcWznr(),
                currentItem.getOcByjslbm(),
                currentInfo.getOcZypdbz()
        );
        startActivityForResult(intent, 5);
    }

    /**
     * 1 in self mode, 0 otherwise; passed to the reply adapter and to the full-text screen as
     * "type".
     */
    protected int mode = 0;
    protected int fromSource = 0;

    /**
     * Called after currentItem is assigned and before loadContent.
     */
    protected abstract void initData();

    protected abstract boolean isSelfMode();

    protected abstract boolean isCheckAllowed();

    /**
     * =====================
     * MARK: - 提交
     * =====================
     */
    private void onSubmitSuccess(KxChangedRes res) {
        clearImagePath();
        updateImageIfNeeded(res);
        updateKxState(res);
        updateKxVersionAndMedia(res);
        updateContentOrList(res);
        showToast(getString(R.string.yxgcg));
        resetHeadPosition();
    }

    private void clearImagePath() {
        imagePath = "";
        originalImagePath = "";
    }

    /**
     * Image fields, including the edit count nTpxgcs, are copied only when the returned image path
     * differs from the current one.
     */
    private void updateImageIfNeeded(KxChangedRes res) {
        if (!currentItem.getVcYxwjlj().equals(res.getVcYxwjlj())) {
            currentItem.setVcYxwjlj(res.getVcYxwjlj());
            currentItem.setnTpxgcs(res.getnTpxgcs());
            currentItem.setVcYxwjljSrc(res.getVcYxwjljSrc());
        }
    }

    private void updateKxState(KxChangedRes res) {
        currentItem.setOcFdyybs(res.getOcFdyybs());
    }

    /**
     * The version is advanced locally by one instead of being read from the response.
     */
    private void updateKxVersionAndMedia(KxChangedRes res) {
        currentItem.setVcYywjlj(res.getVcYywjlj());
        version++;
        if (mediaRecord != null) {
            mediaRecord.setFilePathWithMode(res.getVcYywjlj(), 1);
        }
    }

    /**
     * For "02" products the reply list is replaced and image-edit permission is checked against
     * the first reply's author. Otherwise the editor text becomes the item text only when it is
     * non-empty, so a media-only change with an empty editor leaves the old text shown.
     */
    private void updateContentOrList(KxChangedRes res) {
        if (currentInfo.getOcPdlx().equals("02")) {
            tvGxckNr.setVisibility(View.GONE);
            etGxckNr.setVisibility(View.GONE);
            hdnrList = res.getQbnrList();
            hdnrAdapter.setData(hdnrList);
            lvHdnr.setVisibility(View.VISIBLE);
            updateCanEditImage(hdnrList.get(0).getOcYhbm());
            res.creatByjSkxx(currentItem.getOcByjslbm()).setnTpxgcs(currentItem.getnTpxgcs());
        } else {
            if (!TextUtils.isEmpty(etGxckNr.getText().toString())) {
                currentItem.setVcWznr(etGxckNr.getText().toString());
                tvGxckNr.setVisibility(View.VISIBLE);
                etGxckNr.setVisibility(View.GONE);
                tvGxckNr.setText(currentItem.getVcWznr());
            }
            updateCanEditImage(currentItem.getOcFxryhbm());
        }
    }

    /**
     * A missing view flag is resolved before previewing. The sharer gets "1" locally, and anyone
     * else triggers a server query whose reply (message 87) sets the flag and opens the preview.
     * The second check re-reads the flag because the first branch may have just set it.
     */
    private void onImageViewClick() {
        if (ClickThrottle.isRapidClick()) return;

        if (TextUtils.isEmpty(currentItem.getOcFdckbz())) {
            if (currentUser.getOcYhbm().equals(currentItem.getOcFxryhbm())) {
                currentItem.setOcFdckbz("1");
            } else {
                actionHelper.queryKtfdckbz(currentItem.getOcByjslbm());
                showLoadingDialog(true);
                return;
            }
        }

        if (!TextUtils.isEmpty(currentItem.getOcFdckbz())) {
            openImagePreview();
        }
    }

    /**
     * After the server confirms, the item is removed from itemList. Then the screen moves forward
     * if next is enabled. Otherwise it steps position back and moves backward with next disabled,
     * or finishes when neither direction is available. Errors are ignored.
     */
    private void deleteCurrent() {
        kxHelper.confirmDeleteActivity(currentItem.getOcByjslbm(), new ResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {
                itemList.remove(currentItem);
                if (tvGxckNext.isEnabled()) {
                    goNextItem();
                } else if (tvGxckPrev.isEnabled()) {
                    position--;
                    goPrevItem();
                    tvGxckNext.setEnabled(false);
                } else {
                    finish();
                }
            }

            @Override
            public void onError2(String code, String message) {

            }
        });

    }

    /**
     * Called once at start when there is more than one item, before currentItem is assigned, and
     * again on every loadContent.
     */
    protected abstract void updatePageNav();

    protected abstract void updateTitleBar();

    /**
     * =====================
     * MARK: - 工具
     * =====================
     */
    private void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    protected String kxCode;

    /**
     * The author checked is the last reply's author for "02" products with replies, and the sharer
     * otherwise. Checks run in order: the "thbs" setting exists, isCheckAllowed, status "02", and
     * either Zypdbz is "1" or the author is the current user. For "02" products the result is then
     * OcHdbz == "1". Otherwise a "thbs" of "-1" means no time limit, and any other value is a
     * limit in hours: thbs 2 allows 7,200,000 ms since DtFsrq.
     */
    protected boolean isReplyAllowed() {
        String fxryhbm = "02".equals(currentInfo.getOcPdlx()) && hdnrList.size() > 0
                ? hdnrList.get(hdnrList.size() - 1).getOcYhbm()
                : currentItem.getOcFxryhbm();
        String tempFxryhbm = convertUserCode(fxryhbm);
        Object thbsObj = settingsStore.getParam("thbs");

        if (thbsObj == null) return false;
        if (!isCheckAllowed()) return false;
        if (!isStatusPending()) return false;
        if (!"1".equals(currentInfo.getOcZypdbz()) && !tempFxryhbm.equals(currentUser.getOcYhbm()))
            return false;
        if ("02".equals(currentInfo.getOcPdlx())) {
            return "1".equals(currentItem.getOcHdbz());
        }
        // "-1".equals matches only when the stored setting is the String "-1".
        if ("-1".equals(settingsStore.getParam("thbs"))) return true;
        long thbs = Long.parseLong(settingsStore.getParam("thbs").toString());
        long currentTime = Long.parseLong(UiUtils.parseToMillisString(UiUtils.currentDateTime()));
        long fssj = Long.parseLong(currentItem.getDtFsrq());
        boolean bol = (currentTime - fssj) < thbs * 60 * 60 * 1000;

        return bol;
    }

    // ================= Event handlers =================

    @OnClick({R.id.ivGxckTp, R.id.btnGxckDelete, R.id.llGxckQuestion})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_gxck_tp) {
            // Items showing the fixed placeholder image (Sjkfbz "0") ignore taps on the image.
            if (currentItem.getSjkfbz() != null && currentItem.getSjkfbz().equals("0")) {
                return;
            }
            onImageViewClick();
        } else if (id == R.id.btn_gxck_delete) {
            deleteCurrent();
        } else if (id == R.id.ll_gxck_question) {
            onAnswerQuestionClick();
        }
    }

    /**
     * Text sent on submit. It is the editor text only while the editor holds focus. Otherwise it
     * is the last reply's text for "02" products (empty when there are none) or the displayed
     * text.
     */
    private String getContentText() {
        View viewFocus = getCurrentFocus();
        if (viewFocus == etGxckNr) {
            return EditTextUtils.getText(etGxckNr);
        }

        if ("02".equals(currentInfo.getOcPdlx())) {
            if (hdnrList.size() > 0) {
                return hdnrList.get(hdnrList.size() - 1).getVcWznr();
            }
            return "";
        }

        return tvGxckNr.getText().toString();
    }

    /**
     * Queries only when the product's Fkfdwtbz is "1"; the reply (message 86) opens the question
     * screen.
     */
    private void onAnswerQuestionClick() {
        if ("1".equals(currentInfo.getOcFkfdwtbz())) {
            actionHelper.queryFkwtxx(currentItem.getOcByjslbm());
            showLoadingDialog(true);
        }
    }

    protected abstract void goPrevItem();

    protected abstract void goNextItem();

    // ================= UI action =================

    private void openConfig() {
        new ChannelDownloadDialog(
                this,
                currentItem,
                currentInfo.getOcYhpdbm()
        ).show();
    }

    private void openReward() {
        Intent intent = ChannelKxRewardActivity.newIntent(
                this,
                currentItem.getVcFxrxm(),
                kxCode
        );
        startActivity(intent);
    }

    /**
     * Only disables the title's right action; used after a successful change so nothing is
     * resubmitted until a new edit.
     */
    private void resetHeadPosition() {
        getTitleHeadFragment().setRightEnabled(false);
    }

    // ================= Editor =================

    private boolean onContentLongClick(View v) {
        enterEditIfAllowed();
        return false;
    }

    /**
     * On ACTION_DOWN, the full-text screen opens only when ClickThrottle.isRapidClick() returns
     * true and there is text. onImageViewClick uses the opposite sense and ignores the tap in that
     * case. On ACTION_MOVE the parent ScrollView is told not to intercept, so the text view can
     * scroll itself.
     */
    private boolean onContentTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ClickThrottle.isRapidClick() && !TextUtils.isEmpty(tvGxckNr.getText())) {
                    Intent i = new Intent(this, QmkNrXxxxActivity.class);
                    i.putExtra("nr", tvGxckNr.getText().toString());
                    i.putExtra("fxryhbm", currentItem.getOcFxryhbm());
                    i.putExtra("from", 0);
                    i.putExtra("type", mode);
                    startActivity(i);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return false;
    }

    /**
     * The parent is always stopped from intercepting, so the list scrolls inside the ScrollView.
     * pressed is shared with the delayed check from onLongPressStart. Moving more than 5 px from
     * the start cancels it: a down at y=100 stays pressed at 104 but not at 106. ACTION_UP also
     * cancels.
     */
    private boolean onListTouch(
            AtomicBoolean pressed,
            View v,
            MotionEvent event
    ) {
        v.getParent().requestDisallowInterceptTouchEvent(true);

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int y = (int) event.getY();
            if (Math.abs(touchStartY - y) > 5) {
                pressed.set(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = (int) event.getY();
            onLongPressStart(pressed);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            pressed.set(false);
        }
        return false;
    }

    /**
     * Each touch on the editor re-queues the scroll to the bottom, so the field stays visible
     * above the keyboard.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            scheduleScrollToEdit();
        }
        return false;
    }

    /**
     * Sets pressed and schedules a 500 ms check, which acts as a long-press timer for the reply
     * list.
     */
    private void onLongPressStart(AtomicBoolean pressed) {
        if (ClickThrottle.isRapidClick() && hdnrList.size() != 0) {
            Intent i = new Intent(this, QmkNrXxxxActivity.class);
            i.putExtra("nr", JsonUtils.toJson(hdnrList));
            i.putExtra("type", mode);
            i.putExtra("from", 1);
            startActivity(i);
        }
        pressed.set(true);

        lvHdnr.postDelayed(() -> updateLastContent(pressed), 500);
    }

    /**
     * Runs 500 ms after ACTION_DOWN. Editing starts only if the finger neither moved nor lifted.
     * The last reply's text is placed in tvGxckNr first because enterEditMode copies from there.
     */
    private void updateLastContent(AtomicBoolean pressed) {
        if (pressed.get() && hdnrList.size() > 0) {
            tvGxckNr.setText(hdnrList.get(hdnrList.size() - 1).getVcWznr());
            enterEditIfAllowed();
        }
    }

    private void enterEditIfAllowed() {
        if (isReplyAllowed()) {
            enterEditMode();
        }
    }

    /**
     * Layout passes can call this many times in a row; removing the pending runnable first keeps
     * at most one scroll queued.
     */
    private void scheduleScrollToEdit() {
        if (scrollToEditRunnable == null) {
            scrollToEditRunnable = this::scrollToEditFocus;
        } else {
            slGxck.removeCallbacks(scrollToEditRunnable);
        }
        slGxck.post(scrollToEditRunnable);
    }

    /**
     * Used after a detail reload. The view is hidden when there are no replies. The media is
     * editable only when the first reply's author (prefix stripped) is the current user, and even
     * then only as shouldShowMediaReadOnly allows. Everyone else gets it read-only.
     */
    private void updateMediaRecord() {
        mediaRecord.pauseAudioRecord();
        if (hdnrList != null && hdnrList.size() > 0) {
            mediaRecord.setVisibility(View.VISIBLE);
            String yhbm = convertUserCode(hdnrList.get(0).getOcYhbm());
            if (currentUser.getOcYhbm().equals(yhbm)) {
                mediaRecord.setMediaFile(
                        currentItem.getVcYywjlj(),
                        shouldShowMediaReadOnly()
                );
            } else {
                mediaRecord.setMediaFile(currentItem.getVcYywjlj(), true);
            }
        } else {
            mediaRecord.setVisibility(View.GONE);
        }
    }

    /**
     * The result becomes kxCode, which is sent as OcByjslbm on submit and passed to the reward
     * screen.
     */
    protected abstract String buildShareKey(ByjSkxxRes currentItem);

    /**
     * Passed to showTitleHeadFragment during setup.
     */
    protected abstract String getKxCodeSource();

    protected abstract boolean isDeletable();

    private void markReadState() {
        kxHelper.markRead(currentItem);
    }

    /**
     * Reward is shown outside self mode when the product's Kxdsbz is "1" and the current user is
     * not the sharer; the config button is refreshed at the end as well.
     */
    private void updateRewardButton() {
        if (!isSelfMode() && "1".equals(currentInfo.getOcKxdsbz()) && !currentUser.getOcYhbm().equals(convertUserCode(currentItem.getOcFxryhbm()))) {
            ivReward.setVisibility(View.VISIBLE);
            ivReward.setOnClickListener(this::onRewardClicked);
        } else {
            ivReward.setVisibility(View.GONE);
        }
        updateConfigButton();
    }

    private void updateConfigButton() {
        if (canShowConfig()) {
            tvConfig.setVisibility(View.VISIBLE);
            tvConfig.setOnClickListener(this::onConfigClicked);
        } else {
            tvConfig.setVisibility(View.GONE);
        }
    }

    private void onConfigClicked(View v) {
        openConfig();
    }

    private void onRewardClicked(View v) {
        openReward();
    }

    /**
     * Media stays read-only whenever replies are not allowed, and always for type "05" items.
     */
    private boolean shouldShowMediaReadOnly() {
        return !isReplyAllowed() || "05".equals(currentItem.getOcLx());
    }

    /**
     * Status "02" is the state in which image editing, replying and the detail reload are
     * possible.
     */
    private boolean isStatusPending() {
        return "02".equals(
                currentItem.getOcZt()
        );
    }

    /**
     * Strips a prefix via ByjRecordUtils so user codes can be compared with the current user's
     * OcYhbm.
     */
    protected String convertUserCode(String ocYhbm) {
        return ByjRecordUtils.stripPrefix(ocYhbm);
    }

    /**
     * Config is hidden in self mode, when the item is not deletable, or when the product's Llfs is
     * "1"; otherwise ByjRecordUtils.isTransferAllowed decides.
     */
    private boolean canShowConfig() {
        if (isSelfMode() || !isDeletable()) {
            return false;
        }
        if ("1".equals(currentInfo.getOcLlfs())) return false;

        return ByjRecordUtils.isTransferAllowed(currentItem, currentInfo, currentUser);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is handled before normal dispatch, and the event still reaches the child
        // views afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            UiUtils.hideKeyboardOnOutsideTouch(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);

    }

    protected abstract boolean isNewFontEnabled();

    /**
     * Reads currentInfo and the bound views from onInitLayout, so that must have run first. With
     * exactly one item both navigation buttons are disabled; otherwise the subclass decides.
     * currentItem is itemList.get(position) in both modes, so only mode differs, and an
     * out-of-range position throws here. initData and loadContent then run on the chosen item.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        Intent intent = getIntent();
        kxType = intent.getStringExtra("ocLx");
        itemList = JsonUtils.fromJsonList(
                CustomApplication.baseUrl,
                ByjSkxxRes.class
        );

        fromSource = intent.getIntExtra("from", 0);
        position = intent.getIntExtra("position", 0);
        String readInfoJson = getIntent().getStringExtra("readInfo");
        if (!TextUtils.isEmpty(readInfoJson)) {
            readInfo = JsonUtils.fromJson(readInfoJson, KxReadInfoBean.class);
        }
        mediaRecord.configureMedia(
                currentInfo.getOcFdyybs(),
                currentInfo.getnMaxSpsc(),
                currentInfo.getnMaxYysc(),
                audioRecordDecibel
        );

        mediaRecord.setMediaListener(this);
        initKxBean();
        showTitleHeadFragment(getKxCodeSource(), this);
        if (itemList.size() == 1) {
            tvGxckPrev.setEnabled(false);
            tvGxckNext.setEnabled(false);
        } else {
            updatePageNav();
        }
        if (isSelfMode()) {
            mode = 1;
            currentItem = itemList.get(position);
        } else {
            mode = 0;
            currentItem = itemList.get(position);
        }
        updateFontStyle();
        initData();
        loadContent();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onInitListeners() {
        super.onInitListeners();
        tvGxckNr.setOnLongClickListener(this::onContentLongClick);
        tvGxckNr.setOnTouchListener(this::onContentTouch);
        AtomicBoolean pressed = new AtomicBoolean(false);
        lvHdnr.setOnTouchListener(
                (v, event) -> onListTouch(
                        pressed,
                        v,
                        event
                )
        );
        etGxckNr.setOnTouchListener(this::onEditTouch);

        etGxckNr.getViewTreeObserver()
                .addOnGlobalLayoutListener(this::checkKeyboardShown);

        etGxckNr.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void beforeTextChanged(
                            CharSequence s,
                            int start,
                            int count,
                            int after
                    ) {
                        // Both callbacks recount the whole editor text. beforeTextChanged still
                        // sees the old text and onTextChanged the new text, so the counter settles
                        // on the new count, for example "12/200" with a limit of 200.
                        tvWordsNum.setText(String.format(
                                Locale.getDefault(),
                                "%d/%d",
                                NumberUtils.getCharCount(
                                        etGxckNr.getText().toString()
                                ),
                                currentInfo.getnZdwznrzs()
                        ));
                    }

                    @Override
                    public void onTextChanged(
                            CharSequence s,
                            int start,
                            int before,
                            int count
                    ) {
                        tvWordsNum.setText(String.format(
                                Locale.getDefault(),
                                "%d/%d",
                                NumberUtils.getCharCount(
                                        etGxckNr.getText().toString()
                                ),
                                currentInfo.getnZdwznrzs()
                        ));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // An empty editor disables the right action, so empty text cannot be
                        // submitted from the editor.
                        if (TextUtils.isEmpty(etGxckNr.getText().toString())) {
                            getTitleHeadFragment().setRightEnabled(false);
                        } else {
                            getTitleHeadFragment().setRightEnabled(true);
                        }
                    }
                }
        );
        tvGxckNext.setOnClickListener(new ActionClickListener(this::onNextClick));
        tvGxckPrev.setOnClickListener(new ActionClickListener(this::onPrevClick));
    }

    /**
     * =====================
     * MARK: - 生命周期
     * =====================
     */

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_qxszgxck);
        ButterKnife.bind(this);

        UserInfoHelper userInfoHelper =
                new UserInfoHelper(this);
        currentUser = userInfoHelper.getUser();

        actionHelper = new YhpdApi(this, handler);
        boardHelper = new BusinessApi(this, handler, tagName);

        currentInfo = AppStorage.getCurrentProduct(this);
        settingsStore = new QxszHelper(currentInfo.getOcYhlx(), this);

        // Lets the text view scroll internally, which is why loadContent resets its scroll and the
        // touch handlers block the parent's interception.
        tvGxckNr.setMovementMethod(new ScrollingMovementMethod());

        kxHelper = new RecordActionHelper(this, currentInfo, settingsStore);
    }

    protected abstract void onRightAction();

    @Override
    public void doRightImageClick() {
        onRightAction();
    }

    /**
     * Applies only when the event's code matches the current item's OcByjslbm; events for other
     * items are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadCompleteStates(DownloadCompleteEvent downloadCompleteEvent) {
        if (downloadCompleteEvent.getOcKxCode().equals(currentItem.getOcByjslbm())) {
            currentItem.setOcKxytxzbs(downloadCompleteEvent.getStates());
        }
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread.
     */
    @Subscribe
    public void getVideoFilePath(VideoPathEvent videoPathEvent) {
        if (mediaRecord != null) {
            mediaRecord.setTrimmerVideo(videoPathEvent.getFilePath());
        }
    }

    /**
     * Each case dismisses the loading dialog and treats flag "0" as success. Case 66 applies a
     * detail reload, 87 stores the view flag and opens the preview, 86 opens the question screen,
     * and 46 finishes a text-only submit. In 87 and 86 other flags do nothing more.
     */
    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {

            case 66:
                showLoadingDialog(false);
                HttpModel changedModel = (HttpModel) msg.obj;
                if ("0".equals(changedModel.getFlag())) {
                    applyKxChanged(JsonUtils.fromJson(changedModel.getResult(), KxChangedRes.class));
                } else {
                    showToast(changedModel.getMsg());
                }
                break;

            case 87:
                showLoadingDialog(false);
                HttpModel tpxgcsModel = (HttpModel) msg.obj;
                if ("0".equals(tpxgcsModel.getFlag())) {
                    currentItem.setOcFdckbz(tpxgcsModel.getResult());
                    openImagePreview();
                }
                break;

            case 86:
                showLoadingDialog(false);
                HttpModel questionModel = (HttpModel) msg.obj;
                if ("0".equals(questionModel.getFlag())) {
                    KxQuestionBean kxQuestionBean =
                            JsonUtils.fromJson(questionModel.getResult(), KxQuestionBean.class);
                    openCustomQuestion(kxQuestionBean);
                }
                break;

            case 46:
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                switch (model.getFlag()) {
                    case "0":

                        tvGxckNr.setVisibility(View.VISIBLE);
                        etGxckNr.setVisibility(View.GONE);
                        resetHeadPosition();
                        // The editor text is saved into the item before resetAfterSubmit clears
                        // the editor; the update is then broadcast with the list position.
                        currentItem.setVcWznr(etGxckNr.getText().toString());
                        tvGxckNr.setText(currentItem.getVcWznr());
                        EventBus.getDefault().post(new CountedSkxx(
                                "kx_update",
                                currentItem,
                                position
                        ));
                        showToast(getString(R.string.yxgcg));
                        break;
                    // This code gets its own message; any other non-"0" flag shows the server's
                    // message. resetAfterSubmit runs in every branch.
                    case "QMK00002":
                        showToast(getString(R.string.sjkcl));
                        break;
                    default:
                        showToast(model.getMsg());
                        break;
                }
                resetAfterSubmit();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) return;

        // Request 2 accepts an image only while editing is still allowed and a non-empty "ktPath"
        // is returned; a null intent throws at requireNonNull. The screen then enters the
        // pending-change state.
        if (requestCode == 2) {
            if (!canEditImage) return;
            Objects.requireNonNull(data);
            if (TextUtils.isEmpty(data.getStringExtra("ktPath")))
                return;
            imagePath = data.getStringExtra("ktPath");
            originalImagePath = data.getStringExtra("originalImagePath");
            imageChanged = !imagePath.equals(originalImagePath);
            ImageLoader.loadLocalImage(this, imagePath, ivGxckTp);
            getTitleHeadFragment().setRightText(getString(R.string.str_wc));
            getTitleHeadFragment().setRightEnabled(true);
            tvGxckNext.setVisibility(View.INVISIBLE);
            tvGxckPrev.setVisibility(View.INVISIBLE);
            btnGxckDelete.setVisibility(View.GONE);

        } else if (requestCode == 5) {
            // A null intent keeps the old values, but a present intent without these extras sets
            // them to null.
            currentItem.setVcFkwt(data != null ? data.getStringExtra("vcFkwt") : currentItem.getVcFkwt());
            currentItem.setVcFkwtda(data != null ? data.getStringExtra("vcFkwtda") : currentItem.getVcFkwtda());
        } else if (requestCode == 101) {
            mediaRecord.setVideoResult(data);
        }

    }

    protected abstract HeadSetting createHeadSetting();

    @Override
    public HeadSetting getHeadSetting() {
        // Builds a new HeadSetting from the subclass on every call.
        return createHeadSetting();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued API replies so none is handled against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (mediaRecord != null) {
            mediaRecord.pauseAudioRecord();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaRecord != null) {
            mediaRecord.pauseAudioRecord();
        }
    }

    @Override
    public void doLeftImageClick() {
        // Passes whether the right action is currently clickable, which is true while a change is
        // pending.
        finishWithConfirm(getTitleHeadFragment().isRightTextClickable());
    }

    protected void showConfirmDialog(String title) {
        // A dialog already showing is not stacked; only confirming runs onShareAction.
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }

        shareDialog = new ConfirmDialog(this, false);
        shareDialog.setMessage(title);
        shareDialog.setListener(
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        onShareAction();
                    }

                    @Override
                    public void cancel() {
                        // no-op
                    }
                }
        );
        shareDialog.show();
    }

    /**
     * An image is attached, with flag "1", only for a non-empty path; otherwise the flag is "0"
     * and no file is sent. The request also carries kxCode, version, reply count, operateFlag and
     * the text from getContentText, plus the record view's current file path. Both outcomes end in
     * resetAfterSubmit; on success onSubmitSuccess runs first.
     */
    protected void submitKxContent(String newImagePath) {
        String xyxgbz;
        if (TextUtils.isEmpty(newImagePath)) {
            xyxgbz = "0";
        } else {
            xyxgbz = "1";
        }
        File file = null;
        if ("1".equals(xyxgbz)) {
            file = new File(newImagePath);
        }

        KaxinSendSingleBean build = new KaxinSendSingleBean.Builder()
                .setOcByjslbm(kxCode)
                .setXyxgbz(xyxgbz)
                .setnBbh(String.valueOf(version))
                .setnHdcs(String.valueOf(hdnrList.size()))
                .setYyxgbs(operateFlag)
                .setVcWznr(getContentText())
                .build();
        KaxinSender send = new KaxinSender(this);
        send.sendKaxinWithCallback(build, file, mediaRecord.getFilePath(), new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
                resetAfterSubmit();
            }

            @Override
            public void onSuccess(String kxChangedResString) {
                KxChangedRes changedRes = JsonUtils.fromJson(kxChangedResString, KxChangedRes.class);
                onSubmitSuccess(changedRes);
                resetAfterSubmit();
            }
        });
    }

    /**
     * =====================
     * MARK: - 返回处理
     * =====================
     */
    @Override
    public void onBackPressed() {
        // Back goes through the same path as the title's left action.
        doLeftImageClick();
    }

    /**
     * Invoked when the user confirms the dialog from showConfirmDialog.
     */
    protected abstract void onShareAction();
}
