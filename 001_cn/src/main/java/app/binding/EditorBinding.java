/*
 * Binds the activity_editor layout, giving typed access to an app bar, a RichEditor1 editor, a
 * FrameLayout and a title TextView under a LinearLayout root. Both inflate overloads end in bind.
 * bind resolves the four children in the fixed order appBar, editor, frameContainer, titleView and
 * stops at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

import cn.lanrinix.common.widget.richeditor.RichEditor1;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;

public final class EditorBinding {
    public final QMUIAppBarLayout appBar;
    public final RichEditor1 editor;
    public final FrameLayout container;
    public final TextView titleView;
    private final LinearLayout rootView;

    private EditorBinding(LinearLayout rootView, QMUIAppBarLayout appBar, RichEditor1 editor, FrameLayout container, TextView titleView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.editor = editor;
        this.container = container;
        this.titleView = titleView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static EditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; the explicit addView below does, so the root is
        // added to parent at most once.
        View root = inflater.inflate(R.layout.activity_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorBinding bind(View rootView) {
        // Tracks the ID being searched for. When a lookup yields null, control skips to the throw
        // with id naming that view; for example, it is R.id.editor if only the app bar was found.
        int id = R.id.appBar;
        QMUIAppBarLayout appBar = (QMUIAppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBar);
        if (appBar != null) {
            id = R.id.editor;
            RichEditor1 editor = (RichEditor1) ViewBindings.findChildViewById(rootView, R.id.editor);
            if (editor != null) {
                id = R.id.frameContainer;
                FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameContainer);
                if (frameContainer != null) {
                    id = R.id.titleView;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                    if (titleView != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return new EditorBinding((LinearLayout) rootView, appBar, editor, frameContainer, titleView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
