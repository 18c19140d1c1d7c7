/*
 * Abstract Drawable that runs a list of ValueAnimators supplied by a subclass. Drawing is handed
 * to the subclass along with one shared white, filled, anti-aliased Paint. The first start()
 * builds the list, and the drawable keeps it from then on. Listeners registered through
 * putUpdateListener are attached on every start and removed on stop. Bounds changes are copied
 * into the protected bounds rect, which subclasses read through getFrameWidth and getFrameHeight
 * while drawing.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AnimatorDrawable extends Drawable implements Animatable {

    /**
     * Shared placeholder, so getFrameWidth and getFrameHeight return 0 until the first bounds
     * change.
     */
    private static final Rect EMPTY_RECT = new Rect();

    private boolean animatorsCreated;
    /**
     * Keyed by animator instance, so a second put for the same animator replaces the earlier
     * listener.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();
    private ArrayList<ValueAnimator> animators;

    private int alpha = 255;

    protected Rect bounds = EMPTY_RECT;

    private Paint paint;

    public AnimatorDrawable() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    private void ensureAnimators() {
        // The flag is set even when createAnimators returns null, so a null result is never
        // retried and start() stays a no-op.
        if (!this.animatorsCreated) {
            this.animators = createAnimators();
            animatorsCreated = true;
        }
    }

    private boolean isFirstAnimatorStarted() {
        // Returns inside the loop, so only the first animator is checked, and an empty list yields
        // false.
        for (ValueAnimator animator : animators) {
            return animator.isStarted();
        }
        return false;
    }

    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener =
                    updateListeners.get(animator);
            if (updateListener != null) {
                // Only animators registered through putUpdateListener get a listener here. stop()
                // strips all listeners, so adding them again on each start never doubles them.
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
    }

    private void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Reflects the first animator only; false until start() has created the list.
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateFrame(bounds);
    }

    @Override
    public void start() {
        this.ensureAnimators();
        if (animators == null) {
            return;
        }
        // Keeps a second start() from restarting animators while the first one is already started.
        if (isFirstAnimatorStarted()) {
            return;
        }
        this.startAnimators();
        invalidateSelf();
    }

    public void putUpdateListener(ValueAnimator animator,
                                  ValueAnimator.AnimatorUpdateListener updateListener) {
        updateListeners.put(animator, updateListener);
    }

    public abstract void drawAnimation(Canvas canvas, Paint paint);

    public int getFrameHeight() {
        return bounds.height();
    }

    @Override
    public void draw(Canvas canvas) {
        // Subclasses receive the same Paint object on every frame, so a colour set with
        // setPaintColor, or any change made while drawing, carries over to later frames.
        drawAnimation(canvas, paint);
    }

    public int getFrameWidth() {
        return bounds.width();
    }


    public abstract ArrayList<ValueAnimator> createAnimators();

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public void refresh() {
        invalidateSelf();
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public void setFrameBounds(int left, int top, int right, int bottom) {
        // A new Rect is assigned instead of changing the current one, because the initial value is
        // the static EMPTY_RECT shared by every instance.
        bounds = new Rect(left, top, right, bottom);
    }

    public void updateFrame(Rect bounds) {
        setFrameBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // ignore
    }

    @Override
    public void stop() {
        stopAnimators();
    }
}
