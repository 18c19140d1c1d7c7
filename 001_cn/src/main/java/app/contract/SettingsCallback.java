/*
 * Lists settings calls that each hand their input, mostly plain strings, to the implementer
 * together with a ResponseCallback that receives the outcome.
 */
package app.contract;

import cn.lanrinix.kx.mychannel.bean.YhpdSzxxXgRes;

import app.callback.ResponseCallback;

public interface SettingsCallback
{
    /**
     * The only method taking a typed object, a YhpdSzxxXgRes, instead of strings; the final
     * modifier does not bind implementers.
     */
    void onSettingsUpdated(final YhpdSzxxXgRes result, ResponseCallback cb);
    void onQueryResult(String userid, ResponseCallback cb);
    void onPairResult(String code, String lead, ResponseCallback cb);
    void onRefreshResult(String result, ResponseCallback cb);
    void onCancelResult(String text, ResponseCallback cb);
    void onLogoutResult(String text, ResponseCallback cb);
    void onCheckResult(String endTime, ResponseCallback cb);
    void onDeleteResult(String userid, ResponseCallback cb);
    void onSubmitResult(String array, ResponseCallback cb);
    void onUpdateResult(String tag, ResponseCallback cb);
    void onFetchResult(String url, ResponseCallback cb);
    /**
     * The only method without a ResponseCallback parameter; it takes just a status code string.
     */
    void onFailure(String statusCode);
    void onPageResult(String result, int type, ResponseCallback cb);
    void onBindResult(String text, String tag, ResponseCallback cb);
    void onUploadResult(String res, ResponseCallback cb);
}
