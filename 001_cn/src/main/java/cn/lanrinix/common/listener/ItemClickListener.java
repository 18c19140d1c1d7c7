/*
 * Callback told the position of a clicked list item.
 */
package cn.lanrinix.common.listener;

/**
 * 列表项点击
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
