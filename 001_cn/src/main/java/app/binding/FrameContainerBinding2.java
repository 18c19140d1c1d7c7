/*
 * Inflates R.layout.activity_sale_ding_zhi_info, or accepts an already inflated tree, and exposes
 * its LinearLayout root with two required descendants, headFragment and content_container. bind
 * checks both in that order and throws a NullPointerException naming the first one missing, so a
 * returned instance never has a null field.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding2 {
  private final LinearLayout rootView;

  public final FrameLayout frameContainer;

  public final LinearLayout contentContainer;

  private FrameContainerBinding2(LinearLayout rootView, FrameLayout frameContainer,
      LinearLayout contentContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.contentContainer = contentContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FrameContainerBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FrameContainerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, so root stays the
    // inflated layout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sale_ding_zhi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameContainerBinding2 bind(View rootView) {
    // id holds the view being looked up, so a failed lookup reports it
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.headFragment);
      if (frameContainer == null) {
        break missingId;
      }
      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a LinearLayout; this check comes only
      // after both children were found.
      return new FrameContainerBinding2((LinearLayout) rootView, frameContainer, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
