/*
 * Binds the list_item_image layout, exposing its FrameLayout, ComListItemView, ImageView and inner
 * LinearLayout, with the root returned by getRoot. inflate builds the tree and passes it to bind.
 * bind can also be called alone on a tree inflated elsewhere, and throws with the resource name of
 * the first absent view.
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

import cn.lanrinix.common.widget.ComListItemView;

public final class ListItemImageBinding {
  private final LinearLayout rootView;

  public final FrameLayout container;

  public final ComListItemView listItem;

  public final ImageView imageView;

  public final LinearLayout linearLayout;

  private ListItemImageBinding(LinearLayout rootView, FrameLayout container,
      ComListItemView listItem, ImageView imageView, LinearLayout linearLayout) {
    this.rootView = rootView;
    this.container = container;
    this.listItem = listItem;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the new root comes back detached. With true it is added as the
   * parent's last child before binding.
   */
  public static ListItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, so an ID placed on the root itself would not
   * satisfy any of these four lookups.
   */
  public static ListItemImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list_item;
      ComListItemView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This is the linear_layout ID, distinct from the linearLayout ID that ItemListBinding looks
      // up.
      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new ListItemImageBinding((LinearLayout) rootView, container, listItem, imageView,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
