/*
 * Wraps a LinearLayout-rooted tree holding a FrameLayout and seven ComListItemView rows, so
 * callers reach each view by field instead of by id. inflate builds the tree without attaching,
 * adds it to parent on request and passes it to bind. bind resolves the eight ids strictly in
 * sequence, building the binding only if all are present and otherwise throwing with the name of
 * the first absent id. The fields are final and set only in the private constructor, so each
 * instance refers to one tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

public final class ComListMenuBinding2 {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from the headFragment id.
   */
  @NonNull
  public final FrameLayout container;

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
  public final ComListItemView seventhItem;

  private ComListMenuBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ComListItemView firstItem, @NonNull ComListItemView secondItem,
      @NonNull ComListItemView thirdItem, @NonNull ComListItemView fourthItem,
      @NonNull ComListItemView fifthItem, @NonNull ComListItemView sixthItem,
      @NonNull ComListItemView seventhItem) {
    this.rootView = rootView;
    this.container = container;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.seventhItem = seventhItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComListMenuBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from XML are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComListMenuBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the view passed to bind is always the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_sale_my_shop_school_class_add, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComListMenuBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // With seven list rows, a layout lacking both item_xi and item_zhuan_ye fails on item_xi, the
    // earlier of the two in this chain, and item_xue_li onward is never looked up.
    missingId: {
      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_ban_ji;
      ComListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.item_ru_xue_nian_fen;
      ComListItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.item_xi;
      ComListItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.item_xue_li;
      ComListItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.item_xue_yuan;
      ComListItemView fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.item_xue_zhi;
      ComListItemView sixthItem = ViewBindings.findChildViewById(rootView, id);
      if (sixthItem == null) {
        break missingId;
      }

      id = R.id.item_zhuan_ye;
      ComListItemView seventhItem = ViewBindings.findChildViewById(rootView, id);
      if (seventhItem == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The seven ComListItemView
      // arguments share one type, so a swapped pair would still compile and bind rows to the wrong
      // fields.
      return new ComListMenuBinding2((LinearLayout) rootView, container, firstItem, secondItem,
          thirdItem, fourthItem, fifthItem, sixthItem, seventhItem);
    }
    // Reached only through a break. The message is the fixed prefix followed by the full resource
    // name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
