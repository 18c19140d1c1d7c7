package testing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays out a RecyclerView the way a screen would, so its rows exist and can be clicked. */
public final class Rows {
    private Rows() {
    }

    /** The row view at this adapter position once the list is laid out as a 1080x1920 screen would, or null. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
