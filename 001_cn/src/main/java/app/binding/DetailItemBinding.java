/*
 * Inflates the detail_item layout and collects typed references to its twenty-one required child
 * views, so callers reach them through public final fields instead of repeated lookups. Both
 * inflate overloads end in bind, which resolves every ID against the given root and builds the
 * instance through the private constructor. bind can also be called on a view that was inflated
 * elsewhere. Lookups stop at the first absent ID with a NullPointerException whose text comes from
 * missingId, and the root must be a LinearLayout. Every field is assigned once and never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.SelectNumberLayout;
import cn.lanrinix.kx.qmk.R;

public final class DetailItemBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same view object that was passed to
     * bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    public final CheckBox checkBox;
    public final FrameLayout container;
    public final ComListItemView firstItem;
    public final ComListItemView secondItem;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final LinearLayout topPanel;
    public final LinearLayout middlePanel;
    public final LinearLayout bottomPanel;
    public final LinearLayout sidePanel;
    public final RelativeLayout header;
    public final SelectNumberLayout numberSelector;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView totalText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView noteText;
    public final TextView dateText;
    public final TextView remarkText;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null before this runs.
     */
    private DetailItemBinding(LinearLayout rootView, CheckBox checkBox, FrameLayout container, ComListItemView firstItem, ComListItemView secondItem, ImageView firstImage, ImageView secondImage, LinearLayout topPanel, LinearLayout middlePanel, LinearLayout bottomPanel, LinearLayout sidePanel, RelativeLayout header, SelectNumberLayout numberSelector, TextView priceText, TextView quantityText, TextView totalText, TextView titleText, TextView subtitleText, TextView statusText, TextView noteText, TextView dateText, TextView remarkText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.container = container;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.sidePanel = sidePanel;
        this.header = header;
        this.numberSelector = numberSelector;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.totalText = totalText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.dateText = dateText;
        this.remarkText = remarkText;
    }

    /**
     * Returns the view given to bind. When the binding was created through inflate, this is the
     * newly inflated layout root, and it is attached to the parent only if attach was true.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and bind {@link DetailItemBinding} without a parent.
     *
     * @param inflater Inflater used to inflate internal views of {@link DetailItemBinding}.
     */
    public static DetailItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a container. attach must
        // stay false here, because the three-argument overload would otherwise call addView on the
        // null parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and bind {@link DetailItemBinding} to given view group.
     *
     * @param inflater Inflater used to inflate internal views of {@link DetailItemBinding}.
     * @param parent   Layout used to generate attach parameters with.
     * @param attach   {@code true} to also attach the generated {@link DetailItemBinding} to given {@code parent}.
     */
    public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // the parent. A non-null parent only supplies layout parameters, and attaching is done by
        // hand just below so the returned root is the same in both cases.
        View root = inflater.inflate(R.layout.detail_item, parent, false);
        if (attach) {
            // Requires a non-null parent whenever attach is true. With a null parent this throws
            // NullPointerException before any binding happens.
            parent.addView(root);
        }
        // Binding runs after attaching, so if an ID is missing, the failure happens with the view
        // already added to parent.
        return bind(root);
    }

    /**
     * Bind {@link DetailItemBinding} to given {@code view}.
     */
    public static DetailItemBinding bind(View view) {
        // Reused for every lookup, so that when a check fails, missingId reports the ID of that
        // exact lookup.
        int id;

        id = R.id.check_box;
        // ViewBindings.findChildViewById searches the views under view and returns null when none
        // has the ID. If a view has the ID but is a different widget class, this assignment throws
        // ClassCastException instead.
        CheckBox checkBox = ViewBindings.findChildViewById(view, id);
        // Lookups run in field order and stop at the first missing ID. For example, if both
        // check_box and header are absent, the message names only check_box.
        if (checkBox == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException(missingId(view, id));
        }

        // The field firstItem is filled from the layout ID first_detail_item, and secondItem below
        // from second_detail_item. Renaming either side must keep this pairing.
        id = R.id.first_detail_item;
        ComListItemView firstItem = ViewBindings.findChildViewById(view, id);
        if (firstItem == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.second_detail_item;
        ComListItemView secondItem = ViewBindings.findChildViewById(view, id);
        if (secondItem == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.first_image;
        ImageView firstImage = ViewBindings.findChildViewById(view, id);
        if (firstImage == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.second_image;
        ImageView secondImage = ViewBindings.findChildViewById(view, id);
        if (secondImage == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.top_panel;
        LinearLayout topPanel = ViewBindings.findChildViewById(view, id);
        if (topPanel == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.middle_panel;
        LinearLayout middlePanel = ViewBindings.findChildViewById(view, id);
        if (middlePanel == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.bottom_panel;
        LinearLayout bottomPanel = ViewBindings.findChildViewById(view, id);
        if (bottomPanel == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.side_panel;
        LinearLayout sidePanel = ViewBindings.findChildViewById(view, id);
        if (sidePanel == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.header;
        RelativeLayout header = ViewBindings.findChildViewById(view, id);
        if (header == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.number_selector;
        SelectNumberLayout numberSelector = ViewBindings.findChildViewById(view, id);
        if (numberSelector == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.price_text;
        TextView priceText = ViewBindings.findChildViewById(view, id);
        if (priceText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.quantity_text;
        TextView quantityText = ViewBindings.findChildViewById(view, id);
        if (quantityText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.total_text;
        TextView totalText = ViewBindings.findChildViewById(view, id);
        if (totalText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.status_text;
        TextView statusText = ViewBindings.findChildViewById(view, id);
        if (statusText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.note_text;
        TextView noteText = ViewBindings.findChildViewById(view, id);
        if (noteText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.date_text;
        TextView dateText = ViewBindings.findChildViewById(view, id);
        if (dateText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.remark_text;
        TextView remarkText = ViewBindings.findChildViewById(view, id);
        if (remarkText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        // The cast assumes the layout root is a LinearLayout. Any other root class throws
        // ClassCastException, but only after all twenty-one lookups have passed.
        return new DetailItemBinding((LinearLayout) view, checkBox, container, firstItem, secondItem, firstImage, secondImage, topPanel, middlePanel, bottomPanel, sidePanel, header, numberSelector, priceText, quantityText, totalText, titleText, subtitleText, statusText, noteText, dateText, remarkText);
    }

    // Message for a required child view that is absent from the layout.
    private static String missingId(View view, int id) {
        // getResourceName turns the numeric ID into its package:id/entry form, for example a name
        // ending in id/check_box. It throws Resources.NotFoundException if the ID is unknown to
        // the view's resources.
        String resourceName = view.getResources().getResourceName(id);
        // The message is built only on the failure path, so a successful bind never performs a
        // resource-name lookup.
        return "Missing required view with ID: ".concat(resourceName);
    }
}
