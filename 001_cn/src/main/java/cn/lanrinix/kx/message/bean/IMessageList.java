/*
 * Declares callbacks that receive a jtydbm value, a salesman id query, chat list data and a count
 * string.
 */
package cn.lanrinix.kx.message.bean;

import java.util.List;

public interface IMessageList {
    void getCurrentSalesmanId(String jtydbm);
    void querySalesmanId();
    void loadData(List<MessageChatListBean> list);

    void loadSecHead(String count);
}
