/*
 * Wraps invoice and user-profile endpoints behind one ApiClient built from the caller's Context
 * and Handler. Each method turns its arguments into a query string, a form map, a JSON body or a
 * multipart upload, and hands it to the client with a fixed number. The methods share no state
 * besides the client, so they can be called in any order. Adding and updating the Zpzz record both
 * use the number 5; every other method here uses its own.
 */
package app.api3;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.net.ApiClient;

import cn.lanrinix.kx.user.bean.UserReq;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InvoiceApi {
    private ApiClient httpClient;

    public InvoiceApi(Context context, Handler handler) {
        httpClient = new ApiClient(context, handler);
    }

    /**
     * 删除纸票增值
     * @param ocZpzzbm 纸票增值编码
     */
    public void deleteInvoiceZpzz(String ocZpzzbm) {
        // Capacity 16 is the HashMap default, so it only makes the size explicit.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("ocZpzzbm", ocZpzzbm);
        httpClient.postFormSimple("jservices/fpgl/deleteFpxxZpzz", 10, params);
    }

    /**
     * 查询发票信息订单信息
     * @param fpbm 发票编码
     */
    public void queryInvoiceOrders(String fpbm) {
        // fpbm is joined into the query string as given, e.g. "A1" gives
        // jservices/fpgl/queryFpxxDdxx?ocFpbm=A1.
        String url = "jservices/fpgl/queryFpxxDdxx?ocFpbm=" + fpbm;
        httpClient.requestJsonWithId(url, 15);
    }

    /**
     * 更新用户信息
     * @param userReq 用户请求
     */
    public void updateUser(UserReq userReq) {
        Map<String, String> params = new HashMap<>(16);
        params.put("headImageType", userReq.getHeadImageType());
        params.put("headImageRoute", userReq.getHeadImageRoute());
        params.put("ocYhbm", userReq.getOcYhbm());
        params.put("dtCsrq", userReq.getDtCsrq());
        params.put("ocZybm", userReq.getOcZybm());
        params.put("vcXm", userReq.getVcXm());
        params.put("vcNc", userReq.getVcNc());
        params.put("ocSex", userReq.getOcSex());
        params.put("vcSjh", userReq.getVcSjh());
        params.put("vcDwdzxx", userReq.getVcDwdzxx());
        params.put("ocSznlfd", userReq.getOcSznlfd());
        params.put("vcSzdqmc", userReq.getVcSzdqmc());
        // The address field is added only when it has text, so an empty one is left out of the
        // form rather than sent blank.
        if (!TextUtils.isEmpty(userReq.getVcXxdz())) {
            params.put("vcXzdz", userReq.getVcXxdz());
        }

        Map<String, File> files = new HashMap<>(16);
        // Only a custom head image is uploaded. Its route is then read as a local file path and
        // attached as headImage. For any other type the route travels only as a text field and
        // files stays empty.
        if ("custom".equals(userReq.getHeadImageType())) {
            files.put("headImage", new File(userReq.getHeadImageRoute()));
        }

        httpClient.postMultipart("jservices/user/updateUser", files, params, 4);
    }

    /**
     * 查询纳税人信息
     *
     * @param vcNsrmc 纳税人名称
     */
    public void queryTaxpayer(String vcNsrmc) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("vcNsrmc", vcNsrmc);
        httpClient.postFormSimple("jservices/fpgl/queryNsrxx", 13, params);
    }

    /**
     * 发送邮件
     * @param vcEmail 邮件地址
     */
    public void sendInvoiceMail(String vcEmail) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("vcEmail", vcEmail);
        httpClient.postFormSimple("jservices/fpgl/sendWtsqsMail", 7, params);
    }

    /**
     * 添加纸票增值
     * @param params 参数
     * @param files 文件
     */
    public void addInvoiceZpzz(HashMap<String, String> params, HashMap<String, File> files) {
        httpClient.postMultipart("jservices/fpgl/addFpxxZpzz", files, params, 5);
    }

    /**
     * 申请发票
     * @param map 参数
     */
    public void applyInvoice(Map<String,Object> map) {
        // The map becomes the JSON body posted with number 14, rather than a form post like
        // deleteInvoiceZpzz.
        JSONObject jsonObject = new JSONObject(map);
        httpClient.postJsonWithCode("jservices/fpgl/applyFpxx", 14, jsonObject);
    }

    /**
     * 查询纸票增值信息
     */
    public void queryInvoiceZpzz() {
        httpClient.requestJsonWithId("jservices/fpgl/queryFpxxZpzz", 6);
    }

    /**
     * 查询配置信息
     */
    public void queryYjfConfig() {
        httpClient.requestJsonWithId("jservices/fpgl/queryYjfPzxx", 17);
    }

    /**
     * 分页查询发票信息
     * @param params 参数
     */
    public void pageQueryYkfpxx(HashMap<String, String> params) {
        // params is a String map, so the paging values go into the JSON body as strings, not
        // numbers.
        JSONObject jsonObject = new JSONObject(params);
        httpClient.postJsonWithCode("jservices/fpgl/pageQueryYkfpxx", 11, jsonObject);
    }

    /**
     * 分页查询发票订单
     * @param params 参数
     */
    public void pageQueryDkfpOrders(Map<String,String> params) {
        JSONObject jsonObject = new JSONObject(params);
        httpClient.postJsonWithCode("jservices/fpgl/pageQueryDkfpOrders", 12, jsonObject);
    }

    /**
     * 更新纸票增值
     * @param params 参数
     * @param files 文件
     */
    public void updateInvoiceZpzz(HashMap<String,String> params, HashMap<String, File> files) {
        // This uses the same multipart shape and number 5 as addInvoiceZpzz; only the endpoint
        // differs.
        httpClient.postMultipart("jservices/fpgl/updateFpxxZpzz", files, params, 5);
    }
}
