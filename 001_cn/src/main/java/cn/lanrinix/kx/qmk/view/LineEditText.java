/*
 * Draws a black line along the bottom of an EditText, two pixels up from the bottom edge, on top
 * of whatever the base class drew.
 */
package cn.lanrinix.kx.qmk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {
    private Paint linePaint;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only style and color are set, so the stroke width stays 0, which Android draws as a
        // one-pixel hairline; with just this constructor, the view needs an AttributeSet to be
        // built.
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
         
        linePaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawLine(0,
        		this.getHeight() - 2,
        		this.getWidth() - 2,
        		this.getHeight() - 2,
                linePaint);
    }
}
