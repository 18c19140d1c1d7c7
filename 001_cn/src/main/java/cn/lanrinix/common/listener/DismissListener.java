/*
 * Callback for the reading-reward quiz dialog: submits an answer with a result callback, and
 * reports dismissal.
 */
package cn.lanrinix.common.listener;

import app.callback.ResponseCallback;

/**
 * 阅读奖励答题弹窗的回调：提交答案，弹窗关闭
 */
public interface DismissListener {
    void onAnswer(String optionId, ResponseCallback callback);

    void onDismiss();
}
