/*
 * Maps an over-flip mode to its effect object for a FlipView: GLOW builds a glow tied to the view,
 * RUBBER_BAND a rubber-band effect, and any other mode returns null.
 */
package cn.lanrinix.kx.book.flipview;

import overflip.GlowOverFlipper;
import overflip.OverFlipMode;
import overflip.OverFlipper;
import overflip.RubberBandOverFlipper;

public class FlipAnimatorFactory {
    static OverFlipper createAnimator(FlipView view, OverFlipMode type) {
        switch (type) {
            default:
                return null;
            case GLOW:
                return new GlowOverFlipper(view);
            case RUBBER_BAND:
                return new RubberBandOverFlipper();
        }
    }
}
