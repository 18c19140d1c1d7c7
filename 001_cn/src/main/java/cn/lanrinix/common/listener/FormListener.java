/*
 * Callback for a form field being clicked or its text changing, by position.
 */
package cn.lanrinix.common.listener;

/**
 * 表单字段的点击与输入变化
 */
public interface FormListener {
    void onFieldClick(int position);

    void onFieldTextChanged(int position);
}
