/*
 * Binds a LinearLayout-rooted view tree to one FrameLayout and five ComListItemView rows, exposed
 * as public final fields. inflate creates the tree detached, adds it to a parent on request, then
 * calls bind. bind checks the six ids one after another and returns a new instance only when each
 * is found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. bind can also be called directly on a tree inflated elsewhere.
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

public final class ComListGroupBinding {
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

  private ComListGroupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ComListItemView firstItem, @NonNull ComListItemView secondItem,
      @NonNull ComListItemView thirdItem, @NonNull ComListItemView fourthItem,
      @NonNull ComListItemView fifthItem) {
    this.rootView = rootView;
    this.container = container;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so that bind always receives the layout's own root view,
    // whatever attachToParent is. Inflating with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.activity_my_quan_ceng_publish_sale_help, parent, false);
    // A true attachToParent with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComListGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The six lookups run in field order, and the first null stops the chain. For example, a
    // missing item_desc is reported even when item_title is missing too.
    missingId: {
      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_chan_pin_group;
      ComListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.item_desc;
      ComListItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.item_sale_good_info;
      ComListItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.item_title;
      ComListItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.item_xiao_lei;
      ComListItemView fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, otherwise ClassCastException is
      // thrown after all children were found.
      return new ComListGroupBinding((LinearLayout) rootView, container, firstItem, secondItem,
          thirdItem, fourthItem, fifthItem);
    }
    // Runs only when a break left the block, so id is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
