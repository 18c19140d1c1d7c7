/*
 * Covers personal account (grzh) queries, top-up, payment order creation and single-order payment
 * through an ApiClient built from the caller's Context and Handler. The Context is also kept so
 * the two order-creation methods can show a Toast when building or sending their JSON body throws.
 * Each endpoint is paired with its own fixed number. Queries with parameters append them to the
 * URL as given, while changes go as forms or JSON bodies. No call depends on another having run
 * first.
 */
package app.api3;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import app.net.ApiClient;

import cn.lanrinix.common.utils.Md5Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class WalletApi {
    private ApiClient httpClient = null;
    /**
     * Held only for the Toasts shown when a payment order request cannot be built.
     */
    private Context context = null;

    public WalletApi(Context context, Handler handler) {
        httpClient = new ApiClient(context, handler);
        this.context = context;
    }

    /**
     * 查询基本账户信息
     */
    public void queryJbzhxx() {
        httpClient.requestJsonWithId("jservices/grzh/queryJbzhxx", 2);
    }

    /**
     * 基本账户充值
     */
    public void doJbzhCz(String czje, String ocOrderbm) {
        // Amount and order code are both sent as form strings under nCzje and ocOrderbm.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("nCzje", czje);
        params.put("ocOrderbm", ocOrderbm);

        httpClient.postFormSimple("jservices/grzh/doJbzhCz", 5, params);
    }

    /**
     * 查询Ydjqd信息
     */
    public void queryYdjqd() {
        httpClient.requestJsonWithId("jservices/grzh/queryYdjqd", 13);
    }

    /**
     * 微信支付统一下单
     */
    public void doWxzfTyxd(String ocOrderbm, String ocDdmc, float nZje) {
        JSONObject jsonObject = null;
        // The post sits inside the try, so an exception from building the JSON or from
        // postJsonWithCode ends in the same Toast, with no retry.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("vcDdmc", ocDdmc);
            jsonObject.put("ocOrderbm", ocOrderbm);
            // nZje is a float, so it goes into the body as a JSON number. put(String, double)
            // throws for NaN or infinite values, which lands in the catch.
            jsonObject.put("nZje", nZje);
            httpClient.postJsonWithCode("jservices/grzh/doWxzfTyxd", 12, jsonObject);
        } catch (Exception e) {
            Toast.makeText(context, "\u6784\u5efa\u8bf7\u6c42\u6570\u636e\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 支付宝支付统一下单
     */
    public void doZfbzfTyxd(String ocOrderbm, String ocDdmc, String nZje) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("vcDdmc", ocDdmc);
            jsonObject.put("ocOrderbm", ocOrderbm);
            // Here nZje is a String, so the body carries it as JSON text, e.g. "12.50", unlike the
            // numeric value sent by doWxzfTyxd.
            jsonObject.put("nZje", nZje);
            httpClient.postJsonWithCode("jservices/grzh/doZfbzfTyxd", 10, jsonObject);
        } catch (Exception e) {
            Toast.makeText(context, "\u6784\u5efa\u8bf7\u6c42\u6570\u636e\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 查询Yhje信息
     */
    public void queryYhjexx() {
        httpClient.requestJsonWithId("jservices/grzh/queryYhjexx", 15);
    }

    /**
     * 查询基本账户月报信息
     */
    public void queryJbzhYbbxx(String ocMonth) {
        // ocMonth goes into the month parameter unchanged, so its format is whatever the caller
        // passes.
        String url = "jservices/grzh/queryJbzhYbbxx?month=" + ocMonth;
        httpClient.requestJsonWithId(url, 16);
    }

    /**
     * 查询Djzh月报信息
     */
    public void queryDjzhYbbxx(String ocMonth) {
        String url = "jservices/grzh/queryDjzhYbbxx?month=" + ocMonth;
        httpClient.requestJsonWithId(url, 14);
    }

    /**
     * 查询基本账户年报信息
     */
    public void queryJbzhNbbxx(String ocYear) {
        String url = "jservices/grzh/queryJbzhNbbxx?year=" + ocYear;
        httpClient.requestJsonWithId(url, 17);
    }

    /**
     * 分页查询Swjl
     */
    public void pagedQuerySwjls(int page, int rows) {
        String url = "jservices/grzh/pagedQuerySwjls?page=" + page + "&rows=" + rows;
        httpClient.requestJsonWithId(url, 18);
    }

    /** * 分页查询Xjjl
     * @param page 页码
     * @param rows 行数
     */
    public void pagedQueryXjjls(int page, int rows) {
        String url = "jservices/grzh/pagedQueryXjjls?page=" + page + "&rows=" + rows;
        httpClient.requestJsonWithId(url, 19);
    }

    /**
     * 分页查询Ffzh信息
     * @param page 页码
     * @param rows 行数
     */
    public void pagedQueryFfzhxx(int page, int rows) {
        String url = "jservices/grzh/pagedQueryFfzhxx?page=" + page + "&rows=" + rows;
        httpClient.requestJsonWithId(url, 20);
    }

    /** * 查询Fftj信息 */
    public void queryFftjxx() {

        httpClient.requestJsonWithId("jservices/grzh/queryFftjxx", 21);
    }

    /**
     * 查询Ffzh信息明细
     */
    public void queryFfzhxxMx(String ocFfxxbm) {
        String url = "jservices/grzh/queryFfzhxxMx?ocFfxxbm=" + ocFfxxbm;
        httpClient.requestJsonWithId(url, 22);
    }

    /**
     * 查询Jlzh信息明细
     */
    public void queryJlzhxxMx(String ocJlxxbm) {
        String url = "jservices/grzh/queryJlzhxxMx?ocJlxxbm=" + ocJlxxbm;
        httpClient.requestJsonWithId(url, 23);
    }

    /**
     * 单笔订单支付，支付密码经 Md5Utils 处理后提交
     */
    public void doSingleDdzf(String zflx, String ocOrderbm, String zfmm) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("ocOrderbm", ocOrderbm);
        params.put("ocZflx", zflx);
        // The plain password is not placed in the body; only the value from Md5Utils.md5Hex is
        // sent as vcZfmm.
        params.put("vcZfmm", Md5Utils.md5Hex(zfmm));

        JSONObject jsonObject = new JSONObject(params);
        httpClient.postJsonWithCode("jservices/ddgl/doSingleDdzf", 25, jsonObject);
    }
}
