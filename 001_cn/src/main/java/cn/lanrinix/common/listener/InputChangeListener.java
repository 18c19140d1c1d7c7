package cn.lanrinix.common.listener;

import android.text.Editable;

/**
 * 输入内容变化 (after the typing has paused)
 */
public interface InputChangeListener {
    void afterTextChanged(Editable editable);
}
