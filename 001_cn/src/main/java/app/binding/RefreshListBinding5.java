/*
 * Binds the refresh_list layout: a LinearLayout root holding a FrameLayout, a SmartRefreshLayout
 * and a RecyclerView. Both inflate overloads pass the inflated root to bind, which looks up the
 * three children by ID in that order. If one is missing, bind throws a NullPointerException naming
 * the first missing one instead of returning a partial binding.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding5 {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  private RefreshListBinding5(LinearLayout rootView, FrameLayout frameLayout,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding5 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, only supplies layout params here; the addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding5 bind(View rootView) {
    // @formatter:off
    int id;
    missingId:
    {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The field takes the view found under R.id.refreshRecyclerView, an ID that differs from the
      // field name.
      id = R.id.refreshRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RefreshListBinding5((LinearLayout) rootView, frameLayout, refreshLayout,
          recyclerView);
    }
    // @formatter:on
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the ID that failed, for example R.id.refreshLayout when that lookup returned
    // null, and its resource name goes into the message.
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
