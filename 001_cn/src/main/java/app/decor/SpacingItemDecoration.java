/*
 * Puts horizontal gaps only at a RecyclerView's ends: position 0 gets spacing on its left,
 * position itemCount - 1 gets it on its right only when itemCount exceeds 10, and every other item
 * gets zero left and right offsets.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 首项左侧与末项右侧留出间隔
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int itemCount;

    public SpacingItemDecoration(int spacing,int itemCount) {
        this.spacing = spacing;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 在这里设置item之间的间隔
        int index = parent.getChildAdapterPosition(view);
        if(index==0){
            outRect.left = spacing;
            outRect.right  = 0;
        } else {
            // itemCount is fixed when the decoration is built, so with itemCount 8, position 7
            // takes the else branch and gets no right gap, while with 12, position 11 gets one.
            if (itemCount > 10 && index == (itemCount - 1)) {
                //最后一个
                outRect.left = 0;
                outRect.right = spacing;
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }



}
