/*
 * Callback for hiding and restoring the floating find-people button.
 */
package cn.lanrinix.common.listener;

/**
 * 卡信列表滚动时，让出和还原页面上浮动的"找人"按钮
 */
public interface TitleHeadListener {
    void hideFindPeopleButton();

    void showFindPeopleButton();
}
