/*
 * Inflates or wraps the com_list layout and exposes its root LinearLayout and three required child
 * views as final fields. inflate leads to inflateWithParent, which leads to bind. bind is the only
 * place an instance is built, and it throws as soon as a required view is absent, so a constructed
 * binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.ComListItemView;

/**
 * Binding class for the {@code com_list} layout file.
 */
public final class ComListBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ComListItemView firstItem;

    @NonNull
    public final ComListItemView secondItem;

    private ComListBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout container,
            @NonNull ComListItemView firstItem, @NonNull ComListItemView secondItem) {
        this.rootLayout = rootLayout;
        // container is filled from the view whose ID is content_container, not from an ID named
        // container.
        this.container = container;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ComListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * The inflater is never told to attach (its third argument is false), so parent only supplies
     * layout params. When attachToParent is true the root is added explicitly, which needs a
     * non-null parent.
     */
    @NonNull
    public static ComListBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.com_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, after any break out of this block, it still holds
        // the ID that was not found. The lookups run in a fixed order, so if both first_item and
        // second_item are absent, the message names first_item.
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.first_item;
            ComListItemView firstItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }

            id = R.id.second_item;
            ComListItemView secondItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }

            // The root is cast here, so bind throws ClassCastException when rootView is not a
            // LinearLayout.
            return new ComListBinding((LinearLayout) rootView, contentContainer, firstItem,
                    secondItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
