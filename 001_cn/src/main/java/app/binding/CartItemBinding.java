/*
 * Wraps one inflated layout and exposes its LinearLayout root plus seventeen required child views
 * as final fields, so callers reach each widget without their own lookups. A caller either goes
 * through one of the inflate overloads, which both end in bind, or passes an already inflated view
 * straight to bind. bind looks each child up in a fixed order. It either builds the object with
 * all of them or throws with the name of the first absent id, so an instance never exists with a
 * missing view. Instances hold no other state and share nothing with each other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.SelectNumberLayout;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class CartItemBinding {
  /**
   * Private and reached through getRoot; it is the very view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Filled in bind from the child with id item_buyer_msg; quantityItem and deleteItem likewise
   * come from item_choice_address and item_order_price.
   */
  @NonNull
  public final ComListItemView priceItem;

  @NonNull
  public final ComListItemView quantityItem;

  @NonNull
  public final ComListItemView deleteItem;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final SelectNumberLayout quantitySelector;

  /**
   * Parameters come in a different order from the field declarations: actionLayout and
   * quantitySelector precede the TextViews. bind passes its locals in this same order, so
   * reordering either side needs the other to follow.
   */
  private CartItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull ComListItemView priceItem, @NonNull ComListItemView quantityItem,
      @NonNull ComListItemView deleteItem, @NonNull ImageView thumbnailImage,
      @NonNull ImageView badgeImage, @NonNull LinearLayout infoLayout,
      @NonNull RelativeLayout actionLayout, @NonNull SelectNumberLayout quantitySelector,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView originalPriceText, @NonNull TextView countText,
      @NonNull TextView statusText, @NonNull TextView noteText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.priceItem = priceItem;
    this.quantityItem = quantityItem;
    this.deleteItem = deleteItem;
    this.thumbnailImage = thumbnailImage;
    this.badgeImage = badgeImage;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.quantitySelector = quantitySelector;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.countText = countText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.detailText = detailText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Supplies no parent, so nothing is attached and the root's own layout attributes have no
   * container to turn them into layout params.
   */
  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than
    // parent; attaching is left to addView below, which keeps bind working on the right view.
    View root = inflater.inflate(R.layout.activity_my_order_fen_fa_good_take, parent, false);
    // Setting attachToParent to true needs a non-null parent, since addView is called on it
    // directly; with a null parent that call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is set before each one. If, say, both iv_good and
      // badge_image are absent, the exception names iv_good, the earlier of the two.
      id = R.id.headFragment;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.item_buyer_msg;
      ComListItemView priceItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (priceItem == null) {
        break missingId;
      }

      id = R.id.item_choice_address;
      ComListItemView quantityItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (quantityItem == null) {
        break missingId;
      }

      id = R.id.item_order_price;
      ComListItemView deleteItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.info_layout_05b5;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.select_number;
      // The view under select_number must be a SelectNumberLayout or a subclass; a view of another
      // type passes the null check but fails this cast with ClassCastException, outside the
      // missing-view path.
      SelectNumberLayout quantitySelector =
          (SelectNumberLayout) ViewBindings.findChildViewById(rootView, id);
      if (quantitySelector == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_address_phone;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_address_tips;
      TextView originalPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tv_price_count;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Reached only once all seventeen lookups return a view; the cast of the root throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new CartItemBinding((LinearLayout) rootView, frameContainer, priceItem, quantityItem,
          deleteItem, thumbnailImage, badgeImage, infoLayout, actionLayout, quantitySelector,
          titleText, subtitleText, priceText, originalPriceText, countText, statusText, noteText,
          detailText);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing iv_good
    // yields a message ending in id/iv_good.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
