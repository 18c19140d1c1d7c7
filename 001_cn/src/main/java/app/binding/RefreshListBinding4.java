/*
 * Binds a list page layout with a framed content area, a SmartRefreshLayout, a RecyclerView and a
 * title label. inflate builds the tree and passes the root to bind. bind looks up four ids in
 * order, throws naming the first absent one, and otherwise builds the binding.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding4 {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot.
   */
  private final LinearLayout rootView;

  public final FrameLayout contentFrame;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView listView;

  public final TextView titleText;

  private RefreshListBinding4(LinearLayout rootView, FrameLayout contentFrame,
      SmartRefreshLayout refreshLayout, RecyclerView listView, TextView titleText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.titleText = titleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding4 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root; when attachToParent is
    // true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_my_quan_ceng_can_join_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is set before its lookup; for example, if refresh_layout is present but rv_quan_ceng
   * is not, the exception names rv_quan_ceng, and title_text is never checked.
   */
  public static RefreshListBinding4 bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_quan_ceng;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups return views; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new RefreshListBinding4((LinearLayout) rootView, contentFrame, refreshLayout, listView,
          titleText);
    }
    // Reached only by a break; getResourceName gives the full name of the absent id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
