/*
 * Binds the form_detail layout, whose root must be a LinearLayout, into one object holding
 * eighteen child views: check boxes, text inputs, list items, layouts, labels and dividers. Both
 * inflate overloads pass the inflated root to bind. bind resolves the children by resource ID one
 * after another and builds the instance only when every lookup succeeds. On the first missing view
 * it stops and throws a NullPointerException carrying that ID's resource name, so no partly bound
 * instance is created.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;

public final class FormDetailBinding {
  /**
   * Private and returned by getRoot; it is the same view object that was passed to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final CheckBox checkBoxOne;

  public final CheckBox checkBoxTwo;

  public final EditText editTextOne;

  public final EditText editTextTwo;

  /**
   * Declared as DecimalPointTwoEditText rather than plain EditText, so the generic lookup result
   * is cast to that subtype when assigned in bind. A view of another class under this ID fails
   * there with ClassCastException rather than being stored.
   */
  public final DecimalPointTwoEditText decimalEditText;

  public final FrameLayout frameLayout;

  public final ComListItemView itemOne;

  public final ComListItemView itemTwo;

  public final ImageView imageView;

  public final View dividerView;

  /**
   * Filled from R.id.formContentLayout, not from an ID matching the field name, so a layout edit
   * must keep that ID for bind to succeed.
   */
  public final LinearLayout contentLayout;

  public final AlphaLinearLayout alphaLayoutOne;

  public final AlphaLinearLayout alphaLayoutTwo;

  public final LinearLayout footerLayout;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final View bottomDivider;

  private FormDetailBinding(LinearLayout rootView, CheckBox checkBoxOne, CheckBox checkBoxTwo,
      EditText editTextOne, EditText editTextTwo, DecimalPointTwoEditText decimalEditText,
      FrameLayout frameLayout, ComListItemView itemOne, ComListItemView itemTwo,
      ImageView imageView, View dividerView, LinearLayout contentLayout,
      AlphaLinearLayout alphaLayoutOne, AlphaLinearLayout alphaLayoutTwo,
      LinearLayout footerLayout, TextView labelOne, TextView labelTwo, TextView labelThree,
      View bottomDivider) {
    this.rootView = rootView;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.editTextOne = editTextOne;
    this.editTextTwo = editTextTwo;
    this.decimalEditText = decimalEditText;
    this.frameLayout = frameLayout;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.imageView = imageView;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.alphaLayoutOne = alphaLayoutOne;
    this.alphaLayoutTwo = alphaLayoutTwo;
    this.footerLayout = footerLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.bottomDivider = bottomDivider;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormDetailBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  public static FormDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; parent only lends layout params, and the addView below attaches
    // the root, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormDetailBinding bind(View rootView) {
    // @formatter:off
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was not
    // found. For example, if both check boxes and both edit texts exist but decimalEditText is
    // missing, id stays at R.id.decimalEditText, the thirteen later lookups are skipped and the
    // message names that ID.
    missingId:
    {
      id = R.id.checkBoxOne;
      CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOne == null) {
        break missingId;
      }

      id = R.id.checkBoxTwo;
      CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTwo == null) {
        break missingId;
      }

      id = R.id.editTextOne;
      EditText editTextOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextOne == null) {
        break missingId;
      }

      id = R.id.editTextTwo;
      EditText editTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTwo == null) {
        break missingId;
      }

      id = R.id.decimalEditText;
      DecimalPointTwoEditText decimalEditText = ViewBindings.findChildViewById(rootView, id);
      if (decimalEditText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.itemOne;
      ComListItemView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.itemTwo;
      ComListItemView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.formContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.alphaLayoutOne;
      AlphaLinearLayout alphaLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayoutOne == null) {
        break missingId;
      }

      id = R.id.alphaLayoutTwo;
      AlphaLinearLayout alphaLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayoutTwo == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast needs the layout root
      // to be a LinearLayout, or it throws ClassCastException.
      return new FormDetailBinding((LinearLayout) rootView, checkBoxOne, checkBoxTwo, editTextOne,
          editTextTwo, decimalEditText, frameLayout, itemOne, itemTwo, imageView, dividerView,
          contentLayout, alphaLayoutOne, alphaLayoutTwo, footerLayout, labelOne, labelTwo,
          labelThree, bottomDivider);
    }
    // @formatter:on
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break out of the labeled block; getResourceName turns the numeric id
    // into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
