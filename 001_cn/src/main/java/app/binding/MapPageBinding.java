/*
 * Inflates or wraps the map_page layout and exposes nine required child views: a search field, a
 * map, a refresh layout, two recycler lists, an action button and an empty-state text. inflate
 * delegates to inflateWithParent, which delegates to bind. bind resolves each view by ID in a
 * fixed order, then passes them positionally to the private constructor. Any missing view aborts
 * binding with a NullPointerException naming that ID, so every public field of a returned binding
 * is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.alpha.AlphaTextView;

import com.amap.api.maps.MapView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding class for the {@code map_page} layout file.
 */
public final class MapPageBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AlphaTextView actionButton;

    /**
     * Bound from content_container.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout panelLayout;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final MapView mapView;

    /**
     * Bound from list_recycler_view.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Bound from second_recycler_view. The two lists share a type, so only the ID distinguishes
     * them.
     */
    @NonNull
    public final RecyclerView secondListView;

    @NonNull
    public final EditText searchInput;

    /**
     * Parameters follow the order of the lookups in bind, not the order of the field declarations.
     * listView and secondListView, and the TextView and EditText slots, must stay in step with the
     * call in bind, because the compiler cannot catch a swap of two same-typed arguments.
     */
    private MapPageBinding(@NonNull LinearLayout rootLayout, @NonNull EditText searchInput,
            @NonNull FrameLayout container, @NonNull LinearLayout panelLayout,
            @NonNull MapView mapView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView listView, @NonNull RecyclerView secondListView,
            @NonNull AlphaTextView actionButton, @NonNull TextView emptyView) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.container = container;
        this.panelLayout = panelLayout;
        this.mapView = mapView;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.secondListView = secondListView;
        this.actionButton = actionButton;
        this.emptyView = emptyView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MapPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static MapPageBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so parent only shapes layout params. attachToParent
        // true adds the root afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.map_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapPageBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before each search so the code after this block can report exactly which
        // view was missing. The checks stop at the first absence. For example, with search_input
        // and empty_view both missing, the message names search_input, because it is checked
        // first.
        missingId: {
            id = R.id.search_input;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.panel_layout;
            LinearLayout panelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.map_view;
            MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.list_recycler_view;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.second_recycler_view;
            RecyclerView secondListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondListView == null) {
                break missingId;
            }

            id = R.id.action_button;
            AlphaTextView actionButton = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // rootView is cast here, so a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-view message.
            return new MapPageBinding((LinearLayout) rootView, searchInput, contentContainer,
                    panelLayout, mapView, refreshLayout, listView, secondListView, actionButton,
                    emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
