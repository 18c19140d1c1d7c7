package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanrinix.common.widget.ComListItemView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a LinearLayout root with a container and four list items; all five views must be
 * present.
 */
public final class PanelFourItemsBinding {
  private final LinearLayout rootView;

  public final FrameLayout container;

  public final ComListItemView itemOne;

  public final ComListItemView itemTwo;

  public final ComListItemView itemThree;

  public final ComListItemView itemFour;

  private PanelFourItemsBinding(LinearLayout rootView, FrameLayout container,
      ComListItemView itemOne, ComListItemView itemTwo,
      ComListItemView itemThree, ComListItemView itemFour) {
    this.rootView = rootView;
    this.container = container;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanelFourItemsBinding inflate(LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  public static PanelFourItemsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the new root comes back from the inflater.
    View root = inflater.inflate(2131493033, parent, false);
    if (attachToParent) {
      // Parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed; id keeps the last ID tried so the error names the one that failed.
   */
  public static PanelFourItemsBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296848;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296916;
      ComListItemView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = 2131296944;
      ComListItemView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = 2131297047;
      ComListItemView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = 2131297069;
      ComListItemView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and fails if the layout's root is any other type.
      return new PanelFourItemsBinding((LinearLayout) rootView, container, itemOne, itemTwo,
          itemThree, itemFour);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
