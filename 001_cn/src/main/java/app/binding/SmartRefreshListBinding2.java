/*
 * Binds the smartrefresh_list2 layout into an object with its LinearLayout root and five children:
 * a frame, a SmartRefreshLayout, a RecyclerView, a TabLayout and a title TextView. The inflate
 * overloads create the view tree and delegate to bind, which alone constructs instances. Each
 * child is required, and the first one not found stops binding with an exception instead of a
 * partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.kx.qmk.R;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class SmartRefreshListBinding2 {
    private final LinearLayout rootView;

    public final FrameLayout frameContainer;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Looked up by recycler_tab_list rather than the recyclerView id used by
     * RefreshRecyclerBinding4, so the two classes cannot bind the same layout.
     */
    public final RecyclerView recyclerList;

    public final TabLayout tabLayout;

    public final TextView titleText;

    private SmartRefreshListBinding2(LinearLayout rootView, FrameLayout frameContainer,
            SmartRefreshLayout refreshLayout,
            RecyclerView recyclerList, TabLayout tabLayout,
            TextView titleText) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerList = recyclerList;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SmartRefreshListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The tree is inflated unattached in every case. Attachment, if requested, is done by addView
     * before bind runs, so a failed bind still leaves the root in parent.
     */
    public static SmartRefreshListBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.smartrefresh_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SmartRefreshListBinding2 bind(View rootView) {
        // Set before each lookup so that, on exit from the block, it holds the id that came back
        // null.
        int id;
        // Each required child is looked up in turn; the first one missing is reported below.
        missingId: {
            id = R.id.frameLayout;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = R.id.recycler_tab_list;
                    RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerList != null) {
                        id = R.id.tabLayout;
                        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                        if (tabLayout != null) {
                            id = R.id.tab_title_text;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                return new SmartRefreshListBinding2((LinearLayout) rootView, frameContainer, refreshLayout, recyclerList, tabLayout, titleText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, with tabLayout missing but everything before it present, the message names
        // tabLayout and tab_title_text is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
