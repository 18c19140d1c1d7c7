/*
 * Inflates activity_ju_hui_xuan_event_detail and exposes a FrameLayout, an ImageView, a
 * RecyclerView and an AlphaTextView beside the LinearLayout root. The no-parent inflate delegates
 * to the three-argument one, which hands the root to bind. bind checks the ids in a fixed order,
 * so the first missing one is the one reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class ImageListBinding2 {
  private final LinearLayout rootView;

  /**
   * container is id headFragment, image is iv_event, recycler is rv_condition and actionText is
   * action_text.
   */
  public final FrameLayout container;

  public final ImageView image;

  public final RecyclerView recycler;

  public final AlphaTextView actionText;

  private ImageListBinding2(LinearLayout rootView, FrameLayout container,
      ImageView image, RecyclerView recycler,
      AlphaTextView actionText) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.recycler = recycler;
    this.actionText = actionText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageListBinding2 inflate(LayoutInflater inflater) {
    // A null parent with false means no parent layout params are applied to the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  public static ImageListBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ju_hui_xuan_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageListBinding2 bind(View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names when several are missing. With both iv_event
      // and action_text absent, only iv_event is reported, because the break happens at the first
      // null.
      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rv_condition;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.action_text;
      AlphaTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ImageListBinding2((LinearLayout) rootView, container, image, recycler, actionText
      );
    }
    // Reached only through a break, when id holds the missing view's id; the id is turned into its
    // resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
