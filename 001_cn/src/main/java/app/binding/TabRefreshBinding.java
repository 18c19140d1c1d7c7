/*
 * Inflates activity_recyclerview_tab and holds its LinearLayout root, a FrameLayout, a
 * SmartRefreshLayout, a RecyclerView, a TabLayout and a TextView. Every inflate call ends in bind,
 * which resolves the five ids in sequence. bind either returns a holder with all fields non-null
 * or throws NullPointerException naming the first id it could not find.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class TabRefreshBinding {
  private final LinearLayout rootView;

  /**
   * container is headFragment, refreshLayout is refresh_layout, recycler is rv_list, tabLayout is
   * tab_layout and titleText is tv_tips.
   */
  public final FrameLayout container;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recycler;

  public final TabLayout tabLayout;

  public final TextView titleText;

  private TabRefreshBinding(LinearLayout rootView, FrameLayout container,
      SmartRefreshLayout refreshLayout, RecyclerView recycler,
      TabLayout tabLayout, TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabRefreshBinding inflate(LayoutInflater inflater) {
    // With a null parent, inflate has nothing to derive the root's layout params from, and false
    // means nothing is attached.
    return inflate(inflater, null, false);
  }

  public static TabRefreshBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind sees the layout root; attaching is done by addView only
    // when requested.
    View root = inflater.inflate(R.layout.activity_recyclerview_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabRefreshBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // tab_layout is looked up after the refresh views, so if both rv_list and tab_layout are
      // missing, the message names rv_list.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TabRefreshBinding((LinearLayout) rootView, container, refreshLayout, recycler,
          tabLayout, titleText);
    }
    // The resource name of the id that failed makes the message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
