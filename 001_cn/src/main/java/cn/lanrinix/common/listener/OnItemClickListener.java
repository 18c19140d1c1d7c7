package cn.lanrinix.common.listener;

/**
 * Told the position of the item picked in a list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
