/*
 * Lets an ItemTouchHelper drag ByjSkxxRes items of a ChannelBaseKxListAdapter in any direction,
 * with swiping off. Each move shifts the dragged item to the target by swapping neighbours one by
 * one, so the items in between keep their order.
 */
package cn.lanrinix.common.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import cn.lanrinix.kx.mychannel.adapter.ChannelBaseKxListAdapter;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

/**
 * 制作时长按拖动卡信调整顺序：拖动时交换适配器数据里的两项，所以页面与适配器共用的列表也是新顺序。
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ChannelBaseKxListAdapter adapter;

    public ItemTouchCallback(ChannelBaseKxListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<ByjSkxxRes> data = adapter.getData();
        // Positions outside the data, including -1 for a cell without a position, refuse the move.
        if (data == null || from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        // Example: from 1 to 3 on [a,b,c,d] swaps 1 with 2, then 2 with 3, giving [a,c,d,b], the
        // same as removing b and inserting it at 3.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        // One move notification matches the single-item shift made above.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
