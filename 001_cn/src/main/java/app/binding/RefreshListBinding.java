/*
 * Inflates or wraps the refresh_list layout. It holds a root LinearLayout, a FrameLayout, a
 * SmartRefreshLayout, a RecyclerView and two TextViews. inflate and inflateWithParent both lead to
 * bind. bind resolves each child by ID in a fixed order and passes them positionally to the
 * private constructor. If any child is absent, bind throws a NullPointerException naming that ID
 * instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding class for the {@code refresh_list} layout file.
 */
public final class RefreshListBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bound from content_container.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Bound from footer_text_view.
     */
    @NonNull
    public final TextView footerView;

    /**
     * Bound from refresh_recycler_view, not from a plain recycler_view ID.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Bound from title_text_view.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Parameters run in lookup order, with titleView before footerView. Both are TextViews, so the
     * call in bind must keep the same order or the two fields silently swap.
     */
    private RefreshListBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout container,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleView, @NonNull TextView footerView) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.footerView = footerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false during inflation. When attachToParent is true the root is added
        // explicitly, and parent must then be non-null.
        View root = inflater.inflate(R.layout.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its ID in id, so the message after the block names the first
        // missing view in the order content_container, refresh_layout, refresh_recycler_view,
        // title_text_view, footer_text_view.
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.refresh_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.footer_text_view;
            TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // rootView is cast directly, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new RefreshListBinding((LinearLayout) rootView, contentContainer, refreshLayout,
                    recyclerView, titleView, footerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
