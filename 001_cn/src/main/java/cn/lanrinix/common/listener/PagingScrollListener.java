/*
 * Hides the floating find-people button through TitleHeadListener when the user starts dragging
 * the list, and shows it again once scrolling stops; the listener must not be null.
 */
package cn.lanrinix.common.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表拖动时把浮动按钮移开，停下后再放回来
 */
public class PagingScrollListener extends RecyclerView.OnScrollListener {
    private TitleHeadListener listener;

    public PagingScrollListener(TitleHeadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // SETTLING, a fling after the finger lifts, changes nothing, so the button stays hidden
        // until IDLE.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            listener.hideFindPeopleButton();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            listener.showFindPeopleButton();
        }
    }
}
