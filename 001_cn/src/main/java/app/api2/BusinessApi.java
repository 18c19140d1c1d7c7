/*
 * Groups business endpoints for orders, addresses, user information, uploads and paged record
 * queries around one ApiClient built from a Context and a Handler. Most methods send a request
 * with a fixed integer code through requestJsonWithId, postJsonWithCode, postFormSimple or
 * postMultipart. Two methods instead take a subscriber and a LifecycleOwner and use
 * getFromBaseUrl. release cancels everything sent through this instance's client. The one-argument
 * constructor creates no client, so only release and the static URL builder may be used on such an
 * instance.
 */
package app.api2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import cn.lanrinix.common.utils.JsonUtils;

import app.http.HttpErrorSubscriber;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.net.ApiClient;

/**
 * 业务相关接口
 */
public class BusinessApi {

    /**
     * Stays null when the Context-only constructor is used; each request method dereferences it
     * without a check, and only release guards against null.
     */
    private ApiClient httpClient;
    public BusinessApi(Context context, Handler handler, String tag) {
        httpClient = new ApiClient(context, handler);
        // A tag is set only by this constructor; the two-argument form leaves the client untagged.
        httpClient.setTag(tag);
    }

    public BusinessApi(Context context, Handler handler) {
        httpClient = new ApiClient(context, handler);
    }

    /**
     * 不创建请求客户端
     */
    public BusinessApi(Context context) {
    }

    /**
     * xgtxbz must be non-null, because equals is called on it directly.
     */
    public void submitKtApplication(List<String> byjbmList, String xgtxbz, String ktFilePath, String vcRzmsxx) {
        Map<String, String> params = new HashMap<>(16);
        Map<String, File> files = new HashMap<>(16);
        // The list is sent as one form field holding its JSON text, not as repeated fields.
        params.put("byjbmList", JsonUtils.toJson(byjbmList));
        params.put("xgtxbz", xgtxbz);
        params.put("vcRzmsxx", vcRzmsxx);
        // The kt file is attached only when xgtxbz is exactly "1"; for any other value ktFilePath
        // is never read and the files map goes out empty.
        if (xgtxbz.equals("1")) {
            files.put("kt", new File(ktFilePath));
        }
        // Each request in this class passes its own integer code (71 here), and no two methods
        // share one, so a new endpoint needs an unused value.
        httpClient.postMultipart("jservices/byj/doSqxzKtxx", files, params, 71);
    }

    public void release() {
        // Cancels every request sent through this instance's client, if one was created.
        if (httpClient != null) {
            httpClient.cancelAll();
        }
    }

    public void findOrder(String orderbm) {
        String url = "jservices/ddgl/findOrder?ocOrderbm=" + orderbm;
        // Id-style call: no subscriber is passed, so the response is not delivered through an
        // HttpErrorSubscriber in this method.
        httpClient.requestJsonWithId(url, 61);
    }

    /**
     * 通过机构查询
     */
    public void queryByjByOrganization(String zzxxbm, int page, int rows) {
        String url = "jservices/byj/queryByjSkxxByZzbm?ocZzxxbm=" + zzxxbm + "&page=" + page + "&rows=" + rows;
        httpClient.requestJsonWithId(url, 60);
    }

    public void countByjRecords(String ssbkbm) {
        String url = "jservices/byj/queryByjSkxxGxJcdbCount?ocSsbkbm=" + ssbkbm;
        httpClient.requestJsonWithId(url, 64);
    }

    /**
     * 查询当前地区内的服务点
     */
    public void queryCddByRegion(String szdqbm) {
        String url = "jservices/zdglfwq/queryCddxxWithDqbm?ocSzdqbm=" + szdqbm;
        httpClient.requestJsonWithId(url, 56);
    }

    /**
     * 查询可下数量明细
     */
    public void queryKxDetails(String byjslbm) {
        String url = "jservices/byj/queryHdkxDetails?ocByjslbm=" + byjslbm;
        httpClient.requestJsonWithId(url, 66);
    }

    /**
     * 查询拼单结果
     */
    public void queryPdxxResult(String pdbm) {
        String url = "jservices/yhpdxx/queryPdxxFydyRes?ocPdbm=" + pdbm;
        httpClient.requestJsonWithId(url, 62);
    }

    /**
     * 查询期教门
     */
    public void queryQjmByOrg(String zzxxbm) {
        String url = "jservices/qmkDbzzxx/queryQjm?ocZzxxbm=" + zzxxbm;
        httpClient.requestJsonWithId(url, 52);
    }

    /**
     * 上传图片
     */
    public void uploadBigKxslImage(Map<String, String> keys, Map<String, File> file) {
        httpClient.postMultipart("jservices/byj/doAddBigKxslImage", file, keys, 16);
    }

    /**
     * 查询收款银行账号
     */
    public void queryPaymentUser(String yhpdbm) {
        String url = "jservices/yhpdxx/querySkyhxx?ocYhpdbm=" + yhpdbm;
        httpClient.requestJsonWithId(url, 69);
    }

    /**
     * 提交课堂使用
     */
    public void uploadSyzpdKxsl(Map<String, String> params, Map<String, File> files) {
        httpClient.postMultipart("jservices/byj/doAddSyzpdKxsl", files, params, 70);
    }

    /**
     * 请求上传大图钥匙
     */
    public void requestBigImageKey() {
        httpClient.requestJsonWithId("jservices/byj/requestBigImageKey", 15);
    }

    /**
     * 更新个人信息
     */
    public void updateUserInfo(HashMap<String, String> params) {
        httpClient.postJsonWithCode("jservices/user/updateUserInfo", 54, new JSONObject(params));
    }

    /**
     * 添加用户地址
     */
    public void addUserAddress(HashMap<String, String> params) {
        httpClient.postJsonWithCode("jservices/userdz/addUserDz", 44, new JSONObject(params));
    }

    /**
     * 更新用户地址
     */
    public void updateUserAddress(HashMap<String, String> params) {
        httpClient.postJsonWithCode("jservices/userdz/updateUserDz", 45, new JSONObject(params));
    }

    /**
     * 删除用户地址
     */
    public void deleteUserAddress(String dzbm, String mrdzbz) {
        String url = "jservices/userdz/deleteUserDz?ocDzbm=" + dzbm + "&ocMrdzbz=" + mrdzbz;
        httpClient.requestJsonWithId(url, 46);
    }

    /**
     * 设置默认地址
     */
    public void setDefaultAddress(String dzbm, HttpErrorSubscriber listener, LifecycleOwner owner) {
        String url = "jservices/userdz/updateMrUserDz?ocDzbm=" + dzbm;
        // Uses the subscriber and lifecycle style instead of an integer code, as queryYjAddresses
        // does.
        httpClient.getFromBaseUrl(url, listener, owner);
    }

    /**
     * 查询地址列表
     */
    public void queryYjAddresses(int page, String lx, String kffbs, HttpErrorSubscriber listener, LifecycleOwner owner) {
        // Sends only a page number; no rows parameter is included.
        String url = "jservices/userdz/queryYjDzxxs?ocKffbs=" + kffbs + "&page=" + page + "&ocLx=" + lx;
        httpClient.getFromBaseUrl(url, listener, owner);
    }

    /**
     * 查询用户地址
     */
    public void queryUserAddresses(String kffbs, String rmqxxbm) {
        // TextUtils.isEmpty treats null and "" alike: a missing kffbs is sent as "0" and a missing
        // rmqxxbm as an empty value. For example, (null, null) gives "ocKffbs=0&ocRmqxxbm=".
        String url = "jservices/userdz/queryUserDz?ocKffbs=" + (TextUtils.isEmpty(kffbs) ? "0" : kffbs) + "&ocRmqxxbm=" + (TextUtils.isEmpty(rmqxxbm) ? "" : rmqxxbm);
        httpClient.requestJsonWithId(url, 43);
    }

    /**
     * 分页查询费用信息
     */
    public void pagedQueryByjPayments(String yhdm, int pageNum, int pageSize, String order) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("ocSsbkbm", yhdm);
        params.put("vcOrder", order);
        // The page values are converted to decimal text by concatenation with "" (for example 2
        // becomes "2").
        params.put("page", pageNum + "");
        params.put("rows", pageSize + "");
        httpClient.postFormSimple("jservices/byj/pagedQueryByjFkxx", 6, params);
    }

    /**
     * 分页查询组织信息
     */
    public void pagedQueryDbRecords(int pageNum, int pageSize) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("page", pageNum + "");
        params.put("rows", pageSize + "");
        httpClient.postFormSimple("jservices/qmkDbzzxx/pagedQueryDbxx", 7, params);
    }

    public void pagedQueryByjReceipts(String ssbkbm, int page, int rows, String order, String fzbm, boolean ztpdFlag) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("ocSsbkbm", ssbkbm);
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("vcOrder", order);
        // ocFzbm is omitted when fzbm is null or empty, instead of being sent blank.
        if (!TextUtils.isEmpty(fzbm)) {
            params.put("ocFzbm", fzbm);
        }
        // ocFyFlag is always "1" for this query.
        params.put("ocFyFlag", "1");
        // The boolean is sent as the text "true" or "false".
        params.put("ocZtpdFlag", ztpdFlag + "");
        httpClient.postFormSimple("jservices/byj/pagedQueryByjSkxx", 5, params);
    }

    public void queryAllCddAddresses() {
        httpClient.requestJsonWithId("jservices/zdglfwq/queryAllCddDzxx", 57);
    }

    /**
     * Only builds the relative path and sends nothing, so it needs no instance or client.
     */
    public static String buildKxslDownloadUrl(String byjslbm) {
        return "jservices/byj/downloadKxslYtyx?ocByjslbm=" + byjslbm;
    }
}
