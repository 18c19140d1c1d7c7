/*
 * Gives typed access to the activity_sale_event_user_yuyue layout: a LinearLayout root, one
 * FrameLayout and ten ComListItemView rows held in fields firstItem through tenthItem. The inflate
 * overloads create the tree and pass it to bind. bind looks up the eleven children one by one and
 * sets id before each lookup, so the first absent one can be reported. Either every field is
 * filled and the instance is returned, or a NullPointerException carries the missing view's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class ComListPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * The ordinal field names follow the lookup order in bind: item_age, item_card_id, item_date,
   * item_gender, item_hospital, item_marital_status, item_name, item_phone, item_post_address and
   * item_yuyue_number. So firstItem holds item_age and tenthItem holds item_yuyue_number.
   */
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

  @NonNull
  public final ComListItemView eighthItem;

  @NonNull
  public final ComListItemView ninthItem;

  @NonNull
  public final ComListItemView tenthItem;

  /**
   * Takes the root and all eleven children in field order; it is private, so instances come only
   * from bind, which guarantees that none of them is null.
   */
  private ComListPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull ComListItemView firstItem, @NonNull ComListItemView secondItem,
      @NonNull ComListItemView thirdItem, @NonNull ComListItemView fourthItem,
      @NonNull ComListItemView fifthItem, @NonNull ComListItemView sixthItem,
      @NonNull ComListItemView seventhItem, @NonNull ComListItemView eighthItem,
      @NonNull ComListItemView ninthItem, @NonNull ComListItemView tenthItem) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.seventhItem = seventhItem;
    this.eighthItem = eighthItem;
    this.ninthItem = ninthItem;
    this.tenthItem = tenthItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attach returns the layout's own root instead of parent, which is the view
    // bind needs; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_sale_event_user_yuyue, parent, false);
    // A true flag with a null parent makes this addView call throw NullPointerException, so
    // callers passing null should also pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComListPanelBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The FrameLayout is checked before any row, so a layout missing both headFragment and
      // item_age reports headFragment.
      id = R.id.headFragment;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.item_age;
      ComListItemView firstItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.item_card_id;
      ComListItemView secondItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.item_date;
      ComListItemView thirdItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.item_gender;
      ComListItemView fourthItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.item_hospital;
      ComListItemView fifthItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.item_marital_status;
      ComListItemView sixthItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (sixthItem == null) {
        break missingId;
      }

      id = R.id.item_name;
      ComListItemView seventhItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (seventhItem == null) {
        break missingId;
      }

      id = R.id.item_phone;
      ComListItemView eighthItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (eighthItem == null) {
        break missingId;
      }

      id = R.id.item_post_address;
      ComListItemView ninthItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (ninthItem == null) {
        break missingId;
      }

      id = R.id.item_yuyue_number;
      ComListItemView tenthItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (tenthItem == null) {
        break missingId;
      }

      // Reached only once all eleven lookups have returned a view; the root cast throws
      // ClassCastException if the top view is not a LinearLayout.
      return new ComListPanelBinding((LinearLayout) rootView, frameContainer, firstItem, secondItem,
          thirdItem, fourthItem, fifthItem, sixthItem, seventhItem, eighthItem, ninthItem,
          tenthItem);
    }
    // id keeps the value of the failed lookup; with item_phone missing it holds R.id.item_phone
    // and the message ends in id/item_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
