package adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list whose rows the user reorders by dragging (DragSwipeCallback swaps the items); rows of
 * view type -1 stay in place.
 */
public abstract class DragSortAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract List<String> getItems();
}
