/*
 * A ListView that asks a listener for the next page when scrolling comes to rest at the top, and
 * shows load status in a header row. The header row is inflated once in init, which every
 * constructor calls. onScroll records the first visible position, and each scroll-state change
 * goes to checkLoadMore. checkLoadMore calls triggerLoad only when the list is idle, no load is
 * running, position 0 is showing, the last page hasn't been reached and loading is enabled. After
 * each load the caller must call resetLoading, and setResultSize with the number of items
 * returned; that call sets lastPage and chooses which header texts are visible.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lanrinix.common.R;

public class AutoUpListView extends ListView implements AbsListView.OnScrollListener{
	private OnLoadListener loadListener;
	private View headerView;
	private TextView noMoreText;
	private TextView emptyText;
	private TextView loadingText;
	private ProgressBar progressBar;
	
    /**
     * Set only by setResultSize. While true, checkLoadMore starts no load; only a later
     * setResultSize with size equal to pageSize clears it.
     */
    private boolean lastPage;
	private boolean loading;
	private boolean loadEnabled = true;
	private int pageSize = 20;
	/**
	 * Position 0 is the status header, so a value of 0 means the header is at least partly on
	 * screen.
	 */
	private int firstVisibleItem;
	
	/**
	 * Created during construction, so it posts to that thread's looper. It is used to hide status
	 * texts after a delay.
	 */
	private Handler handler = new Handler();
	/**
	 * 列表停止滚动且停在顶部时，请求加载下一页
	 */
	private void checkLoadMore(AbsListView view,int scrollState){
		if(!loadEnabled){
			return;
		}
		try {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !loading && firstVisibleItem == 0 && !lastPage) {
				// Set before the callback, so a load that finishes inside onLoad can clear it;
				// it stays set until resetLoading is called.
				loading=true;
				triggerLoad();
			}
		} catch (Exception e) {
			// An exception thrown from the listener's onLoad is printed rather than passed up the
			// scroll callback. In that case loading stays true until resetLoading is called.
			e.printStackTrace();
		}
	}
	public AutoUpListView(Context context) {
		super(context);
		init(context);
	}
	private void init(Context context){
		RotateAnimation anim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(100);
		anim.setFillAfter(true);
		RotateAnimation revAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		revAnim.setInterpolator(new LinearInterpolator());
		revAnim.setDuration(100);
		revAnim.setFillAfter(true);
		// The row is inflated without a parent and added as the first header, which makes it list
		// position 0.
		headerView=LayoutInflater.from(context).inflate(R.layout.loading_footer, null);
		noMoreText = headerView.findViewById(R.id.no_more_text);
		emptyText = headerView.findViewById(R.id.empty_text);
		loadingText=headerView.findViewById(R.id.tv_loading);
		progressBar=headerView.findViewById(R.id.pb_loading);
		addHeaderView(headerView);
		// ListView holds a single scroll listener, so a later setOnScrollListener call by a user
		// of this view would replace this one and stop automatic loading.
		setOnScrollListener(this);
	}
	
	/**
	 * Calling this directly skips the checks in checkLoadMore, and it doesn't set loading.
	 */
	public void triggerLoad(){
		if(loadListener!=null){
			loadListener.onLoad();
		}
	}
	public void setLoadEnable(boolean enable){
		loadEnabled=enable;
		// The header is removed whatever the value of enable, so the status texts from
		// setResultSize stop showing.
		removeHeaderView(headerView);
	}
	public void setOnLoadListener(OnLoadListener loadListener){
		// Setting a listener turns loading on again.
		loadEnabled=true;
		this.loadListener = loadListener;
	}
	
	/**
	 * With pageSize 20: size 0 marks the last page and shows the empty text. Size 7 marks the last
	 * page and shows the no-more text. Size 20 allows more pages and shows the spinner and loading
	 * text. Other sizes leave the flags and views as they were.
	 */
	public void setResultSize(int size){
		Runnable futureRun = null;
		if(size==0){
			lastPage=true;
			noMoreText.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			loadingText.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			futureRun = new Runnable() {
				
				@Override
				public void run() {
					emptyText.setVisibility(View.GONE);
				}
			};
		}else if(size>0&&size<pageSize){
			lastPage=true;
			noMoreText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			loadingText.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
			futureRun = new Runnable() {
				
				@Override
				public void run() {
					noMoreText.setVisibility(View.GONE);
				}
			};
		}else if(size==pageSize){
			lastPage=false;
			noMoreText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			loadingText.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		}
		// 5000 ms: the empty or no-more text is hidden five seconds after it appears.
		handler.postDelayed(futureRun, 5000l);
	}
	public AutoUpListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public AutoUpListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	public void resetLoading(){
		// Must be called after every load, since checkLoadMore starts nothing while loading is
		// true.
		loading=false;
	}
	public int getPageSize() {
		return pageSize;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Kept for checkLoadMore, because the scroll-state callback doesn't receive the position.
		this.firstVisibleItem=firstVisibleItem;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		checkLoadMore(view, scrollState);
	}
	
	public void setPageSize(int pageSize) {
		// Result sizes are compared to this value exactly, so a change only affects later
		// setResultSize calls.
		this.pageSize = pageSize;
	}
	public interface OnLoadListener{
		void onLoad();
	}
}
