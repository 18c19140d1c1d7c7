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
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Typed views of one layout, every field non-null once bind returns, since bind throws on the
 * first missing view.
 */
public final class EditQuantityBinding {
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
   * Only bind calls this, after every child has been found.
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
   * Inflates without a parent and without attaching.
   */
  public static EditQuantityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws.
   */
  public static EditQuantityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root itself, which bind
    // requires; attaching, when asked, happens below.
    View root = inflater.inflate(2131493100, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all the IDs below. Lookup stops at the first
   * missing one, and only that ID is reported, even if later ones are missing too.
   */
  public static EditQuantityBinding bind(View rootView) {
    // id holds the view being looked up, so a failed lookup reports it
    int id;
    // A missing view breaks out of this block to the throw after it; the return inside runs only
    // when every lookup succeeded.
    missingId: {
      id = 2131296770;
      XzbqAndHzzsEditText inputEditText = (XzbqAndHzzsEditText) ViewBindings.findChildViewById(rootView, 2131296770);
      if (inputEditText == null) {
        break missingId;
      }
      id = 2131296848;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296848);
      if (frameContainer == null) {
        break missingId;
      }
      id = 2131296933;
      ComListItemView firstItem = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131296933);
      if (firstItem == null) {
        break missingId;
      }
      id = 2131296940;
      ComListItemView secondItem = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131296940);
      if (secondItem == null) {
        break missingId;
      }
      id = 2131296957;
      ComListItemView thirdItem = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131296957);
      if (thirdItem == null) {
        break missingId;
      }
      id = 2131297174;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131297174);
      if (iconImage == null) {
        break missingId;
      }
      id = 2131298102;
      RelativeLayout relativeSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131298102);
      if (relativeSection == null) {
        break missingId;
      }
      id = 2131298274;
      SelectNumberLayout numberSelector = (SelectNumberLayout) ViewBindings.findChildViewById(rootView, 2131298274);
      if (numberSelector == null) {
        break missingId;
      }
      id = 2131298458;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, 2131298458);
      if (labelOne == null) {
        break missingId;
      }
      id = 2131298462;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, 2131298462);
      if (labelTwo == null) {
        break missingId;
      }
      id = 2131298463;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, 2131298463);
      if (labelThree == null) {
        break missingId;
      }
      id = 2131298756;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, 2131298756);
      if (labelFour == null) {
        break missingId;
      }
      id = 2131298758;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, 2131298758);
      if (labelFive == null) {
        break missingId;
      }
      id = 2131298761;
      TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, 2131298761);
      if (labelSix == null) {
        break missingId;
      }
      id = 2131298764;
      TextView labelSeven = (TextView) ViewBindings.findChildViewById(rootView, 2131298764);
      if (labelSeven == null) {
        break missingId;
      }
      id = 2131298765;
      TextView labelEight = (TextView) ViewBindings.findChildViewById(rootView, 2131298765);
      if (labelEight == null) {
        break missingId;
      }
      id = 2131299299;
      TextView labelNine = (TextView) ViewBindings.findChildViewById(rootView, 2131299299);
      if (labelNine == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a LinearLayout.
      return new EditQuantityBinding((LinearLayout) rootView, inputEditText, frameContainer,
          firstItem, secondItem, thirdItem, iconImage, relativeSection, numberSelector, labelOne,
          labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight,
          labelNine);
    }
    // The ID is turned into its resource name so the message identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
