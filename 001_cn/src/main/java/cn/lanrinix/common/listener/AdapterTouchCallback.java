/*
 * Lets an ItemTouchHelper drag items of a BaseListAdapter in any direction, with swiping turned
 * off. Only positions inside the adapter's data list can be dragged or be a drop target, so extra
 * cells past the data stay fixed. Each move swaps the two entries in the adapter's list, then
 * notifies the adapter.
 */
package cn.lanrinix.common.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import cn.lanrinix.kx.ibase.impl.BaseListAdapter;

/**
 * 长按拖动调整列表顺序（如上传的图片）：只有数据项可拖动，列表外的格子（如末尾的“添加”）不动；
 * 拖动时直接交换适配器数据里的两项，所以与适配器共用同一个列表的页面拿到的也是新顺序。
 */
public class AdapterTouchCallback extends ItemTouchHelper.Callback {
    private final BaseListAdapter<?> adapter;

    public AdapterTouchCallback(BaseListAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * Positions at or past getData().size() are the extra cells; -1, meaning no position, also
     * fails.
     */
    private boolean isDataItem(int position) {
        return adapter != null && position >= 0 && position < adapter.getData().size();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero flags mean this cell cannot be picked up at all.
        if (!isDataItem(viewHolder.getAdapterPosition())) {
            return 0;
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Returning false leaves both cells where they are.
        if (!isDataItem(from) || !isDataItem(to)) {
            return false;
        }
        List<?> data = adapter.getData();
        // A plain swap: moving from 0 to 2 in one call exchanges items 0 and 2 and leaves item 1
        // in place.
        Collections.swap(data, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
