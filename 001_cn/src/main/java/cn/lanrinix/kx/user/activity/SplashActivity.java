/*
 * Runs the launch screen: one second after start it sends the first run of a new app version to
 * the guide page. Otherwise it reads the cached advert list and may show one cached advert (image
 * with a countdown, looping GIF or looping video) or a swipeable pager of cached images, then
 * routes to MainActivity or LoginActivity. Every forward route goes through jumpToNextPage, whose
 * jumpEnabled flag lets it navigate at most once. While an advert's detail page is open,
 * advertClicked holds navigation back and onResume releases it. advertShown gates both the back
 * key and the delayed fallback jump.
 */
package cn.lanrinix.kx.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.cache.file.FileCache;
import app.helper.AppStorage;
import app.helper.UiUtils;
import app.ui3.ViewPagerAdapter;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.CountDownListener;
import cn.lanrinix.common.utils.CountDownHelper;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.CustomerVideoView;
import cn.lanrinix.kx.user.R;
import cn.lanrinix.kx.user.R;
import cn.lanrinix.kx.user.bean.AdvertRes;
import cn.lanrinix.kx.user.bean.LoginInfo;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import image.ImageLoader;

public class SplashActivity extends BaseFragmentActivity implements CountDownListener {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_countTime)
    TextView tvCountTime;
    @BindView(R.id.fl_splash)
    FrameLayout flSplash;
    @BindView(R.id.video)
    CustomerVideoView video;
    @BindView(R.id.iv_gif)
    GifImageView ivGif;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_advert)
    RelativeLayout rlAdvert;
    @BindView(R.id.dots_indicator)
    DotsIndicator dotsIndicator;

    private MediaPlayer mediaPlayer;
    private Handler handler;
    private CountDownHelper countDownHelper;
    /**
     * 倒计时秒数
     */
    private int countTime = 5;
    private Unbinder unbinder;
    private UserInfoHelper userManager = null;
    private LoginInfo loginInfo;
    /**
     * Carries the delayed version check and the fallback jump; onDestroy removes everything still
     * queued on it.
     */
    private Handler jumpHandler = null;
    /**
     * Set once any advert view is on screen; from then on the scheduled fallback jump does nothing
     * and the back key is allowed.
     */
    private boolean advertShown = false;
    /**
     * Cleared by the first jumpToNextPage call, so later callers (countdown end, skip tap,
     * fallback timer, onResume) cannot start a second activity.
     */
    private boolean jumpEnabled = true;
    private List<AdvertRes> adverts = new ArrayList<>();
    /**
     * Filled by showMultipleAdverts with one cached file path per advert, in list order; the pager
     * is shown only when every advert produced a path.
     */
    private List<String> advertPaths = new ArrayList<>();

    private boolean advertClicked = false;

    /**
     * Polls every 20 ms after the video is prepared. Once the player position passes 0 it hides
     * the still cover image ivVideo, then drops itself and clears the handler's queue so polling
     * stops.
     */
    private Runnable checkVideoRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.getCurrentPosition() > 0) {
                ivVideo.setVisibility(View.GONE);
            }
            if (ivVideo.getVisibility() == View.GONE) {
                checkVideoRunnable = null;
                handler.removeCallbacksAndMessages(null);
            } else {
                handler.postDelayed(checkVideoRunnable, 20);
            }
        }
    };

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        setStatusBarColor(Color.TRANSPARENT);
        Animation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(1000);
        jumpHandler = new WeakHandler(this);
        userManager = new UserInfoHelper(this);
        handler = new Handler();
        loginInfo = userManager.getLoginInfo();
        ivSplash.setAnimation(animation);
        countDownHelper = new CountDownHelper(this);

        // When another activity already sits below this one in its task and a launcher MAIN intent
        // started it, this extra splash closes before the version check is scheduled.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // The version check waits one second, the same length as the fade-in set on the splash
        // image above.
        jumpHandler.postDelayed(() -> {
            checkVersionAndNavigate();
        }, 1000);
    }

    private void scheduleJump() {
        // Fallback for the image path: after one second it navigates only if no advert ended up on
        // screen.
        jumpHandler.postDelayed(() -> jumpIfNotShown(), 1000);
    }

    private void jumpIfNotShown() {
        if (!advertShown) {
            jumpToNextPage();
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Both the advert container and the splash image open the first advert's link.
        rlAdvert.setOnClickListener(this::onAdvertClick);
        ivSplash.setOnClickListener(v -> onSplashImageClick(v));
    }

    private void onAdvertClick(View View) {
        openAdvertDetail();
    }

    private void onSplashImageClick(View view) {
        openAdvertDetail();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_splash);
        unbinder = ButterKnife.bind(this);
        setStatusBarTintEnabled(false);
    }

    @Override
    public void onBackPressed() {

        // The back key is ignored until an advert is shown; after that it finishes the splash
        // without navigating onward.
        if (advertShown)
            super.onBackPressed();
        else
            return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued callbacks keeps a pending version check or fallback jump from running
        // after the activity is gone.
        jumpHandler.removeCallbacksAndMessages(null);
        countDownHelper.release();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the advert page the flag is cleared first, because jumpToNextPage refuses
        // to run while it is set.
        if (advertClicked) {
            advertClicked = false;
            jumpToNextPage();
        }
    }

    private void jumpToNextPage() {
        // Example: the countdown ends while the advert page is open; advertClicked is true, so
        // this returns and the jump happens later from onResume.
        if (!jumpEnabled || advertClicked) {
            return;
        }
        jumpEnabled = false;

        Intent intent;
        String authToken = AppStorage.getToken(this);
        // Only a stored token together with the auto-login flag skips the login screen; an empty
        // token or an unset flag goes to LoginActivity.
        if (!TextUtils.isEmpty(authToken) && loginInfo.isAutoLoginFlag()) {
            intent = new Intent(SplashActivity.this, MainActivity.class);
            AppStorage.saveCurrentProduct(this, "");
        } else {
            intent = new Intent(SplashActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    private void openAdvertDetail() {
        // Only the first advert's link is opened, even from the multi-image pager; without a link
        // the tap does nothing. The description, when present, becomes the page title, otherwise a
        // fixed default title is used.
        if (adverts != null && adverts.size() > 0 && !TextUtils.isEmpty(adverts.get(0).getVcLjdz())) {
            advertClicked = true;
            AdvertRes data = adverts.get(0);
            String title = TextUtils.isEmpty(data.getVcLjms()) ? "广告" : data.getVcLjms();
            startActivity(WebActivity.newIntent(SplashActivity.this, data.getVcLjdz(), title, data.getOcGgybm()));
        }
    }

    private void openGuidePage() {
        startActivity(new Intent(SplashActivity.this, GuidePageActivity.class));
        finish();
    }

    private void onCountdownClicked() {
        // Disabling the view blocks repeat taps; a repeated jump would also be stopped by
        // jumpEnabled.
        tvCountTime.setEnabled(false);
        jumpToNextPage();
        countDownHelper.release();
    }

    private void checkVersionAndNavigate() {
        String curVersion = UiUtils.getAppVersionName();
        String version = AppStorage.getVersion(this);
        // Any difference from the stored version name saves the current name first, so the guide
        // page appears once per version; equal names go on to the advert check.
        if (!version.equals(curVersion)) {
            AppStorage.saveVersion(this, curVersion);
            openGuidePage();
        } else {
            checkAdvertType();
        }
    }

    private void checkAdvertType() {
        String listAdvert = AppStorage.getListAdvert();
        // No cached advert list, or a first login, skips adverts entirely.
        if (TextUtils.isEmpty(listAdvert) || AppStorage.isFirstLogin()) {
            jumpToNextPage();
        } else {
            adverts = JsonUtils.parseList(listAdvert, AdvertRes.class);
            // A single advert is shown by its type: 1 image, 2 GIF, 3 video. An unknown type shows
            // nothing and moves straight on to the next page.
            if (adverts.size() == 1) {
                switch (adverts.get(0).getVcGgylx()) {
                    case "1":
                        showCachedImage(adverts.get(0).getOcGgybm(), adverts.get(0).getVcWjlj());
                        break;
                    case "2":
                        showGifAdvert();
                        break;
                    case "3":
                        showVideoAdvert();
                        break;
                    default:
                        jumpToNextPage();
                        break;
                }
            } else if (adverts.size() > 1) {
                showMultipleAdverts();
            } else {
                jumpToNextPage();
            }
        }
    }

    /**
     * 显示多张广告
     */
    private void showMultipleAdverts() {
        FileCache fileCache = new FileCache(this);
        // Stops at the first advert whose image is not cached. Example: with three adverts and the
        // second missing, one path is collected, 1 ≠ 3, so the pager is skipped and the app moves
        // on.
        for (int i = 0; i < adverts.size(); i++) {
            AdvertRes advert = adverts.get(i);
            File imageCache = fileCache.getImageFile(advert.getOcGgybm(), advert.getVcWjlj());
            if (imageCache.exists())
                advertPaths.add(imageCache.getPath());
            else
                break;
        }

        if (advertPaths.size() == adverts.size()) {
            showAdvertPager();
        } else {
            jumpToNextPage();
        }

    }

    private void showAdvertPager() {
        // This path starts no countdown and schedules no jump, so moving on waits for a user
        // action.
        advertShown = true;
        dotsIndicator.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ArrayList<View> views = new ArrayList<>();
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
        for (String advertPath : advertPaths) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            // FIT_XY stretches each image to fill the page regardless of its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadUrl(this, advertPath, imageView);
            views.add(imageView);
        }
        viewpager.setAdapter(viewPagerAdapter);
        showAdvertView(viewpager);
        // The indicator is attached after the adapter is set, since it reads its pages from the
        // pager's adapter.
        dotsIndicator.setViewPager(viewpager);
    }

    private void showAdvertView(View view) {
        // Swaps the splash frame for the advert container and reveals only the view passed in.
        flSplash.setVisibility(View.GONE);
        rlAdvert.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    private void showVideoAdvert() {
        FileCache fileCache = new FileCache(this);
        // The video file is looked up by advert code alone, unlike images, which also use the file
        // path.
        File file = fileCache.getVideoFile(adverts.get(0).getOcGgybm());
        if (file.exists()) {
            video.setVideoPath(file.getPath());
            // Restarting on completion loops the video. The cover image stays up until
            // checkVideoRunnable sees playback advance, and like the GIF path nothing here
            // navigates automatically.
            video.setOnCompletionListener(this::onVideoCompleted);
            video.setOnPreparedListener(this::onVideoPrepared);
            this.ivVideo.setVisibility(View.VISIBLE);
            showAdvertView(video);
            advertShown = true;
        } else {
            jumpToNextPage();
        }
    }

    private void onVideoPrepared(MediaPlayer mp) {
        // The player is kept so checkVideoRunnable can read its playback position.
        mediaPlayer = mp;
        video.start();
        handler.post(checkVideoRunnable);
    }

    private void showGifAdvert() {
        FileCache fileCache = new FileCache(this);
        // Shown only when the GIF is already cached; otherwise the app moves straight on.
        File gifFile = fileCache.getGifFile(adverts.get(0).getOcGgybm());
        if (gifFile.exists()) {
            showAdvertView(ivGif);
            loadGifAdvert(gifFile.getPath());
            advertShown = true;
        } else {
            jumpToNextPage();
        }
    }

    /**
     * Sets the drawable's loop count to 0 (endless) before display; load failures are only logged and the
     * view stays empty.
     */
    private void loadGifAdvert(String url) {
        try {
            GifDrawable gifFromResource = new GifDrawable(url);
            gifFromResource.setLoopCount(0);
            ivGif.setImageDrawable(gifFromResource);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onVideoCompleted(MediaPlayer mp) {
        video.start();
    }

    private void showCachedImage(String advertId, String filePath) {
        FileCache fileCache = new FileCache(this);
        File file = fileCache.getImageFile(advertId, filePath);
        if (file.exists()) {
            ImageLoader.loadFile(this, file.getPath(), ivSplash);
            tvCountTime.setVisibility(View.VISIBLE);
            advertShown = true;
            // The countdown reports back through onTick and onComplete below; its completion is
            // the normal way this path moves on.
            countDownHelper.setTotalSeconds(countTime).start();
        } else {
            jumpToNextPage();
        }
        // Runs on both branches. With the advert shown the timer does nothing; when the file was
        // missing, jumpToNextPage has already cleared jumpEnabled, so the repeated call returns
        // early.
        scheduleJump();
    }


    @OnClick({R.id.tv_countTime, R.id.tv_skip})
    public void onViewClicked(View view) {
        int id = view.getId();
        // tv_skip jumps directly; tv_countTime also disables itself and releases the countdown.
        if (id != R.id.tv_skip) {
            if (id == R.id.tv_countTime) {
                onCountdownClicked();
            }
        } else {
            jumpToNextPage();
        }
    }

    @Override
    public void onComplete() {
        jumpToNextPage();
    }

    @Override
    public void onTick(String leftTime) {
        tvCountTime.setText(getString(R.string.skip_count_time, leftTime));
    }

}
