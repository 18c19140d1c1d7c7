/*
 * Binds the tab_pager layout: a LinearLayout root with a FrameLayout, a TabLayout and a ViewPager,
 * found by IDs matching the field names. bind looks them up in that order. It returns an instance
 * only when all three exist, and otherwise throws a NullPointerException naming the first missing
 * ID.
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

public final class TabPagerBinding2 {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  private TabPagerBinding2(LinearLayout rootView, FrameLayout frameLayout, TabLayout tabLayout,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabPagerBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabPagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false even when attachToParent is true; the addView below attaches the root, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabPagerBinding2 bind(View rootView) {
    // @formatter:off
    int id;
    // Each lookup stores its ID in id first, so a break leaves id on the failed view. For example,
    // if tabLayout is missing, the ViewPager is never looked up and the message names
    // R.id.tabLayout.
    missingId:
    {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new TabPagerBinding2((LinearLayout) rootView, frameLayout, tabLayout, viewPager);
    }
    // @formatter:on
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
