/*
 * Binds the plat_menu_drawer_item layout: five AlphaTextView labels and a divider view under a
 * LinearLayout root. inflate inflates the layout and hands the root to bind. bind looks up text1
 * to text5 and then view1, in that order, and builds the binding only when all six exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.R;

import cn.lanrinix.common.widget.alpha.AlphaTextView;

public final class AlphaTextBinding {
    /**
     * Typed as a plain View, so bind assigns it without a cast and any view class under view1 is
     * accepted.
     */
    public final View divider;
    public final AlphaTextView labelFive;
    public final AlphaTextView labelFour;
    public final AlphaTextView labelOne;
    public final AlphaTextView labelThree;
    public final AlphaTextView labelTwo;
    private final LinearLayout rootView;

    /**
     * The order labelOne to labelFive must match the arguments in bind; all five share a type, so
     * swapping two of them would still compile and silently wire the wrong labels.
     */
    private AlphaTextBinding(LinearLayout rootView, AlphaTextView labelOne, AlphaTextView labelTwo, AlphaTextView labelThree, AlphaTextView labelFour, AlphaTextView labelFive, View divider) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.divider = divider;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AlphaTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AlphaTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and then added by hand, so a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.plat_menu_drawer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlphaTextBinding bind(View rootView) {
        // id is updated before every lookup, so the final throw can name the missing view; if
        // text1 to text4 are present and text5 is absent, the message names text5.
        int id = R.id.text1;
        AlphaTextView labelOne = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.text1);
        if (labelOne != null) {
            id = R.id.text2;
            AlphaTextView labelTwo = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.text2);
            if (labelTwo != null) {
                id = R.id.text3;
                AlphaTextView labelThree = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.text3);
                if (labelThree != null) {
                    id = R.id.text4;
                    AlphaTextView labelFour = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.text4);
                    if (labelFour != null) {
                        id = R.id.text5;
                        AlphaTextView labelFive = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.text5);
                        if (labelFive != null) {
                            id = R.id.view1;
                            View divider = ViewBindings.findChildViewById(rootView, R.id.view1);
                            if (divider != null) {
                                return new AlphaTextBinding((LinearLayout) rootView, labelOne, labelTwo, labelThree, labelFour, labelFive, divider);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
