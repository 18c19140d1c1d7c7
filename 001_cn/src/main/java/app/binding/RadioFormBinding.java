/*
 * Binds the radio_form layout into one object holding a search input, a FrameLayout, a list item,
 * an options layout, six radio buttons and a divider, all under a LinearLayout root. Both inflate
 * overloads hand the inflated root to bind. bind looks the eleven children up by resource ID in
 * the same order as the fields and builds the instance only when all are present. The first
 * missing ID ends the search and is reported by name in a NullPointerException.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public final class RadioFormBinding {
  private final LinearLayout rootView;

  /**
   * Declared as XzbqAndHzzsEditText, so a view of another class under R.id.searchEditText fails
   * with ClassCastException when bind assigns it.
   */
  public final XzbqAndHzzsEditText searchEditText;

  public final FrameLayout frameLayout;

  public final ComListItemView itemView;

  public final LinearLayout optionsLayout;

  public final RadioButton radioOne;

  public final RadioButton radioTwo;

  public final RadioButton radioThree;

  public final RadioButton radioFour;

  public final RadioButton radioFive;

  public final RadioButton radioSix;

  /**
   * Filled from R.id.optionsDivider, whose name differs from the field's; the layout must keep
   * that ID.
   */
  public final View dividerView;

  private RadioFormBinding(LinearLayout rootView, XzbqAndHzzsEditText searchEditText,
      FrameLayout frameLayout, ComListItemView itemView, LinearLayout optionsLayout,
      RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour,
      RadioButton radioFive, RadioButton radioSix, View dividerView) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.frameLayout = frameLayout;
    this.itemView = itemView;
    this.optionsLayout = optionsLayout;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.radioFive = radioFive;
    this.radioSix = radioSix;
    this.dividerView = dividerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadioFormBinding inflate(LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  public static RadioFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false; the addView below attaches instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.radio_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioFormBinding bind(View rootView) {
    // @formatter:off
    int id;
    // id is updated before every lookup, so it names the view whose lookup failed. For example, if
    // radioThree is missing, id still holds R.id.radioThree when the block is left, the message
    // names it, and radioFour through the divider are never looked up.
    missingId:
    {
      id = R.id.searchEditText;
      XzbqAndHzzsEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.itemView;
      ComListItemView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.radioOne;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radioTwo;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.radioThree;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.radioFour;
      RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      id = R.id.radioFive;
      RadioButton radioFive = ViewBindings.findChildViewById(rootView, id);
      if (radioFive == null) {
        break missingId;
      }

      id = R.id.radioSix;
      RadioButton radioSix = ViewBindings.findChildViewById(rootView, id);
      if (radioSix == null) {
        break missingId;
      }

      id = R.id.optionsDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // All eleven views were found; the cast requires the layout root to be a LinearLayout, or it
      // throws ClassCastException.
      return new RadioFormBinding((LinearLayout) rootView, searchEditText, frameLayout, itemView,
          optionsLayout, radioOne, radioTwo, radioThree, radioFour, radioFive, radioSix,
          dividerView);
    }
    // @formatter:on
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches here; the numeric id is turned into its resource name so the message
    // identifies the missing view.
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
