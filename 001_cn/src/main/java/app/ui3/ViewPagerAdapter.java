/*
 * Pages through a list of views built in advance. Each page's key object is its view, so
 * isViewFromObject is a plain identity check. A null list yields zero pages.
 */
package app.ui3;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;
    
    public ViewPagerAdapter(ArrayList<View> views) {
        super();
        this.views = views;
    }
    
    @Override
    public int getCount() {
        if (views != null) {
            return views.size();
        }
        return 0;
    }
    
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // Returning the view itself as the page key is what lets isViewFromObject compare with ==.
        return views.get(position);
    }
    
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
}
