/*
 * Callback told the position of a long-pressed list item.
 */
package cn.lanrinix.common.listener;

/**
 * 列表项长按
 */
public interface ItemLongClickListener {
    void onItemLongClick(int position);
}
