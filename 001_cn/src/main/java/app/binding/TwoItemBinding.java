package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.qmk.R;

/**
 * Holds the three child views of R.layout.two_item; all are non-null because bind() throws before
 * construction otherwise.
 */
public final class TwoItemBinding {
    private final LinearLayout rootView;
    public final FrameLayout container;
    public final ComListItemView firstItem;
    public final ComListItemView secondItem;

    private TwoItemBinding(LinearLayout rootView, FrameLayout container, ComListItemView firstItem, ComListItemView secondItem) {
        this.rootView = rootView;
        this.container = container;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and bind {@link TwoItemBinding} without a parent.
     *
     * @param inflater Inflater used to inflate internal views of {@link TwoItemBinding}.
     */
    public static TwoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and bind {@link TwoItemBinding} to given view group.
     *
     * @param inflater Inflater used to inflate internal views of {@link TwoItemBinding}.
     * @param parent   Layout used to generate attach parameters with.
     * @param attach   {@code true} to also attach the generated {@link TwoItemBinding} to given {@code parent}.
     */
    public static TwoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false so bind() receives the inflated item and parent only supplies
        // layout params; attaching happens separately below.
        View root = inflater.inflate(R.layout.two_item, parent, false);
        if (attach) {
            // parent must be non-null here; calling with attach true and a null parent throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link TwoItemBinding} to given {@code view}.
     */
    public static TwoItemBinding bind(View view) {
        int id;

        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.first_item;
        ComListItemView firstItem = ViewBindings.findChildViewById(view, id);
        if (firstItem == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.second_item;
        ComListItemView secondItem = ViewBindings.findChildViewById(view, id);
        if (secondItem == null) {
            throw new NullPointerException(missingId(view, id));
        }

        // Assumes the root is a LinearLayout; a different root type throws ClassCastException.
        return new TwoItemBinding((LinearLayout) view, container, firstItem, secondItem);
    }

    // Message for a required child view that is absent from the layout.
    private static String missingId(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return "Missing required view with ID: ".concat(resourceName);
    }
}
