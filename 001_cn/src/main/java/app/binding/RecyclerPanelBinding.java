/*
 * Inflates and binds the recycler_panel layout into fourteen typed references under a LinearLayout
 * root: two XzbqAndHzzsEditText fields, a FrameLayout, six ComListItemView rows, an ImageView, an
 * AlphaLinearLayout and three RecyclerView lists. The inflate overloads create the tree and
 * delegate to bind. bind is the only path to the private constructor, so no instance exists with a
 * null field. If the layout is missing any of these ids, bind throws a NullPointerException naming
 * the first absent one.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import androidx.viewbinding.ViewBindings;

/**
 * The binding keeps only these references and sets nothing on the views it finds, such as adapters
 * or listeners.
 */
public final class RecyclerPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XzbqAndHzzsEditText firstEditText;

  @NonNull
  public final XzbqAndHzzsEditText secondEditText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ComListItemView firstItem;

  @NonNull
  public final ComListItemView secondItem;

  @NonNull
  public final ComListItemView thirdItem;

  @NonNull
  public final ComListItemView fourthItem;

  @NonNull
  public final ComListItemView fifthItem;

  @NonNull
  public final ComListItemView sixthItem;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AlphaLinearLayout alphaLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  /**
   * The parameter order matches the call at the end of bind. Because two edit texts, six item rows
   * and three lists share types, swapping two of the same type would still compile but would
   * silently wire the wrong views to the fields.
   */
  private RecyclerPanelBinding(@NonNull LinearLayout rootView,
      @NonNull XzbqAndHzzsEditText firstEditText, @NonNull XzbqAndHzzsEditText secondEditText,
      @NonNull FrameLayout frameLayout, @NonNull ComListItemView firstItem,
      @NonNull ComListItemView secondItem, @NonNull ComListItemView thirdItem,
      @NonNull ComListItemView fourthItem, @NonNull ComListItemView fifthItem,
      @NonNull ComListItemView sixthItem, @NonNull ImageView imageView,
      @NonNull AlphaLinearLayout alphaLayout, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull RecyclerView thirdList) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.frameLayout = frameLayout;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.imageView = imageView;
    this.alphaLayout = alphaLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
  }

  /**
   * Returns the LinearLayout that bind was given, which is the top of the tree that all the public
   * fields point into.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent. This
    // matters because bind casts that root to LinearLayout and searches below it. A null parent
    // combined with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the fourteen ids up in field order and returns only when every one resolves.
   */
  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so the error path below can name the exact view that
      // was missing.
      id = R.id.first_edit_text;
      XzbqAndHzzsEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.second_edit_text;
      XzbqAndHzzsEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The six rows are matched to fields only by their ids, first_item through sixth_item, not
      // by their position in the layout.
      id = R.id.first_item;
      ComListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      ComListItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.third_item;
      ComListItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.fourth_item;
      ComListItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.fifth_item;
      ComListItemView fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.sixth_item;
      ComListItemView sixthItem = ViewBindings.findChildViewById(rootView, id);
      if (sixthItem == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.alphaLayout;
      AlphaLinearLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      // The three RecyclerViews follow the same pattern. A layout without third_list, for example,
      // passes the thirteen earlier checks and then fails here with third_list in the message.
      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.third_list;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new RecyclerPanelBinding((LinearLayout) rootView, firstEditText, secondEditText,
          frameLayout, firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem,
          imageView, alphaLayout, firstList, secondList, thirdList);
    }
    // The failed id is turned into its full resource name, so the exception names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
