/*
 * Binds the second_tab_pager layout: a LinearLayout root with a FrameLayout, a TabLayout and a
 * ViewPager. bind resolves these three by ID in that order. It either returns a complete instance
 * or throws a NullPointerException naming the first ID it could not find. Both inflate overloads
 * end by calling bind.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class SecondTabPagerBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  private SecondTabPagerBinding(LinearLayout rootView, FrameLayout frameLayout, TabLayout tabLayout,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SecondTabPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SecondTabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false; parent only lends layout params, and the addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.second_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SecondTabPagerBinding bind(View rootView) {
    // @formatter:off
    int id;
    missingId:
    {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The tab strip and the pager come from R.id.secondTabLayout and R.id.secondViewPager, IDs
      // that differ from the field names.
      id = R.id.secondTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.secondViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SecondTabPagerBinding((LinearLayout) rootView, frameLayout, tabLayout, viewPager);
    }
    // @formatter:on
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking the pager leaves id at R.id.secondViewPager, which
    // getResourceName turns into the name shown in the message.
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
