/*
 * Shows a swipeable, full-screen pager of card items, one page per entry, with a text or comment
 * area, audio player, face strip and optional selection checkbox below the image. Setup in
 * applyStatusBarIfEnabled reads the intent extras, loads the entry list, builds every page view in
 * list order, and then calls refreshCurrentItem for the start page. Each page change does the same
 * refresh again. pageViews and resList share indexes, and currentIndex and currentRes always
 * describe the selected page. Replies from network calls come back through handleHandlerMessage,
 * which updates currentRes and the content list. The chosen codes are returned to the caller as
 * JSON when the user goes back.
 */
package cn.lanrinix.kx.mychannel.activity;

import app.adapter.ListPagerAdapter;
import app.api.YhpdApi;
import app.api2.BusinessApi;
import app.dialog.SimpleDialog;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;
import app.kx.item.RecordActionHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.DownloadCompleteEvent;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.MyViewPager;
import cn.lanrinix.common.widget.voice.AudioPlayControlView;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.adapter.HdContentAdapter;
import cn.lanrinix.kx.mychannel.bean.KxChangedRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.KaxinDownloadHelper;
import cn.lanrinix.kx.mychannel.widget.KaxinFaceListView;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.QmkHdnrRes;
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity;
import cn.lanrinix.kx.user.bean.UserReq;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yalantis.ucrop.R;

import image.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public class ChannelKxShowActivity extends BaseFragmentActivity {

    /**
     * 图片列表
     */
    private List<View> pageViews = new ArrayList<>();

    /**
     * 卡信数据列表
     */
    private List<ByjSkxxRes> resList = new ArrayList<>();

    /**
     * Index of the selected page in both pageViews and resList. It is updated in onPageSelected
     * before currentRes.
     */
    private int currentIndex;

    /**
     * Always resList.get(currentIndex), so every refresh method reads the selected entry from
     * here.
     */
    private ByjSkxxRes currentRes;

    /**
     * 是否显示界面的标题内容
     */
    private boolean isTitleVisible = true;

    /**
     * 标题栏控件
     */
    @BindView(R.id.footer_layout)
    RelativeLayout llTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * 下部内容控件
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * 内容显示控件
     */
    @BindView(R.id.info_layout)
    LinearLayout llContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_hdnr)
    RecyclerView rvHdnr;

    /**
     * 音频播放
     */
    @BindView(R.id.ll_audio_play)
    LinearLayout llAudioPlay;
    @BindView(R.id.view_audio_play)
    AudioPlayControlView viewAudioPlay;

    /**
     * 表情滑条
     */
    @BindView(R.id.face_view)
    KaxinFaceListView faceView;

    /**
     * 选择框部分
     */
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;

    @BindView(R.id.viewpager)
    MyViewPager viewpager;

    private HdContentAdapter hdContentAdapter;

    /**
     * Content rows shown in rvHdnr. The list is rebuilt locally for one entry, or replaced by the
     * parsed server reply.
     */
    private List<QmkHdnrRes> hdnrList = new ArrayList<>();

    /**
     * presenter and hdnrHelper are given the same handler as the one used for the delayed UI tasks
     * below.
     */
    private YhpdApi presenter;

    private YhpdxxCurrRes yhpdxxCurr;
    private BusinessApi hdnrHelper;
    private UserReq user;
    private RecordActionHelper statusHelper;
    private Unbinder unbinder;
    private boolean isOnlyShowImage = false;
    private KaxinDownloadHelper downloadHelper;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Stays null unless the choice UI is enabled and the intent carries a non-empty choice JSON.
     * onBackPressed returns a result only when this set is non-null.
     */
    private Set<String> choiceSet;
    /**
     * Upper bound checked before a code is added. It is Integer.MAX_VALUE when no nMaxNumber extra
     * is given, which in effect means no limit.
     */
    private int maxChoiceCount;
    private Handler handler = new BaseFragmentActivity.WeakHandler(this);

    /**
     * 控制是否显示脸部识别界面,true表示可以显示,false表示不显示
     */
    private boolean isAllowShowFace;


    /**
     * Builds on createIntent with face display allowed, then sets the reverse flag and the choice
     * settings. The choice set is passed as a JSON string because Intent extras cannot carry a Set
     * directly.
     */
    public static Intent newReverseIntent(Context context, List<ByjSkxxRes> resList, int position, boolean isReverse, boolean isShowChoice, Set<String> choiceList) {
        Intent intent = createIntent(context, position, true);
        intent.putExtra("isReverse", isReverse);
        intent.putExtra("isShowChoice", isShowChoice);
        intent.putExtra("choiceDataList", JsonUtils.toJson(choiceList));
        return intent;
    }

    /**
     * 只显示图片的Intent
     */
    public static Intent newImageOnlyIntent(Context context, int position, boolean isShowChoice, Set<String> choiceList, int nMaxNumber) {
        // Passing false here turns off face loading for image-only viewing. Setting
        // isOnlyShowImage later makes refreshCurrentItem skip the text, audio and more-menu logic.
        Intent intent = createIntent(context, position, false);
        intent.putExtra("isShowChoice", isShowChoice);
        intent.putExtra("choiceDataList", JsonUtils.toJson(choiceList));
        intent.putExtra("isOnlyShowImage", true);
        intent.putExtra("nMaxNumber", nMaxNumber);
        return intent;
    }


    /**
     * 创建卡信展示Intent
     *
     * @param isAllowShowFace 用于控制是否显示脸部识别界面,true表示允许显示,false不允许显示
     */
    public static Intent createIntent(Context context, int position, boolean isAllowShowFace) {
        Intent intent = new Intent(context, ChannelKxShowActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("isAllowShowFace", isAllowShowFace);
        // Writes isReverse explicitly as false, so the default of true in setup is used only when
        // the intent comes from elsewhere.
        intent.putExtra("isReverse", false);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        // scrollView is read here, so the ButterKnife binding done in onInitLayout must already
        // have run.
        super.applyStatusBarIfEnabled();
        bottomSheetBehavior = BottomSheetBehavior.from(scrollView);
        presenter = new YhpdApi(this, handler);
        hdnrHelper = new BusinessApi(this, handler, "kxShow");

        setStatusBarColor(getResources().getColor(R.color.color_333333));
        // 传入的索引,根据reverse判断是否需要转换为列表中的索引
        int startPosition = getIntent().getIntExtra("position", 0);
        // 列表为倒序时,position需要转换
        boolean isReverse = getIntent().getBooleanExtra("isReverse", true);
        boolean isShowChoice = getIntent().getBooleanExtra("isShowChoice", false);
        isOnlyShowImage = getIntent().getBooleanExtra("isOnlyShowImage", false);
        //是否支持脸部识别
        isAllowShowFace = getIntent().getBooleanExtra("isAllowShowFace", true);
        maxChoiceCount = getIntent().getIntExtra("nMaxNumber", Integer.MAX_VALUE);
        // The entry list is parsed from CustomApplication.baseUrl, not from an intent extra. It
        // replaces the empty list set at construction.
        resList = JsonUtils.parseList(CustomApplication.baseUrl, ByjSkxxRes.class);
        if (isReverse) {
            Collections.reverse(resList);
            // Maps the caller's position into the reversed list. Example: 10 entries with position
            // 2 gives 10 - 2 - 1 = 7, the same entry after reversal.
            currentIndex = resList.size() - startPosition - 1;
        } else {
            currentIndex = startPosition;
        }
        if (isShowChoice) {
            llChoice.setVisibility(View.VISIBLE);
            String data = getIntent().getStringExtra("choiceDataList");
            if (!TextUtils.isEmpty(data)) {
                choiceSet = new HashSet<>(JsonUtils.parseList(data, String.class));
            }
        }
        // Pages must be built before the adapter is created, because ListPagerAdapter receives the
        // filled pageViews list.
        buildPages(resList);

        ListPagerAdapter pagerViewAdapter = new ListPagerAdapter(pageViews);
        viewpager.setAdapter(pagerViewAdapter);
        viewpager.setCurrentItem(currentIndex);
        // An empty resList makes this call throw, since currentIndex is then out of range.
        currentRes = resList.get(currentIndex);
        refreshCurrentItem();

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 重置上一页的缩放
                scheduleScrollReset(currentIndex);
                currentIndex = position;
                currentRes = resList.get(position);
                refreshCurrentItem();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滑动状态变化时,先隐藏界面
                hideUi();
            }
        });
        llChoice.setOnClickListener(new ActionClickListener(this::onChoiceClicked));
    }

    private void scheduleScrollReset(int position) {
        // The index is captured now, so a later page change does not change which page is reset
        // when the delayed task runs.
        handler.postDelayed(() -> {
            resetPageScale(position);
        }, 300);
    }

    private void resetPageScale(int position) {
        // Zoomable PhotoView pages have their scale recomputed through the attacher. Subsampling
        // views are reset to scale and center, and video views are paused.
        View currentPageView = pageViews.get(position);
        if (currentPageView instanceof PhotoView) {
            ((PhotoView) currentPageView).getAttacher().update();
        } else if (currentPageView instanceof SubsamplingScaleImageView) {
            ((SubsamplingScaleImageView) currentPageView).resetScaleAndCenter();
        } else if (currentPageView instanceof VideoView) {
            ((VideoView) currentPageView).pause();
        }
    }

    private void onChoiceClicked(View v) {
        // A checked item is always removed. An unchecked one is added only while below the limit.
        // Example: with maxChoiceCount 3 and three codes already chosen, a tap shows the toast and
        // leaves the box unchecked.
        if (cbChoice.isChecked()) {
            cbChoice.toggle();
            // The checkbox and choiceSet are updated together, so the box reflects set membership,
            // as refreshCurrentItem expects.
            choiceSet.remove(currentRes.getOcByjslbm());
        } else {
            if (choiceSet.size() < maxChoiceCount) {
                cbChoice.toggle();
                choiceSet.add(currentRes.getOcByjslbm());
            } else {
                ToastUtils.showToast("已达最大选择数量");
            }
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        ivBack.setOnClickListener(this::onBackClicked);
        // Even an empty click listener makes llTitle clickable, so taps on the title bar are
        // consumed there and do not reach the page beneath.
        llTitle.setOnClickListener(ChannelKxShowActivity::onTitleClicked);
        ivMore.setOnClickListener(this::onMoreClicked);
    }

    private void onBackClicked(View v) {
        // Ignores taps while the title is hidden, because the animated-out button still keeps its
        // original touch area.
        if (isTitleVisible) {
            onBackPressed();
        }
    }

    private void onMoreClicked(View v) {
        if (isTitleVisible) {
            showMoreMenu();
        }
    }

    private static void onTitleClicked(View v) {

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_kx_show_detail);
        unbinder = ButterKnife.bind(this);
        yhpdxxCurr = AppStorage.getCurrentProduct(this);
        user = new UserInfoHelper(this).getUserInfo();
        statusHelper = new RecordActionHelper(this, yhpdxxCurr);
    }

    /**
     * 更新显示
     */
    private void refreshCurrentItem() {
        if (null != choiceSet) {
            // Restores the checkbox for the newly selected entry from choiceSet, not from the
            // previous page's state.
            cbChoice.setChecked(choiceSet.contains(currentRes.getOcByjslbm()));
        }

        // Faces are queried only when the intent allowed it and the entry type is "01". In every
        // other case the face strip is hidden.
        if (isAllowShowFace && "01".equals(currentRes.getOcLx())) {
            // 如果是1-图片,则查询脸部信息
            faceView.loadFaces(currentRes.getOcByjslbm(), getPlayUrl(currentRes), "");
        } else {
            faceView.setVisibility(View.GONE);
        }
        // May stop with a loading dialog and a network query. The rest of this method still runs
        // right away and does not wait for that reply.
        refreshCurrentPage();

        if (isOnlyShowImage) {
            ivMore.setVisibility(View.GONE);
        } else {
            // Value 4 is BottomSheetBehavior.STATE_COLLAPSED, so the lower sheet is collapsed each
            // time the page changes.
            bottomSheetBehavior.setState(4);
            // With channel type "02" and entry type "01", content goes into the RecyclerView.
            // Status "02" fetches rows from the server. Any other status builds a single row from
            // the entry itself. All other cases show the plain text field instead.
            if (yhpdxxCurr.getOcPdlx().equals("02") && "01".equals(currentRes.getOcLx())) {
                if ("02".equals(currentRes.getOcZt())) {
                    // Releases the helper before the next query is issued for the newly selected
                    // entry.
                    hdnrHelper.release();
                    // 通过http查询卡信的文字内容
                    hdnrHelper.queryKxDetails(currentRes.getOcByjslbm());
                } else {
                    hdnrList.clear();
                    hdnrList.add(new QmkHdnrRes().createHdnrRes(currentRes));
                    setHdnrList(hdnrList);
                }
                tvContent.setVisibility(View.GONE);
                rvHdnr.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                rvHdnr.setVisibility(View.GONE);
                tvContent.setText(currentRes.getVcWznr());
            }

            updateMoreVisibility();

            // 判断是否需要播放音频
            viewAudioPlay.resetPlayer();

            if (isMp3Audio()) {
                viewAudioPlay.setVisibility(View.VISIBLE);
                viewAudioPlay.setSource(currentRes.getVcYywjlj(), 1);
            } else {
                viewAudioPlay.setVisibility(View.GONE);
            }

            // Runs on every page selection in full mode, including revisits. Image-only mode never
            // calls it.
            markRead();
        }
    }

    private void updateMoreVisibility() {
        // isReadOnly always returns false, so the more icon is visible exactly when the entry
        // status is "03" or "04".
        if (isSkxxAvailable() || isReadOnly()) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
    }

    private void markRead() {
        statusHelper.markRead(currentRes);
    }

    private boolean isReadOnly() {
        return false;
    }

    private boolean isMp3Audio() {
        // All three conditions must hold: flag "1", a non-empty path, and a path ending in
        // lowercase "mp3". For example, "a.MP3" does not match.
        return "1".equals(currentRes.getOcFdyybs())
                && !TextUtils.isEmpty(currentRes.getVcYywjlj())
                && currentRes.getVcYywjlj().endsWith("mp3");
    }

    private boolean isSkxxAvailable() {
        // sendKxResponse sets the status to "09" on success, which makes this false and hides the
        // more icon afterwards.
        return "03".equals(currentRes.getOcKxytxzbs()) || "04".equals(currentRes.getOcKxytxzbs());
    }

    /**
     * 检查当前卡信是否允许放大查看,不允许时拦截当前页的手势
     */
    private void refreshCurrentPage() {
        // Guards against a missing page view before the gesture check on the current page.
        if (pageViews.get(currentIndex) != null) {
            View v = pageViews.get(currentIndex);
            if (TextUtils.isEmpty(currentRes.getOcFdckbz())) {
                // A missing zoom flag is resolved in one of two ways. For the user's own entry it
                // is set locally to "1". For anyone else's entry it is fetched, and the reply
                // calls this method again with the flag filled in.
                if (!user.getOcYhbm().equals(currentRes.getOcFxryhbm())) {
                    // 当前用户不是该卡信的发布者时,需要重新查询
                    presenter.queryKtfdckbz(currentRes.getOcByjslbm());
                    showLoadingDialog(true);
                    return;
                } else {
                    currentRes.setOcFdckbz("1");
                }
            }
            // Only a non-empty value other than "1" blocks zooming. Both "1" and an empty value
            // leave the page's normal touch handling in place.
            if (!TextUtils.isEmpty(currentRes.getOcFdckbz()) && !"1".equals(currentRes.getOcFdckbz())) {
                bindGestureDetector(v);
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindGestureDetector(View v) {
        // 拦截触摸事件,屏蔽放大功能
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());
        // Returning true marks every event as consumed by this listener. The detector still sees
        // them, so single taps can toggle the UI.
        v.setOnTouchListener((view, motionEvent) -> {
            gestureDetector.onTouchEvent(motionEvent);
            return true;
        });
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // 单击事件将调用
            toggleUi();
            // The single tap toggles the title and content before the default result is returned.
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // 屏蔽双击的调用
            ToastUtils.showToast(getString(R.string.channel_ts_image_zoom_out_time));
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Two or more pointers during a scroll shows the toast and returns true. A one-finger
            // scroll falls through to the default handling.
            if (e2.getPointerCount() > 1) {
                // 屏蔽多指点使用
                ToastUtils.showToast(getString(R.string.channel_ts_image_zoom_out_time));
                return true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * 切换标题和内容的显示
     */
    private void toggleUi() {
        if (isTitleVisible) {
            hideUi();
        } else {
            showUi();
        }
    }

    private void hideUi() {
        if (isTitleVisible) {
            // The flag is cleared first, so the repeated calls from page scroll state changes skip
            // this block while the animations run.
            isTitleVisible = false;
            llTitle.clearAnimation();
            llContent.clearAnimation();
            Animation hideTitleAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
            // fillAfter keeps the views at their end position. Otherwise they would jump back on
            // screen once the animation finishes.
            hideTitleAnimation.setFillAfter(true);
            llTitle.startAnimation(hideTitleAnimation);
            Animation hideContentAnimation = AnimationUtils.loadAnimation(
                    this, R.anim.slide_right_out);
            hideContentAnimation.setFillAfter(true);
            llContent.startAnimation(hideContentAnimation);
            Animation rightInAudioPlay = AnimationUtils.loadAnimation(
                    this, R.anim.slide_right_out);
            llAudioPlay.startAnimation(rightInAudioPlay);
            // Playback is paused while the audio panel slides away.
            viewAudioPlay.onPauseEvent();

            //隐藏界面时，切换状态栏颜色
            setStatusBarColorWithFlag(getResources().getColor(R.color.m3_ref_palette_dynamic_primary60), false);
            hideContentAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // scrollView and the audio panel become GONE only after the slide-out ends, so
                    // they stay visible during the animation.
                    scrollView.setVisibility(View.GONE);
                    llAudioPlay.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rightInAudioPlay.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llAudioPlay.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void showUi() {
        // Unlike hideUi there is no guard, so calling this while already visible replays the
        // slide-in animations.
        isTitleVisible = true;
        // The scroll view is made visible before its slide-in starts, undoing the GONE set at the
        // end of hideUi.
        scrollView.setVisibility(View.VISIBLE);
        llTitle.clearAnimation();
        llContent.clearAnimation();
        Animation showTitleAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        showTitleAnimation.setFillAfter(true);
        llTitle.startAnimation(showTitleAnimation);
        Animation showContentAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        showContentAnimation.setFillAfter(true);
        llContent.startAnimation(showContentAnimation);
        Animation slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        llAudioPlay.startAnimation(slideRightIn);
        slideRightIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The audio panel becomes VISIBLE only after it slides in, even for an entry that
                // refreshCurrentItem hid because it has no MP3.
                llAudioPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //显示标题后，延迟恢复状态栏颜色
        handler.postDelayed(this::resetStatusBar, 500);
    }

    /**
     * 重置默认状态栏颜色
     */
    private void resetStatusBar() {
        setStatusBarColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * 构建所有的view
     */
    private void buildPages(List<ByjSkxxRes> resList) {
        // Adds exactly one view per entry, in list order, which keeps the page indexes equal to
        // the resList indexes. Entries with flag "0" get only a placeholder image.
        for (ByjSkxxRes skxx : resList) {
            if ("0".equals(skxx.getSjkfbz())) {
                PhotoView photoView = new PhotoView(this);
                ImageLoader.loadResource(this, R.drawable.img_00f8, photoView);
                pageViews.add(photoView);
            } else {
                // 外层使用一个RelativeLayout
                RelativeLayout relativeLayout = new RelativeLayout(this);
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));

                // 先使用photoView显示
                final PhotoView photoView = new PhotoView(this);
                RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                ivLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                photoView.setLayoutParams(ivLayoutParams);
                // The PhotoView shows the image at once. When a source URL exists, a subsampling
                // view stacked on top replaces it after its bitmap loads.
                ImageLoader.loadImage(
                        this,
                        getPlayUrl(skxx),
                        photoView);
                relativeLayout.addView(photoView);

                boolean useSubScaleView = !TextUtils.isEmpty(skxx.getVcYxwjljSrc());
                if (useSubScaleView) {
                    final SubsamplingScaleImageView scaleView = new SubsamplingScaleImageView(this);
                    RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    subParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    scaleView.setLayoutParams(subParams);
                    ImageLoader.loadBitmap(this,
                            getPlayUrl(skxx),
                            (stream, bitmap) -> onImageLoaded(scaleView, photoView, stream, bitmap));

                    // Quick-scale (double tap and drag) is turned off, and taps on this view
                    // toggle the UI through onImageTapped.
                    scaleView.setQuickScaleEnabled(false);
                    scaleView.setOnClickListener(this::onImageTapped);
                    relativeLayout.addView(scaleView);
                }
                // An overlay icon is added only for paths ending in lowercase "mp4". Tapping it
                // opens the video only when the entry's flag is "1".
                if (!TextUtils.isEmpty(skxx.getVcYywjlj())
                        && skxx.getVcYywjlj().endsWith("mp4")) {
                    ImageView videoView = new ImageView(this);
                    videoView.setImageResource(R.drawable.img_015f);
                    RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    videoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    videoView.setLayoutParams(videoParams);
                    videoView.setOnClickListener(v ->
                            onVideoClicked(skxx, v));
                    relativeLayout.addView(videoView);
                }
                pageViews.add(relativeLayout);
            }
        }
    }

    private static void onImageLoaded(SubsamplingScaleImageView scaleView,
                                      PhotoView photoView,
                                      int[] stream,
                                      Bitmap bitmap) {
        scaleView.setImage(
                ImageSource.bitmap(bitmap));
        // Hides the preview PhotoView once the full bitmap is in the subsampling view, so only one
        // image is visible. The stream argument is not read.
        photoView.setVisibility(View.GONE);
    }

    private void onVideoClicked(ByjSkxxRes skxx, View v) {
        if ("1".equals(skxx.getOcFdyybs())) {
            playVideo(skxx.getVcYywjlj());
        }
    }

    private void playVideo(String videoUrl) {
        Intent intent = PlayVideoActivity.createIntent(this, videoUrl, 1);
        startActivity(intent);
    }

    private void onImageTapped(View v) {
        toggleUi();
    }

    private String getPlayUrl(ByjSkxxRes skxx) {
        // 优先使用原图地址
        if (TextUtils.isEmpty(skxx.getVcYxwjljSrc())) {
            return skxx.getVcYxwjlj();
        }
        return skxx.getVcYxwjljSrc();
    }

    private void showConfirmDialog() {
        showCancelableConfirmDialog(getString(R.string.channel_main_download_photo_again_tips)
                , new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming sends the same response as a direct tap would, for the entry selected
                // when the dialog was opened.
                sendKxResponse(currentRes.getOcByjslbm());
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 响应回执
     */
    private void sendKxResponse(String kxCode) {
        List<String> kxCodeList = new ArrayList<>();
        kxCodeList.add(kxCode);
        // Created on first use and then reused, so onActivityResult can forward results to the
        // same instance.
        if (downloadHelper == null) {
            downloadHelper = new KaxinDownloadHelper(this, yhpdxxCurr.getOcKxdsbz());
        }
        downloadHelper.downloadWithCallback(kxCodeList, currentRes.getVcFxrxm(), new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String kxcode) {
                // Sets the status to "09" on success, which ends isSkxxAvailable. The icon is
                // hidden by updateMoreVisibility right after.
                currentRes.setOcKxytxzbs("09");
                updateMoreVisibility();
            }

            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    /**
     * 通过http方式接受到的数据
     */
    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            // Message 66 closes the loading dialog. On flag "0" it replaces hdnrList with the
            // parsed list and shows it. On any other flag it shows the server message as a toast.
            case 66:
                showLoadingDialog(false);
                HttpModel hdnrModel = (HttpModel) msg.obj;
                if ("0".equals(hdnrModel.getFlag())) {
                    hdnrList = JsonUtils.parseObject(hdnrModel.getResult(), KxChangedRes.class).getQbnrList();
                    setHdnrList(hdnrList);
                } else {
                    ToastUtils.showToast(hdnrModel.getMsg());
                }
                break;
            // Message 87 stores the returned zoom flag on currentRes and runs the gesture check
            // again. On failure the flag stays empty.
            case 87:
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    currentRes.setOcFdckbz(model.getResult());
                    refreshCurrentPage();
                }
                break;
        }
    }

    private void setHdnrList(List<QmkHdnrRes> hdnrList) {
        // The adapter and layout manager are created once. Later calls only pass the new list to
        // the existing adapter.
        if (hdContentAdapter == null) {
            hdContentAdapter = new HdContentAdapter(this, hdnrList);
            rvHdnr.setLayoutManager(new LinearLayoutManager(this));
            rvHdnr.setAdapter(hdContentAdapter);
        } else {
            hdContentAdapter.updateList(hdnrList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the download helper only after it has been created by a response action.
        if (downloadHelper != null) {
            downloadHelper.onActivityResult(requestCode, resultCode);
        }
    }


    private void showMoreMenu() {
        SimpleDialog dialog = new SimpleDialog(this, R.layout.dialog_download_kx_image);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        TextView tvKxResponse = dialog.findViewById(R.id.first_text);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        View divider = dialog.findViewById(R.id.divider);
        // With isReadOnly always false, the message and the divider are always hidden here.
        if (isReadOnly()) {
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // The response item is shown only for status "03" or "04". Hiding it also hides the
        // divider.
        if (isSkxxAvailable()) {
            tvKxResponse.setVisibility(View.VISIBLE);
        } else {
            tvKxResponse.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(v -> dismissSheet(dialog, v));
        tvKxResponse.setOnClickListener(v -> onSheetItemClicked(dialog, v));
    }

    private static void dismissSheet(SimpleDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onSheetItemClicked(SimpleDialog dialog, View v) {
        dialog.dismiss();
        // Status "04" asks for confirmation before the response is sent. Status "03" sends it
        // directly.
        if ("04".equals(currentRes.getOcKxytxzbs())) {
            showConfirmDialog();
        } else {
            sendKxResponse(currentRes.getOcByjslbm());
        }
    }

    @Override
    public void onBackPressed() {
        // Choice results are returned only when the choice set was created. Otherwise the caller
        // gets the default result.
        if (choiceSet != null) {
            Intent data = new Intent();
            //把返回数据存入Intent
            data.putExtra("data", JsonUtils.toJson(choiceSet));
            //设置返回数据
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ButterKnife binding made in onInitLayout is released here.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadCompleteStates(DownloadCompleteEvent event) {
        // Every entry whose code matches the event gets status "05", including duplicates. The
        // current page's more icon is not refreshed here.
        for (ByjSkxxRes loopRes : resList) {
            if (event.getOcKxCode().equals(loopRes.getOcByjslbm())) {
                loopRes.setOcKxytxzbs("05");
            }
        }
    }
}
