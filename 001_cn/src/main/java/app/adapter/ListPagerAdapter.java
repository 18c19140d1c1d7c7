/*
 * Pages through a fixed list of ready-made views: each page is the view itself, added to the pager
 * container and removed from it as it scrolls.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ListPagerAdapter extends PagerAdapter {
	private List<View> views;

	public ListPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int pos) {
		View view = views.get(pos);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int pos, Object obj) {
		container.removeView((View) obj);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged.
		return POSITION_NONE;
	}
}
