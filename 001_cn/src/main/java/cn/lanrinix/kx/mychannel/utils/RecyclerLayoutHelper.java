/*
 * Picks and installs a RecyclerView layout from a string code: "2" gives a two-column vertical
 * staggered grid with SpaceItemDecoration2 spacing, and any other value gives a vertical list. The
 * code is fixed at construction and applied in attachTo, which must run before any direct
 * applyLayoutType call because both use the stored RecyclerView. applyLayoutType can be called
 * again to switch layouts, and it reuses one decoration instance, so it is attached at most once.
 */
package cn.lanrinix.kx.mychannel.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import decoration.SpaceItemDecoration2;

/**
 * 列表布局助手类
 */

public class RecyclerLayoutHelper {

    private Context context;
    /**
     * Applied to both layout kinds. In list mode it also turns on stack-from-end.
     */
    private boolean reverseLayout;
    private String layoutType;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Created on the first switch to "2" and kept afterwards, so it can be removed by reference
     * later.
     */
    private SpaceItemDecoration2 itemDecoration;

    public RecyclerLayoutHelper(Context context, String layoutType) {
        this(context, layoutType, false);
    }

    public RecyclerLayoutHelper(Context context, String layoutType, boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        this.context = context;
        this.layoutType = layoutType;
    }

    private void useStaggeredLayout() {
        layoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
        );
        ((StaggeredGridLayoutManager)layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((StaggeredGridLayoutManager)layoutManager).setReverseLayout(reverseLayout);
    }

    private void useLinearLayout(Context ctx) {
        layoutManager = new LinearLayoutManager(ctx, RecyclerView.VERTICAL, reverseLayout);
        if (reverseLayout) {
            ((LinearLayoutManager)layoutManager).setStackFromEnd(true);
        }
    }

    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        applyLayoutType(layoutType);
    }

    public void applyLayoutType(String lyType) {
        if ("2".equals(lyType)) {
            useStaggeredLayout();

            if (itemDecoration == null) {
                itemDecoration = new SpaceItemDecoration2();
            } else {
                // Removing before re-adding keeps a single copy when "2" is applied twice in a
                // row.
                recyclerView.removeItemDecoration(itemDecoration);
            }
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            useLinearLayout(context);
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
        }
        // Each call installs a freshly built manager, so the previous scroll state is not carried
        // over.
        recyclerView.setLayoutManager(layoutManager);
    }

}
