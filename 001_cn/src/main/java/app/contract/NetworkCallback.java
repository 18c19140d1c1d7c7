package app.contract;

import app.callback.ResponseCallback;

/**
 * Network request contract. Every request carries a ResponseCallback for its result, except
 * updateKxlbfsVal, which only sends a channel code and a kx list type.
 */
public interface NetworkCallback
{
    void submitKxckcl(String kxCode, ResponseCallback cb);
    void checkKtytxzff(String kxCode, ResponseCallback cb);
    void findOrder(String orderCode, ResponseCallback cb);
    void pageQueryKxsl(String ocYhpdbm, int page, int rows, String vcOrder, ResponseCallback cb);
    void submitKxytTxzJl(String kxCode, ResponseCallback cb);
    void queryYhpdCyxxDetail(String ocYhpdbm, String ocCyyhbm, String type, ResponseCallback cb);
    /**
     * Takes ssbkbm, fzbm, page, rows, order and ztpdFlag in this order; callers
     * must keep that order.
     */
    void pagedQueryByjReceipts(String ssbkbm,String fzbm,int page,int rows,String order,boolean ztpdFlag,ResponseCallback cb);
    void genKxckOrder(String kxCode, ResponseCallback cb);
    void updateKxlbfsVal(String channelCode, String kxListType);
}
