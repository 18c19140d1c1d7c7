/*
 * List with pull-to-refresh and load-more: a header and a footer are added with negative top
 * padding equal to their measured heights, which hides them until the padding changes.
 * refreshState runs 0 (pull), 1 (release to refresh), 2 (refreshing); touch moves switch between 0
 * and 1 while the header padding follows the finger, releasing in state 1 enters 2 and calls
 * onRefresh, and onRefreshComplete later returns to 0. Load-more fires from scroll-state changes
 * when the last row is visible during an upward vertical drag.
 */
package cn.lanrinix.common.widget;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListViewCompat implements AbsListView.OnScrollListener {

	/**
	 * Listener 回调 Interface.
	 */
	public interface OnRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	private View footerView;
	private int footerHeight;
	private int headerHeight;
	private int startY = -1;
	/**
	 * Pulling only works while this is 0.
	 */
	private int firstVisiblePosition = -1;
	private int refreshState = 0;

	private RotateAnimation flipUpAnim;
	private RotateAnimation flipDownAnim;

	private boolean loadingMore = false;

	private OnRefreshListener refreshListener;
	private boolean moved = false;
	private LinearLayout headerLayout;
	private LinearLayout headerTop;
	private ImageView arrowImage;
	private TextView statusText;
	private TextView timeText;
	private ProgressBar progressBar;
	private int startX;
	/**
	 * Start of the previous gesture, kept because startY is reset to -1 on release while fling
	 * state changes still arrive afterwards.
	 */
	private int lastStartY = -1;
	private int currentY;
	private int currentX;

	public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initHeader();
		initFooter();
		setOnScrollListener(this);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader();
		initFooter();
		setOnScrollListener(this);
	}

	public RefreshListView(Context context) {
		super(context);
		initHeader();
		initFooter();
		setOnScrollListener(this);
	}

	@SuppressLint("SimpleDateFormat")
	private String getDataTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date());
	}

	private void initAnimations() {
		flipUpAnim = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnim.setDuration(500);
		flipUpAnim.setFillAfter(true);
		// Rotating from -180 to -360 ends at the same pose as 0; fillAfter keeps the arrow at its
		// final angle between animations.
		flipDownAnim = new RotateAnimation(-180f, -360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnim.setDuration(500);
		flipDownAnim.setFillAfter(true);
	}

	private void initFooter() {
		footerView = View.inflate(getContext(), R.layout.lsvup_footer, null);
		// A spec of 0 is UNSPECIFIED, so the footer reports its natural height, which becomes the
		// hiding padding.
		footerView.measure(0, 0);
		footerHeight = footerView.getMeasuredHeight();
		footerView.setPadding(0, -(footerHeight), 0, 0);
		addFooterView(footerView);
	}

	private void initHeader() {
		View headerView = View.inflate(getContext(), R.layout.lsvup_header, null);
		headerLayout =  headerView.findViewById(R.id.pull_down_layout);
		headerTop =  headerView.findViewById(R.id.top_layout);
		progressBar =  headerView.findViewById(R.id.pull_down_progress);
		arrowImage =  headerView.findViewById(R.id.pull_down_arrow);
		statusText =  headerView.findViewById(R.id.pull_down_text);
		timeText =  headerView.findViewById(R.id.pull_down_time);
		headerLayout.measure(0, 0);
		headerHeight = headerLayout.getMeasuredHeight();
		headerLayout.setPadding(0, -(headerHeight), 0, 0);
		addHeaderView(headerView);
		initAnimations();
	}

	public void onRefreshComplete() {
		// Only a running refresh is wound down: after 1 s the header shows success and the update
		// time, after 2 s it returns to state 0 and hides. new Handler() binds to the calling
		// thread's Looper, so this is called from a thread that has one, such as the UI thread.
		if (2 == refreshState) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					statusText.setText("√  刷新成功");
					progressBar.setVisibility(View.INVISIBLE);
					arrowImage.clearAnimation();
					arrowImage.setVisibility(View.GONE);
					timeText.setText(getDataTime());
					moved = false;
				}
			}, 1000);

			handler.postDelayed(new Runnable() {
				public void run() {
					refreshState = 0;
					progressBar.setVisibility(View.INVISIBLE);
					arrowImage.setVisibility(View.VISIBLE);
					headerLayout.setPadding(0, -headerHeight, 0, 0);

				}
			}, 2000);
		}

		// A pending load-more ends at once by hiding the footer, which lets the next bottom scroll
		// trigger onLoadMore again.
		if (loadingMore) {
			loadingMore = false;
			footerView.setPadding(0, -(footerHeight), 0, 0);
		}

	}

	/**
	 * 下拉刷新、放松立即刷新、正在刷新
	 */
	public void refreshHeaderView() {
		switch (refreshState) {
		case 0:
			statusText.setText("下拉刷新");
			arrowImage.startAnimation(flipDownAnim);
			break;
		case 1:
			statusText.setText("释放立即刷新");
			arrowImage.startAnimation(flipUpAnim);
			break;
		case 2:
			statusText.setText("正在刷新...");

			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			timeText.setText(getDataTime());

			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstVisiblePosition = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Uses the live gesture start, or the previous one if the finger has already lifted.
		int fromY = startY != -1 ? startY : lastStartY;
		// Requires a mostly vertical drag whose current y is above its start, that is, the finger
		// moved up toward the end of the list.
		if(Math.abs(currentY-fromY)>Math.abs(currentX-startX)){
			if(Math.abs(currentY)<Math.abs(fromY)){
		if ((OnScrollListener.SCROLL_STATE_FLING == scrollState || OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState)
				&& getLastVisiblePosition() == getAdapter().getCount() - 1 && !loadingMore) {
			
			System.out.println("KMScroll"+scrollState);
			loadingMore = true;
			footerView.setPadding(0, 0, 0, 0);

			if (this.refreshListener != null) {
				this.refreshListener.onLoadMore();
			}
		}
		}}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			moved = false;
			startX = (int) event.getX();
			startY = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY == -1) {
				startY = (int) event.getY();
			}
			currentY = (int) event.getY();
			currentX = (int) event.getX();
			// Horizontal-dominant moves skip the pull handling and go straight to the list.
			if (Math.abs(currentX-startX)>Math.abs(currentY-startY)) {
				break;
			}
			// Header padding that follows the finger: with headerHeight 100 and a 60 px pull,
			// offsetY is -40 and the header is partly shown in state 0; at 120 px it is 20 and the
			// state becomes 1.
			int offsetY = -headerHeight + (int) event.getY() - startY;
			if (2 != refreshState && offsetY > -headerHeight && firstVisiblePosition == 0) {

				if (offsetY > 0 && refreshState == 0) {
					refreshState = 1;
					refreshHeaderView();
				}

				if (offsetY < 0 && refreshState == 1) {
					refreshState = 0;
					refreshHeaderView();
				}
				headerLayout.setPadding(0, offsetY, 0, 0);
				if (currentY-startY > 10) {
					moved = true;
				}
				// Consuming the move keeps the list itself from scrolling while the header is
				// being pulled.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			lastStartY = startY;
			startY = -1;
			// Releasing before the threshold hides the header; releasing past it pins the header
			// fully open at padding 0 and starts the refresh.
			if (refreshState == 0) {
				headerLayout.setPadding(0, -headerHeight, 0, 0);
			}

			if (refreshState == 1) {
				headerLayout.setPadding(0, 0, 0, 0);
				refreshState = 2;
				refreshHeaderView();

				if (this.refreshListener != null) {
					refreshListener.onRefresh();
				}
			}

			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * True once the current pull has gone over 10 px; cleared on the next DOWN and when a refresh
	 * completes.
	 */
	public boolean getisMove() {
		return moved;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}
}
