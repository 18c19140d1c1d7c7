package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a menu layout of eleven list items, two sections and two text views; all fields are
 * non-null once bind returns.
 */
public final class SettingsMenuBinding {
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

  public static SettingsMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise addView throws.
   */
  public static SettingsMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater, so root stays the layout root that bind casts to LinearLayout.
    View root = inflater.inflate(2131493038, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order and stop at the first missing ID, which is the only one named
   * in the exception.
   */
  public static SettingsMenuBinding bind(View rootView) {
    // id holds the view being looked up, so a failed lookup reports it
    int id;
    // Every failed lookup jumps past the return to the shared throw below.
    missingId: {
      id = 2131296848;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296848);
      if (frameContainer == null) {
        break missingId;
      }
      id = 2131296948;
      ComListItemView itemOne = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131296948);
      if (itemOne == null) {
        break missingId;
      }
      id = 2131296971;
      ComListItemView itemTwo = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131296971);
      if (itemTwo == null) {
        break missingId;
      }
      id = 2131296976;
      ComListItemView itemThree = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131296976);
      if (itemThree == null) {
        break missingId;
      }
      id = 2131296981;
      ComListItemView itemFour = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131296981);
      if (itemFour == null) {
        break missingId;
      }
      id = 2131297016;
      ComListItemView itemFive = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297016);
      if (itemFive == null) {
        break missingId;
      }
      id = 2131297017;
      ComListItemView itemSix = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297017);
      if (itemSix == null) {
        break missingId;
      }
      id = 2131297019;
      ComListItemView itemSeven = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297019);
      if (itemSeven == null) {
        break missingId;
      }
      id = 2131297021;
      ComListItemView itemEight = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297021);
      if (itemEight == null) {
        break missingId;
      }
      id = 2131297036;
      ComListItemView itemNine = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297036);
      if (itemNine == null) {
        break missingId;
      }
      id = 2131297069;
      ComListItemView itemTen = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297069);
      if (itemTen == null) {
        break missingId;
      }
      id = 2131297082;
      ComListItemView itemEleven = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297082);
      if (itemEleven == null) {
        break missingId;
      }
      id = 2131297424;
      LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297424);
      if (sectionOne == null) {
        break missingId;
      }
      id = 2131297674;
      LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297674);
      if (sectionTwo == null) {
        break missingId;
      }
      id = 2131298473;
      AlphaTextView actionText = (AlphaTextView) ViewBindings.findChildViewById(rootView, 2131298473);
      if (actionText == null) {
        break missingId;
      }
      id = 2131299159;
      AlphaTextView footerText = (AlphaTextView) ViewBindings.findChildViewById(rootView, 2131299159);
      if (footerText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new SettingsMenuBinding((LinearLayout) rootView, frameContainer, itemOne, itemTwo,
          itemThree, itemFour, itemFive, itemSix, itemSeven, itemEight, itemNine, itemTen,
          itemEleven, sectionOne, sectionTwo, actionText, footerText);
    }
    // The numeric ID becomes a resource name so the message says which menu view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
