/*
 * Builds state-dependent tinted icons and time labels for the player controls. createStateDrawable
 * makes pressed, focused and disabled variants of one icon. It darkens a base color with
 * scaleColor and applies it through createTintedDrawable. formatTime turns milliseconds into a
 * clock string.
 */
package cn.lanrinix.common.widget.video.playercontrolview;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

class ControlStyles {

    static StateListDrawable createStateDrawable(Drawable tintedDrawable, int buttonColor) {
        Drawable disabledDrawable = createTintedDrawable(tintedDrawable, buttonColor, 0.4f);

        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match. The untinted icon is
        // therefore used only when the button is enabled and neither pressed nor focused. A
        // pressed, disabled button gets the pressed tint, because that entry comes before the
        // disabled one.
        drawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused,
                android.R.attr.state_enabled}, tintedDrawable);
        drawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_focused},
                createTintedDrawable(tintedDrawable, buttonColor, 0.7f));
        drawable.addState(new int[]{android.R.attr.state_pressed},
                createTintedDrawable(tintedDrawable, buttonColor, 0.6f));

        drawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        return drawable;
    }

    /**
     * 复制图标，并用按系数压暗后的颜色着色
     */
    private static Drawable createTintedDrawable(Drawable drawable, int buttonColor, float scaleRatio) {
        int modifiedColor = scaleColor(buttonColor, scaleRatio);
        // Mutating a new copy from the constant state keeps the color filter off the caller's
        // drawable and off other drawables sharing that state. SRC_ATOP paints the color only
        // where the icon is opaque.
        Drawable modified = drawable.getConstantState().newDrawable().mutate();
        modified.setColorFilter(modifiedColor, PorterDuff.Mode.SRC_ATOP);
        return modified;
    }

    /**
     * 按系数压暗某一颜色，系数不在 0~1 之间时原样返回。
     */
    private static int scaleColor(int colorRgb, float valueScale) {
        if (valueScale < 0f || valueScale > 1f) {
            return colorRgb;
        }
        int alpha = Color.alpha(colorRgb);
        int red = Color.red(colorRgb);
        int green = Color.green(colorRgb);
        int blue = Color.blue(colorRgb);
        // Example: 0xFF804020 scaled by 0.6 gives red 76, green 38 and blue 19, each truncated,
        // with alpha kept at 0xFF.
        red = (int) Math.max(red * valueScale, 0);
        green = (int) Math.max(green * valueScale, 0);
        blue = (int) Math.max(blue * valueScale, 0);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 格式化视频时间显示
     */
    static String formatTime(int timeMs) {
        // 小于一秒显示 00:00
        if (timeMs < 1000) {
            return "00:00";
        }
        // Example: 3725000 ms is 3725 s, giving hours 1, minutes 2, seconds 5 and "1:02:05". Hours
        // are never zero-padded, and under one hour only mm:ss is produced.
        int totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        String strTime = "";
        if (hours > 0) {
            strTime += hours + ":";
        }
        if (minutes >= 10) {
            strTime += minutes + ":";
        } else {
            strTime += "0" + minutes + ":";
        }
        if (seconds >= 10) {
            strTime += seconds;
        } else {
            strTime += "0" + seconds;
        }
        return strTime;
    }
}
