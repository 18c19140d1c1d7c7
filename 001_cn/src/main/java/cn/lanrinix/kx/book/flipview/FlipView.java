/*
 * Pages come from a ListAdapter as views, and everything reads one piece of state, flipDistance: a
 * float in degrees with 180 per page. updatePages keeps the views for the pages around it attached
 * and reports the page it rounds to, while dispatchDraw splits it into a page index and a turning
 * angle. Touch input, fling settling and the animator behind smoothFlipTo move the page only by
 * changing flipDistance through setFlipDistance. Drags past either end go to the over-flip helper,
 * which bends them back and draws the edge effect; two-finger gestures go to the zoom detector
 * instead.
 */
package cn.lanrinix.kx.book.flipview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import app.view.ZoomGestureDetector;
import overflip.OverFlipMode;
import overflip.OverFlipper;

/**
 * Shows the views of a ListAdapter as the pages of a book, one page on screen at a time; a
 * horizontal drag turns the page around its middle, the way a book page turns over its spine.
 * Each page is FLIP_DISTANCE_PER_PAGE (180 degrees) of flip distance.
 */
public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode overFlipMode, boolean overFlippingPrevious,
                        float overFlipDistance, float flipDistancePerPage);
    }

    /**
     * The flip distance of one page, in degrees of turn: page n rests at n × 180.
     */
    private static final int FLIP_DISTANCE_PER_PAGE = 180;
    private static final int MAX_SINGLE_PAGE_FLIP_DURATION = 300;
    /**
     * The release speed, in pixels per second, beyond which settle moves to the next or previous
     * page instead of the nearest one.
     */
    private static final int MIN_FLING_VELOCITY = 1400;

    private ListAdapter adapter;
    private int pageCount = 0;
    /**
     * A value of -1 means no page has been reported yet; updatePages reports whenever the rounded
     * page differs, so resetting this to -1 forces a fresh report.
     */
    private int currentPage = -1;
    private float flipDistance = 0;
    private boolean flippingEnabled = true;
    private boolean dragging = false;
    private float lastX;
    private float downX;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private ValueAnimator flipAnimator;

    private final ViewCache viewCache = new ViewCache();
    private final SparseArray<View> pages = new SparseArray<>();

    private OverFlipMode overFlipMode = OverFlipMode.GLOW;
    private OverFlipper overFlipper;
    private OnFlipListener onFlipListener;
    private OnOverFlipListener onOverFlipListener;
    private ZoomGestureDetector onTouchMulti;

    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();
    private final Rect leftRect = new Rect();
    private final Rect rightRect = new Rect();

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        setWillNotDraw(false);
        viewCache.setViewTypeCount(1);
        // A default view-type count is set here; setAdapter replaces it with the adapter's own
        // count.
        overFlipper = FlipAnimatorFactory.createAnimator(this, overFlipMode);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        // With currentPage at -1, dataSetChanged clamps it to page 0, so a new adapter always
        // opens on its first page.
        currentPage = -1;
        flipDistance = 0;
        if (adapter != null) {
            viewCache.setViewTypeCount(adapter.getViewTypeCount());
            adapter.registerDataSetObserver(dataSetObserver);
        }
        dataSetChanged();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setFlippingEnabled(boolean flippingEnabled) {
        this.flippingEnabled = flippingEnabled;
    }

    public void setOverFlipMode(OverFlipMode overFlipMode) {
        this.overFlipMode = overFlipMode;
        overFlipper = FlipAnimatorFactory.createAnimator(this, overFlipMode);
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    public void setOnOverFlipListener(OnOverFlipListener onOverFlipListener) {
        this.onOverFlipListener = onOverFlipListener;
    }

    /**
     * Gestures with two fingers go to this detector (zooming the book) instead of turning pages.
     */
    public void setOnTouchMulti(ZoomGestureDetector onTouchMulti) {
        this.onTouchMulti = onTouchMulti;
    }

    /**
     * Shows the page at once, without turning.
     */
    public void flipTo(int page) {
        if (page < 0 || page > pageCount - 1) {
            throw new IllegalArgumentException("That page does not exist");
        }
        // Any running turn is cancelled first, or its next frame would overwrite the jump.
        endFlip();
        setFlipDistance(page * FLIP_DISTANCE_PER_PAGE);
    }

    /**
     * Turns the pages to the given one.
     */
    public void smoothFlipTo(int page) {
        if (page < 0 || page > pageCount - 1) {
            throw new IllegalArgumentException("That page does not exist");
        }
        // The turn runs from the current flip distance, so a turn started during a drag or an
        // animation carries on from where the page is.
        flipToDistance(page * FLIP_DISTANCE_PER_PAGE, MAX_SINGLE_PAGE_FLIP_DURATION);
    }

    private void dataSetChanged() {
        int count = adapter == null ? 0 : adapter.getCount();
        pageCount = count;
        // Every page view is dropped and rebuilt from the adapter, since positions and contents
        // may have changed.
        for (int i = 0; i < pages.size(); i++) {
            removeView(pages.valueAt(i));
        }
        pages.clear();
        if (count == 0) {
            currentPage = -1;
            flipDistance = 0;
        } else {
            // The page shown is kept where it still exists: on page 7 of 10, with the count
            // dropping to 5, it becomes page 4.
            int page = Math.max(0, Math.min(currentPage, count - 1));
            // Clearing currentPage makes updatePages report the page to the flip listener again.
            currentPage = -1;
            flipDistance = page * FLIP_DISTANCE_PER_PAGE;
            updatePages();
        }
        invalidate();
    }

    private void setFlipDistance(float distance) {
        flipDistance = distance;
        updatePages();
        invalidate();
    }

    /**
     * Keeps the page views around the flip distance attached: the page turned from and the one
     * turned to.
     */
    private void updatePages() {
        if (pageCount == 0) {
            return;
        }
        // The distance is rounded, so during a turn a page counts as reached once it is more than
        // half turned: a distance of 100 gives page 1.
        int page = Math.round(flipDistance / FLIP_DISTANCE_PER_PAGE);
        page = Math.max(0, Math.min(page, pageCount - 1));
        // The window from page−1 to page+1 holds every page that dispatchDraw may need, the floor
        // of the distance and the page after it, while turning in either direction.
        int first = Math.max(0, page - 1);
        int last = Math.min(pageCount - 1, page + 1);
        // Walking backwards lets removeAt drop entries without skipping the next key.
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            if (position < first || position > last) {
                View view = pages.valueAt(i);
                removeViewInLayout(view);
                // Views that leave the window go to the cache under their position and type, for
                // getView to reuse.
                viewCache.addScrapView(view, position, adapter.getItemViewType(position));
                pages.removeAt(i);
            }
        }
        for (int position = first; position <= last; position++) {
            if (pages.get(position) == null) {
                int viewType = adapter.getItemViewType(position);
                ViewCache.ScrapView scrap = viewCache.getScrapView(position, viewType);
                View view = adapter.getView(position, scrap == null ? null : scrap.view, this);
                // The InLayout variants add and remove views without a layout request for each
                // one; the single requestLayout below follows them.
                addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
                pages.put(position, view);
            }
        }
        requestLayout();
        if (page != currentPage) {
            currentPage = page;
            if (onFlipListener != null) {
                // The listener hears only when the rounded page changes, not on every frame of a
                // turn.
                onFlipListener.onFlippedToPage(this, page, adapter.getItemId(page));
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These half rectangles clip the pages; an odd width leaves the extra pixel in the right
        // half.
        leftRect.set(0, 0, w / 2, h);
        rightRect.set(w / 2, 0, w, h);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onTouchMulti != null && ev.getPointerCount() > 1) {
            // A second finger ends any page turn in progress; the gesture is a zoom.
            if (dragging) {
                dragging = false;
                settle(0);
            }
            onTouchMulti.onTouchEvent(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without pages, or with flipping disabled, touches go straight to the page views.
        if (!flippingEnabled || pageCount < 1) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger moves horizontally past the paging slop, the gesture is taken
                // from the page views; until then, taps and vertical moves still reach them.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                    // Catching a page while it is still animating stops it where it is, so the
                    // drag carries on from that point.
                    endFlip();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!flippingEnabled || pageCount < 1) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                endFlip();
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop check is repeated here for touches that no child took, because those
                // reach onTouchEvent without passing through the intercept check.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                if (dragging) {
                    // Dragging across the whole width turns one page: a drag to the left goes on.
                    float delta = (lastX - ev.getX()) / Math.max(1, getWidth()) * FLIP_DISTANCE_PER_PAGE;
                    lastX = ev.getX();
                    dragTo(flipDistance + delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    settle((int) velocityTracker.getXVelocity());
                } else if (flipDistance % FLIP_DISTANCE_PER_PAGE != 0) {
                    settle(0);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    private void dragTo(float distance) {
        float min = 0;
        float max = (pageCount - 1) * FLIP_DISTANCE_PER_PAGE;
        if (distance < min || distance > max) {
            if (overFlipper != null) {
                boolean overFlippingPrevious = distance < min;
                distance = overFlipper.calculate(distance, min, max);
                if (onOverFlipListener != null) {
                    onOverFlipListener.onOverFlip(this, overFlipMode, overFlippingPrevious,
                            overFlipper.getTotalOverFlip(), FLIP_DISTANCE_PER_PAGE);
                }
            } else {
                distance = Math.max(min, Math.min(distance, max));
            }
        }
        setFlipDistance(distance);
    }

    private void settle(int velocity) {
        if (overFlipper != null) {
            overFlipper.onUp();
        }
        int page = Math.round(flipDistance / FLIP_DISTANCE_PER_PAGE);
        if (velocity < -MIN_FLING_VELOCITY) {
            // A fast move to the left (negative velocity) goes to the page after the one being
            // turned from, and a fast move to the right goes to the one before. Example: a
            // distance of 200 with a velocity of -2000 gives floor(1.1) + 1 = page 2, where
            // rounding alone would give page 1; a distance of 360 with a velocity of 2000 gives
            // ceil(2) − 1 = page 1.
            page = (int) Math.floor(flipDistance / FLIP_DISTANCE_PER_PAGE) + 1;
        } else if (velocity > MIN_FLING_VELOCITY) {
            page = (int) Math.ceil(flipDistance / FLIP_DISTANCE_PER_PAGE) - 1;
        }
        // The clamp makes a fling past either end settle on the first or the last page.
        page = Math.max(0, Math.min(page, pageCount - 1));
        flipToDistance(page * FLIP_DISTANCE_PER_PAGE, MAX_SINGLE_PAGE_FLIP_DURATION);
    }

    private void flipToDistance(float target, int durationPerPage) {
        endFlip();
        float pagesToTurn = Math.abs(target - flipDistance) / FLIP_DISTANCE_PER_PAGE;
        // When the page is already there, the distance is set directly, so the pages and the
        // listener still update without an animation.
        if (pagesToTurn == 0) {
            setFlipDistance(target);
            return;
        }
        flipAnimator = ValueAnimator.ofFloat(flipDistance, target);
        // The duration is the per-page time times the pages to turn, held between 0.3 and 1 page:
        // at 300 ms, a 0.1-page settle takes 90 ms, a half page takes 150 ms, and two pages still
        // take 300 ms.
        flipAnimator.setDuration((long) (durationPerPage * Math.min(1f, Math.max(pagesToTurn, 0.3f))));
        flipAnimator.setInterpolator(new DecelerateInterpolator());
        flipAnimator.addUpdateListener(animation -> setFlipDistance((Float) animation.getAnimatedValue()));
        flipAnimator.start();
    }

    private void endFlip() {
        if (flipAnimator != null) {
            flipAnimator.cancel();
            flipAnimator = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (pageCount == 0) {
            return;
        }
        // The distance splits into the page being turned from and the angle past it: 200 gives
        // page 1 and 20 degrees, while −20 (pulled before page 0) gives page −1, whose view is
        // missing, and 160 degrees.
        int from = (int) Math.floor(flipDistance / FLIP_DISTANCE_PER_PAGE);
        float degrees = flipDistance - from * FLIP_DISTANCE_PER_PAGE;
        View fromPage = pages.get(from);
        View toPage = pages.get(from + 1);
        long time = getDrawingTime();
        if (degrees == 0 || fromPage == null || toPage == null) {
            // At rest, or pulled past an end: one page, turned a little for a rubber band.
            View page = fromPage != null ? fromPage : toPage;
            if (page != null) {
                if (degrees != 0) {
                    drawClipped(canvas, page, fromPage != null ? leftRect : rightRect, time);
                    // An angle pulled past the first page is taken back by 180, so a distance of
                    // −20 draws page 0's left half tilted by −20; past the last page, that page's
                    // right half tilts by the small positive angle.
                    drawTurned(canvas, page, fromPage != null ? degrees : degrees - FLIP_DISTANCE_PER_PAGE, time);
                } else {
                    drawChild(canvas, page, time);
                }
            }
        } else {
            // Left half: the page turned from until the turning half covers it; right half: the
            // page turned to, uncovered beneath.
            drawClipped(canvas, fromPage, leftRect, time);
            drawClipped(canvas, toPage, rightRect, time);
            // Below 90 degrees, the page turned from still shows its right half rising; from 90
            // on, the page turned to shows its left half coming down, at degrees − 180 (120
            // becomes −60).
            if (degrees < 90) {
                drawTurned(canvas, fromPage, degrees, time);
            } else {
                drawTurned(canvas, toPage, degrees - FLIP_DISTANCE_PER_PAGE, time);
            }
        }
        // When the helper's draw returns true, another frame is requested so that its effect keeps
        // moving.
        if (overFlipper != null && overFlipper.draw(canvas)) {
            invalidate();
        }
    }

    private void drawClipped(Canvas canvas, View page, Rect half, long time) {
        // save returns the depth to restore to, so the clip does not carry over to the next page
        // drawn.
        int restore = canvas.save();
        canvas.clipRect(half);
        drawChild(canvas, page, time);
        canvas.restoreToCount(restore);
    }

    /**
     * Draws the half of the page that turns around the middle: the right half for 0..90 degrees,
     * the left half for -90..0.
     */
    private void drawTurned(Canvas canvas, View page, float degrees, long time) {
        int restore = canvas.save();
        canvas.clipRect(degrees >= 0 ? rightRect : leftRect);
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Camera rotates about the origin; moving the view's centre to the origin before the turn
        // and back after it makes the page turn about the vertical middle line, the book's spine.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        canvas.concat(matrix);
        drawChild(canvas, page, time);
        canvas.restoreToCount(restore);
    }
}
