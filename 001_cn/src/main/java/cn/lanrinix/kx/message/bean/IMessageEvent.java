/*
 * Declares the callbacks a message screen handles: teardown, multi-send, salesman popup and
 * salesman data, item clicks, paging, and refresh by a gwlx value.
 */
package cn.lanrinix.kx.message.bean;

import android.view.View;

import java.util.List;

public interface IMessageEvent {
    void onDestroy();
    void toSendMultipleActivity();
    void showSalesmanIdPop(View view);
    void onItemClick(MessageChatListBean bean);
    void loadSalesmanData(List<SalesmanIdBean> list);
    void loadNextPage();
    void refresh(String gwlx);
}
