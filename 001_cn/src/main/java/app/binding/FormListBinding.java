/*
 * Inflates the form_list layout and binds its fifteen required child views to public final fields.
 * These include two checkboxes, a name field, a DecimalPointTwoEditText amount field and five
 * ComListItemView rows. Both inflate overloads end in bind, which checks each ID in turn and
 * throws NullPointerException, worded by missingId, at the first one not found. It then casts the
 * root to LinearLayout. The binding holds no other state, and all fields are set once in the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.qmk.R;
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;

public final class FormListBinding {
    /**
     * Private and returned through getRoot. It is the view that was handed to bind.
     */
    private final LinearLayout rootView;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final EditText nameInput;
    public final DecimalPointTwoEditText amountInput;
    public final FrameLayout frame;
    public final ComListItemView itemOne;
    public final ComListItemView itemTwo;
    public final ComListItemView itemThree;
    public final ComListItemView itemFour;
    public final ComListItemView itemFive;
    public final ImageView picture;
    public final View divider;
    public final LinearLayout footerLayout;
    public final AlphaLinearLayout leftLayout;
    public final AlphaLinearLayout rightLayout;

    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private FormListBinding(LinearLayout rootView, CheckBox firstCheckBox, CheckBox secondCheckBox, EditText nameInput, DecimalPointTwoEditText amountInput, FrameLayout frame, ComListItemView itemOne, ComListItemView itemTwo, ComListItemView itemThree, ComListItemView itemFour, ComListItemView itemFive, ImageView picture, View divider, LinearLayout footerLayout, AlphaLinearLayout leftLayout, AlphaLinearLayout rightLayout) {
        this.rootView = rootView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.nameInput = nameInput;
        this.amountInput = amountInput;
        this.frame = frame;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.picture = picture;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and bind {@link FormListBinding} without a parent.
     *
     * @param inflater Inflater used to inflate internal views of {@link FormListBinding}.
     */
    public static FormListBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false. Of those two choices, this is the
        // only combination that cannot reach addView on null.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and bind {@link FormListBinding} to given view group.
     *
     * @param inflater Inflater used to inflate internal views of {@link FormListBinding}.
     * @param parent   Layout used to generate attach parameters with.
     * @param attach   {@code true} to also attach the generated {@link FormListBinding} to given {@code parent}.
     */
    public static FormListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The inflater itself never attaches the layout. A non-null parent only shapes the root's
        // layout parameters, and attaching, when requested, is done immediately afterwards.
        View root = inflater.inflate(R.layout.form_list, parent, false);
        if (attach) {
            // Throws NullPointerException when attach is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link FormListBinding} to given {@code view}.
     */
    public static FormListBinding bind(View view) {
        // Holds the ID of the current lookup, so that each failure message names the exact view
        // that was absent.
        int id;

        id = R.id.first_checkbox;
        // Returns null when no view under the root has the ID. If a view has the ID but is of
        // another class, this assignment throws ClassCastException instead.
        CheckBox firstCheckBox = ViewBindings.findChildViewById(view, id);
        if (firstCheckBox == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.second_checkbox;
        CheckBox secondCheckBox = ViewBindings.findChildViewById(view, id);
        if (secondCheckBox == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.name_input;
        EditText nameInput = ViewBindings.findChildViewById(view, id);
        if (nameInput == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.amount_input;
        DecimalPointTwoEditText amountInput = ViewBindings.findChildViewById(view, id);
        if (amountInput == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.container;
        // The field frame is filled from the ID container, so the Java name and the layout ID
        // differ here.
        FrameLayout frame = ViewBindings.findChildViewById(view, id);
        if (frame == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.item_one;
        ComListItemView itemOne = ViewBindings.findChildViewById(view, id);
        if (itemOne == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.item_two;
        ComListItemView itemTwo = ViewBindings.findChildViewById(view, id);
        if (itemTwo == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.item_three;
        ComListItemView itemThree = ViewBindings.findChildViewById(view, id);
        if (itemThree == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.item_four;
        ComListItemView itemFour = ViewBindings.findChildViewById(view, id);
        if (itemFour == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.item_five;
        ComListItemView itemFive = ViewBindings.findChildViewById(view, id);
        if (itemFive == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.picture;
        ImageView picture = ViewBindings.findChildViewById(view, id);
        if (picture == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.divider;
        // Typed as a plain View, so any widget class with this ID is accepted.
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.footer_layout;
        LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.left_layout;
        AlphaLinearLayout leftLayout = ViewBindings.findChildViewById(view, id);
        if (leftLayout == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.right_layout;
        AlphaLinearLayout rightLayout = ViewBindings.findChildViewById(view, id);
        if (rightLayout == null) {
            throw new NullPointerException(missingId(view, id));
        }

        // The cast to LinearLayout happens only after all fifteen lookups succeed. A root of a
        // different class fails here with ClassCastException.
        return new FormListBinding((LinearLayout) view, firstCheckBox, secondCheckBox, nameInput, amountInput, frame, itemOne, itemTwo, itemThree, itemFour, itemFive, picture, divider, footerLayout, leftLayout, rightLayout);
    }

    // Message for a required child view that is absent from the layout.
    private static String missingId(View view, int id) {
        // Resolves the numeric ID to its full resource name for the message. If the ID is unknown
        // to these resources, getResourceName throws Resources.NotFoundException instead.
        String resourceName = view.getResources().getResourceName(id);
        return "Missing required view with ID: ".concat(resourceName);
    }
}
