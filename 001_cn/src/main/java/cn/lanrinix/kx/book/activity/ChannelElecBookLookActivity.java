/*
 * Shows an electronic picture book in a FlipView, with previous and next buttons, a seek bar, and
 * a header action that starts the paper-copy flow. onInitLayout reads the intent extras and
 * requests the page list. When the list arrives, loadBook sizes the view from a "w_h" ratio
 * string, builds the pages (two covers, then the inner pages) and shows the controls.
 * setupFlipLayout makes the view twice the measured width and starts it zoomed ("flipped"),
 * shifted so that one half of a spread is visible. A pinch switches between this zoomed state and
 * a half-size state in which swiping turns pages. The flags flipped, onRightSide and overFlipping
 * are shared by the gesture, the buttons and the seek bar. The seek bar counts two steps per flip
 * position, one for each half.
 */
package cn.lanrinix.kx.book.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import app.bookpage.BookPageAdapter;
import app.api.QmkZzApi;
import overflip.OverFlipMode;
import app.http.HttpErrorSubscriber;
import makemode.MakeModeProvider;
import cn.lanrinix.common.utils.ScreenUtils;
import app.view.SizeAnimation;
import app.view.ZoomGestureDetector;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.book.bean.BookDetailBean;
import cn.lanrinix.kx.book.bean.BookPageBean;
import cn.lanrinix.kx.book.flipview.FlipView;
import cn.lanrinix.kx.mychannel.activity.ChannelMakeBookModeActivity;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean;
import cn.lanrinix.kx.mychannel.bean.MakeBookHasInfoBean;
import cn.lanrinix.kx.mychannel.utils.PdxxLoader;
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelElecBookLookActivity extends BaseFragmentActivity implements ITitleHead {
    @BindView(R.id.flip_view)
    FlipView flipView;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.seek_book)
    SeekBar seekBar;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_controller)
    LinearLayout llController;
    private ZoomGestureDetector touchHandler;
    private BookPageAdapter pageAdapter;
    private List<BookPageBean> pages = new ArrayList<>();
    /**
     * True while the view is shown at double size with one half visible; swiping is disabled then,
     * and the buttons step between halves.
     */
    private boolean flipped = false;
    /**
     * Which half of the current spread is in view while flipped. The zoom gesture, the buttons and
     * the seek bar all set it.
     */
    private boolean onRightSide = false;
    /**
     * The full and half sizes are page pixel sizes computed in setupFlipLayout and passed to the
     * adapter for the zoomed and half-size states.
     */
    private int fullWidth;
    private int fullHeight;
    private int halfWidth;
    private int halfHeight;
    private QmkZzApi bookPresenter;
    private String zzxxbm;
    private String yhpdbm;
    private String cpbm;
    private MakeBookDetailBean makeBookDetail;
    private KaxinMakeModeBean makeMode;
    /**
     * True while the latest pinch scale is above 1.0; toggleFlip reads it when the gesture ends.
     */
    private boolean overFlipping = false;
    private Unbinder unbinder;

    /**
     * Reads the bound views ivNext, ivPre and flipView, so it must run after ButterKnife.bind in
     * onInitLayout.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        ivNext.setOnClickListener(new ActionClickListener(this::nextPage));
        ivPre.setOnClickListener(new ActionClickListener(this::previousPage));

        touchHandler = new ZoomGestureDetector(new ZoomGestureDetector.ZoomListener() {
            @Override
            public void onGestureStart() {

            }

            @Override
            public void onZoom(@NonNull PointF from, @NonNull PointF to, float scale) {
                overFlipping = scale > 1.0f;
                if (overFlipping && !flipped) {
                    float bkX = flipView.getX();
                    // Compares against the view's horizontal centre. With x at 0 and width 1000, a
                    // pinch starting at 300 is left of 500 and sets onRightSide. The side is only
                    // chosen when zooming in from the unzoomed state.
                    onRightSide = from.x < (bkX + (flipView.getMeasuredWidth() >> 1));
                }
            }

            @Override
            public void onGestureEnd() {
                // The decision uses overFlipping as onZoom last left it.
                toggleFlip();
            }
        });
        flipView.setOnTouchMulti(touchHandler);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        flipView.setOnFlipListener(this::onFlip);
        flipView.setOnOverFlipListener(this::onOverFlip);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_elec_book_look);
        showTitleHeadFragment("电子图文书阅览", this);
        unbinder = ButterKnife.bind(this);
        bookPresenter = new QmkZzApi();
        pageAdapter = new BookPageAdapter(this, pages);
        flipView.setAdapter(pageAdapter);
        zzxxbm = getIntent().getStringExtra("ocZzxxbm");
        String detailJson = getIntent().getStringExtra("data");
        yhpdbm = getIntent().getStringExtra("ocYhpdbm");
        makeBookDetail = JsonUtils.fromJson(detailJson, MakeBookDetailBean.class);
        loadBook(zzxxbm);
        PdxxLoader.create(this).load(makeBookDetail.getOcPdbm(), yhpdbm);
    }

    private void onFlip(FlipView v, int position, long id) {
        syncSeekBar();
    }

    /**
     * A pull of more than 80 past either end wraps around: before the first page it jumps to the
     * last page, past the last page it jumps to the first.
     */
    private void onOverFlip(FlipView v, OverFlipMode overFlipMode, boolean overFlippingPrevious, float overFlipDistance, float flipDistancePerPage) {
        if (overFlipDistance > 80) {
            if (overFlippingPrevious) {
                flipView.flipTo(flipView.getPageCount() - 1);
            } else {
                flipView.flipTo(0);
            }
        }
    }

    /**
     * A pinch only changes state in the direction that makes sense. Zooming out from flipped
     * shrinks the view to half size, clears the translation and re-enables swiping; zooming in
     * from unflipped doubles the size and shifts by half the width toward the chosen side. The
     * adapter gets the matching page size only when the 300 ms animation ends.
     */
    private void toggleFlip() {
        if (flipped) {
            if (overFlipping) {
                return;
            }
            //from fullsize to half size
            Animation anim = new SizeAnimation(flipView, flipView.getMeasuredHeight() / 2, flipView.getMeasuredWidth() / 2);
            anim.setDuration(300);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    pageAdapter.setPages(pages, halfWidth, halfHeight);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            flipView.startAnimation(anim);
            flipView.animate().setDuration(300).translationX(0).start();
            flipped = false;
            flipView.setFlippingEnabled(true);
        } else {
            if (!overFlipping) {
                return;
            }
            //from halfsize to full size
            Animation anim = new SizeAnimation(flipView, flipView.getMeasuredHeight() * 2, flipView.getMeasuredWidth() * 2);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    pageAdapter.setPages(pages, fullWidth, fullHeight);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            anim.setDuration(300);
            flipView.startAnimation(anim);
            int half = flipView.getMeasuredWidth() / 2;
            flipView.animate().setDuration(300).translationX(onRightSide ? half : -half).start();
            flipped = true;
            flipView.setFlippingEnabled(false);
        }
    }

    /**
     * While flipped, each press alternates halves. From the left half it turns to the next page
     * (instantly back to page 0 after the last) and shifts a quarter width right. From the right
     * half it only shifts left and resyncs the seek bar. Unflipped, it simply turns the page with
     * the same wrap.
     */
    private void nextPage(View v) {
        if (flipped) {
            int offset = flipView.getMeasuredWidth() / 4;
            if (!onRightSide) {
                if (flipView.getCurrentPage() == flipView.getPageCount() - 1) {
                    flipView.flipTo(0);
                } else {
                    flipView.smoothFlipTo(flipView.getCurrentPage() + 1);
                }
                flipView.animate().translationX(offset).setDuration(300).start();
                onRightSide = true;
            } else {
                flipView.animate().translationX(-offset).setDuration(300).start();
                onRightSide = false;
                syncSeekBar();
            }
        } else {
            if (flipView.getCurrentPage() == flipView.getPageCount() - 1) {
                flipView.flipTo(0);
            } else {
                flipView.smoothFlipTo(flipView.getCurrentPage() + 1);
            }
        }
    }

    /**
     * Mirror of nextPage. From the right half it turns back one page (the first page wraps to the
     * last) and shifts left; from the left half it only shifts right.
     */
    private void previousPage(View v) {
        if (flipped) {
            int offset = flipView.getMeasuredWidth() / 4;
            if (onRightSide) {
                if (flipView.getCurrentPage() == 0) {
                    flipView.flipTo(flipView.getPageCount() - 1);
                } else {
                    flipView.smoothFlipTo(flipView.getCurrentPage() - 1);
                }
                flipView.animate().translationX(-offset).setDuration(300).start();
                onRightSide = false;
            } else {
                flipView.animate().translationX(offset).setDuration(300).start();
                onRightSide = true;
                syncSeekBar();
            }
        } else {
            if (flipView.getCurrentPage() == 0) {
                flipView.flipTo(flipView.getPageCount() - 1);
            } else {
                flipView.smoothFlipTo(flipView.getCurrentPage() - 1);
            }
        }
    }


    /**
     * Needs a "w_h" ratio. With a measured width of 1080, 16dp = 48px and "3_4", fullWidth = 1032
     * and fullHeight = 1032*4/3 = 1376, while halfWidth = 540-48 = 492 and halfHeight = 656.
     * Integer division truncates. Without "_" nothing is set, and the sizes keep their previous
     * values, zero at first.
     */
    private void setupFlipLayout(String xwjwh) {
        if (!TextUtils.isEmpty(xwjwh) && xwjwh.contains("_")) {
            String w = xwjwh.split("_")[0];
            String h = xwjwh.split("_")[1];
            fullHeight = (flipView.getMeasuredWidth() - ScreenUtils.dp2px(this, 16)) * NumberUtils.parseInt(h) / NumberUtils.parseInt(w);
            fullWidth = flipView.getMeasuredWidth() - ScreenUtils.dp2px(this, 16);
            halfWidth = flipView.getMeasuredWidth() / 2 - ScreenUtils.dp2px(this, 16);
            halfHeight = halfWidth * NumberUtils.parseInt(h) / NumberUtils.parseInt(w);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flipView.getLayoutParams();
            // The extra 43dp height is added on top of the page height.
            layoutParams.height = fullHeight + ScreenUtils.dp2px(this, 43);
            layoutParams.width = flipView.getMeasuredWidth() * 2;
            flipView.setLayoutParams(layoutParams);
            flipView.requestLayout();
            // Measured width is read before the new layout pass, so this is half of the width as
            // measured before the doubling.
            int half = flipView.getMeasuredWidth() / 2;
            flipView.animate().setDuration(10).translationX(-half).start();
            flipped = true;
            flipView.setFlippingEnabled(false);
        }
    }

    /**
     * Maps the page and half to a progress value: page 3 gives 7 when flipped on the left half,
     * and 6 otherwise.
     */
    private void syncSeekBar() {
        int progress = flipView.getCurrentPage();
        if (flipped && !onRightSide) {
            progress = progress * 2 + 1;
        } else {
            progress = progress * 2;
        }
        seekBar.setProgress(progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initSeekBar() {
        seekBar.setMax(pages.size() - 1);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Inverts syncSeekBar. Progress 7 gives barPosition 3 and actualIndex
                // (int)(3.5+0.5) = 4. An odd progress therefore means the left half and an even
                // one the right half, and the view shifts only when the current side disagrees.
                int barPosition = seekBar.getProgress() / 2;
                if (barPosition != flipView.getCurrentPage()) {
                    flipView.smoothFlipTo(barPosition);
                }
                if (flipped) {
                    int actualIndex = (int) ((float) seekBar.getProgress() / 2 + 0.5f);
                    //half offset
                    int offset = flipView.getMeasuredWidth() / 4;
                    if (onRightSide) {
                        if (barPosition != actualIndex) {
                            flipView.animate().translationX(-offset).setDuration(300).start();
                            onRightSide = false;
                        }
                    } else {
                        if (barPosition == actualIndex) {
                            flipView.animate().translationX(offset).setDuration(300).start();
                            onRightSide = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs once from onInitLayout. Pages are appended to the shared list, which the adapter was
     * given at creation.
     */
    private void loadBook(String code) {
        showLoadingDialog(true);
        bookPresenter.getDzjcImgxx(code, new HttpErrorSubscriber() {
            @Override
            public void onError(String method, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String object) {
                showLoadingDialog(false);
                BookDetailBean detailBean = JsonUtils.fromJson(object, BookDetailBean.class);
                // Must run before setPages below, which needs the full sizes it computes.
                setupFlipLayout(detailBean.getVcYxwjwh());
                BookPageBean fmBean = new BookPageBean();
                fmBean.setVcJcyllj(detailBean.getVcFdyxwjlj());
                // The two cover pages come first, taken from the detail's two cover-image paths,
                // followed by the inner pages.
                pages.add(fmBean);
                BookPageBean fdBean = new BookPageBean();
                fdBean.setVcJcyllj(detailBean.getVcFmyxwjlj());
                pages.add(fdBean);
                pages.addAll(detailBean.getNyyxwjList());
                pageAdapter.setPages(pages, fullWidth, fullHeight);
                initSeekBar();
                llController.setVisibility(View.VISIBLE);
            }
        }, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch reaching the activity goes to the zoom detector; flipView also gets it
        // through setOnTouchMulti.
        return touchHandler.onTouchEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageAdapter != null) {
            // Asks the adapter to cancel its loading when the screen leaves the foreground.
            pageAdapter.cancelLoading();
        }
    }

    /**
     * The three extras are the ones onInitLayout reads; the book detail travels as JSON under
     * "data".
     */
    public static void start(Context context, String zzxxbm, String yhpdbm, MakeBookDetailBean bookDetail) {
        Intent intent = new Intent(context, ChannelElecBookLookActivity.class);
        intent.putExtra("ocZzxxbm", zzxxbm);
        intent.putExtra("data", JsonUtils.toJson(bookDetail));
        intent.putExtra("ocYhpdbm", yhpdbm);
        context.startActivity(intent);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.back);
        headSetting.setStrRight("领取纸质");
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // The header's right item, labelled in getHeadSetting, starts the chain loadMakeBookModes,
        // then loadMakeBookInfo, then startMakeBook.
        loadMakeBookModes(makeBookDetail.getOcPdbm());
    }

    /**
     * The loading dialog opened here stays up through loadMakeBookInfo and is closed in its
     * callbacks, in this method's error path, or when no type-02 mode is found.
     */
    private void loadMakeBookModes(String ocPdbm) {
        showLoadingDialog(true);
        bookPresenter.getPdYsjCpxxs(ocPdbm, makeBookDetail.getOcYhpdbm(), new HttpErrorSubscriber() {
            @Override
            public void onError(String method, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String object) {
                List<KaxinMakeModeBean> lists = JsonUtils.fromJsonList(object, KaxinMakeModeBean.class);
                for (KaxinMakeModeBean mode : lists) {
                    // Only the first mode of type "02" is used. If there is none, the loading
                    // dialog is closed.
                    if (mode.getOcCplx().equals("02")) {
                        cpbm = mode.getOcCpbm();
                        makeMode = mode;
                        MakeModeProvider.INSTANCE.recordMode(mode);
                        loadMakeBookInfo();
                        return;
                    }
                }
                showLoadingDialog(false);
            }
        }, this);
    }

    private void loadMakeBookInfo() {
        // Requests the list for type "06" and this user's yhpdbm, then passes it to startMakeBook.
        bookPresenter.getYwcZzxxs("06", yhpdbm, new HttpErrorSubscriber() {
            @Override
            public void onError(String method, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String object) {
                showLoadingDialog(false);
                List<MakeBookHasInfoBean> lists = JsonUtils.fromJsonList(object, MakeBookHasInfoBean.class);
                startMakeBook(lists);
            }
        }, this);
    }

    /**
     * Relies on cpbm and makeMode set in loadMakeBookModes; the mode is recorded again before the
     * next screen opens with the fetched list.
     */
    private void startMakeBook(List<MakeBookHasInfoBean> lists) {
        KaxinMakeModeBean mode = new KaxinMakeModeBean();
        mode.setOcCpbm(makeBookDetail.getOcCpbm());
        mode.setVcTbwjlj(makeBookDetail.getVcTbwjlj());
        MakeModeProvider.INSTANCE.recordMode(makeMode);
        // The series code comes from the recorded type-02 mode.
        startActivity(ChannelMakeBookModeActivity.createIntent(this, makeMode.getOcSjcpxbm(), "02", cpbm, yhpdbm, lists, "1"));
    }
}
