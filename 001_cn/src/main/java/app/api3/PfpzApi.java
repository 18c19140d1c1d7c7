/*
 * Fetches pfpz configuration from three fixed endpoints through a no-argument ApiClient. Every
 * request carries ocSjlx=1, and each call hands its own HttpErrorSubscriber and LifecycleOwner to
 * getFromBaseUrl.
 */
package app.api3;

import androidx.lifecycle.LifecycleOwner;

import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

public class PfpzApi {
    private ApiClient httpClient = new ApiClient();

    /**
     * 查询默认pfpz
     */
    public void getSkinInfo(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/qjpz/queryDefaultXtpzPfpzxx?ocSjlx=1", httpob, lc);
    }

    /**
     * 查询系统配置pfpz信息
     */
    public void getSkinByName(String ocPfpzbm, HttpErrorSubscriber httpob, LifecycleOwner lc) {
        // ocPfpzbm is appended as given after the fixed ocSjlx=1.
        String url = "jservices/qjpz/queryXtpzPfpzxx?ocSjlx=1&ocPfpzbm=" + ocPfpzbm;
        httpClient.getFromBaseUrl(url, httpob, lc);
    }

    /**
     * 请求应用程序pfpz信息
     */
    public void querySkinList(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/qjpz/queryAppPfpzxxs?ocSjlx=1", httpob, lc);
    }
}
