/*
 * Wraps one inflated view tree and holds typed references to its LinearLayout root and seventeen
 * required descendants, so callers reach them through fields instead of repeated lookups. Either
 * inflate overload builds the tree from R.layout.activity_sale_shop_good_buy and hands it to bind.
 * bind looks up every required id in a fixed order and either returns a fully populated instance
 * or throws. No field is null in a returned instance, because the constructor is private and only
 * bind calls it, after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.SelectNumberLayout;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import androidx.viewbinding.ViewBindings;

public final class EditQuantityBinding {
  /**
   * Exposed only through getRoot; it holds the same view that was passed to bind.
   */
  private final LinearLayout rootView;

  public final XzbqAndHzzsEditText inputEditText;

  public final FrameLayout frameContainer;

  public final ComListItemView firstItem;

  public final ComListItemView secondItem;

  public final ComListItemView thirdItem;

  public final ImageView iconImage;

  public final RelativeLayout relativeSection;

  public final SelectNumberLayout numberSelector;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public final TextView labelSix;

  public final TextView labelSeven;

  public final TextView labelEight;

  public final TextView labelNine;

  /**
   * Only bind calls this, after each lookup returned a non-null view, so every public field refers
   * to a descendant of rootView.
   */
  private EditQuantityBinding(LinearLayout rootView, XzbqAndHzzsEditText inputEditText,
      FrameLayout frameContainer, ComListItemView firstItem, ComListItemView secondItem,
      ComListItemView thirdItem, ImageView iconImage, RelativeLayout relativeSection,
      SelectNumberLayout numberSelector, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix,
      TextView labelSeven, TextView labelEight, TextView labelNine) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.frameContainer = frameContainer;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.iconImage = iconImage;
    this.relativeSection = relativeSection;
    this.numberSelector = numberSelector;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  public static EditQuantityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditQuantityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // passed so the inflater can build layout params for the root. Attaching is done by the
    // explicit addView below, so root stays the inflated layout rather than becoming the parent.
    View root = inflater.inflate(R.layout.activity_sale_shop_good_buy, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, as long as its descendants carry every id below with the
   * expected view types and the root is a LinearLayout. A view that exists but has a different
   * type throws ClassCastException at its cast instead of being reported as missing.
   */
  public static EditQuantityBinding bind(View rootView) {
    // id holds the view being looked up, so a failed lookup reports it
    int id;
    // Labeled block: every break skips the return and jumps to the error path below, which reads
    // whichever id was assigned last.
    missingId: {
      id = R.id.et_user_remarks;
      // findChildViewById searches only the children of rootView and their descendants, taking the
      // first match in child order, so an id set on the root itself is not found.
      XzbqAndHzzsEditText inputEditText = (XzbqAndHzzsEditText) ViewBindings.findChildViewById(rootView, R.id.et_user_remarks);
      if (inputEditText == null) {
        break missingId;
      }
      id = R.id.headFragment;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.headFragment);
      if (frameContainer == null) {
        break missingId;
      }
      id = R.id.item_choice_address;
      ComListItemView firstItem = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_choice_address);
      if (firstItem == null) {
        break missingId;
      }
      id = R.id.item_coupon;
      ComListItemView secondItem = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_coupon);
      if (secondItem == null) {
        break missingId;
      }
      id = R.id.item_express_fee;
      ComListItemView thirdItem = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_express_fee);
      if (thirdItem == null) {
        break missingId;
      }
      id = R.id.iv_good;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_good);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.action_layout;
      RelativeLayout relativeSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.action_layout);
      if (relativeSection == null) {
        break missingId;
      }
      // For example, if select_number is absent, id still holds R.id.select_number when the break
      // fires. The message names that id even if later ids such as tv_address are also missing,
      // since they are never looked up.
      id = R.id.select_number;
      SelectNumberLayout numberSelector = (SelectNumberLayout) ViewBindings.findChildViewById(rootView, R.id.select_number);
      if (numberSelector == null) {
        break missingId;
      }
      id = R.id.tv_address;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_address);
      if (labelOne == null) {
        break missingId;
      }
      id = R.id.tv_address_name;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_address_name);
      if (labelTwo == null) {
        break missingId;
      }
      id = R.id.tv_address_phone;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_address_phone);
      if (labelThree == null) {
        break missingId;
      }
      id = R.id.count_text;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, R.id.count_text);
      if (labelFour == null) {
        break missingId;
      }
      id = R.id.label_five;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_five);
      if (labelFive == null) {
        break missingId;
      }
      id = R.id.status_text;
      TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, R.id.status_text);
      if (labelSix == null) {
        break missingId;
      }
      id = R.id.label_seven;
      TextView labelSeven = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_seven);
      if (labelSeven == null) {
        break missingId;
      }
      id = R.id.label_eight;
      TextView labelEight = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_eight);
      if (labelEight == null) {
        break missingId;
      }
      id = R.id.tv_user_remarks_tips;
      TextView labelNine = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_remarks_tips);
      if (labelNine == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a missing child is reported before a root of
      // the wrong type fails with ClassCastException.
      return new EditQuantityBinding((LinearLayout) rootView, inputEditText, frameContainer,
          firstItem, secondItem, thirdItem, iconImage, relativeSection, numberSelector, labelOne,
          labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight,
          labelNine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // String reuses the block label's name, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here stands for the null that findChildViewById returned for that id.
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
