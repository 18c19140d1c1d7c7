/*
 * Binds R.layout.fragment_recyclerview, exposing its LinearLayout root together with a
 * RecyclerView, a SmartRefreshLayout and a TextView found by id. inflate builds the tree and
 * delegates to bind. bind checks recycler_list, refresh_layout and tv_tips in that order and
 * throws a NullPointerException naming the first one not found.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding10 {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView emptyText;

  private RefreshListBinding10(LinearLayout rootView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding10 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding10 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView, so root stays the
    // inflated layout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding10 bind(View rootView) {
    // id holds the view being looked up, so a failed lookup reports it
    int id;
    missingId: {
      id = R.id.recycler_list;
      // Each lookup searches the whole subtree under rootView, so the RecyclerView is found even
      // if it is nested inside the refresh layout.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_list);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.tv_tips;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tips);
      if (emptyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; all three children were found
      // by this point.
      return new RefreshListBinding10((LinearLayout) rootView, recyclerView, refreshLayout,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
