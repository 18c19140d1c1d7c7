package app.contract;

import app.callback.ResponseCallback;

/**
 * Network result contract. Every result carries a ResponseCallback, except onStatusChanged, which
 * only sends a channel code and a kx list type.
 */
public interface NetworkCallback
{
    void onVoteResult(String kxCode, ResponseCallback cb);
    void onInfoResult(String kxCode, ResponseCallback cb);
    void onLoadResult(String orderCode, ResponseCallback cb);
    void onListResult(String ocYhpdbm, int page, int rows, String vcOrder, ResponseCallback cb);
    void onCreateResult(String kxCode, ResponseCallback cb);
    void onTagResult(String ocYhpdbm, String ocCyyhbm, String type, ResponseCallback cb);
    /**
     * Takes ssbkbm, fzbm, page, rows, order and ztpdFlag in this order; callers
     * must keep that order.
     */
    void onPlayResult(String ssbkbm,String fzbm,int page,int rows,String order,boolean ztpdFlag,ResponseCallback cb);
    void onFollowResult(String kxCode, ResponseCallback cb);
    void onStatusChanged(String channelCode, String kxListType);
}
