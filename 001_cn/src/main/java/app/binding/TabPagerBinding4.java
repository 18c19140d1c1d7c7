/*
 * Binds a LinearLayout screen holding a frame, a TabLayout and a ViewPager. inflate builds the
 * tree and bind resolves the three children in order, throwing NullPointerException with the
 * resource name of the first missing id. Pairing the tabs with the pager is left to callers.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding4
{
  public final FrameLayout frameLayout;
  public final TabLayout tabLayout;
  public final ViewPager viewPager;
  private final LinearLayout rootView;

  private TabPagerBinding4(LinearLayout rootView, FrameLayout frameLayout, TabLayout tabLayout, ViewPager viewPager)
  {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Lookup order is headFragment, tab_layout, view_pager, and i names whichever lookup is in
   * progress. A missing pager therefore reports view_pager after the other two succeeded.
   */
  public static TabPagerBinding4 bind(View view)
  {
    int i = R.id.headFragment;
    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.headFragment);
    if (frameLayout != null)
    {
      i = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(view, R.id.tab_layout);
      if (tabLayout != null)
      {
        i = R.id.view_pager;
        ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(view, R.id.view_pager);
        if (viewPager != null)
          return new TabPagerBinding4((LinearLayout)view, frameLayout, tabLayout, viewPager);
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static TabPagerBinding4 inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView, not by the inflater, and needs a non-null parent when
   * requested.
   */
  public static TabPagerBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.activity_qin_xuan_dang_an_make, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
