package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.kx.qmk.R;

/**
 * Holds the child views of R.layout.page_item, found once in bind(); every field is non-null
 * because bind() throws before construction if any child is missing.
 */
public final class PageItemBinding {
    private final LinearLayout rootView;
    public final FrameLayout frameContainer;
    public final ImageView image;
    public final LinearLayout contentLayout;
    public final RelativeLayout headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    private PageItemBinding(LinearLayout rootView, FrameLayout frameContainer, ImageView image, LinearLayout contentLayout, RelativeLayout headerLayout, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.image = image;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and bind {@link PageItemBinding} without a parent.
     *
     * @param inflater Inflater used to inflate internal views of {@link PageItemBinding}.
     */
    public static PageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and bind {@link PageItemBinding} to given view group.
     *
     * @param inflater Inflater used to inflate internal views of {@link PageItemBinding}.
     * @param parent   Layout used to generate attach parameters with.
     * @param attach   {@code true} to also attach the generated {@link PageItemBinding} to given {@code parent}.
     */
    public static PageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates with attachToRoot false even when attach is true, so the root keeps the layout
        // params generated from parent and bind() always receives the inflated root rather than
        // the parent.
        View root = inflater.inflate(R.layout.page_item, parent, false);
        if (attach) {
            // When attach is true, parent must be non-null; the no-parent overload passes null
            // with attach false, so this line is never reached there.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link PageItemBinding} to given {@code view}.
     */
    public static PageItemBinding bind(View view) {
        int id;

        id = R.id.container;
        FrameLayout frameContainer = ViewBindings.findChildViewById(view, id);
        if (frameContainer == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.content_layout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.header_layout;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id);
        if (headerLayout == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.remark_text;
        // The field is named titleText but is looked up by R.id.remark_text; renaming either side
        // changes which view callers get.
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        id = R.id.caption_text;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            throw new NullPointerException(missingId(view, id));
        }

        // The cast assumes the layout root is a LinearLayout; binding any other view throws
        // ClassCastException after all child lookups succeed.
        return new PageItemBinding((LinearLayout) view, frameContainer, image, contentLayout, headerLayout, titleText, subtitleText);
    }

    // Message for a required child view that is absent from the layout.
    private static String missingId(View view, int id) {
        // getResourceName throws Resources.NotFoundException if id has no resource name, so the
        // message itself can fail.
        String resourceName = view.getResources().getResourceName(id);
        return "Missing required view with ID: ".concat(resourceName);
    }
}
