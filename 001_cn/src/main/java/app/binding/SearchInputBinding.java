package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.MyTextView;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.qmk.R;

/**
 * Holds the child views of R.layout.search_input; construction only happens after bind() has found
 * all five children, so no field is null.
 */
public final class SearchInputBinding {
    private final LinearLayout rootView;
    public final EditText searchInput;
    public final FrameLayout container;
    public final AlphaImageview icon;
    public final AlphaLinearLayout actionLayout;
    public final MyTextView hintText;

    private SearchInputBinding(LinearLayout rootView, EditText searchInput, FrameLayout container, AlphaImageview icon, AlphaLinearLayout actionLayout, MyTextView hintText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.container = container;
        this.icon = icon;
        this.actionLayout = actionLayout;
        this.hintText = hintText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and bind {@link SearchInputBinding} without a parent.
     *
     * @param inflater Inflater used to inflate internal views of {@link SearchInputBinding}.
     */
    public static SearchInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and bind {@link SearchInputBinding} to given view group.
     *
     * @param inflater Inflater used to inflate internal views of {@link SearchInputBinding}.
     * @param parent   Layout used to generate attach parameters with.
     * @param attach   {@code true} to also attach the generated {@link SearchInputBinding} to given {@code parent}.
     */
    public static SearchInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false so the returned root is the item itself; adding it to parent
        // afterwards gives the same result as attaching while keeping bind() pointed at the right
        // view.
        View root = inflater.inflate(R.layout.search_input, parent, false);
        if (attach) {
            // A null parent with attach true fails here with NullPointerException before binding.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link SearchInputBinding} to given {@code view}.
     */
    public static SearchInputBinding bind(View view) {
        int id;

        // Children are checked in declaration order, so the first missing ID is the one reported
        // in the exception.
        id = R.id.search_input;
        EditText searchInput = ViewBindings.findChildViewById(view, id);
        if (searchInput == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.icon;
        AlphaImageview icon = ViewBindings.findChildViewById(view, id);
        if (icon == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.action_layout;
        AlphaLinearLayout actionLayout = ViewBindings.findChildViewById(view, id);
        if (actionLayout == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.hint_text;
        MyTextView hintText = ViewBindings.findChildViewById(view, id);
        if (hintText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        // Assumes the root of the bound view is a LinearLayout; any other root type throws
        // ClassCastException.
        return new SearchInputBinding((LinearLayout) view, searchInput, container, icon, actionLayout, hintText);
    }

    // Message for a required child view that is absent from the layout.
    private static String missingId(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return "Missing required view with ID: ".concat(resourceName);
    }
}
