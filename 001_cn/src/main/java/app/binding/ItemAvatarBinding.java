/*
 * Wraps one inflated layout: inflate builds it and passes the root to bind, which finds five
 * required children (a frame, an image, a rounded image and two text views), or throws naming the
 * first absent id.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemAvatarBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final ImageView imageView;

  public final QMUIRadiusImageView radiusImageView;

  public final TextView textView1;

  public final TextView textView2;

  private ItemAvatarBinding(LinearLayout rootView, FrameLayout frameLayout, ImageView imageView,
      QMUIRadiusImageView radiusImageView, TextView textView1, TextView textView2) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.radiusImageView = radiusImageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params to the root here; the view is added by hand when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ewm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAvatarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAvatarBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order fixes which id is reported: with iv_logo and type_label both absent, the message
    // names iv_logo.
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_ewm;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      // The view under iv_logo must be a QMUIRadiusImageView or a subclass of it; any other image
      // class fails the assignment with ClassCastException.
      QMUIRadiusImageView radiusImageView = ViewBindings.findChildViewById(rootView, id);
      if (radiusImageView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.type_label;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups succeed, so a root of another
      // class fails here.
      return new ItemAvatarBinding((LinearLayout) rootView, frameLayout, imageView, radiusImageView,
          textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
