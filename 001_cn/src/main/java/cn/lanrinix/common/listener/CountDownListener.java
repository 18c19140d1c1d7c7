package cn.lanrinix.common.listener;

/**
 * 倒计时回调: onTick with the seconds left, onComplete when they reach 0.
 */
public interface CountDownListener {
    void onTick(String time);

    void onComplete();
}
