/*
 * Gives typed access to R.layout.activity_sale_qualification_team_user: a LinearLayout root
 * holding a head FrameLayout, a SmartRefreshLayout and a RecyclerView. inflate builds the tree and
 * hands its root to bind. bind finds the three views by id and throws, naming the first one it
 * cannot find.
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

public final class RefreshFrameBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  /**
   * SmartRefreshLayout found under R.id.refresh_layout.
   */
  public final SmartRefreshLayout refreshLayout;

  /**
   * RecyclerView found under R.id.rv_team_user.
   */
  public final RecyclerView recyclerView;

  private RefreshFrameBinding(LinearLayout rootView, FrameLayout frameLayout,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshFrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attached during inflation; the root is added to parent afterwards only on request, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sale_qualification_team_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshFrameBinding bind(View rootView) {
    int id;
    // The lookups run in field order; each null result breaks out with id still set to that
    // lookup's id.
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_team_user;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root class throws ClassCastException.
      return new RefreshFrameBinding((LinearLayout) rootView, frameLayout, refreshLayout,
          recyclerView);
    }
    // For example, if refresh_layout is absent, rv_team_user is never searched and the message
    // names refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
