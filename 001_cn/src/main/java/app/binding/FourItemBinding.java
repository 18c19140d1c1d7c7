/*
 * Inflates fragment_my_class_setting and wraps its LinearLayout root together with four
 * ComListItemViews found by id. Only the three-argument inflate exists here, so callers always
 * pass a parent, which may be null, and an attach flag. bind then resolves the four ids in order
 * and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class FourItemBinding {
  private final LinearLayout rootView;

  /**
   * Fields map to ids in order: itemOne to item_admin_audit, itemTwo to item_class_name, itemThree
   * to item_nickname and itemFour to item_user_join_setting.
   */
  public final ComListItemView itemOne;

  public final ComListItemView itemTwo;

  public final ComListItemView itemThree;

  public final ComListItemView itemFour;

  private FourItemBinding(LinearLayout rootView, ComListItemView itemOne,
      ComListItemView itemTwo, ComListItemView itemThree,
      ComListItemView itemFour) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FourItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs.
    // Attaching, if asked for, is a separate addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_my_class_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FourItemBinding bind(View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set to that view's id. For example, if
    // item_nickname is missing, the first two lookups succeed and the exception message names
    // item_nickname.
    missingId: {
      id = R.id.item_admin_audit;
      ComListItemView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_class_name;
      ComListItemView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      ComListItemView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_user_join_setting;
      ComListItemView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      return new FourItemBinding((LinearLayout) rootView, itemOne, itemTwo, itemThree, itemFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
