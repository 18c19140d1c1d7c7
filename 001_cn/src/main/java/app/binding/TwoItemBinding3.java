/*
 * Binds the two_item3 layout into an object holding its LinearLayout root, a FrameLayout and two
 * ComListItemView rows. The inflate overloads create the tree, and bind resolves the three
 * children in order, throwing on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.qmk.R;

import androidx.viewbinding.ViewBindings;

public final class TwoItemBinding3 {
    private final LinearLayout rootView;

    public final FrameLayout frameContainer;

    /**
     * Looked up by the camel-case ids itemFirst and itemSecond, which are distinct from the
     * item_first and item_second ids that ConfirmDialog2 uses.
     */
    public final ComListItemView itemFirst;

    public final ComListItemView itemSecond;

    private TwoItemBinding3(LinearLayout rootView, FrameLayout frameContainer,
            ComListItemView itemFirst, ComListItemView itemSecond) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TwoItemBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Only the caller's flag decides attachment, because the inflater itself is always told not to
     * attach. A true flag with a null parent throws at addView.
     */
    public static TwoItemBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.two_item3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoItemBinding3 bind(View rootView) {
        int id;
        // Each required child is looked up in turn; the first one missing is reported below.
        missingId: {
            id = R.id.frameLayout;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer != null) {
                id = R.id.itemFirst;
                ComListItemView itemFirst = ViewBindings.findChildViewById(rootView, id);
                if (itemFirst != null) {
                    id = R.id.itemSecond;
                    ComListItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
                    if (itemSecond != null) {
                        // Reached only when all three lookups succeed.
                        return new TwoItemBinding3((LinearLayout) rootView, frameContainer, itemFirst, itemSecond);
                    }
                }
            }
            break missingId;
        }
        // If the frame is missing, neither item is looked up and the message names frameLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
