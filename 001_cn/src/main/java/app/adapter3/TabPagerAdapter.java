/*
 * Pages a fixed list of fragments with optional titles, keeping pages added and toggling their
 * visibility instead of letting the pager remove them. instantiateItem shows each fragment it
 * returns, destroyItem only hides it, and getItemPosition marks every item as changed so
 * notifyDataSetChanged rebuilds all pages.
 */
package app.adapter3;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的Fragment分页适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // 1 selects BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment
        // reaches the resumed state.
        super(fm, 1);
        this.fragments = fragments;
        this.titles = titles;
        fragmentManager = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The fragment may have been hidden earlier by destroyItem; showing it here makes it
        // visible again when its page returns.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass is not called, so the fragment stays added in the manager and is only
        // hidden; the bounds check skips positions beyond a list that has shrunk.
        if (position < fragments.size()) {
            Fragment fragment = fragments.get(position);
            fragmentManager.beginTransaction().hide(fragment).commit();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each fragment is its own item: a new adapter's fragments are not taken for those that an
        // earlier adapter left hidden in the manager at the same positions.
        return fragments.get(position).hashCode();
    }

    /**
     * 解决数据集不更新问题的方法
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE: every item counts as gone on notifyDataSetChanged, so the pager
        // re-instantiates all pages, e.g. after setTitles.
        return -2;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give an empty string instead of an exception, e.g. three fragments with
        // two titles yield "" for position 2.
        if(titles.size() <= position)
            return "";
        return titles.get(position);
    }

    public void setTitles(List<String> titles){
        this.titles = titles;
        notifyDataSetChanged();
    }
}
