/*
 * Gives typed access to R.layout.activity_kaxin_find_people: a LinearLayout root holding a head
 * FrameLayout and an ImageView. inflate builds the tree and passes it to bind. bind throws unless
 * both views are found.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class FrameImageBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final ImageView imageView;

  private FrameImageBinding(LinearLayout rootView, FrameLayout frameLayout, ImageView imageView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FrameImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FrameImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Added to parent by hand only when attachToParent is true; a null parent then throws.
    View root = inflater.inflate(R.layout.activity_kaxin_find_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameImageBinding bind(View rootView) {
    // Names the current lookup, so the exception reports the first missing view.
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new FrameImageBinding((LinearLayout) rootView, frameLayout, imageView);
    }
    // For example, if headFragment is absent, iv_head is never looked up and the message names
    // headFragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
