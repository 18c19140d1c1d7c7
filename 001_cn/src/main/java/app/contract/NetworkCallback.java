package app.contract;

import app.callback.ResponseCallback;

/**
 * Network result contract. Every result carries a ResponseCallback, except onStatusChanged, which
 * only reports a tag and a message.
 */
public interface NetworkCallback
{
    void onVoteResult(String text, ResponseCallback cb);
    void onInfoResult(String text, ResponseCallback cb);
    void onLoadResult(String data, ResponseCallback cb);
    void onListResult(String ocYhpdbm, int page, int rows, String vcOrder, ResponseCallback cb);
    void onCreateResult(String cxy, ResponseCallback cb);
    void onTagResult(String ocYhpdbm, String ocCyyhbm, String type, ResponseCallback cb);
    /**
     * Takes ssbkbm, fzbm, page, rows, order and ztpdFlag in this order; callers
     * must keep that order.
     */
    void onPlayResult(String ssbkbm,String fzbm,int page,int rows,String order,boolean ztpdFlag,ResponseCallback cb);
    void onFollowResult(String text, ResponseCallback cb);
    void onStatusChanged(String tag, String msg);
}
