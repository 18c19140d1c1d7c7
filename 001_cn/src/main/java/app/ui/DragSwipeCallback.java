/*
 * Lets a RecyclerView backed by DragSortAdapter be reordered by dragging in any of four
 * directions, with swiping turned off. onMove shifts the adapter's own list by swapping
 * neighbours, unless either row's view type is -1, and then reports the move. The dragged row is
 * tinted green while held, then reset with a full rebind when released.
 */
package app.ui;

import android.graphics.Color;
import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DragSortAdapter;

import java.util.Collections;

/**
 * 拖动排序
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * getItems() must return the list the adapter displays, since onMove swaps its elements in
     * place.
     */
    private DragSortAdapter adapter;

    public DragSwipeCallback(DragSortAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //允许上、下、左、右拖拽，0 表示不允许侧滑
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        //源数据所处的position
        int fromPosition = viewHolder.getAdapterPosition();
        //目标数据所处的position
        int toPosition = target.getAdapterPosition();
        Log.e("fromPosition=", fromPosition + "");
        Log.e("toPosition=", toPosition + "");
        //任一位置的类型为 -1 时不移动
        int toData = adapter.getItemViewType(toPosition);
        // Rows of type -1 neither move nor accept a drop; the list is left unchanged.
        if (toData == -1) {
            return true;
        }
        int fromData = adapter.getItemViewType(fromPosition);
        if (fromData == -1) {
            return true;
        }

        // Adjacent swaps slide the item step by step. Moving 1 to 4 swaps (1,2), (2,3), (3,4), so
        // the item lands at 4 and rows 2 to 4 each move up one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getItems(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getItems(), i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {

            viewHolder.itemView.setBackgroundColor(Color.GREEN);

        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        // Rebinds every row after the drop so all rows reflect the reordered list.
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
