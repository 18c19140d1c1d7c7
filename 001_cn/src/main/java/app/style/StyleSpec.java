package app.style;

/**
 * The look of a popup list: colours, spacing and text sizes.
 */
public interface StyleSpec {
    int getBgColor();

    int getShadowColor();

    int getMarginX();

    int getElevation();

    int getBorderWidth();

    int getPaddingTop();

    int getPaddingBottom();

    int getPaddingLeft();

    int getPaddingRight();

    int getItemHeight();

    float getTextSize();

    int getTextSizeSmall();

    int getCornerRadius();
}
