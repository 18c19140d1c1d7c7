/*
 * Inflates or wraps the recycler layout, holding its root LinearLayout, a FrameLayout and a
 * RecyclerView. inflate and inflateWithParent both finish in bind. bind looks up the two child
 * views by ID and either returns a fully populated binding or throws a NullPointerException naming
 * the first ID it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the {@code recycler} layout file.
 */
public final class RecyclerBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bound from content_container.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout container,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach (false), so a true attachToParent adds the root explicitly
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the absent view.
        // content_container is checked first, so if both views are absent the message names it.
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting rootView means a root that is not a LinearLayout fails with
            // ClassCastException.
            return new RecyclerBinding((LinearLayout) rootView, contentContainer, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
