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
    void onListResult(String m, int totalNum, int maxCount, String extra, ResponseCallback cb);
    void onCreateResult(String cxy, ResponseCallback cb);
    void onTagResult(String updateData, String imageUrl, String result, ResponseCallback cb);
    /**
     * Takes the path, the pattern, two ints, the result and a showKq flag in this order; callers
     * must keep that order.
     */
    void onPlayResult(String filePath,String pattern,int param1,int param2,String result,boolean showKq,ResponseCallback cb);
    void onFollowResult(String text, ResponseCallback cb);
    void onStatusChanged(String tag, String msg);
}
