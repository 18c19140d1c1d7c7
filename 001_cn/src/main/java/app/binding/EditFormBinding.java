/*
 * Binds the edit_form layout: a LinearLayout root and 21 descendants, among them two
 * XzbqAndHzzsEditText fields, four ComListItemView rows, four RecyclerViews, a SelectNumberLayout
 * and five AlphaTextViews. Callers either inflate, which creates the tree and then binds it, or
 * call bind on a tree they already hold. All view references are final and set once in the private
 * constructor. As a result, a binding holds every view or is never created.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.SelectNumberLayout;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public final class EditFormBinding {
  /**
   * Kept private and reached through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  private final LinearLayout rootView;

  public final XzbqAndHzzsEditText firstEditText;

  public final XzbqAndHzzsEditText secondEditText;

  public final FrameLayout frameContainer;

  public final ComListItemView itemOne;

  public final ComListItemView itemTwo;

  public final ComListItemView itemThree;

  public final ComListItemView itemFour;

  public final ImageView imageView;

  public final AlphaLinearLayout alphaLayout;

  public final LinearLayout linearContainer;

  public final RecyclerView recyclerOne;

  public final RecyclerView recyclerTwo;

  public final RecyclerView recyclerThree;

  public final RecyclerView recyclerFour;

  public final SelectNumberLayout numberLayout;

  public final TextView textView;

  public final AlphaTextView textOne;

  public final AlphaTextView textTwo;

  public final AlphaTextView textThree;

  public final AlphaTextView textFour;

  public final AlphaTextView textFive;

  /**
   * Private so that instances only come from bind, after every lookup has returned a non-null
   * view.
   */
  private EditFormBinding(LinearLayout rootView, XzbqAndHzzsEditText firstEditText,
      XzbqAndHzzsEditText secondEditText, FrameLayout frameContainer, ComListItemView itemOne,
      ComListItemView itemTwo, ComListItemView itemThree, ComListItemView itemFour,
      ImageView imageView, AlphaLinearLayout alphaLayout, LinearLayout linearContainer,
      RecyclerView recyclerOne, RecyclerView recyclerTwo, RecyclerView recyclerThree,
      RecyclerView recyclerFour, SelectNumberLayout numberLayout, TextView textView,
      AlphaTextView textOne, AlphaTextView textTwo, AlphaTextView textThree, AlphaTextView textFour,
      AlphaTextView textFive) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.frameContainer = frameContainer;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.imageView = imageView;
    this.alphaLayout = alphaLayout;
    this.linearContainer = linearContainer;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.recyclerThree = recyclerThree;
    this.recyclerFour = recyclerFour;
    this.numberLayout = numberLayout;
    this.textView = textView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without parent layout params and is left
   * unattached.
   */
  public static EditFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout's own root, which bind expects, rather than the parent. A given parent still lends
    // its layout params.
    View root = inflater.inflate(R.layout.edit_form, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched for among the descendants of rootView, not rootView itself, in a fixed
   * order. The first null result leaves the labeled block with id still holding that child's ID.
   */
  public static EditFormBinding bind(View rootView) {
    int id;
    // The label gives one exit point for any missing view, so the error message is built in one
    // place.
    missingId: {
      id = R.id.firstEditText;
      XzbqAndHzzsEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.secondEditText;
      XzbqAndHzzsEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      // This is the same container ID that every other binding in this package except
      // SearchBarBinding looks up as a FrameLayout.
      id = R.id.container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.item_one;
      ComListItemView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_two;
      ComListItemView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.item_three;
      ComListItemView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_four;
      ComListItemView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout;
      AlphaLinearLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.recycler_one;
      RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = R.id.recycler_two;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = R.id.recycler_three;
      RecyclerView recyclerThree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerThree == null) {
        break missingId;
      }

      id = R.id.recycler_four;
      RecyclerView recyclerFour = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFour == null) {
        break missingId;
      }

      id = R.id.select_number_layout;
      SelectNumberLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_one;
      AlphaTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      AlphaTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      AlphaTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      AlphaTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      AlphaTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // Only reached once all 21 lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout, and that check comes only after every child was
      // found.
      return new EditFormBinding((LinearLayout) rootView, firstEditText, secondEditText,
          frameContainer, itemOne, itemTwo, itemThree, itemFour, imageView, alphaLayout,
          linearContainer, recyclerOne, recyclerTwo, recyclerThree, recyclerFour, numberLayout,
          textView, textOne, textTwo, textThree, textFour, textFive);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message. A
    // missing text_five, for example, is reported by that name, not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type also catch a layout lacking
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
