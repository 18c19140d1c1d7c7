/*
 * Draws a square crop frame. It dims the area outside a square centred in the view, whose side is
 * the width minus 50 px on each side, then outlines the square in white. Example: a 1080 by 1920
 * view gives a side of 980, so the square spans x 50 to 1030 and y 470 to 1450. The single Paint
 * is made in the three-argument constructor, which both other constructors reach.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View {
	private Paint paint;
	
	public ClipView(Context context) {
		this(context, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int margin = 50;
		int rectWidth = width - 2*margin;
		// Alpha 0xaa makes the dimming translucent black.
		paint.setColor(0xaa000000);
		// Four bands cover the top, bottom, left and right, leaving the square itself undimmed.
		canvas.drawRect(0, 0, width, (height - rectWidth) / 2, paint);
		canvas.drawRect(0, (height + rectWidth) / 2, width, height, paint);
		canvas.drawRect(0, (height - rectWidth) / 2, margin, (height + rectWidth) / 2, paint);
		// rectWidth + margin equals width - margin, the square's right edge.
		canvas.drawRect(rectWidth + margin, (height - rectWidth) / 2, width, (height + rectWidth) / 2, paint);
		paint.setColor(0xffffffff);
		paint.setStrokeWidth(2);
		canvas.drawLine(margin, (height - rectWidth) / 2, width - margin, (height - rectWidth) / 2, paint);
		canvas.drawLine(margin, (height + rectWidth) / 2, width - margin, (height + rectWidth) / 2, paint);
		canvas.drawLine(margin, (height - rectWidth) / 2, margin, (height + rectWidth) / 2, paint);
		canvas.drawLine(width - margin, (height - rectWidth) / 2, width - margin, (height + rectWidth) / 2, paint);
	}
	public ClipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint = new Paint();
	}
}
