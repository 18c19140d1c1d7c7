/*
 * Binds layout_list_page. Under a LinearLayout root it finds a FrameLayout, four ComListItemView
 * rows, two LinearLayout sections, a MaxLimitRecyclerView, a RecyclerView, two AlphaTextViews and
 * three TextViews. Both inflate overloads inflate the layout unattached, optionally add it to the
 * parent, and then call bind. bind checks fourteen child IDs in sequence and builds the binding
 * only if all are present. Several field names differ from their layout IDs, and the mapping
 * between them is made in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.MaxLimitRecyclerView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;

public final class ListPageBinding2 {
    public final AlphaTextView actionText;
    public final FrameLayout container;
    /**
     * The four rows come from the IDs list_item_first to list_item_fourth.
     */
    public final ComListItemView itemFirst;
    public final ComListItemView itemSecond;
    public final ComListItemView itemThird;
    public final ComListItemView itemFourth;
    /**
     * labelOne and labelTwo hold the views with IDs textView2 and textView3, respectively.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView footerText;
    /**
     * Bound as a MaxLimitRecyclerView, separate from recyclerView; bind requires both to exist.
     */
    public final MaxLimitRecyclerView limitedList;
    public final RecyclerView recyclerView;
    /**
     * Bound from the IDs layoutFirst and layoutSecond.
     */
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final AlphaTextView titleText;
    private final LinearLayout rootView;

    /**
     * The parameter order differs from the field declaration order and must match the single call
     * in bind. The four ComListItemView arguments share a type, as do the TextView ones, so a
     * reordering mistake still compiles and silently swaps views.
     */
    private ListPageBinding2(LinearLayout rootView, FrameLayout container, ComListItemView itemFirst, ComListItemView itemSecond, ComListItemView itemThird, ComListItemView itemFourth, LinearLayout sectionOne, LinearLayout sectionTwo, MaxLimitRecyclerView limitedList, RecyclerView recyclerView, AlphaTextView titleText, TextView labelOne, TextView labelTwo, AlphaTextView actionText, TextView footerText) {
        this.rootView = rootView;
        this.container = container;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.limitedList = limitedList;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.actionText = actionText;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ListPageBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListPageBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; the explicit addView below does, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_list_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListPageBinding2 bind(View rootView) {
        // id always names the lookup in progress. If, for example, limitedList is found but
        // recyclerView is not, id is R.id.recyclerView when control reaches the throw, and the
        // message reports that ID.
        int id = R.id.frameContainer;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameContainer);
        if (frameContainer != null) {
            id = R.id.list_item_first;
            ComListItemView itemFirst = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.list_item_first);
            if (itemFirst != null) {
                id = R.id.list_item_second;
                ComListItemView itemSecond = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.list_item_second);
                if (itemSecond != null) {
                    id = R.id.list_item_third;
                    ComListItemView itemThird = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.list_item_third);
                    if (itemThird != null) {
                        id = R.id.list_item_fourth;
                        ComListItemView itemFourth = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.list_item_fourth);
                        if (itemFourth != null) {
                            id = R.id.layoutFirst;
                            LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutFirst);
                            if (sectionOne != null) {
                                id = R.id.layoutSecond;
                                LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSecond);
                                if (sectionTwo != null) {
                                    id = R.id.limitedList;
                                    // Cast to MaxLimitRecyclerView, so a plain RecyclerView under
                                    // limitedList throws ClassCastException rather than the
                                    // missing-view exception.
                                    MaxLimitRecyclerView limitedList = (MaxLimitRecyclerView) ViewBindings.findChildViewById(rootView, R.id.limitedList);
                                    if (limitedList != null) {
                                        id = R.id.recyclerView;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                                        if (recyclerView != null) {
                                            id = R.id.text_title;
                                            // text_title and text_action are cast to
                                            // AlphaTextView, while textView2, textView3 and
                                            // text_footer only need to be TextViews.
                                            AlphaTextView titleText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.text_title);
                                            if (titleText != null) {
                                                id = R.id.textView2;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView2);
                                                if (textView2 != null) {
                                                    id = R.id.textView3;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView3);
                                                    if (textView3 != null) {
                                                        id = R.id.text_action;
                                                        AlphaTextView actionText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.text_action);
                                                        if (actionText != null) {
                                                            id = R.id.text_footer;
                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_footer);
                                                            if (footerText != null) {
                                                                // Runs only when all fourteen views were found, so
                                                                // every public field of the result is non-null; the
                                                                // root must be a LinearLayout for the cast to
                                                                // succeed.
                                                                return new ListPageBinding2((LinearLayout) rootView, frameContainer, itemFirst, itemSecond, itemThird, itemFourth, sectionOne, sectionTwo, limitedList, recyclerView, titleText, textView2, textView3, actionText, footerText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check lands here; getResourceName renders id as package:type/entry in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
