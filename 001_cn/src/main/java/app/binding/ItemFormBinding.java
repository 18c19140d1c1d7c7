/*
 * Binds a large form layout to typed fields: a text input, a framed content area, eleven list-item
 * rows, several containers and a group of text labels. inflate builds the tree from its layout
 * resource and hands the root to bind. bind checks twenty-nine child ids in a fixed order and
 * throws at the first absent one. When all are present, it passes them positionally to the private
 * constructor, whose parameter order must match the field order below.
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

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemFormBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot.
   */
  private final LinearLayout rootView;

  public final XzbqAndHzzsEditText searchInput;

  /**
   * Found under the id headFragment, which several other bindings also look up; each lookup
   * searches only its own root, so the shared id does not mix them.
   */
  public final FrameLayout contentFrame;

  /**
   * The eleven ComListItemView fields are filled in the order they are looked up in bind; all
   * share one type, so swapping two constructor arguments still compiles but binds the wrong rows.
   */
  public final ComListItemView itemFirst;

  public final ComListItemView itemSecond;

  public final ComListItemView itemThird;

  public final ComListItemView itemFourth;

  public final ComListItemView itemFifth;

  public final ComListItemView itemSixth;

  public final ComListItemView itemSeventh;

  public final ComListItemView itemEighth;

  public final ComListItemView itemNinth;

  public final ComListItemView itemTenth;

  public final ComListItemView itemEleventh;

  /**
   * Taken from badge_image; the field name and the id name differ, so use the id when matching
   * this field to the layout file.
   */
  public final ImageView iconImage;

  public final LinearLayout contentLayout;

  public final QMUIAlphaLinearLayout alphaPanel;

  public final LinearLayout detailLayout;

  /**
   * The three RelativeLayout fields come from action_layout, layout_second and layout_third, in
   * that order; they share a type, so argument order alone decides which field gets which view.
   */
  public final RelativeLayout layoutFirst;

  public final RelativeLayout layoutSecond;

  public final RelativeLayout layoutThird;

  /**
   * The first five TextView labels come from the tv_address ids and label_eight, in lookup order;
   * the remaining labels and titleText follow the AlphaTextView lookup.
   */
  public final TextView labelFirst;

  public final TextView labelSecond;

  public final TextView labelThird;

  public final TextView labelFourth;

  public final TextView labelFifth;

  /**
   * Declared as AlphaTextView, so the view under tv_print_choice must be of that class or the cast
   * in bind throws.
   */
  public final AlphaTextView actionText;

  public final TextView labelSixth;

  public final TextView labelSeventh;

  public final TextView titleText;

  /**
   * Called only from bind once every lookup has succeeded. The thirty parameters are assigned
   * positionally, so any change to a field's type or order must be mirrored in bind's constructor
   * call.
   */
  private ItemFormBinding(LinearLayout rootView, XzbqAndHzzsEditText searchInput,
      FrameLayout contentFrame, ComListItemView itemFirst, ComListItemView itemSecond,
      ComListItemView itemThird, ComListItemView itemFourth, ComListItemView itemFifth,
      ComListItemView itemSixth, ComListItemView itemSeventh, ComListItemView itemEighth,
      ComListItemView itemNinth, ComListItemView itemTenth, ComListItemView itemEleventh,
      ImageView iconImage, LinearLayout contentLayout, QMUIAlphaLinearLayout alphaPanel,
      LinearLayout detailLayout, RelativeLayout layoutFirst, RelativeLayout layoutSecond,
      RelativeLayout layoutThird, TextView labelFirst, TextView labelSecond, TextView labelThird,
      TextView labelFourth, TextView labelFifth, AlphaTextView actionText, TextView labelSixth,
      TextView labelSeventh, TextView titleText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.contentFrame = contentFrame;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.itemFifth = itemFifth;
    this.itemSixth = itemSixth;
    this.itemSeventh = itemSeventh;
    this.itemEighth = itemEighth;
    this.itemNinth = itemNinth;
    this.itemTenth = itemTenth;
    this.itemEleventh = itemEleventh;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.alphaPanel = alphaPanel;
    this.detailLayout = detailLayout;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.actionText = actionText;
    this.labelSixth = labelSixth;
    this.labelSeventh = labelSeventh;
    this.titleText = titleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  public static ItemFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_order_confirm_common, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves twenty-nine ids one by one and leaves the block at the first that is absent. For
   * example, if item_coupon_vip is the only absent view, the first five lookups succeed, and the
   * exception names item_coupon_vip without checking the ids after it.
   */
  public static ItemFormBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed.
      id = R.id.et_user_remarks;
      XzbqAndHzzsEditText searchInput = (XzbqAndHzzsEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.headFragment;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.item_add_other_address;
      ComListItemView itemFirst = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = R.id.item_ax_coupon;
      ComListItemView itemSecond = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = R.id.item_choice_address;
      ComListItemView itemThird = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = R.id.item_coupon;
      ComListItemView itemFourth = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemFourth == null) {
        break missingId;
      }

      id = R.id.item_coupon_vip;
      ComListItemView itemFifth = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemFifth == null) {
        break missingId;
      }

      id = R.id.item_express_fee;
      ComListItemView itemSixth = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemSixth == null) {
        break missingId;
      }

      id = R.id.item_has_buy_di_kou;
      ComListItemView itemSeventh = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemSeventh == null) {
        break missingId;
      }

      id = R.id.item_order_price;
      ComListItemView itemEighth = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemEighth == null) {
        break missingId;
      }

      id = R.id.item_quan_ceng_coupon;
      ComListItemView itemNinth = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemNinth == null) {
        break missingId;
      }

      id = R.id.item_vip_bu_tie;
      ComListItemView itemTenth = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemTenth == null) {
        break missingId;
      }

      id = R.id.item_yu_shou_deposit;
      ComListItemView itemEleventh = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (itemEleventh == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout6;
      // The cast checks the class of the found view; if the layout declares another type under
      // this id, a ClassCastException is thrown here instead of the missing-view error.
      QMUIAlphaLinearLayout alphaPanel = (QMUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alphaPanel == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      RelativeLayout layoutFirst = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      RelativeLayout layoutSecond = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.layout_third;
      RelativeLayout layoutThird = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView labelFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.tv_address_fen_fa;
      TextView labelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView labelThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = R.id.tv_address_phone;
      TextView labelFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = R.id.label_eight;
      TextView labelFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      id = R.id.tv_print_choice;
      AlphaTextView actionText = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_print_tips;
      TextView labelSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSixth == null) {
        break missingId;
      }

      id = R.id.tv_print_url;
      TextView labelSeventh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSeventh == null) {
        break missingId;
      }

      id = R.id.tv_user_remarks_tips;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes; the argument order here must match the
      // constructor's parameter order exactly.
      return new ItemFormBinding((LinearLayout) rootView, searchInput, contentFrame, itemFirst,
          itemSecond, itemThird, itemFourth, itemFifth, itemSixth, itemSeventh, itemEighth,
          itemNinth, itemTenth, itemEleventh, iconImage, contentLayout, alphaPanel, detailLayout,
          layoutFirst, layoutSecond, layoutThird, labelFirst, labelSecond, labelThird, labelFourth,
          labelFifth, actionText, labelSixth, labelSeventh, titleText);
    }
    // Reached only by a break; getResourceName turns id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
