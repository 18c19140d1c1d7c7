/*
 * Holds typed references to the views of the activity_order_chan_pin_detail layout, so callers can
 * use fields instead of repeated id lookups. The inflate methods build the layout from the
 * resource and pass its root to bind. bind can also be called directly on a root that already
 * exists. bind finds every exposed view under that root and hands them to the private constructor
 * in one call. All fields are final and set only there, so a binding never changes after it is
 * made and can only come from bind.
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
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import androidx.viewbinding.ViewBindings;

public final class DetailPageBinding2 {
    /**
     * Private and returned through getRoot; typed as LinearLayout because bind casts the root to
     * that class before constructing.
     */
    private final LinearLayout rootView;

    public final QMUIRoundButton primaryButton;

    public final QMUIRoundButton secondaryButton;

    public final FrameLayout container;

    public final ComListItemView itemOne;

    public final ComListItemView itemTwo;

    public final ComListItemView itemThree;

    public final ComListItemView itemFour;

    public final ComListItemView itemFive;

    public final ComListItemView itemSix;

    public final ComListItemView itemSeven;

    public final ComListItemView itemEight;

    public final ComListItemView itemNine;

    public final ComListItemView itemTen;

    public final ComListItemView itemEleven;

    /**
     * Unlike the other fields this is a nested binding rather than a view: bind wraps the view
     * with id header_04aa using ItemCardBinding.bind, so the header's own children are reached
     * through this object's fields.
     */
    public final ItemCardBinding header;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final RelativeLayout relativeLayout;

    public final LinearLayout thirdLayout;

    public final RecyclerView recyclerView;

    public final AlphaTextView firstAlphaText;

    public final AlphaTextView secondAlphaText;

    public final AlphaTextView thirdAlphaText;

    public final AlphaTextView fourthAlphaText;

    public final TextView firstText;

    public final TextView secondText;

    public final AlphaTextView fifthAlphaText;

    public final AlphaTextView sixthAlphaText;

    public final AlphaTextView seventhAlphaText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final AlphaTextView eighthAlphaText;

    public final TextView fifthText;

    /**
     * Private, so every instance comes from bind, which passes only views it found to be non-null;
     * the argument order here must match the constructor call at the end of bind, or views land in
     * the wrong fields without any error.
     */
    private DetailPageBinding2(LinearLayout rootView,
            QMUIRoundButton primaryButton, QMUIRoundButton secondaryButton,
            FrameLayout container, ComListItemView itemOne,
            ComListItemView itemTwo, ComListItemView itemThree,
            ComListItemView itemFour, ComListItemView itemFive,
            ComListItemView itemSix, ComListItemView itemSeven,
            ComListItemView itemEight, ComListItemView itemNine,
            ComListItemView itemTen, ComListItemView itemEleven,
            ItemCardBinding header, LinearLayout firstLayout,
            LinearLayout secondLayout, RelativeLayout relativeLayout,
            LinearLayout thirdLayout, RecyclerView recyclerView,
            AlphaTextView firstAlphaText, AlphaTextView secondAlphaText,
            AlphaTextView thirdAlphaText, AlphaTextView fourthAlphaText,
            TextView firstText, TextView secondText,
            AlphaTextView fifthAlphaText, AlphaTextView sixthAlphaText,
            AlphaTextView seventhAlphaText, TextView thirdText,
            TextView fourthText, AlphaTextView eighthAlphaText,
            TextView fifthText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.container = container;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
        this.itemTen = itemTen;
        this.itemEleven = itemEleven;
        this.header = header;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.relativeLayout = relativeLayout;
        this.thirdLayout = thirdLayout;
        this.recyclerView = recyclerView;
        this.firstAlphaText = firstAlphaText;
        this.secondAlphaText = secondAlphaText;
        this.thirdAlphaText = thirdAlphaText;
        this.fourthAlphaText = fourthAlphaText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.fifthAlphaText = fifthAlphaText;
        this.sixthAlphaText = sixthAlphaText;
        this.seventhAlphaText = seventhAlphaText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.eighthAlphaText = eighthAlphaText;
        this.fifthText = fifthText;
    }

    /**
     * Returns the root built by inflate or passed to bind; when inflate was called without
     * attaching, this is the view the caller must add or set as content.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; with a null parent, LayoutInflater builds no
     * layout params from the root element's layout attributes, so the caller supplies them when
     * adding the view.
     */
    public static DetailPageBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always calls LayoutInflater.inflate with attachToParent false and adds the root by hand when
     * asked. With true, inflate would return the parent instead of the layout root, and bind would
     * search and cast the wrong view. Passing the parent still lets the inflater build layout
     * params for the root. A null parent with attachToParent true fails at addView with a
     * NullPointerException.
     */
    public static DetailPageBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order_chan_pin_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order and returns a binding only if all are present.
     * If a view exists under the id but has another class, its cast throws ClassCastException
     * instead of the missing-view message. The same exception comes from the final cast if the
     * root passed in is not a LinearLayout.
     */
    public static DetailPageBinding2 bind(View rootView) {
        // Each missing view breaks out with its id kept for the error message.
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw below; the
        // block itself ends only by return. Example: if rv_list and tv_status are both absent, the
        // chain stops at rv_list, the message names rv_list, and tv_status is never looked up.
        missingId: {
            id = R.id.primary_button;
            // ViewBindings.findChildViewById searches the descendants of the root, not the root
            // itself, and returns null when none carries the id.
            QMUIRoundButton primaryButton = (QMUIRoundButton) ViewBindings.findChildViewById(rootView, R.id.primary_button);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            QMUIRoundButton secondaryButton = (QMUIRoundButton) ViewBindings.findChildViewById(rootView, R.id.secondary_button);
            if (secondaryButton == null) {
                break missingId;
            }

            // The headFragment id is stored in the field named container; other bindings use the
            // same id, but each lookup runs only inside its own layout's root.
            id = R.id.headFragment;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.headFragment);
            if (container == null) {
                break missingId;
            }

            id = R.id.item_coupon;
            ComListItemView itemOne = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_coupon);
            if (itemOne == null) {
                break missingId;
            }

            id = R.id.item_express_fee;
            ComListItemView itemTwo = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_express_fee);
            if (itemTwo == null) {
                break missingId;
            }

            id = R.id.item_he_xiao_ma;
            ComListItemView itemThree = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_he_xiao_ma);
            if (itemThree == null) {
                break missingId;
            }

            id = R.id.item_order_price;
            ComListItemView itemFour = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_order_price);
            if (itemFour == null) {
                break missingId;
            }

            id = R.id.item_pay_mode;
            ComListItemView itemFive = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_pay_mode);
            if (itemFive == null) {
                break missingId;
            }

            id = R.id.item_pay_price;
            ComListItemView itemSix = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_pay_price);
            if (itemSix == null) {
                break missingId;
            }

            id = R.id.item_qu_jian_ma;
            ComListItemView itemSeven = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_qu_jian_ma);
            if (itemSeven == null) {
                break missingId;
            }

            id = R.id.item_send_date;
            ComListItemView itemEight = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_send_date);
            if (itemEight == null) {
                break missingId;
            }

            id = R.id.item_shop_address;
            ComListItemView itemNine = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_shop_address);
            if (itemNine == null) {
                break missingId;
            }

            id = R.id.item_user_address;
            ComListItemView itemTen = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_user_address);
            if (itemTen == null) {
                break missingId;
            }

            id = R.id.item_user_remarks;
            ComListItemView itemEleven = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_user_remarks);
            if (itemEleven == null) {
                break missingId;
            }

            id = R.id.header_04aa;
            // Looked up as a plain View because only the binding built from it is stored, not the
            // view.
            View header = ViewBindings.findChildViewById(rootView, R.id.header_04aa);
            if (header == null) {
                break missingId;
            }
            // Only the header view itself is checked here; a failure inside ItemCardBinding.bind
            // happens in that method and is not reported through this method's id.
            ItemCardBinding binding_header = ItemCardBinding.bind(header);

            id = R.id.first_layout;
            LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.first_layout);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.second_layout;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.second_layout);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.relative_layout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relative_layout);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.third_layout_0592;
            LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.third_layout_0592);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.rv_list;
            // The RecyclerView is only found and cast; this binding sets no adapter or layout
            // manager on it, so the caller must configure both before items can show.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_list);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_aftercare;
            AlphaTextView firstAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_aftercare);
            if (firstAlphaText == null) {
                break missingId;
            }

            id = R.id.tv_aftercare_refund;
            AlphaTextView secondAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_aftercare_refund);
            if (secondAlphaText == null) {
                break missingId;
            }

            id = R.id.third_alpha_text;
            AlphaTextView thirdAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.third_alpha_text);
            if (thirdAlphaText == null) {
                break missingId;
            }

            id = R.id.fourth_alpha_text;
            AlphaTextView fourthAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.fourth_alpha_text);
            if (fourthAlphaText == null) {
                break missingId;
            }

            id = R.id.label_one;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_one);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tv_post_order_number;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_post_order_number);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.tv_receipt_confirm;
            AlphaTextView fifthAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_receipt_confirm);
            if (fifthAlphaText == null) {
                break missingId;
            }

            id = R.id.tv_send_friend;
            AlphaTextView sixthAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_send_friend);
            if (sixthAlphaText == null) {
                break missingId;
            }

            id = R.id.tv_send_friend_manager;
            AlphaTextView seventhAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_send_friend_manager);
            if (seventhAlphaText == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_status);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.tv_status_desc;
            TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_status_desc);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.tv_status_handle;
            AlphaTextView eighthAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_status_handle);
            if (eighthAlphaText == null) {
                break missingId;
            }

            id = R.id.tv_tuan_gou_tips;
            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tuan_gou_tips);
            if (fifthText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so no constructor argument is null.
            return new DetailPageBinding2((LinearLayout) rootView, primaryButton, secondaryButton,
                    container, itemOne, itemTwo, itemThree, itemFour, itemFive, itemSix, itemSeven,
                    itemEight, itemNine, itemTen, itemEleven, binding_header, firstLayout,
                    secondLayout, relativeLayout, thirdLayout, recyclerView, firstAlphaText,
                    secondAlphaText, thirdAlphaText, fourthAlphaText, firstText, secondText,
                    fifthAlphaText, sixthAlphaText, seventhAlphaText, thirdText, fourthText,
                    eighthAlphaText, fifthText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // for example, a missing item_pay_mode gives a name ending in id/item_pay_mode.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required id fail at bind time and name the
        // absent view, instead of failing later on a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
