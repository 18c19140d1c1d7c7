/*
 * Colour helpers: one blends two ARGB colours channel by channel, and the other parses configured
 * colour strings, returning a fallback instead of throwing.
 */
package cn.lanrinix.common.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * 颜色渐变
     * @param ratio
     * @param startColor
     * @param endColor
     * @return
     */
    public static int blendColors(float ratio, int startColor, int endColor) {
        final int startR = Color.red(startColor);
        final int startB = Color.blue(startColor);
        final int startG = Color.green(startColor);
        final int startA = Color.alpha(startColor);
        // Each channel moves linearly from start to end by ratio and is truncated by the int cast,
        // so red going from 0 to 255 at ratio 0.5 gives 127.5 and then 127. Ratio 0 gives the
        // start colour and ratio 1 the end colour.
        final float r = startR + (Color.red(endColor) - startR) * ratio;
        final float b = startB + (Color.blue(endColor) - startB) * ratio;
        final float g = startG + (Color.green(endColor) - startG) * ratio;
        final float a = startA + ratio * (Color.alpha(endColor) - startA);
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    public static int parseColorSafe(String mainColor) {
        // Accepts "#RRGGBB", "0xRRGGBB" or bare hex. Only IllegalArgumentException is caught, so a
        // null string still throws. On bad input a toast is shown and a fixed dark colour is
        // returned.
        try {
            if (mainColor.startsWith("#")) {
                return Color.parseColor(mainColor);
            } else if (mainColor.startsWith("0x") || mainColor.startsWith("0X")) {
                return Color.parseColor("#" + mainColor.substring(2).trim());
            } else {
                return Color.parseColor("#" + mainColor);
            }
        } catch (IllegalArgumentException exx) {
            ToastUtils.showToast("颜色配置错误，请核实！");
            return Color.parseColor("#2e3635");
        }
    }
}
