package overflip;

import android.graphics.Canvas;

/**
 * The effect of pulling a flip view past its first or last page.
 */
public interface OverFlipper {

    /**
     * Takes the flip distance the finger asks for and returns the one to show, within or a little
     * beyond [minFlipDistance, maxFlipDistance].
     */
    float calculate(float flipDistance, float minFlipDistance, float maxFlipDistance);

    /**
     * Draws the effect over the pages; true while it still needs redrawing.
     */
    boolean draw(Canvas c);

    /**
     * The finger left the screen.
     */
    void onUp();

    /**
     * How far past the ends the user has pulled since the pull began.
     */
    float getTotalOverFlip();
}
