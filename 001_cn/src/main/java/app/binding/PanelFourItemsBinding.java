/*
 * Inflates activity_my_shop_main_apply and holds its LinearLayout root, a FrameLayout and four
 * ComListItemViews. Both inflate overloads end in bind. bind finds each view by id in a set order
 * and builds the holder once all five are present; otherwise it throws NullPointerException naming
 * the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class PanelFourItemsBinding {
  private final LinearLayout rootView;

  /**
   * container is the view with id headFragment.
   */
  public final FrameLayout container;

  /**
   * itemOne through itemFour are, in order, the views with ids item_apply_info, item_date,
   * item_result and item_status.
   */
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
    return inflate(inflater, null, false);
  }

  public static PanelFourItemsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by the addView below, so the
    // view passed to bind is always the layout's root.
    View root = inflater.inflate(R.layout.activity_my_shop_main_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PanelFourItemsBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still identifies the view that
    // came back null. It is declared outside the block so the throw below can read it.
    missingId: {
      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_apply_info;
      ComListItemView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_date;
      ComListItemView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.item_result;
      ComListItemView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_status;
      ComListItemView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      // Only reached when all five lookups were non-null, so every public field is set to a found
      // view.
      return new PanelFourItemsBinding((LinearLayout) rootView, container, itemOne, itemTwo,
          itemThree, itemFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
