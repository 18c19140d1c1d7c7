package cn.lanrinix.common.listener;

/**
 * 刻度尺选中: the chosen text size and its index on the ruler
 */
public interface RulerSelectListener {
    void onSelected(int textSize, int index);
}
