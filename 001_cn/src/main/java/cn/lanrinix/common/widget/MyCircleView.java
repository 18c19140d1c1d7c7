/*
 * Draws a drawable resource stretched over the full bounds, then a filled circle centered in the
 * view, then a line of text centered on that circle. The setters only update a paint or the text
 * field and call invalidate, so changes appear on the next draw. The text has to be set before the
 * view is first drawn, because draw hands it straight to drawText.
 */
package cn.lanrinix.common.widget;

import cn.lanrinix.kx.R;

import cn.lanrinix.common.utils.ScreenUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MyCircleView extends View {
	private Paint textPaint;
	private Paint circlePaint;
	private Paint bitmapPaint;
	private Bitmap bitmap;
	private String text;

	public MyCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	public MyCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public MyCircleView(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		bitmapPaint.setFilterBitmap(true);

		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		circlePaint.setShadowLayer(2, 0, 0, Color.parseColor("#1190AFB6")); // 设置阴影

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(ScreenUtils.dp2px(getContext(), 30)); // 字体大小
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setTextAlign(Paint.Align.CENTER); // 水平居中
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dcircle_mine);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Integer division happens before the cast, so a width of 101 gives a center of 50; the
		// radius follows the width alone and is then reduced by 20dp.
		float w = getWidth() / 2;
		float h = getHeight() / 2;
		float r = getWidth() / 2;
		Rect dest = new Rect(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(bitmap, null, dest, bitmapPaint);
		canvas.drawCircle(w, h, r - ScreenUtils.dp2px(getContext(), 20), circlePaint);

		Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
		// With top -40 and bottom 10 the baseline is h + 15, which centers the glyphs vertically
		// on h.
		float baseline = h - (fontMetrics.top + fontMetrics.bottom) / 2.0f;
		canvas.drawText(text, w, baseline, textPaint);
	}

	@Override
	public void setBackgroundColor(int color) {
		circlePaint.setColor(color);
		invalidate(); // 通知UI线程更新
	}

	public void setText(String text) {
		this.text = text;
		invalidate(); // 通知UI线程更新
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate(); // 通知UI线程更新
	}

}
