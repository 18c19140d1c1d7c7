/*
 * Inflates fragment_my_class_member and binds four ComListItemViews and a RecyclerView from it,
 * along with its LinearLayout root. There is no one-argument inflate, so callers use the
 * three-argument form or call bind on a view they already have. Both paths end in the same ordered
 * id checks, which either build the holder or throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class ItemListWithRecyclerBinding {
  private final LinearLayout rootView;

  /**
   * Mapping: itemOne is item_admin_transfer, itemTwo is item_audit_list, itemThree is item_ewm,
   * itemFour is item_member_all and recycler is rv_member.
   */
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
    // attachToRoot stays false so bind gets the inflated root itself; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_my_class_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any view, not only one from inflate. The view must contain all five ids beneath
   * it and be a LinearLayout itself, or this throws NullPointerException or ClassCastException
   * respectively.
   */
  public static ItemListWithRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      // For example, if only rv_member is missing, the four item lookups succeed, id becomes
      // R.id.rv_member, and the thrown message names rv_member.
      id = R.id.item_admin_transfer;
      ComListItemView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_audit_list;
      ComListItemView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.item_ewm;
      ComListItemView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_member_all;
      ComListItemView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ItemListWithRecyclerBinding((LinearLayout) rootView, itemOne, itemTwo, itemThree,
          itemFour, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
