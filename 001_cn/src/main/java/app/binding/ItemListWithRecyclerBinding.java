package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.ComListItemView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a LinearLayout root with four list items and a list; all five views must be present
 * or bind throws.
 */
public final class ItemListWithRecyclerBinding {
  private final LinearLayout rootView;

  public final ComListItemView itemOne;

  public final ComListItemView itemTwo;

  public final ComListItemView itemThree;

  public final ComListItemView itemFour;

  public final RecyclerView recycler;

  private ItemListWithRecyclerBinding(LinearLayout rootView,
      ComListItemView itemOne, ComListItemView itemTwo,
      ComListItemView itemThree, ComListItemView itemFour,
      RecyclerView recycler) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.recycler = recycler;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemListWithRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the new root, which is then added
    // manually when asked.
    View root = inflater.inflate(2131493294, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in the order listed; the first missing one ends the search and is the one
   * reported.
   */
  public static ItemListWithRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296912;
      ComListItemView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = 2131296917;
      ComListItemView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = 2131296955;
      ComListItemView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = 2131296999;
      ComListItemView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = 2131298188;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ItemListWithRecyclerBinding((LinearLayout) rootView, itemOne, itemTwo, itemThree,
          itemFour, recycler);
    }
    // Reports the missing view by resource name instead of raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
