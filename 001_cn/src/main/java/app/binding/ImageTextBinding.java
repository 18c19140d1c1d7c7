/*
 * Gives typed access to R.layout.activity_my_shop_offline_print_pay_ewm, a LinearLayout holding a
 * head FrameLayout, an ImageView and a TextView. inflate creates the tree and calls bind. bind
 * looks the three views up in order and throws on the first one it cannot find.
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

public final class ImageTextBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  /**
   * Bound from R.id.iv_ewm.
   */
  public final ImageView imageView;

  /**
   * Bound from R.id.text_view_0a8f.
   */
  public final TextView textView;

  private ImageTextBinding(LinearLayout rootView, FrameLayout frameLayout, ImageView imageView,
      TextView textView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_my_shop_offline_print_pay_ewm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextBinding bind(View rootView) {
    // Set before each lookup, so after a break it still holds the failing id.
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_ewm;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_0a8f;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Only reached when all three views exist; the root is cast to LinearLayout here.
      return new ImageTextBinding((LinearLayout) rootView, frameLayout, imageView, textView);
    }
    // For example, if iv_ewm is absent, the text_view_0a8f lookup never runs and the message names
    // iv_ewm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
