/*
 * Wraps one inflated list screen: inflate builds the layout and passes its root to bind, which
 * finds a frame, a linear layout, a refresh layout, a recycler view and a text view by id. bind
 * throws, naming the first absent id, if any is missing. getRoot returns the outer LinearLayout
 * for the caller to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding7 {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final LinearLayout linearLayout;

  public final SmartRefreshLayout smartRefreshLayout;

  public final RecyclerView recyclerView;

  public final AlphaTextView alphaTextView;

  private RefreshListBinding7(LinearLayout rootView, FrameLayout frameLayout,
      LinearLayout linearLayout, SmartRefreshLayout smartRefreshLayout,
      RecyclerView recyclerView, AlphaTextView alphaTextView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
    this.alphaTextView = alphaTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding7 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from parent's
    // layout params; adding the view is done below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_zlty_my_class_can_join_class_by_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding7 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding7 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first miss, so with both refresh_layout and tv_add_class absent the
    // message names refresh_layout.
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout_04ec;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The refresh layout and the recycler view are separate lookups; finding rv_class does not
      // depend on it being inside refresh_layout, only on it being somewhere below the root.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_class;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add_class;
      // tv_add_class must be declared as an AlphaTextView or a subclass of it; a plain TextView
      // there fails the inferred cast.
      AlphaTextView alphaTextView = ViewBindings.findChildViewById(rootView, id);
      if (alphaTextView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new RefreshListBinding7((LinearLayout) rootView, frameLayout, linearLayout,
          smartRefreshLayout, recyclerView, alphaTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
