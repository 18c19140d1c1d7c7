/*
 * Wheel picker that draws a list of strings around a fixed center slot, fading items by their
 * distance from the middle. Dragging changes scrollOffset; once it passes half an item step, the
 * list itself is rotated by one, so selectedIndex stays the middle slot while the items cycle. On
 * release a Timer task posts a message every 10 ms to uiHandler, which eases the offset back to 0
 * in 2 px steps and then reports the centered item. Nothing is drawn before the first measure sets
 * the sizes.
 */
package cn.lanrinix.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.helper.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class PickerView extends View {
	public static interface OnSelectListener {
		void onItemSelected(String item);
	}

	/**
	 * Rotated in place by shiftUp and shiftDown; after setData this is the caller's own list, so
	 * the caller sees the new order.
	 */
	private List<String> items = null;
	private OnSelectListener onSelectListener;
	private SmoothScrollTask smoothScrollTask;
	

	private float itemHeight = 40;

	private float maxAlpha = 255;
	private float minAlpha = 120;

	private int selectedIndex;
	private float lastTouchY;
	private float scrollOffset = 0;

	private Paint textPaint;

	private Timer timer;
	private int viewWidth;
	private int viewHeight;

	private boolean ready = false;

	public PickerView(Context context) {
		super(context);
		initView();
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void onTouchDown(MotionEvent evt) {
		if (smoothScrollTask != null) {
			smoothScrollTask.cancel();
			smoothScrollTask = null;
		}
		// Touch positions are divided by 8 throughout, so the wheel moves at an eighth of the
		// finger's speed.
		lastTouchY = evt.getY()/8;
	}

	private void onTouchMove(MotionEvent evt) {
		scrollOffset += evt.getY()/8 - lastTouchY;
		// The item step is itemHeight * 2.8; with a 400 px view itemHeight is 50 and the step 140,
		// so past 70 px the list rotates and an offset of 71 becomes -69, keeping the drawn
		// positions continuous.
		if (scrollOffset > itemHeight * 2.8f / 2) {
			shiftDown();
			scrollOffset -= itemHeight * 2.8f;
			lastTouchY = evt.getY()/8; // reset
		} else if (scrollOffset < -itemHeight * 2.8f / 2) {
			shiftUp();
			scrollOffset += itemHeight * 2.8f;
			lastTouchY = evt.getY()/8; // reset
		}
		invalidate();
	}

	private void onTouchUp(MotionEvent evt) {
		// An offset already at rest snaps to 0 with no animation and no listener call.
		if (Math.abs(scrollOffset) < 0.0001) {
			scrollOffset = 0;
			return;
		}
		if (smoothScrollTask != null) {
			smoothScrollTask.cancel();
			smoothScrollTask = null;
		}
		smoothScrollTask = new SmoothScrollTask(uiHandler);
		timer.schedule(smoothScrollTask, 0, 10);
	}

	private float computeScale(float h, float x) {
		// Returns 1 - (x/h)^2, floored at 0: with h 100, x 50 gives 0.75 and an alpha of 135 *
		// 0.75 + 120, about 221; any |x| of at least h gives the minimum 120.
		float y = (float) (1.0 - Math.pow(x / h, 2));
		if (y < 0)
			y = 0;
		return y;
	}

	private void drawCenterItem(Canvas canvas) {
		float scale = computeScale(viewHeight / 4f, scrollOffset);
		textPaint.setTextSize(UiUtils.dpToPxApp(18));
		textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + scrollOffset);
		Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get(selectedIndex), x, baseline, textPaint);

		for (int i = 1; selectedIndex - i >= 0; i++) {
			drawItem(canvas, i, -1);
		}
		for (int i = 1; selectedIndex + i < items.size(); i++) {
			drawItem(canvas, i, 1);
		}
	}

	private void drawItem(Canvas canvas, int position, int flag) {
		// Distance from the center line: position steps away, moved closer or further by the
		// current offset depending on which side the item is on.
		float d = itemHeight * 2.8f * position + flag * scrollOffset;
		float scale = computeScale(viewHeight / 4f, d);
		textPaint.setTextSize(UiUtils.dpToPxApp(18));
		textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

		float y = (float) (viewHeight / 2.0 + flag * d);
		Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get(selectedIndex + flag * position),
				(float) (viewWidth / 2.0), baseline, textPaint);
	}

	private void initView() {
		timer = new Timer();
		items = new ArrayList<String>();
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(0x2e3635);
	}

	private void shiftUp() {
		String first = items.get(0);
		items.remove(0);
		items.add(first);
	}

	private void shiftDown() {
		String last = items.get(items.size() - 1);
		items.remove(items.size() - 1);
		items.add(0, last);
	}

	private void notifySelected() {
		if (onSelectListener != null) {
			onSelectListener.onItemSelected(items.get(selectedIndex));
		}
	}

	/**
	 * Used in any case scroll should stop.
	 */
	public void stopScroll(){
		if (smoothScrollTask != null) {
			smoothScrollTask.cancel();
			smoothScrollTask = null;
			// The listener is told only if a settle animation was still running; dropping queued
			// messages keeps an already posted step from moving the offset after the stop.
			notifySelected();
		}

		if(uiHandler!= null)
			uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (ready && !items.isEmpty()) {
			drawCenterItem(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		// Each item slot is an eighth of the view height, and drawing is enabled only from here
		// on.
		itemHeight = viewHeight / 4f / 2;

		ready = true;
		invalidate();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
			onTouchUp(event);
			break;
		}
		return true;
	}

	public void setData(List<String> items) {
		this.items = items;
		selectedIndex = items.size() / 2;
		invalidate();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		onSelectListener = listener;
	}

	public void setSelected(int selected) {
		selectedIndex = selected;
		// Rotates until the chosen item sits at index size/2: for 5 items and selected 4, distance
		// is -2, and two shiftUp calls move it from 4 to 3 to 2 while selectedIndex follows.
		int distance = items.size() / 2 - selectedIndex;
		if (distance < 0) {
			for (int i = 0; i < -distance; i++) {
				shiftUp();
				selectedIndex--;
			}
		} else if (distance > 0) {
			for (int i = 0; i < distance; i++) {
				shiftDown();
				selectedIndex++;
			}
		}
		invalidate();
	}

	public void setSelected(String item) {
		  for(int i = 0; i < items.size(); i++) {
		    if(items.get(i).equals(item)) {
		      setSelected(i);
		      return;
		    }
		  }  
	}

	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each tick steps 2 px toward zero, so an offset of 7 goes to 5, 3, 1, then snaps to
			// 0, cancels the task and notifies the listener.
			if (Math.abs(scrollOffset) < 2) {
				scrollOffset = 0;
				if (smoothScrollTask != null) {
					smoothScrollTask.cancel();
					smoothScrollTask = null;
					notifySelected();
				}
			} else {
				scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 2;
			}
			invalidate();
		}
	};

	class SmoothScrollTask extends TimerTask {
		Handler handler;

		public SmoothScrollTask(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			// Runs on the Timer thread, so it only posts a message; the offset changes on the
			// thread uiHandler was created on.
			handler.sendMessage(handler.obtainMessage());
		}
	}
}
