/*
 * Animates a view's layout width and height from their sizes at initialize time to fixed targets,
 * rewriting its LayoutParams on each frame. initialize must run before applyTransformation so the
 * start sizes are known; Animation calls it when the animation starts.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * size动画
 */

public class SizeAnimation extends Animation {
    int targetHeight;//动画最终高度
    int targetWidth;//动画最终宽度
    View view;
    int startHeight;//动画开始高度
    int startWidth;//动画开始宽度

    public SizeAnimation(View view, int targetHeight,int targetWidth) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Each dimension moves by the interpolated fraction. For example, a start of 100 and a
        // target of 300 at time 0.5 give 100 + (int)(200 * 0.5) = 200. requestLayout then makes
        // the new size take effect.
        view.getLayoutParams().height = startHeight + (int) ((targetHeight - startHeight) * interpolatedTime);
        view.getLayoutParams().width = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        // The width and height passed in are the view's current size, which becomes the start
        // point of the animation.
        this.startHeight = height;
        this.startWidth = width;
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
