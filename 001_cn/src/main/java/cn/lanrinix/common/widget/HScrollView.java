/*
 * Extends HorizontalScrollView to report every scroll offset change to any number of listeners.
 * Listeners are kept in a ScrollListenerHolder in the order they were added, and all of them are
 * called before the superclass handles the change.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class HScrollView extends HorizontalScrollView {

	public interface OnScrollListener {
		void onScrolled(int l, int t, int oldl, int oldt);
	}

	public static class ScrollListenerHolder {
		/**
		 * Duplicates are allowed, and null entries are skipped when notifying.
		 */
		List<OnScrollListener> list;

		public ScrollListenerHolder() {
			list = new ArrayList<>();
		}

		/**
		 * Passes the new and old left and top scroll offsets, in that order, to each listener.
		 */
		public void notifyScrolled(int l, int t, int oldl, int oldt) {
			if (list == null || list.size() == 0) {
				return;
			}
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) != null) {
					list.get(i).onScrolled(l, t, oldl, oldt);
				}
			}
		}

		public void addListener(OnScrollListener l) {
			list.add(l);
		}
	}

	ScrollListenerHolder scrollListeners = new ScrollListenerHolder();

	public HScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public HScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HScrollView(Context context) {
		super(context);
	}

	/**
	 * There is no way to remove a listener once it has been added.
	 */
	public void addOnScrollListener(OnScrollListener l) {
		scrollListeners.addListener(l);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (scrollListeners != null) {
			scrollListeners.notifyScrolled(l, t, oldl, oldt);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

}
