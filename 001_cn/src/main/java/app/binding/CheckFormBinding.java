/*
 * Gives callers typed references to the views of one layout, so they avoid repeated id lookups.
 * inflate builds the view tree from a layout resource and passes its root to bind. bind resolves
 * each required child by id in a fixed order, and only when all are found does it call the private
 * constructor. So every view field of a returned instance is non-null, and getRoot returns the
 * view that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import androidx.viewbinding.ViewBindings;

public final class CheckFormBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout; callers reach it only through getRoot.
   */
  private final LinearLayout rootView;

  public final CheckBox checkFirst;

  public final CheckBox checkSecond;

  public final XzbqAndHzzsEditText inputField;

  public final EditText editField;

  public final FrameLayout contentFrame;

  public final View dividerFirst;

  public final View dividerSecond;

  public final LinearLayout sectionLayout;

  public final AlphaLinearLayout panelFirst;

  public final AlphaLinearLayout panelSecond;

  public final TextView titleText;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no instance can hold
   * an unchecked child.
   */
  private CheckFormBinding(LinearLayout rootView, CheckBox checkFirst, CheckBox checkSecond,
      XzbqAndHzzsEditText inputField, EditText editField, FrameLayout contentFrame,
      View dividerFirst, View dividerSecond, LinearLayout sectionLayout,
      AlphaLinearLayout panelFirst, AlphaLinearLayout panelSecond, TextView titleText) {
    this.rootView = rootView;
    this.checkFirst = checkFirst;
    this.checkSecond = checkSecond;
    this.inputField = inputField;
    this.editField = editField;
    this.contentFrame = contentFrame;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.sectionLayout = sectionLayout;
    this.panelFirst = panelFirst;
    this.panelSecond = panelSecond;
    this.titleText = titleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given layout params from a
   * container.
   */
  public static CheckFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would then return the
    // parent instead of the new root; adding the view by hand below means bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_zlty_event_custom_provide, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent child and throws instead of returning. For example, if check_first
   * is found but check_second is not, the block is left with id set to check_second, and the
   * message names that resource.
   */
  public static CheckFormBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it names exactly the view that
      // failed; reordering these steps changes which id is reported when several are absent.
      id = R.id.check_first;
      CheckBox checkFirst = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkFirst == null) {
        break missingId;
      }

      id = R.id.check_second;
      CheckBox checkSecond = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkSecond == null) {
        break missingId;
      }

      id = R.id.input_field;
      XzbqAndHzzsEditText inputField = (XzbqAndHzzsEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.edit_field;
      EditText editField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editField == null) {
        break missingId;
      }

      id = R.id.headFragment;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.id_046b;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.divider_second;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.section_layout;
      LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.panel_first;
      AlphaLinearLayout panelFirst = (AlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelFirst == null) {
        break missingId;
      }

      id = R.id.panel_second;
      AlphaLinearLayout panelSecond = (AlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelSecond == null) {
        break missingId;
      }

      id = R.id.title_text_0a84;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new CheckFormBinding((LinearLayout) rootView, checkFirst, checkSecond, inputField,
          editField, contentFrame, dividerFirst, dividerSecond, sectionLayout, panelFirst,
          panelSecond, titleText);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
