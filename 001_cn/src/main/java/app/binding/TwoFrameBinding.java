/*
 * Binds activity_two_frame, two FrameLayout containers under a LinearLayout root; bind looks up
 * left_container and then frameContainer and returns a binding only if both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.R;

public final class TwoFrameBinding {
    public final FrameLayout leftContainer;
    /**
     * Bound from R.id.frameContainer, the second lookup in bind.
     */
    public final FrameLayout rightContainer;
    private final LinearLayout rootView;

    private TwoFrameBinding(LinearLayout rootView, FrameLayout leftContainer, FrameLayout rightContainer) {
        this.rootView = rootView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TwoFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TwoFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; with attachToParent true, parent must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.activity_two_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoFrameBinding bind(View rootView) {
        // id names the lookup in progress, so a layout that lacks only frameContainer produces a
        // message with that ID rather than left_container.
        int id = R.id.left_container;
        FrameLayout leftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.left_container);
        if (leftContainer != null) {
            id = R.id.frameContainer;
            FrameLayout rightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameContainer);
            if (rightContainer != null) {
                return new TwoFrameBinding((LinearLayout) rootView, leftContainer, rightContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
