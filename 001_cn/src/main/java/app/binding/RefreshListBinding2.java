/*
 * Binds the refresh_list2 layout to typed public fields: a SmartRefreshLayout, a RecyclerView, two
 * LinearLayouts and two AlphaTextViews found under a LinearLayout root. Inflation goes only
 * through the three-argument inflate, which hands the root to bind. bind can also wrap a view that
 * was inflated elsewhere. All six IDs are required, and the first one missing ends binding with a
 * NullPointerException worded by missingId.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.qmk.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding2 {
    private final LinearLayout rootView;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final AlphaTextView firstText;
    public final AlphaTextView secondText;

    private RefreshListBinding2(LinearLayout rootView, LinearLayout headerLayout, LinearLayout footerLayout, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, AlphaTextView firstText, AlphaTextView secondText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and bind {@link RefreshListBinding2} to given view group.
     *
     * @param inflater Inflater used to inflate internal views of {@link RefreshListBinding2}.
     * @param parent   Layout used to generate attach parameters with.
     * @param attach   {@code true} to also attach the generated {@link RefreshListBinding2} to given {@code parent}.
     */
    public static RefreshListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated with attachToRoot false, so the returned view is always the layout root. There
        // is no single-argument overload here, so callers who want a detached view pass null and
        // false.
        View root = inflater.inflate(R.layout.refresh_list2, parent, false);
        if (attach) {
            // Needs a non-null parent whenever attach is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link RefreshListBinding2} to given {@code view}.
     */
    public static RefreshListBinding2 bind(View view) {
        int id;

        id = R.id.top_layout;
        // The field headerLayout is filled from the ID top_layout, and footerLayout below from
        // bottom_layout, so the Java names and the layout IDs do not match.
        LinearLayout headerLayout = ViewBindings.findChildViewById(view, id);
        if (headerLayout == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.bottom_layout;
        LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
        if (refreshLayout == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException(missingId(view, id));
        }

        // The two AlphaTextView lookups run last, so a missing first_text is reported only when
        // the four views above were all found.
        id = R.id.first_text;
        AlphaTextView firstText = ViewBindings.findChildViewById(view, id);
        if (firstText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.second_text;
        AlphaTextView secondText = ViewBindings.findChildViewById(view, id);
        if (secondText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        // The LinearLayout cast runs after all six lookups succeed, so a root of another class
        // fails here with ClassCastException.
        return new RefreshListBinding2((LinearLayout) view, headerLayout, footerLayout, refreshLayout, recyclerView, firstText, secondText);
    }

    // Message for a required child view that is absent from the layout.
    private static String missingId(View view, int id) {
        // The message is built only on the failure path. getResourceName throws
        // Resources.NotFoundException for an ID that these resources do not know.
        String resourceName = view.getResources().getResourceName(id);
        return "Missing required view with ID: ".concat(resourceName);
    }
}
