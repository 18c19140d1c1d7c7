/*
 * Inflates activity_recyclerview_tab_vp and binds its LinearLayout root, a FrameLayout, a
 * TabLayout and a ViewPager2. inflate passes the inflated root to bind, which finds the three
 * views by id in order and throws on the first missing one.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class TabViewPagerBinding2 {
  private final LinearLayout rootView;

  public final FrameLayout container;

  public final TabLayout tabLayout;

  /**
   * viewPager is bound to id vp, tabLayout to tab_layout and container to headFragment.
   */
  public final ViewPager2 viewPager;

  private TabViewPagerBinding2(LinearLayout rootView, FrameLayout container,
      TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabViewPagerBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabViewPagerBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; with attachToParent true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_recyclerview_tab_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabViewPagerBinding2 bind(View rootView) {
    int id;
    // For example, with headFragment and tab_layout present but vp absent, id ends as R.id.vp and
    // the exception message carries the resource name of vp.
    missingId: {
      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all three views were found; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new TabViewPagerBinding2((LinearLayout) rootView, container, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
