package testing;

import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

/** Brings a list's row into view as a user scrolls to it, so it can be tapped where the screen shows it. */
public final class Rows {
    private Rows() {
    }

    /** The row view at this adapter position once the list is scrolled to it, or null. */
    public static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The row view at this adapter position of a list scrolled to it, or null. */
    public static View listRow(AbsListView list, int position) {
        ShadowLooper.idleMainLooper();
        list.setSelection(position);
        ShadowLooper.idleMainLooper();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
