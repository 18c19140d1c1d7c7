/*
 * Sends login-related requests, both GET-style id requests and JSON posts, through one ApiClient
 * tagged "TAG_LOGIN" and bound to the caller's Handler. Every method first records its request
 * path in lastUrl and then sends it.
 */
package user.service;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

import org.json.JSONObject;

import app.net.ApiClient;

public class LoginApi {

  private ApiClient client;
  /**
   * Overwritten with the path (and query, if any) of each request just before it is sent, so it
   * always holds the latest one.
   */
  private String lastUrl = "";

  public LoginApi(Context context, Handler handler) {
    client = new ApiClient(context, handler);
    client.setTag("TAG_LOGIN");
  }

  /**
   * Ggydy 点击统计.
   *
   * @param ocGgybm Ggy编码
   * @param ocUserid 用户编码
   */
  public void queryGgydyStatistics(String ocGgybm, String ocUserid) {
    lastUrl = "jservices/ggydy/ggdjtj?ocGgybm=" + ocGgybm + "&ocYhbm=" + ocUserid;
    client.requestJsonWithId(lastUrl, 10);
  }

  /**
   * 初始化用户数据.
   */
  public void initApp(HashMap<String, String> params, int postCode) {
    lastUrl = "jservices/user/initApp";
    // Unlike the GET requests here, which use fixed ids 8 to 10, initApp and login send whatever
    // code the caller passes.
    client.postJsonWithCode(lastUrl, postCode, new JSONObject(params));
  }

  /**
   * 登录.
   */
  public void login(HashMap<String, String> map, int postCode) {
    lastUrl = "jservices/user/login";
    client.postJsonWithCode(lastUrl, postCode, new JSONObject(map));
  }

  /**
   * 用户通过二维码扫描登录.
   *
   * @param uuid 用户打开二维码页面时生成
   */
  public void qrCodeLogin(String uuid) {
    lastUrl = "jservices/user/qrCodeLogin?uuid=" + uuid;
    client.requestJsonWithId(lastUrl, 8);
  }

  /**
   * 随机查询Ggy列表.
   */
  public void queryRandomGgys() {
    lastUrl = "jservices/ggydy/queryRandomGgys";
    client.requestJsonWithId(lastUrl, 9);
  }
}
