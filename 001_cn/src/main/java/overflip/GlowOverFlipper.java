/*
 * Turns pulls past either end into EdgeEffect glows. calculate clamps the flip distance to the
 * nearer end and feeds the excess, as a fraction of the view width, to the left or right glow;
 * draw paints each glow still animating, and onUp releases both so they fade.
 */
package overflip;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import cn.lanrinix.kx.book.flipview.FlipView;

/**
 * Over-flip shown as the platform's edge glow on the side pulled past; the pages stay put.
 */
public class GlowOverFlipper implements OverFlipper {

    private final EdgeEffect leftEdge;
    private final EdgeEffect rightEdge;
    private final FlipView flipView;
    private float totalOverFlip;

    public GlowOverFlipper(FlipView flipView) {
        this.flipView = flipView;
        leftEdge = new EdgeEffect(flipView.getContext());
        rightEdge = new EdgeEffect(flipView.getContext());
    }

    @Override
    public float calculate(float flipDistance, float minFlipDistance, float maxFlipDistance) {
        // With min 0 and width 1080, a flip distance of -54 gives delta -54, a left pull of 0.05
        // and a return of 0.
        float delta = flipDistance - (flipDistance < minFlipDistance ? minFlipDistance : maxFlipDistance);
        totalOverFlip += Math.abs(delta);
        // At least 1, so a view not yet laid out does not divide by zero.
        float width = Math.max(1, flipView.getWidth());
        if (delta > 0) {
            rightEdge.onPull(delta / width);
        } else if (delta < 0) {
            leftEdge.onPull(-delta / width);
        }
        return flipDistance < minFlipDistance ? minFlipDistance : maxFlipDistance;
    }

    @Override
    public boolean draw(Canvas c) {
        int width = flipView.getWidth();
        int height = flipView.getHeight();
        boolean more = false;
        if (!leftEdge.isFinished()) {
            int restore = c.save();
            c.rotate(270);
            // EdgeEffect draws along the top of its bounds; rotating 270 degrees and shifting by
            // the height lays that edge along the left side, hence the swapped size.
            c.translate(-height, 0);
            leftEdge.setSize(height, width);
            more = leftEdge.draw(c);
            c.restoreToCount(restore);
        }
        if (!rightEdge.isFinished()) {
            int restore = c.save();
            c.rotate(90);
            c.translate(0, -width);
            rightEdge.setSize(height, width);
            more |= rightEdge.draw(c);
            c.restoreToCount(restore);
        }
        return more;
    }

    @Override
    public void onUp() {
        leftEdge.onRelease();
        rightEdge.onRelease();
        totalOverFlip = 0;
    }

    @Override
    public float getTotalOverFlip() {
        return totalOverFlip;
    }
}
