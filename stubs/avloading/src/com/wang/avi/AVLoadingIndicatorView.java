/*
 * Draws a white 270° arc turning 12° a frame while visible, ignoring the layout's indicator name
 * and colour attributes, which the library uses.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small replacement for AVLoadingIndicatorView (not served): an arc that turns while the view is
 * shown.
 */
public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(0xFFFFFFFF);
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void smoothToShow() {
        setAlpha(0f);
        show();
        animate().alpha(1f).setDuration(200).start();
    }

    public void smoothToHide() {
        animate().alpha(0f).setDuration(200).withEndAction(this::hide).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270f, false, paint);
        if (getVisibility() == VISIBLE) {
            angle = (angle + 12f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
