/*
 * Binds the edit_text_frame layout, a LinearLayout root holding an EditText and a FrameLayout,
 * into one object. The inflate overloads create the tree, and bind resolves both children,
 * throwing if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanrinix.kx.qmk.R;

import androidx.viewbinding.ViewBindings;

public final class EditTextFrameBinding {
    private final LinearLayout rootView;

    public final EditText inputEdit;

    public final FrameLayout frameContainer;

    private EditTextFrameBinding(LinearLayout rootView, EditText inputEdit,
            FrameLayout frameContainer) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.frameContainer = frameContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent given, the root is inflated detached and without parent-supplied layout
     * parameters.
     */
    public static EditTextFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditTextFrameBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_text_frame, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditTextFrameBinding bind(View rootView) {
        int id;
        // Each required child is looked up in turn; the first one missing is reported below.
        missingId: {
            id = R.id.inputEdit;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit != null) {
                id = R.id.frameLayout;
                FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
                if (frameContainer != null) {
                    // The cast assumes the layout's root is a LinearLayout; any other root type
                    // throws ClassCastException here.
                    return new EditTextFrameBinding((LinearLayout) rootView, inputEdit, frameContainer);
                }
            }
            break missingId;
        }
        // Because inputEdit is checked first, a layout missing both children reports inputEdit,
        // not frameLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
