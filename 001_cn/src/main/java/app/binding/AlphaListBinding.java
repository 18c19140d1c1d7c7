/*
 * Holds typed references to the views of the layout_alpha_list layout: a title AlphaTextView, a
 * FrameLayout and four ComListItemView rows under a LinearLayout root. Callers either inflate the
 * layout through one of the inflate overloads, which both end in bind, or pass an inflated root
 * straight to bind. bind resolves every child by ID before it builds the object, so a returned
 * instance has every field non-null. The first view that is missing stops the lookups with an
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.R;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;

public final class AlphaListBinding {
    public final FrameLayout container;
    public final ComListItemView itemFirst;
    public final ComListItemView itemSecond;
    public final ComListItemView itemThird;
    public final ComListItemView itemFourth;
    public final AlphaTextView titleText;
    /**
     * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    private AlphaListBinding(LinearLayout rootView, AlphaTextView titleText, FrameLayout container, ComListItemView itemFirst, ComListItemView itemSecond, ComListItemView itemThird, ComListItemView itemFourth) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.container = container;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AlphaListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AlphaListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached even when attachToParent is true. Passing parent still
        // lets the inflater give the root layout params that match it, and the explicit addView
        // below does the attaching. If attachToParent is true and parent is null, the call fails
        // at addView.
        View root = inflater.inflate(R.layout.layout_alpha_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlphaListBinding bind(View rootView) {
        // id is reassigned before each lookup, so the throw names the view that failed; if
        // titleText is found but frameContainer is not, the message reports frameContainer.
        int id = R.id.titleText;
        AlphaTextView titleText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText != null) {
            id = R.id.frameContainer;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameContainer);
            if (frameContainer != null) {
                id = R.id.item_first;
                ComListItemView itemFirst = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_first);
                if (itemFirst != null) {
                    id = R.id.item_second;
                    ComListItemView itemSecond = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_second);
                    if (itemSecond != null) {
                        id = R.id.item_third;
                        ComListItemView itemThird = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_third);
                        if (itemThird != null) {
                            id = R.id.item_fourth;
                            ComListItemView itemFourth = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.item_fourth);
                            if (itemFourth != null) {
                                return new AlphaListBinding((LinearLayout) rootView, titleText, frameContainer, itemFirst, itemSecond, itemThird, itemFourth);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
