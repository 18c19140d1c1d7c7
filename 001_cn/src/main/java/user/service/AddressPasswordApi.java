/*
 * Reads administrative-division records from a local AddressDao and sends the forgot-password,
 * SMS-code and registration requests through an ApiClient that is given the Handler from the
 * constructor. The two local queries catch any exception, log it, show a short toast and return an
 * empty collection, so callers get a list or map rather than an exception. Every network method
 * returns nothing. Each one hands ApiClient a path and a fixed integer id, together with a JSON
 * body built from the caller's map where one is sent.
 */
package user.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.kx.user.bean.Adress;

import app.kx.dao.AddressDao;

import app.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddressPasswordApi {

  private ApiClient client;
  private AddressDao addressDatabase;
  /**
   * This is set from the application singleton before the constructor body runs. Inside the
   * constructor the parameter named context hides this field. As a result, this.context gives
   * ApiClient the application context, while the DAO gets the caller's context. The toasts below
   * also use this application context.
   */
  private Context context = CustomApplication.getInstance().getApplicationContext();

  public AddressPasswordApi(Context context, Handler handler) {
    client = new ApiClient(this.context, handler);
    addressDatabase = new AddressDao(context);
  }

  /**
   * 根据行政区划编码查询行政区划列表.
   *
   * @param parentCode 上级行政区划编码
   */
  public List<Adress> queryAddresses(String parentCode) {
    // Returns the DAO's child divisions of parentCode. If anything fails, the caller gets a new
    // empty list, so iterating over the result needs no null check.
    try {
      return addressDatabase.listChildren(parentCode);
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据访问异常.", Toast.LENGTH_SHORT).show();
      return new ArrayList<>();
    }
  }

  /**
   * 忘记密码时获取验证码.
   */
  public void requestWjmmSmsCode(String phone) {
    // The phone number is joined to the query string as given. Both SMS-code methods send id 1 and
    // differ only in their path.
    String url = "jservices/user/wjmmyzm?vcSjh=" + phone;
    client.requestJsonWithId(url, 1);
  }

  /**
   * 获取验证码.
   *
   * @param phone 手机号
   */
  public void requestSmsCodeForAddress(String phone) {
    String url = "jservices/user/getYzm?vcSjh=" + phone;
    client.requestJsonWithId(url, 1);
  }

  /**
   * 根据行政区划编码队列，查询对应名称 的key-value集合.
   *
   * @param codeArray 行政区划编码数组
   */
  public Map<String, String> queryAddressFields(String... codeArray) {
    try {
      return addressDatabase.getNamesByCodes(codeArray);
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据访问异常.", Toast.LENGTH_SHORT).show();
      // A failed lookup yields an empty map, so a get on any code returns null, just as it does
      // for a code the DAO did not find.
      return new HashMap<>(16);
    }
  }

  /**
   * 取回密码第一步.
   *
   * @param jobParams 提交参数
   */
  public void confirmPasswordReset(HashMap<String, String> jobParams) {
    // The three forgot-password steps post to separate paths with ids 5, 6 and 7. Only step two
    // accepts Object values, so its map can hold non-string entries for the JSON body.
    client.postJsonWithCode("jservices/user/wjmmconfirm", 5, new JSONObject(jobParams));
  }

  /**
   * 取回密码第二步.
   *
   * @param jobParams 提交参数
   */
  public void confirmPasswordReset2(HashMap<String, Object> jobParams) {
    client.postJsonWithCode("jservices/user/wjmmconfirm2", 6, new JSONObject(jobParams));
  }

  /**
   * 取回密码第三步.
   *
   * @param jobParams 提交参数
   */
  public void confirmPasswordReset3(HashMap<String, String> jobParams) {
    client.postJsonWithCode("jservices/user/wjmmconfirm3", 7, new JSONObject(jobParams));
  }

  /**
   * 注册.
   *
   * @param jobParams 参数部分
   */
  public void registerNew(HashMap<String, String> jobParams) {
    client.postJsonWithCode("jservices/user/registnew", 2, new JSONObject(jobParams));
  }

  /**
   * 注册接口再次提交.
   *
   * @param jobParams 参数部分
   */
  public void continueRegistration(HashMap<String, String> jobParams) {
    client.postJsonWithCode("jservices/user/registNewContinue", 8, new JSONObject(jobParams));
  }

  /**
   * 注册时验证密码接口.
   */
  public void validateRegistrationPassword(HashMap<String, String> jobParams) {
    client.postJsonWithCode("jservices/user/registNewValPasswd", 9, new JSONObject(jobParams));

  }
}
