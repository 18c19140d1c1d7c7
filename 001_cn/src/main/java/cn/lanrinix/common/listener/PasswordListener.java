/*
 * Callback receiving the entered payment password and the checkbox state.
 */
package cn.lanrinix.common.listener;

/**
 * 支付密码输入完成：密码和"是否勾选"的状态
 */
public interface PasswordListener {
    void onPasswordEntered(String password, boolean isCheck);
}
