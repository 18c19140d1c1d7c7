/*
 * Handles user data sync, the user setting flag and feedback upload through an ApiClient built
 * from the caller's Context and Handler. The constructor also fetches the application context from
 * CustomApplication.
 */
package app.api3;

import android.content.Context;
import android.os.Handler;

import app.net.ApiClient;

import cn.lanrinix.common.application.CustomApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserSyncApi {
    /** * 客户端 */
    private ApiClient httpClient;
    /** * 应用上下文 */
    private Context appContext;

    public UserSyncApi(Context context, Handler handler) {
        httpClient = new ApiClient(context, handler);
        appContext = CustomApplication.getInstance().getApplicationContext();
    }

    /**
     * 获取更新的数据
     *
     * @param st 上次同步时间
     */
    public void syncData(long st) {
        // st is written as a decimal number, e.g. st=0 gives lastSyncTime=0&ocSjlx=1.
        String url = "jservices/user/syncData?lastSyncTime=" + st + "&ocSjlx=1";
        httpClient.requestJsonWithId(url, 0);
    }

    /**
     * 保存用户设置
     *
     * @param zfbz 标志，true 为 "1"，false 为 "0"
     */
    public void saveUserSetting(boolean zfbz) {
        Map<String, String> params = new HashMap<>(16);
        // The boolean is mapped to the strings "1" and "0" because the JSON body is built from a
        // String map.
        if (zfbz) {
            params.put("ocTgzfbz", "1");
        } else {
            params.put("ocTgzfbz", "0");
        }
        JSONObject jsonObject = new JSONObject(params);
        httpClient.postJsonWithCode("jservices/user/saveUserSetting", 1, jsonObject);
    }

    /**
     * 提交反馈
     *
     * @param map  参数
     * @param file 文件
     */
    public void postFeedback(Map<String, String> map, Map<String, File> file) {
        // postMultipart takes files before params, the reverse of this method's argument order.
        httpClient.postMultipart("jservices/user/doPostYjfk", file, map, 4);
    }
}
