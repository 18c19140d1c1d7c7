/*
 * Turns the confirm_dialog2 layout into an object holding its LinearLayout root and eleven typed
 * child views, so callers reach the dialog's parts without repeated lookups. Either inflate
 * overload creates the view tree and hands it to bind, and bind is the only place an instance is
 * built. bind can also be called on a tree inflated elsewhere. All views are resolved once, up
 * front, and the instance never changes afterwards. If any expected child is absent, bind throws
 * instead of returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.qmk.R;

import androidx.viewbinding.ViewBindings;

public final class ConfirmDialog2 {
    /**
     * Kept private and exposed through getRoot. It is the same view passed to bind, cast to
     * LinearLayout, so it is the top of the tree that holds every child field below.
     */
    private final LinearLayout rootView;

    public final FrameLayout frameContainer;

    /**
     * The seven list item fields are filled from the ids item_first through item_seventh, in that
     * order, and none of them can be null once construction finishes.
     */
    public final ComListItemView itemFirst;

    public final ComListItemView itemSecond;

    public final ComListItemView itemThird;

    public final ComListItemView itemFourth;

    public final ComListItemView itemFifth;

    public final ComListItemView itemSixth;

    public final ComListItemView itemSeventh;

    public final LinearLayout linearContainer;

    public final AlphaTextView textFirst;

    public final AlphaTextView textSecond;

    /**
     * Private, so bind is the single entry point. It only assigns references and checks nothing,
     * relying on bind having already rejected nulls.
     */
    private ConfirmDialog2(LinearLayout rootView, FrameLayout frameContainer,
            ComListItemView itemFirst, ComListItemView itemSecond,
            ComListItemView itemThird, ComListItemView itemFourth,
            ComListItemView itemFifth, ComListItemView itemSixth,
            ComListItemView itemSeventh, LinearLayout linearContainer,
            AlphaTextView textFirst, AlphaTextView textSecond) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.itemFifth = itemFifth;
        this.itemSixth = itemSixth;
        this.itemSeventh = itemSeventh;
        this.linearContainer = linearContainer;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmDialog2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, even when attachToParent is true. A non-null
     * parent still lets it build layout parameters for the root, and the explicit addView below
     * does the attaching. Passing true with a null parent fails at addView with a
     * NullPointerException.
     */
    public static ConfirmDialog2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_dialog2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // addView runs before bind, so when bind throws for a missing child the root has already
        // been added to parent.
        return bind(root);
    }

    public static ConfirmDialog2 bind(View rootView) {
        // Holds the id of the lookup in progress; after a failed lookup it still names that id,
        // which the error message then uses.
        int id;
        // Each required child is looked up in turn; the first one missing is reported below.
        missingId: {
            id = R.id.frameLayout;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer != null) {
                id = R.id.item_first;
                ComListItemView itemFirst = ViewBindings.findChildViewById(rootView, id);
                if (itemFirst != null) {
                    id = R.id.item_second;
                    ComListItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
                    if (itemSecond != null) {
                        id = R.id.item_third;
                        ComListItemView itemThird = ViewBindings.findChildViewById(rootView, id);
                        if (itemThird != null) {
                            id = R.id.item_fourth;
                            ComListItemView itemFourth = ViewBindings.findChildViewById(rootView, id);
                            if (itemFourth != null) {
                                id = R.id.item_fifth;
                                ComListItemView itemFifth = ViewBindings.findChildViewById(rootView, id);
                                if (itemFifth != null) {
                                    id = R.id.item_sixth;
                                    ComListItemView itemSixth = ViewBindings.findChildViewById(rootView, id);
                                    if (itemSixth != null) {
                                        id = R.id.item_seventh;
                                        ComListItemView itemSeventh = ViewBindings.findChildViewById(rootView, id);
                                        if (itemSeventh != null) {
                                            id = R.id.linearLayout_actions;
                                            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (linearContainer != null) {
                                                id = R.id.textView_first;
                                                AlphaTextView textFirst = ViewBindings.findChildViewById(rootView, id);
                                                if (textFirst != null) {
                                                    id = R.id.textView_second;
                                                    AlphaTextView textSecond = ViewBindings.findChildViewById(rootView, id);
                                                    if (textSecond != null) {
                                                        // Reached only when all eleven lookups returned
                                                        // non-null. The cast throws ClassCastException if
                                                        // the root of the bound tree is not a LinearLayout.
                                                        return new ConfirmDialog2((LinearLayout) rootView, frameContainer, itemFirst, itemSecond, itemThird, itemFourth, itemFifth, itemSixth, itemSeventh, linearContainer, textFirst, textSecond);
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
            break missingId;
        }
        // getResourceName gives the full resource name of the failed id. For example, if
        // item_fourth and item_sixth are both absent, id still holds item_fourth because the chain
        // stopped there, so only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
