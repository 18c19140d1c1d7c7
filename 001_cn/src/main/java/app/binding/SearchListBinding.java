/*
 * Binds layout_search_list. Under a LinearLayout root it finds an EditText search input, a
 * FrameLayout, a LinearLayout, a SmartRefreshLayout, a RecyclerView and an AlphaTextView. Both
 * inflate overloads end in bind, which searches six IDs in order. It returns a binding only when
 * every one resolves, and otherwise throws with the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

import cn.lanrinix.common.widget.alpha.AlphaTextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchListBinding {
    public final LinearLayout contentLayout;
    public final FrameLayout container;
    public final AlphaTextView emptyText;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final EditText searchInput;
    private final LinearLayout rootView;

    /**
     * rootView and contentLayout are both LinearLayouts, so this order must stay in step with the
     * call in bind, or the two can be swapped without a compile error.
     */
    private SearchListBinding(LinearLayout rootView, EditText searchInput, FrameLayout container, LinearLayout contentLayout, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, AlphaTextView emptyText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.container = container;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SearchListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached by hand, so a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.layout_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchListBinding bind(View rootView) {
        // Reassigned ahead of each lookup so the throw names the first absent view. If
        // search_input, frameContainer and content_layout are found but refresh_layout is missing,
        // the message reports refresh_layout.
        int id = R.id.search_input;
        EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.search_input);
        if (searchInput != null) {
            id = R.id.frameContainer;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameContainer);
            if (frameContainer != null) {
                id = R.id.content_layout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
                if (contentLayout != null) {
                    id = R.id.refresh_layout;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
                    if (refreshLayout != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                        if (recyclerView != null) {
                            id = R.id.emptyText;
                            AlphaTextView emptyText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.emptyText);
                            if (emptyText != null) {
                                // Reached only when all six views are present; the root itself
                                // must be a LinearLayout.
                                return new SearchListBinding((LinearLayout) rootView, searchInput, frameContainer, contentLayout, refreshLayout, recyclerView, emptyText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
