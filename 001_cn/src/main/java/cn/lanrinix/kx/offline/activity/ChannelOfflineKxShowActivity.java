/*
 * Displays offline entries, passed in as a JSON list, as a swipeable photo pager with the current
 * entry's text in a bottom sheet. onInitLayout binds the views; applyStatusBarIfEnabled then reads
 * the intent, builds one PhotoView per entry and wires up the pager, so it depends on the binding
 * being done first. currentIndex and currentBean track the selected page and change together on
 * each page change. isContentVisible tracks whether the title bar and text panel are on screen;
 * tapping a photo toggles them and scrolling the pager hides them, both with slide animations.
 */
package cn.lanrinix.kx.offline.activity;

import app.adapter.ListPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.MyViewPager;
import cn.lanrinix.kx.offline.bean.KaxinOfflineBean;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yalantis.ucrop.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import image.ImageLoader;

//离线卡信列表界面（展示界面）
public class ChannelOfflineKxShowActivity extends BaseFragmentActivity {
    /**
     * Filled by the generated binding class when ButterKnife.bind runs in onInitLayout, and
     * cleared by unbind in onDestroy.
     */
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.footer_layout)
    RelativeLayout llTitle;
    @BindView(R.id.info_layout)
    LinearLayout llContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_hdnr)
    RecyclerView rvHdnr;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_voice_player)
    ImageView ivVoicePlayer;
    private Unbinder unbinder;
    private List<View> photoViews = new ArrayList<>();
    private List<KaxinOfflineBean> beans = new ArrayList<>();
    private KaxinOfflineBean currentBean;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Flipped by hideContent and showContent, and checked by the back button and by toggleContent.
     */
    private boolean isContentVisible = true;//内容是否显示
    private Handler handler = new WeakHandler(this);
    /**
     * Indexes both beans and photoViews, which loadPhotos keeps the same length.
     */
    private int currentIndex;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_kx_show_detail);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        ivMore.setVisibility(View.GONE);
        ivBack.setOnClickListener(this::onBackClicked);
    }

    //返回按钮点击监听
    private void onBackClicked(View view) {
        // Back only works while the content is shown; while it is hidden the tap does nothing.
        if (isContentVisible) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields after the base teardown; calling unbind a second time would
        // throw.
        unbinder.unbind();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Needs the bound scrollView, so this must run after ButterKnife.bind in onInitLayout.
        bottomSheetBehavior = BottomSheetBehavior.from(scrollView);
        setStatusBarColor(getResources().getColor(R.color.color_333333));
        String data = getIntent().getStringExtra("list");
        int position = getIntent().getIntExtra("position", 0);
        // Defaults to true, and newIntent never sets it, so lists opened through newIntent are
        // shown reversed.
        boolean isReverse = getIntent().getBooleanExtra("isReverse", true);
        beans = JsonUtils.parseList(data, KaxinOfflineBean.class);
        if (isReverse) {
            Collections.reverse(beans);
            // Maps the caller's position into the reversed list: with 5 entries and position 1,
            // currentIndex becomes 5 - 1 - 1 = 3, which is where original entry 1 lands after
            // reversing.
            currentIndex = beans.size() - position - 1;
        } else {
            currentIndex = position;
        }
        // Only images whose file exists are loaded; a missing file still gets an empty page, so
        // photoViews stays the same length as beans and page indexes match entry indexes.
        loadPhotos(beans);
        ListPagerAdapter pagerAdapter = new ListPagerAdapter(photoViews);
        viewpager.setAdapter(pagerAdapter);
        //设置位置
        viewpager.setCurrentItem(currentIndex);
        // Must be set before showCurrentBean, which reads both currentBean and the photo at
        // currentIndex.
        currentBean = beans.get(currentIndex);
        showCurrentBean();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes the page being left, read before currentIndex is overwritten, so that
                // page's zoom is reset 300 ms later once it is off screen.
                resetZoomDelayed(currentIndex);
                currentIndex = position;
                currentBean = beans.get(position);
                showCurrentBean();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Called for every scroll state, including the return to idle; hideContent does
                // nothing when the content is already hidden.
                hideContent();
            }
        });
    }

    //显示内容
    private void showCurrentBean() {
        // Each newly shown entry starts with the sheet collapsed and plain text visible, with the
        // reply list and the voice icon hidden.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        tvContent.setVisibility(View.VISIBLE);
        rvHdnr.setVisibility(View.GONE);
        tvContent.setText(currentBean.getVcContent());
        ivVoicePlayer.setVisibility(View.GONE);
        // The cast holds because loadPhotos adds only PhotoView instances; the tap listener is
        // attached each time a page becomes current.
        PhotoView photoView = (PhotoView) photoViews.get(currentIndex);
        photoView.setOnClickListener(this::onPhotoClicked);
    }

    //加载图片
    private void loadPhotos(List<KaxinOfflineBean> beans) {
        for (KaxinOfflineBean bean : beans) {
            String url = bean.getVcImageUrl();
            // vcImageUrl is treated as a local file path here.
            if (new File(url).exists()) {
                PhotoView photoView = new PhotoView(this);
                ImageLoader.loadImage(this, bean.getVcImageUrl(), photoView);
                photoViews.add(photoView);
            } else {
                photoViews.add(new PhotoView(this));
            }
        }
    }

    public static Intent newIntent(Context context, List<KaxinOfflineBean> beans, int position) {
        Intent intent = new Intent(context, ChannelOfflineKxShowActivity.class);
        intent.putExtra("list", JsonUtils.toJson(beans));
        intent.putExtra("position", position);
        return intent;
    }

    //点击图片
    private void onPhotoClicked(View view) {
        toggleContent();
    }

    //切换内容展示
    private void toggleContent() {
        if (isContentVisible) {
            hideContent();
        } else {
            showContent();
        }
    }

    //隐藏内容
    private void hideContent() {
        // Guarded so that repeated calls from page scrolling do not restart the slide-out.
        if (isContentVisible) {
            isContentVisible = false;
            // Cancels any running slide-in before the slide-out starts.
            llTitle.clearAnimation();
            llContent.clearAnimation();
            Animation titleAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
            // Fill-after keeps the panels at the end of the slide; without it they would snap back
            // into place.
            titleAnimation.setFillAfter(true);
            llTitle.startAnimation(titleAnimation);
            Animation hideContentAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
            hideContentAnimation.setFillAfter(true);
            llContent.startAnimation(hideContentAnimation);
            setStatusBarColor(getResources().getColor(R.color.m3_ref_palette_dynamic_neutral_variant50));
            // scrollView becomes GONE only after the slide finishes, so the panel is seen sliding
            // out first.
            hideContentAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    scrollView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void showContent() {
        isContentVisible = true;
        // Made visible before the slide-in so the animated panel can be drawn; toggleContent calls
        // this only when the content is hidden.
        scrollView.setVisibility(View.VISIBLE);
        llTitle.clearAnimation();
        llContent.clearAnimation();
        Animation titleAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        titleAnimation.setFillAfter(true);
        llTitle.startAnimation(titleAnimation);
        Animation showContentAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        showContentAnimation.setFillAfter(true);
        llContent.startAnimation(showContentAnimation);
        // The status bar keeps its hidden-state color until 500 ms after the slide-in starts.
        handler.postDelayed(this::restoreStatusColor, 500);
    }

    private void restoreStatusColor() {
        setStatusBarColor(getResources().getColor(R.color.color_333333));
    }

    private void resetZoomDelayed(int index) {
        // The index is captured by value, so later page changes do not redirect this reset.
        handler.postDelayed(() -> resetPhotoZoom(index), 300);
    }

    //恢复图片缩放
    private void resetPhotoZoom(int index) {
        View view = photoViews.get(index);
        // Each view type has its own reset call, chosen by instanceof before casting.
        if (view instanceof PhotoView) {
            PhotoView photoView = (PhotoView) view;
            photoView.getAttacher().update();
        } else if (view instanceof SubsamplingScaleImageView) {
            SubsamplingScaleImageView scaleImageView = (SubsamplingScaleImageView) view;
            scaleImageView.resetScaleAndCenter();
        }
    }
}
