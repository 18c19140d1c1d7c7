/*
 * A ListView that measures with an unbounded AT_MOST height, so it reports the height of all its
 * rows instead of scrolling them.
 */
package cn.lanrinix.kx.qmk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义listview
 * 
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context) {
		super(context);
	}

	/**
	 * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two bits
	 * carry the mode.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大高度测量，使列表显示全部条目
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
