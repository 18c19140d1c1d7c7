/*
 * Binds the refresh_list8 layout: a FrameLayout, a LinearLayout, a SmartRefreshLayout, a
 * RecyclerView and a title AlphaTextView under a LinearLayout root. inflate builds the view tree
 * without attaching it and optionally adds it to the parent. It then passes the tree to bind,
 * which resolves all five views and throws on the first one not present.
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

import cn.lanrinix.common.widget.alpha.AlphaTextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding8 {
  private final LinearLayout rootView;

  public final FrameLayout container;

  public final LinearLayout linearContent;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final AlphaTextView titleText;

  /**
   * Only bind calls this, with the root already cast and all five views non-null.
   */
  private RefreshListBinding8(LinearLayout rootView, FrameLayout container,
      LinearLayout linearContent, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      AlphaTextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.linearContent = linearContent;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding8 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding8 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only, and with attachToRoot false the call returns
    // this layout's root view.
    View root = inflater.inflate(R.layout.refresh_list8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing recyclerView, for example, leaves id at that ID when the block is left, and the
   * resource name in the message comes from it.
   */
  public static RefreshListBinding8 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      AlphaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-view error.
      return new RefreshListBinding8((LinearLayout) rootView, container, linearContent,
          refreshLayout, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
