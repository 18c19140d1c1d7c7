/*
 * Serves a caller-supplied list of Fragment instances to a ViewPager2, one page per entry,
 * returning the stored instance for each position instead of creating a new one. The list is held
 * by reference, so the page count follows its size at the moment getItemCount is called.
 */
package app.sale.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentStateAdapter {
    private ArrayList<Fragment> fragments;

    public TabFragmentAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
