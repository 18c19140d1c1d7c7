/*
 * Binds the fragment_zlty_order_has_buy layout to fields for a header container, a
 * SmartRefreshLayout, a RecyclerView and two text views. There is only the three-argument inflate,
 * so callers must pass a parent (or null) and an attach flag. bind finds each view under the root
 * in order and throws naming the first one missing. Fields are final and set once by the private
 * constructor.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding3 {
    private final LinearLayout rootView;

    public final FrameLayout container;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    public final TextView firstText;

    public final TextView secondText;

    private RefreshListBinding3(LinearLayout rootView, FrameLayout container,
            SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
            TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached so bind receives the layout root; with attachToParent true the root is
     * then added to parent, which must not be null.
     */
    public static RefreshListBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_zlty_order_has_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks five ids in order under rootView and returns the binding only when all are found.
     */
    public static RefreshListBinding3 bind(View rootView) {
        // Each missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.headFragment;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.headFragment);
            if (container == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView,
                    R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_order;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_order);
            if (recyclerView == null) {
                break missingId;
            }

            // The third_text id is also looked up by another binding, but each search covers only
            // the root it is given, so the two never mix.
            id = R.id.third_text;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.third_text);
            if (firstText == null) {
                // Breaking out skips the constructor, so no binding with a null field is ever
                // built.
                break missingId;
            }

            id = R.id.second_text_0a94;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_text_0a94);
            if (secondText == null) {
                break missingId;
            }

            // Both the refresh layout and the RecyclerView are only found and cast here; this
            // binding configures neither.
            return new RefreshListBinding3((LinearLayout) rootView, container, refreshLayout,
                    recyclerView, firstText, secondText);
        }
        // Converts the id kept from the failed lookup into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
