/*
 * Holds typed references to twenty-eight required descendants of the
 * R.layout.activity_sale_cp_order_detail tree, under its LinearLayout root. These include a
 * RecyclerView and several AlphaTextView and AlphaImageview widgets. Both inflate overloads
 * inflate the layout and pass it to bind, and bind can also wrap a tree inflated elsewhere. bind
 * looks up each id in a fixed order and either builds the instance through the private
 * constructor, with every field non-null, or throws a NullPointerException naming the first absent
 * id. All fields are final and set once, so an instance stays tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaTextView;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.kx.R;

public final class OrderDetailBinding {
  /**
   * Returned by getRoot; bind stores the passed view here after casting it to LinearLayout.
   */
  private final LinearLayout rootView;

  public final FrameLayout frameContainer;

  public final ComListItemView firstItem;

  public final ComListItemView secondItem;

  public final AlphaImageview firstImage;

  public final AlphaImageview secondImage;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final LinearLayout sectionThree;

  public final RelativeLayout relativeSection;

  public final LinearLayout footerSection;

  public final RecyclerView recyclerView;

  public final AlphaTextView titleText;

  public final AlphaTextView subtitleText;

  public final AlphaTextView actionText;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final AlphaTextView priceText;

  public final TextView labelThree;

  public final TextView labelFour;

  public final AlphaTextView valueOne;

  public final AlphaTextView valueTwo;

  public final AlphaTextView valueThree;

  public final AlphaTextView valueFour;

  public final AlphaTextView valueFive;

  public final AlphaTextView valueSix;

  public final AlphaTextView valueSeven;

  public final AlphaTextView valueEight;

  public final AlphaTextView valueNine;

  /**
   * Only bind calls this, and only after all twenty-eight lookups returned non-null views. Several
   * parameters share a type, so the argument order in bind must match this parameter order.
   */
  private OrderDetailBinding(LinearLayout rootView, FrameLayout frameContainer,
      ComListItemView firstItem, ComListItemView secondItem, AlphaImageview firstImage,
      AlphaImageview secondImage, LinearLayout sectionOne, LinearLayout sectionTwo,
      LinearLayout sectionThree, RelativeLayout relativeSection, LinearLayout footerSection,
      RecyclerView recyclerView, AlphaTextView titleText, AlphaTextView subtitleText,
      AlphaTextView actionText, TextView labelOne, TextView labelTwo, AlphaTextView priceText,
      TextView labelThree, TextView labelFour, AlphaTextView valueOne, AlphaTextView valueTwo,
      AlphaTextView valueThree, AlphaTextView valueFour, AlphaTextView valueFive,
      AlphaTextView valueSix, AlphaTextView valueSeven, AlphaTextView valueEight,
      AlphaTextView valueNine) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.relativeSection = relativeSection;
    this.footerSection = footerSection;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.priceText = priceText;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
    this.valueNine = valueNine;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller adds getRoot() to a hierarchy.
   */
  public static OrderDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only gives the inflater
    // layout params, and addView below does the attaching, so root remains the inflated layout
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_sale_cp_order_detail, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout and whose descendants hold all ids below with
   * matching types. A view that is present but of another type throws ClassCastException at its
   * cast rather than being reported as missing.
   */
  public static OrderDetailBinding bind(View rootView) {
    // id holds the view being looked up, so a failed lookup reports it
    int id;
    // Each break leaves this block and falls to the error path, which reports the id assigned just
    // before the failed lookup.
    missingId: {
      id = R.id.headFragment;
      // findChildViewById searches the children of rootView and their subtrees, returning the
      // first match in child order; the root itself is not matched.
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.headFragment);
      if (frameContainer == null) {
        break missingId;
      }
      id = R.id.item_user_address;
      ComListItemView firstItem = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_user_address);
      if (firstItem == null) {
        break missingId;
      }
      id = R.id.item_user_remarks;
      ComListItemView secondItem = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_user_remarks);
      if (secondItem == null) {
        break missingId;
      }
      // For example, if iv_next is absent while headFragment and both item ids were found, the
      // break leaves id equal to R.id.iv_next. The message names that entry, and no later id is
      // checked.
      id = R.id.iv_next;
      AlphaImageview firstImage = (AlphaImageview) ViewBindings.findChildViewById(rootView, R.id.iv_next);
      if (firstImage == null) {
        break missingId;
      }
      id = R.id.second_image;
      AlphaImageview secondImage = (AlphaImageview) ViewBindings.findChildViewById(rootView, R.id.second_image);
      if (secondImage == null) {
        break missingId;
      }
      id = R.id.section_one_04fd;
      LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_one_04fd);
      if (sectionOne == null) {
        break missingId;
      }
      id = R.id.first_layout;
      LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.first_layout);
      if (sectionTwo == null) {
        break missingId;
      }
      id = R.id.second_layout;
      LinearLayout sectionThree = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.second_layout);
      if (sectionThree == null) {
        break missingId;
      }
      id = R.id.relative_layout;
      RelativeLayout relativeSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relative_layout);
      if (relativeSection == null) {
        break missingId;
      }
      id = R.id.footer_section;
      LinearLayout footerSection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.footer_section);
      if (footerSection == null) {
        break missingId;
      }
      id = R.id.rv_list;
      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_list);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tv_change_info;
      AlphaTextView titleText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_change_info);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      AlphaTextView subtitleText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.action_text_0a06;
      AlphaTextView actionText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.action_text_0a06);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.label_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_one);
      if (labelOne == null) {
        break missingId;
      }
      id = R.id.tv_post_order_number;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_post_order_number);
      if (labelTwo == null) {
        break missingId;
      }
      id = R.id.tv_receipt_confirm;
      AlphaTextView priceText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_receipt_confirm);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.tv_result_url;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_result_url);
      if (labelThree == null) {
        break missingId;
      }
      id = R.id.tv_status;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_status);
      if (labelFour == null) {
        break missingId;
      }
      id = R.id.tv_tijian_tips;
      AlphaTextView valueOne = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tijian_tips);
      if (valueOne == null) {
        break missingId;
      }
      id = R.id.tv_upload;
      AlphaTextView valueTwo = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_upload);
      if (valueTwo == null) {
        break missingId;
      }
      id = R.id.tv_yunying_handle;
      AlphaTextView valueThree = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_yunying_handle);
      if (valueThree == null) {
        break missingId;
      }
      id = R.id.tv_yuyue;
      AlphaTextView valueFour = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_yuyue);
      if (valueFour == null) {
        break missingId;
      }
      id = R.id.tv_yuyue_cancel;
      AlphaTextView valueFive = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_yuyue_cancel);
      if (valueFive == null) {
        break missingId;
      }
      id = R.id.tv_zhuanshou;
      AlphaTextView valueSix = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_zhuanshou);
      if (valueSix == null) {
        break missingId;
      }
      id = R.id.tv_zhuanzeng;
      AlphaTextView valueSeven = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_zhuanzeng);
      if (valueSeven == null) {
        break missingId;
      }
      id = R.id.tv_yuyue_cancel_confirm;
      // Here and in the next lookup the id variable is passed directly. It holds the constant
      // assigned on the line before, so the lookup is the same as passing the constant.
      AlphaTextView valueEight = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueEight == null) {
        break missingId;
      }
      id = R.id.tv_sale_info;
      AlphaTextView valueNine = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueNine == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a missing child is reported before a root of
      // the wrong type fails with ClassCastException.
      return new OrderDetailBinding((LinearLayout) rootView, frameContainer, firstItem,
          secondItem, firstImage, secondImage, sectionOne, sectionTwo, sectionThree,
          relativeSection, footerSection, recyclerView, titleText, subtitleText, actionText,
          labelOne, labelTwo, priceText, labelThree, labelFour, valueOne, valueTwo, valueThree,
          valueFour, valueFive, valueSix, valueSeven, valueEight, valueNine);
    }
    // getResourceName turns the numeric id into its package:type/entry name. The String shares its
    // name with the block label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing view; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
