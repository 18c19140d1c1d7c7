/*
 * Binds the refresh_recycler4 layout into an object holding its LinearLayout root, a FrameLayout,
 * a SmartRefreshLayout and a RecyclerView. inflate builds the tree, and bind checks the three
 * children in that order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.kx.qmk.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class RefreshRecyclerBinding4 {
    private final LinearLayout rootView;

    public final FrameLayout frameContainer;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Bound from the id recyclerView, while the other list bindings here use recycler_list or
     * recycler_tab_list, so this class only fits layouts that use this id.
     */
    public final RecyclerView recyclerList;

    private RefreshRecyclerBinding4(LinearLayout rootView,
            FrameLayout frameContainer, SmartRefreshLayout refreshLayout,
            RecyclerView recyclerList) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerList = recyclerList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RefreshRecyclerBinding4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; otherwise addView throws
     * NullPointerException.
     */
    public static RefreshRecyclerBinding4 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.refresh_recycler4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefreshRecyclerBinding4 bind(View rootView) {
        int id;
        // Each required child is looked up in turn; the first one missing is reported below.
        missingId: {
            id = R.id.frameLayout;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerList != null) {
                        // The cast of rootView to LinearLayout throws ClassCastException if the
                        // tree came from a layout with another root type.
                        return new RefreshRecyclerBinding4((LinearLayout) rootView, frameContainer, refreshLayout, recyclerList);
                    }
                }
            }
            break missingId;
        }
        // If refresh_layout is absent, the chain stops there, and the message names refresh_layout
        // even when recyclerView is absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
