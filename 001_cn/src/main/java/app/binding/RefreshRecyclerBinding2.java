/*
 * Inflates activity_sale_qualification_team_order and binds its LinearLayout root, a FrameLayout,
 * a SmartRefreshLayout and a RecyclerView. The lookups in bind run in a fixed order and stop at
 * the first null. Success builds the holder; failure throws with that id's resource name.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class RefreshRecyclerBinding2 {
  private final LinearLayout rootView;

  public final FrameLayout container;

  /**
   * refreshLayout is id refresh_layout, recycler is rv_sale_order and container is headFragment.
   * Each is searched for beneath the root, so the RecyclerView is found at any nesting depth.
   */
  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recycler;

  private RefreshRecyclerBinding2(LinearLayout rootView, FrameLayout container,
      SmartRefreshLayout refreshLayout, RecyclerView recycler) {
    this.rootView = rootView;
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshRecyclerBinding2 inflate(LayoutInflater inflater) {
    // Null parent and false: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  public static RefreshRecyclerBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sale_qualification_team_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshRecyclerBinding2 bind(View rootView) {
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

      id = R.id.rv_sale_order;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new RefreshRecyclerBinding2((LinearLayout) rootView, container, refreshLayout,
          recycler);
    }
    // Only a break from the block above reaches here, with id naming the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
