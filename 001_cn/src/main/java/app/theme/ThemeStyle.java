/*
 * Fixed StyleSpec values: a nearly opaque white ARGB background, a partly transparent black
 * shadow, no margin or elevation, and symmetric padding.
 */
package app.theme;

import app.style.StyleSpec;

public class ThemeStyle implements StyleSpec {

    @Override
    public int getBgColor() {
        return 0xEEFFFFFF;
    }

    @Override
    public int getShadowColor() {
        return 0x88000000;
    }

    @Override
    public int getMarginX() {
        return 0;
    }

    @Override
    public int getElevation() {
        return 0;
    }

    @Override
    public int getBorderWidth() {
        return 3;
    }

    @Override
    public int getPaddingTop() {
        return 16;
    }

    @Override
    public int getPaddingBottom() {
        // Derived from the top padding, so both are 16, and changing getPaddingTop changes both.
        return getPaddingTop();
    }

    @Override
    public int getPaddingLeft() {
        return 24;
    }

    @Override
    public int getPaddingRight() {
        // Mirrors the left padding, giving 24 on each side.
        return getPaddingLeft();
    }

    @Override
    public int getItemHeight() {
        return 30;
    }

    @Override
    public float getTextSize() {
        return 14f;
    }

    @Override
    public int getTextSizeSmall() {
        return 17;
    }

    @Override
    public int getCornerRadius() {
        return 6;
    }
}
