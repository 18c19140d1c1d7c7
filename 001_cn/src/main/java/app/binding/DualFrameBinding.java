/*
 * Wraps the dual_frame layout, whose root must be a LinearLayout, and holds its two FrameLayout
 * descendants as public fields. The inflate overloads build the view tree and hand it to bind,
 * which looks up each child and stops at the first absent ID, naming it in the error.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class DualFrameBinding {
  private final LinearLayout rootView;

  public final FrameLayout leftContainer;

  public final FrameLayout rightContainer;

  private DualFrameBinding(LinearLayout rootView, FrameLayout leftContainer,
      FrameLayout rightContainer) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DualFrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DualFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and attaching is
    // left to addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dual_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DualFrameBinding bind(View rootView) {
    int id;
    // id keeps the last ID tried, so on a break the error names the child that was not found.
    missingId: {
      id = R.id.leftContainer;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // The right container is found through the shared container ID.
      id = R.id.container;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      return new DualFrameBinding((LinearLayout) rootView, leftContainer, rightContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
