/*
 * Wraps the layout_recycler layout, whose root is itself a RecyclerView. bind therefore makes no
 * child lookups: it null-checks the root, casts it, and stores the same object as both the root
 * and the recyclerView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

public final class RecyclerBinding2 {
    public final RecyclerView recyclerView;
    private final RecyclerView rootView;

    private RecyclerBinding2(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRoot() {
        return this.rootView;
    }

    public static RecyclerBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerBinding2 bind(View rootView) {
        // An explicit check, since no lookup would fail first otherwise. A root that is not a
        // RecyclerView throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new RecyclerBinding2(recyclerView, recyclerView);
    }
}
