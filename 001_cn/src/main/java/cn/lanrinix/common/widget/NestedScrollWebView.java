/*
 * WebView that takes part in nested scrolling as a child: each vertical drag is offered first to a
 * nested-scrolling parent, then scrolled by the WebView, with any leftover handed back to the
 * parent. Every NestedScrollingChild call is forwarded to one NestedScrollingChildHelper created
 * in each constructor. onTouchEvent keeps nestedOffsetY, the distance the view has moved in its
 * window during the gesture, and shifts a copy of each event by it so the WebView sees stable
 * coordinates while the parent moves it.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

	private int nestedOffsetY;
	private int lastMotionY;
	/**
	 * Reused out-arrays: the pre-scroll call fills scrollOffset with what the parent consumed and
	 * scrollConsumed with the view's shift in its window.
	 */
	private final int[] scrollOffset= new int[2];
	private final int[] scrollConsumed= new int[2];
	private NestedScrollingChildHelper scrollHelper;

	public NestedScrollWebView(Context context) {
		super(context);
		initHelper();
	}

	public NestedScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}

	public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initHelper();
	}

	private void initHelper() {
		scrollHelper = new NestedScrollingChildHelper(this);
		// The override below ignores calls while scrollHelper is null, so this call has to follow
		// the helper's creation.
		setNestedScrollingEnabled(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		MotionEvent trackedEvent = MotionEvent.obtain(event);
		final int action = MotionEventCompat.getActionMasked(event);
		if (action == MotionEvent.ACTION_DOWN) {
			nestedOffsetY = 0;
		}
		int y = (int) event.getY();
		trackedEvent.offsetLocation(0, nestedOffsetY);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = y;
			// start NestedScroll on horizontal and vertical axes
			startNestedScroll(3);

			return super.onTouchEvent(event);
		case MotionEvent.ACTION_MOVE:
			// NestedScrolling
			int deltaY = lastMotionY - y;
			if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
				deltaY -= scrollOffset[1];
				trackedEvent.offsetLocation(0, scrollConsumed[1]);
				nestedOffsetY += scrollConsumed[1];
			}
			// end NestedScrolling

			int oldY = getScrollY();
			lastMotionY = y - scrollConsumed[1];
			// Clamps only at the top: with oldY 5 and deltaY -20, newScrollY is 0, so 5 px are
			// consumed here and -15 go to the parent as unconsumed.
			int newScrollY = Math.max(0, oldY + deltaY);

			int dyConsumed = newScrollY - oldY;
			int dyUnconsumed = deltaY - dyConsumed;
			// NestedScrolling
			if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed,
					scrollConsumed)) {
				lastMotionY -= scrollConsumed[1];
				trackedEvent.offsetLocation(0, scrollConsumed[1]);
				nestedOffsetY += scrollConsumed[1];
			}
			// end NestedScrolling
			if (scrollOffset[1] == 0 && scrollConsumed[1] == 0) {

				// Reached only when the parent neither consumed nor shifted anything, so the
				// WebView scrolls with the adjusted event; otherwise false is returned and the
				// WebView never sees this move.
				boolean handled = super.onTouchEvent(trackedEvent);
				trackedEvent.recycle();
				return handled;

			}
			return false;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Pointer-down, up and cancel all end the nested scroll so the parent stops tracking
			// this gesture.
			stopNestedScroll();
			return super.onTouchEvent(event);
		}

		return false;
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		if (scrollHelper != null) {
			scrollHelper.setNestedScrollingEnabled(enabled);
		}
	}
	/**
	 * @see NestedScrollingChild#dispatchNestedFling(float, float, boolean)
	 */
	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return scrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	/**
	 * @see NestedScrollingChild#dispatchNestedPreFling(float, float)
	 */
	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return scrollHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	/**
	 * @see NestedScrollingChild#dispatchNestedPreScroll(int, int, int[], int[])
	 */
	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return scrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	/**
	 * @see NestedScrollingChild#dispatchNestedScroll(int, int, int, int, int[])
	 */
	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return scrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	/**
	 * @see NestedScrollingChild#hasNestedScrollingParent()
	 */
	@Override
	public boolean hasNestedScrollingParent() {
		return scrollHelper.hasNestedScrollingParent();
	}

	/**
	 * @see NestedScrollingChild#isNestedScrollingEnabled()
	 */
	@Override
	public boolean isNestedScrollingEnabled() {
		return scrollHelper.isNestedScrollingEnabled();
	}

	/**
	 * @see NestedScrollingChild#startNestedScroll(int)
	 */
	@Override
	public boolean startNestedScroll(int axes) {
		return scrollHelper.startNestedScroll(axes);
	}

	/**
	 * @see NestedScrollingChild#stopNestedScroll()
	 */
	@Override
	public void stopNestedScroll() {
		scrollHelper.stopNestedScroll();
	}

}
