package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.kx.qmk.R;

/**
 * Holds the two child views of R.layout.input_row; bind() guarantees both are non-null.
 */
public final class InputRowBinding {
    private final LinearLayout rootView;
    public final EditText textInput;
    public final FrameLayout container;

    private InputRowBinding(LinearLayout rootView, EditText textInput, FrameLayout container) {
        this.rootView = rootView;
        this.textInput = textInput;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and bind {@link InputRowBinding} without a parent.
     *
     * @param inflater Inflater used to inflate internal views of {@link InputRowBinding}.
     */
    public static InputRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and bind {@link InputRowBinding} to given view group.
     *
     * @param inflater Inflater used to inflate internal views of {@link InputRowBinding}.
     * @param parent   Layout used to generate attach parameters with.
     * @param attach   {@code true} to also attach the generated {@link InputRowBinding} to given {@code parent}.
     */
    public static InputRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates detached so the root returned is the row itself, with layout params taken from
        // parent when one is given.
        View root = inflater.inflate(R.layout.input_row, parent, false);
        if (attach) {
            // A null parent with attach true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link InputRowBinding} to given {@code view}.
     */
    public static InputRowBinding bind(View view) {
        int id;

        id = R.id.text_input;
        EditText textInput = ViewBindings.findChildViewById(view, id);
        if (textInput == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException(missingId(view, id));
        }

        // Assumes the root view is a LinearLayout, otherwise ClassCastException.
        return new InputRowBinding((LinearLayout) view, textInput, container);
    }

    // Message for a required child view that is absent from the layout.
    private static String missingId(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return "Missing required view with ID: ".concat(resourceName);
    }
}
