/*
 * Inflates the activity_my_quan_ceng_user_info layout and holds typed references to its
 * LinearLayout root and ten of its descendants: seven CheckBoxes, a FrameLayout and two
 * ComListItemViews. Both inflate overloads end in bind, which looks up each view by id in a fixed
 * order. It builds the holder only when all ten are found, and otherwise throws
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class CheckBoxGroupBinding {
  /**
   * Kept private and reached through getRoot. bind casts the inflated root to LinearLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final CheckBox optionOne;

  public final CheckBox optionTwo;

  public final CheckBox optionThree;

  public final CheckBox optionFour;

  public final CheckBox optionFive;

  public final CheckBox optionSix;

  public final CheckBox optionSeven;

  /**
   * Bound to the view with id headFragment.
   */
  public final FrameLayout container;

  /**
   * itemOne is the view with id item_desc and itemTwo the one with id item_nickname; the field
   * names do not follow the ids.
   */
  public final ComListItemView itemOne;

  public final ComListItemView itemTwo;

  private CheckBoxGroupBinding(LinearLayout rootView, CheckBox optionOne,
      CheckBox optionTwo, CheckBox optionThree, CheckBox optionFour,
      CheckBox optionFive, CheckBox optionSix, CheckBox optionSeven,
      FrameLayout container, ComListItemView itemOne,
      ComListItemView itemTwo) {
    this.rootView = rootView;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.optionSeven = optionSeven;
    this.container = container;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CheckBoxGroupBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  public static CheckBoxGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent, when given, only supplies layout params and
    // bind still receives the layout's own root. With attachToParent true and a null parent,
    // addView below is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_quan_ceng_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckBoxGroupBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this labeled block leaves id
    // holding the missing view's id. For example, if option_three is absent, option_one and
    // option_two are found, id is set to R.id.option_three, the lookup returns null and control
    // jumps to the throw.
    missingId: {
      id = R.id.option_one;
      CheckBox optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_two;
      CheckBox optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.option_three;
      CheckBox optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.option_four;
      CheckBox optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      id = R.id.option_five;
      CheckBox optionFive = ViewBindings.findChildViewById(rootView, id);
      if (optionFive == null) {
        break missingId;
      }

      id = R.id.option_six;
      CheckBox optionSix = ViewBindings.findChildViewById(rootView, id);
      if (optionSix == null) {
        break missingId;
      }

      id = R.id.option_seven;
      CheckBox optionSeven = ViewBindings.findChildViewById(rootView, id);
      if (optionSeven == null) {
        break missingId;
      }

      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_desc;
      ComListItemView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      ComListItemView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      return new CheckBoxGroupBinding((LinearLayout) rootView, optionOne, optionTwo, optionThree,
          optionFour, optionFive, optionSix, optionSeven, container, itemOne, itemTwo);
    }
    // getResourceName turns the int id into its resource name, so the message ends in a name like
    // id/option_three rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
