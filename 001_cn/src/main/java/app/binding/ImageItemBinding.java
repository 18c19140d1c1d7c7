/*
 * Inflates or wraps the image_item layout and holds its root LinearLayout and five required child
 * views. inflate and inflateWithParent both end in bind, which looks up each view by ID in a fixed
 * order. bind either returns a binding with every field set, or throws a NullPointerException that
 * names the resource of the first ID it could not find. The fields are public and final, so
 * callers read views straight from the binding instead of calling findViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.alpha.AlphaRelativeLayout;

/**
 * Binding class for the {@code image_item} layout file.
 */
public final class ImageItemBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bound from the content_container ID.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    /**
     * Bound from action_layout. The cast in bind requires that view to be an AlphaRelativeLayout.
     */
    @NonNull
    public final AlphaRelativeLayout actionLayout;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView titleView;

    private ImageItemBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout container,
            @NonNull ImageView icon, @NonNull AlphaRelativeLayout actionLayout,
            @NonNull TextView detailView, @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.icon = icon;
        this.actionLayout = actionLayout;
        this.detailView = detailView;
        this.titleView = titleView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false during inflation, so the returned root carries the parent's
        // layout params without being added. Passing attachToParent true adds it afterwards and
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id pointing at the
        // missing view. For example, if icon and title_view are both absent, the search stops at
        // icon and the message reports icon's resource name.
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.action_layout;
            AlphaRelativeLayout actionLayout = (AlphaRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.detail_view;
            TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // detailView and titleView are both TextViews, so swapping them here would still
            // compile. The argument order must match the constructor's parameter order.
            return new ImageItemBinding((LinearLayout) rootView, contentContainer, icon,
                    actionLayout, detailView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
