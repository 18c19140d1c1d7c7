package user.service;

import androidx.lifecycle.LifecycleOwner;

import app.http.HttpErrorSubscriber;

import app.net.ApiClient;

import cn.lanrinix.common.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserAccountApi {

  private ApiClient client = new ApiClient();

  /**
   * 绑定其他登录信息.
   *
   * @param openId openid
   * @param ocUserid 数字账号
   * @param ocLx 数字账号类型
   * @param vcNc 数字账号昵称
   * @param vcTxwjlj 数字账号头像路径
   */
  public void bindLoginDevice(String openId, String ocUserid, String ocLx, String vcNc,
      String vcTxwjlj, HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    Map<String, Object> map = new HashMap<>();
    map.put("ocUserid", ocUserid);
    map.put("openid", openId);
    map.put("ocLx", ocLx);
    map.put("vcNc", vcNc);
    map.put("vcTxwjlj", vcTxwjlj);

    client.postJson("jservices/user/doQtdlbdxx",
        new JSONObject(map), onSuccess, dialog);
  }


  /**
   * 验证其他登录信息.
   *
   * @param vcSjh 手机号 如果手机已经绑定过则此处不填.
   * @param yzmnr 验证码 如果手机已经绑定过则此处不填.
   * @param key 临时传递参数.
   * @param qtdlxxKey 上一步获取的验证手机号凭证.
   */
  public void verifyDeviceSmsCode(String vcSjh, String yzmnr, String key,
      String qtdlxxKey, HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    Map<String, Object> map = new HashMap<>();
    map.put("vcSjh", vcSjh);
    map.put("vcYzmnr", yzmnr);
    map.put("key", key);
    map.put("qtdlxxKey", qtdlxxKey);
    client.postJson("jservices/user/valQtdlxxSjh",
        new JSONObject(map), onSuccess, dialog);
  }

  /**
   * 验证其它登录密码.
   *
   * @param vcSjh 手机号.
   * @param vcPasswd 密码.
   * @param key 用于阶段传递数据.
   * @param qtdlxxKey 上一步获取.
   */
  public void verifyDevicePassword(String vcSjh, String vcPasswd, String key, String qtdlxxKey,
      HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    Map<String, Object> map = new HashMap<>();
    map.put("vcSjh", vcSjh);
    map.put("vcPasswd", vcPasswd);
    map.put("key", key);
    map.put("qtdlxxKey", qtdlxxKey);
    client.postJson("jservices/user/valQtdlxxPasswd",
        new JSONObject(map), onSuccess, dialog);
  }

  /**
   * 验证支付密码.
   *
   * @param zfmm 支付密码
   */
  public void verifyPayPassword(String zfmm, HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    String url = "jservices/user/valZfmm?vcZfmm=" + Md5Utils.md5Hex(zfmm);
    client.getFromBaseUrl(url, onSuccess, dialog);
  }

  /**
   * 请求其他登录设备绑定时验证本手机号的短信验证码.
   *
   * @param vcSjh 手机号.
   */
  public void requestDeviceSmsCode(String vcSjh, HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    String url = "jservices/user/qtdlyzm?vcSjh=" + vcSjh;
    client.getFromBaseUrl(url, onSuccess, dialog);
  }

  /**
   * 获取验证码.
   *
   * @param vcSjh 手机号.
   */
  public void requestSmsCode(String vcSjh, HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    String url = "jservices/user/getYzm?vcSjh=" + vcSjh;
    client.getFromBaseUrl(url, onSuccess, dialog);
  }

  /**
   * 用户密码重置.
   *
   * @param vcPasswd 密码.
   * @param vcYzmnr 验证码
   * @param key KEY
   */
  public void resetPassword(String vcPasswd, String vcYzmnr, String key,
      HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {

    String password = Md5Utils.md5Hex(vcPasswd);
    Map<String, Object> map = new HashMap<>();
    map.put("vcPasswd", password);
    map.put("vcYzmnr", vcYzmnr);
    map.put("key", key);
    client.postJson("jservices/user/xgmm",
        new JSONObject(map), onSuccess, dialog);
  }

  /**
   * 重置支付密码.
   *
   * @param zfmm 支付密码
   * @param yzm 验证码
   * @param yzmUuid uuid
   */
  public void resetPayPassword(String zfmm, String yzm, String yzmUuid, HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    HashMap<String, String> map = new HashMap<>();
    map.put("zfmm", Md5Utils.md5Hex(zfmm));
    map.put("yzm", yzm);
    map.put("yzmUuid", yzmUuid);

    client.postForm("jservices/user/xgZfmm", map, onSuccess, dialog);
  }

  /**
   * 重置手机号.
   *
   * @param vcSjh 手机号
   * @param vcYzmnr 验证码
   * @param key KEY
   * @param vcZfmm 支付密码
   */
  public void resetPhoneNumber(String vcSjh, String vcYzmnr, String key,
      String vcZfmm, HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    Map<String, Object> map = new HashMap<>();
    map.put("key", key);
    map.put("vcSjh", vcSjh);
    map.put("vcZfmm", Md5Utils.md5Hex(vcZfmm));
    map.put("vcYzmnr", vcYzmnr);
    client.postJson("jservices/user/xgsjh",
        new JSONObject(map), onSuccess, dialog);
  }

  /**
   * 获取已登录用户绑定的其他登录信息.
   */
  public void queryLoginDevices(HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    client.getFromBaseUrl("jservices/user/queryQtdlbdxx",onSuccess, dialog);
  }

  /**
   * 修改密码时获取验证码.
   */
  public void requestPasswordResetCode(HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    client.getFromBaseUrl("jservices/user/xgmmyzm", onSuccess, dialog);
  }
}
