/*
 * Binds the text_entry_form layout into an object holding its LinearLayout root and eight typed
 * children: two XzbqAndHzzsEditText fields, an image, a nested LinearLayout, a RelativeLayout and
 * three TextViews. The inflate overloads build the tree and pass its root to bind, the only code
 * that calls the private constructor. bind resolves the children in a fixed order and throws on
 * the first one missing, so every public field of a returned instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanrinix.kx.qmk.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import androidx.viewbinding.ViewBindings;

public final class TextEntryFormBinding {
    /**
     * The same view bind received, cast to LinearLayout. getRoot returns it unchanged, and it
     * contains every child below.
     */
    private final LinearLayout rootView;

    public final XzbqAndHzzsEditText editTextFirst;

    public final XzbqAndHzzsEditText editTextSecond;

    public final ImageView imageView;

    /**
     * Bound from the id linearLayout. It is a child of the root, not the root itself, because
     * findChildViewById searches only below rootView.
     */
    public final LinearLayout containerLayout;

    public final RelativeLayout relativeLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView actionView;

    /**
     * Stores references without checking them. The nine parameters must be passed in the order
     * bind uses, since several share a type and a swap would still compile.
     */
    private TextEntryFormBinding(LinearLayout rootView, XzbqAndHzzsEditText editTextFirst,
            XzbqAndHzzsEditText editTextSecond, ImageView imageView,
            LinearLayout containerLayout, RelativeLayout relativeLayout,
            TextView titleView, TextView subtitleView, TextView actionView) {
        this.rootView = rootView;
        this.editTextFirst = editTextFirst;
        this.editTextSecond = editTextSecond;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.relativeLayout = relativeLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root has no parent until the
     * caller adds it.
     */
    public static TextEntryFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextEntryFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_entry_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a ViewGroup has no children to search, so the first lookup fails and
     * editText_first is reported.
     */
    public static TextEntryFormBinding bind(View rootView) {
        int id;
        // Each required child is looked up in turn; the first one missing is reported below.
        missingId: {
            id = R.id.editText_first;
            XzbqAndHzzsEditText editTextFirst = ViewBindings.findChildViewById(rootView, id);
            if (editTextFirst != null) {
                id = R.id.editText_second;
                XzbqAndHzzsEditText editTextSecond = ViewBindings.findChildViewById(rootView, id);
                if (editTextSecond != null) {
                    id = R.id.imageView;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.linearLayout;
                        LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (containerLayout != null) {
                            id = R.id.relativeLayout;
                            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
                            if (relativeLayout != null) {
                                id = R.id.textView_title;
                                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                if (titleView != null) {
                                    id = R.id.textView_subtitle;
                                    TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleView != null) {
                                        id = R.id.textView_action;
                                        TextView actionView = ViewBindings.findChildViewById(rootView, id);
                                        if (actionView != null) {
                                            // Reached only after all eight lookups succeed. The
                                            // root cast throws ClassCastException if the layout's
                                            // root is not a LinearLayout.
                                            return new TextEntryFormBinding((LinearLayout) rootView, editTextFirst,
                                                    editTextSecond, imageView, containerLayout, relativeLayout,
                                                    titleView, subtitleView, actionView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For instance, if relativeLayout and textView_action are both missing, the chain halts at
        // relativeLayout and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
