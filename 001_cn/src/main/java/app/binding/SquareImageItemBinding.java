/*
 * Binds R.layout.activity_my_offline_event_join_ewm, exposing its LinearLayout root plus a
 * FrameLayout, a MySquareImageView and a TextView located by id. bind checks headFragment, iv_ewm
 * and tv_code in that order and throws a NullPointerException naming the first absent one, so a
 * returned instance has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.widget.MySquareImageView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class SquareImageItemBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameContainer;

  public final MySquareImageView squareImage;

  public final TextView titleText;

  private SquareImageItemBinding(LinearLayout rootView, FrameLayout frameContainer,
      MySquareImageView squareImage, TextView titleText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.squareImage = squareImage;
    this.titleText = titleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SquareImageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SquareImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching goes through addView, so root stays the
    // inflated layout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_offline_event_join_ewm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SquareImageItemBinding bind(View rootView) {
    // id holds the view being looked up, so a failed lookup reports it
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.headFragment);
      if (frameContainer == null) {
        break missingId;
      }
      id = R.id.iv_ewm;
      MySquareImageView squareImage = (MySquareImageView) ViewBindings.findChildViewById(rootView, R.id.iv_ewm);
      if (squareImage == null) {
        break missingId;
      }
      id = R.id.tv_code;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_code);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a missing child is reported before a
      // root of the wrong type fails with ClassCastException.
      return new SquareImageItemBinding((LinearLayout) rootView, frameContainer, squareImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
