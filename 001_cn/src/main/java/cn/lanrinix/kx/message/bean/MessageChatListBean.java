/*
 * Holds one row of the chat list: identifier codes, a read flag, the latest message text and time,
 * a count of newly added people, and two optional order objects. Fields are filled through setters
 * and read through getters with no checks, and object fields keep the reference they were given.
 */
package cn.lanrinix.kx.message.bean;

import cn.lanrinix.kx.mychannel.bean.OrderChatBean;
import cn.lanrinix.kx.zlty.model.Order;

/**
 * <p>查询微信列表的实体类</p>
 */

public class MessageChatListBean {
    //顾问代码
    private String ocGwdm;
    //平台推荐编码（与消息内容中的平台推荐编码进行比较）
    private String ocPltjbm;
    //阅读标志（1：未阅读，0：已阅读）
    private String ocYdbz;
    //用户编码
    private String ocYhbm;
    //销售员/经销商从用户列表的聊天界面传入，否则删除此字段信息
    private OrderChatBean orderChatInfo ;
    //销售员/经销商从推荐列表的聊天界面传入，否则删除此字段信息
    private Order orderInfo ;
    //推荐梯队群组头像
    private String vcTxwjlj;
    //用户姓名
    private String vcYhxm;
    //与用户最近一次的信息内容
    private String vcZhxxnr;
    //与用户最近一次的信息时间
    private String vcZhxxsj;
    //新增人员数量（仅查询时返回，本次请求新增人员的数量）
    private int nXzrysl;

    public String getOcGwdm() {
        return ocGwdm;
    }

    public String getOcPltjbm() {
        return ocPltjbm;
    }

    public String getOcYdbz() {
        return ocYdbz;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    /**
     * Returns null unless setOrderChatInfo was called, because nothing else assigns this field.
     */
    public OrderChatBean getOrderChatInfo() {
        return orderChatInfo;
    }

    /**
     * Null until set, like orderChatInfo. Nothing here stops both order fields from being set at
     * once.
     */
    public Order getOrderInfo() {
        return orderInfo;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcYhxm() {
        return vcYhxm;
    }

    public String getVcZhxxnr() {
        return vcZhxxnr;
    }

    public String getVcZhxxsj() {
        return vcZhxxsj;
    }

    /**
     * A primitive int, so it reads 0 when never set. An unset count cannot be told apart from a
     * real zero.
     */
    public int getnXzrysl() {
        return nXzrysl;
    }

    public void setOcGwdm(String ocGwdm) {
        this.ocGwdm = ocGwdm;
    }

    public void setOcPltjbm(String ocPltjbm) {
        this.ocPltjbm = ocPltjbm;
    }

    public void setOcYdbz(String ocYdbz) {
        this.ocYdbz = ocYdbz;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    /**
     * Stores the passed object itself, so changes made to it through other references show up
     * here.
     */
    public void setOrderChatInfo(OrderChatBean orderChatInfo) {
        this.orderChatInfo = orderChatInfo;
    }

    public void setOrderInfo(Order orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcYhxm(String vcYhxm) {
        this.vcYhxm = vcYhxm;
    }

    public void setVcZhxxnr(String vcZhxxnr) {
        this.vcZhxxnr = vcZhxxnr;
    }

    public void setVcZhxxsj(String vcZhxxsj) {
        this.vcZhxxsj = vcZhxxsj;
    }

    /**
     * Any int is stored, including negative values; nothing here bounds the count.
     */
    public void setnXzrysl(int nXzrysl) {
        this.nXzrysl = nXzrysl;
    }
}
