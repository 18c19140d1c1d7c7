/*
 * Exposes sixteen required descendants of R.layout.activity_my_vip_fan_fei_info as final fields
 * beside the LinearLayout root. They are a FrameLayout, eleven ComListItemView rows, two
 * LinearLayout sections and two AlphaTextView widgets. inflate creates the tree and passes it to
 * bind, and bind may also be called on a tree built elsewhere. Each id is checked in a fixed
 * order, and the private constructor runs only when all of them resolve, so no field of a returned
 * instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsMenuBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final FrameLayout frameContainer;

  public final ComListItemView itemOne;

  public final ComListItemView itemTwo;

  public final ComListItemView itemThree;

  public final ComListItemView itemFour;

  public final ComListItemView itemFive;

  public final ComListItemView itemSix;

  public final ComListItemView itemSeven;

  public final ComListItemView itemEight;

  public final ComListItemView itemNine;

  public final ComListItemView itemTen;

  public final ComListItemView itemEleven;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final AlphaTextView actionText;

  public final AlphaTextView footerText;

  /**
   * Eleven parameters share the ComListItemView type, so swapping two arguments in bind would
   * still compile but would bind the wrong row to a field. Keep this order aligned with the call
   * in bind.
   */
  private SettingsMenuBinding(LinearLayout rootView, FrameLayout frameContainer,
      ComListItemView itemOne, ComListItemView itemTwo, ComListItemView itemThree,
      ComListItemView itemFour, ComListItemView itemFive, ComListItemView itemSix,
      ComListItemView itemSeven, ComListItemView itemEight, ComListItemView itemNine,
      ComListItemView itemTen, ComListItemView itemEleven, LinearLayout sectionOne,
      LinearLayout sectionTwo, AlphaTextView actionText, AlphaTextView footerText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.itemNine = itemNine;
    this.itemTen = itemTen;
    this.itemEleven = itemEleven;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is neither attached nor given a container's layout params.
   */
  public static SettingsMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so that root remains
    // the inflated layout, and addView below attaches it.
    View root = inflater.inflate(R.layout.activity_my_vip_fan_fei_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root whose descendants carry every id below with the expected types. A
   * view of the wrong type throws ClassCastException at its cast rather than the missing-view
   * error.
   */
  public static SettingsMenuBinding bind(View rootView) {
    // id holds the view being looked up, so a failed lookup reports it
    int id;
    // Any break jumps here to the error path, which reads the id assigned just before the failed
    // lookup.
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.headFragment);
      if (frameContainer == null) {
        break missingId;
      }
      // For example, if item_desc is missing, id is R.id.item_desc at the break and the message
      // names it. The ten later ComListItemView ids are never looked up.
      id = R.id.item_desc;
      ComListItemView itemOne = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_desc);
      if (itemOne == null) {
        break missingId;
      }
      id = R.id.item_has_take_quan_yi_dian;
      ComListItemView itemTwo = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_has_take_quan_yi_dian);
      if (itemTwo == null) {
        break missingId;
      }
      id = R.id.item_icon;
      ComListItemView itemThree = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_icon);
      if (itemThree == null) {
        break missingId;
      }
      id = R.id.item_jiang_li;
      ComListItemView itemFour = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_jiang_li);
      if (itemFour == null) {
        break missingId;
      }
      id = R.id.item_number_complete;
      ComListItemView itemFive = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_number_complete);
      if (itemFive == null) {
        break missingId;
      }
      id = R.id.item_number_has_take;
      ComListItemView itemSix = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_number_has_take);
      if (itemSix == null) {
        break missingId;
      }
      id = R.id.item_number_max;
      ComListItemView itemSeven = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_number_max);
      if (itemSeven == null) {
        break missingId;
      }
      id = R.id.item_number_target;
      ComListItemView itemEight = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_number_target);
      if (itemEight == null) {
        break missingId;
      }
      id = R.id.item_price;
      ComListItemView itemNine = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_price);
      if (itemNine == null) {
        break missingId;
      }
      id = R.id.item_status;
      ComListItemView itemTen = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_status);
      if (itemTen == null) {
        break missingId;
      }
      id = R.id.item_title;
      ComListItemView itemEleven = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_title);
      if (itemEleven == null) {
        break missingId;
      }
      id = R.id.section_one;
      LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_one);
      if (sectionOne == null) {
        break missingId;
      }
      id = R.id.section_two;
      LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_two);
      if (sectionTwo == null) {
        break missingId;
      }
      id = R.id.tv_apply;
      AlphaTextView actionText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_apply);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.tv_share;
      AlphaTextView footerText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_share);
      if (footerText == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. The root cast
      // happens here, after every child lookup has succeeded.
      return new SettingsMenuBinding((LinearLayout) rootView, frameContainer, itemOne, itemTwo,
          itemThree, itemFour, itemFive, itemSix, itemSeven, itemEight, itemNine, itemTen,
          itemEleven, sectionOne, sectionTwo, actionText, footerText);
    }
    // getResourceName gives the package:type/entry name of the id that failed. The String shares
    // the label's name, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
