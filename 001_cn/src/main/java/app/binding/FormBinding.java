/*
 * Gives typed access to the sixteen views that the news-edit form in R.layout.fragment_news_edit1
 * needs, under a CoordinatorLayout root. inflate creates the tree and hands it to bind. bind
 * fetches the views in the order of the fields, each cast to the class the field declares, and
 * returns a binding only if all of them were found. If one is not found, it throws a
 * NullPointerException that names that view's resource. The fields are final and are set only by
 * the private constructor that bind calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.R;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.common.widget.richeditor.RichEditor1;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class FormBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout's top element must be one, or
   * ClassCastException is thrown.
   */
  private final CoordinatorLayout rootView;

  /**
   * Fields radioButton1 to radioButton6 come from R.id.radio_button1 to radio_button6 in order;
   * radioButton7 and radioButton8 come from the ids given in bind.
   */
  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final RadioButton radioButton3;

  public final RadioButton radioButton4;

  public final RadioButton radioButton5;

  public final RadioButton radioButton6;

  public final RadioButton radioButton7;

  public final RadioButton radioButton8;

  /**
   * QMUIAppBarLayout found under R.id.app_bar_layout.
   */
  public final QMUIAppBarLayout appBarLayout;

  public final RichEditor1 richEditor;

  /**
   * Bound from R.id.id_01b0; editTextSecond is bound from R.id.et_title, and both are
   * XzbqAndHzzsEditText.
   */
  public final XzbqAndHzzsEditText editTextFirst;

  public final XzbqAndHzzsEditText editTextSecond;

  /**
   * Plain EditText bound from R.id.et_title_font_size.
   */
  public final EditText editText;

  /**
   * Bound from R.id.hsv_editor_tool.
   */
  public final HorizontalScrollView horizontalScrollView;

  public final LinearLayout linearLayout;

  /**
   * AlphaTextView bound from R.id.tv_preview.
   */
  public final AlphaTextView textView;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned non-null.
   */
  private FormBinding(CoordinatorLayout rootView, RadioButton radioButton1,
      RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4,
      RadioButton radioButton5, RadioButton radioButton6, RadioButton radioButton7,
      RadioButton radioButton8, QMUIAppBarLayout appBarLayout, RichEditor1 richEditor,
      XzbqAndHzzsEditText editTextFirst, XzbqAndHzzsEditText editTextSecond, EditText editText,
      HorizontalScrollView horizontalScrollView, LinearLayout linearLayout,
      AlphaTextView textView) {
    this.rootView = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.appBarLayout = appBarLayout;
    this.richEditor = richEditor;
    this.editTextFirst = editTextFirst;
    this.editTextSecond = editTextSecond;
    this.editText = editText;
    this.horizontalScrollView = horizontalScrollView;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root keeps no layout params from a parent.
   */
  public static FormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_edit1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormBinding bind(View rootView) {
    // Updated before each lookup, so any break leaves it set to the id that failed.
    int id;
    // Sixteen lookups run in field order. The first null result skips all later ones and jumps
    // past the return.
    missingId: {
      id = R.id.radio_button1;
      RadioButton radioButton1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_button2;
      RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radio_button3;
      RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radio_button4;
      RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.radio_button5;
      RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.radio_button6;
      RadioButton radioButton6 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      // radioButton7 is looked up by R.id.action_image, so the view with that id must be a
      // RadioButton, or the cast throws.
      id = R.id.action_image;
      RadioButton radioButton7 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton7 == null) {
        break missingId;
      }

      id = R.id.radio_button8;
      RadioButton radioButton8 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton8 == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      QMUIAppBarLayout appBarLayout = (QMUIAppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rich_editor;
      RichEditor1 richEditor = (RichEditor1) ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.id_01b0;
      XzbqAndHzzsEditText editTextFirst = (XzbqAndHzzsEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextFirst == null) {
        break missingId;
      }

      id = R.id.et_title;
      XzbqAndHzzsEditText editTextSecond = (XzbqAndHzzsEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextSecond == null) {
        break missingId;
      }

      id = R.id.et_title_font_size;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hsv_editor_tool;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      AlphaTextView textView = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found. Arguments follow the constructor's
      // parameter order, which matches the field order.
      return new FormBinding((CoordinatorLayout) rootView, radioButton1, radioButton2, radioButton3,
          radioButton4, radioButton5, radioButton6, radioButton7, radioButton8, appBarLayout,
          richEditor, editTextFirst, editTextSecond, editText, horizontalScrollView, linearLayout,
          textView);
    }
    // For example, if only tv_preview is absent, fifteen lookups succeed, id ends as
    // R.id.tv_preview, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
