package overflip;

import android.graphics.Canvas;

/**
 * Over-flip shown as the end page turning a little past its end, harder the further it is pulled
 * (at most MAX_OVER_FLIP degrees); it springs back when let go.
 */
public class RubberBandOverFlipper implements OverFlipper {

    private static final float MAX_OVER_FLIP = 60;
    private float totalOverFlip;

    @Override
    public float calculate(float flipDistance, float minFlipDistance, float maxFlipDistance) {
        float end = flipDistance < minFlipDistance ? minFlipDistance : maxFlipDistance;
        float delta = flipDistance - end;
        totalOverFlip = Math.abs(delta);
        // Damped: 60 degrees of pull shows 30, and it never shows more than 60.
        float shown = MAX_OVER_FLIP * totalOverFlip / (totalOverFlip + MAX_OVER_FLIP);
        return end + Math.signum(delta) * shown;
    }

    @Override
    public boolean draw(Canvas c) {
        return false;
    }

    @Override
    public void onUp() {
        totalOverFlip = 0;
    }

    @Override
    public float getTotalOverFlip() {
        return totalOverFlip;
    }
}
