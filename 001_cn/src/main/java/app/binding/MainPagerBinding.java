/*
 * Binds the main_pager layout: a BottomNavigationBar, a FrameLayout and a ViewPager2 under a
 * LinearLayout root. The inflate overloads create the tree, and bind resolves the three views,
 * throwing with the resource name of the first one not found.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public final class MainPagerBinding {
  private final LinearLayout rootView;

  public final BottomNavigationBar bottomNavigation;

  public final FrameLayout container;

  public final ViewPager2 viewPager;

  private MainPagerBinding(LinearLayout rootView, BottomNavigationBar bottomNavigation,
      FrameLayout container, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.viewPager = viewPager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MainPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned root is the layout's own LinearLayout. addView
   * then attaches it only if asked, and needs a non-null parent in that case.
   */
  public static MainPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainPagerBinding bind(View rootView) {
    int id;
    missingId: {
      // The bottom bar is checked first, so a layout missing both it and the pager reports
      // bottom_navigation.
      id = R.id.bottom_navigation;
      BottomNavigationBar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with all three views non-null. The cast requires the root to be a
      // LinearLayout.
      return new MainPagerBinding((LinearLayout) rootView, bottomNavigation, container, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
