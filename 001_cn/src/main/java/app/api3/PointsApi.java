/*
 * Sends byj order creation and yhjf points queries through an ApiClient built from the caller's
 * Context and Handler, tagging the three calls with the fixed numbers 12, 9 and 10.
 */
package app.api3;

import android.content.Context;
import android.os.Handler;

import app.net.ApiClient;

import java.util.HashMap;

public class PointsApi {
    private ApiClient httpClient = null;

    public PointsApi(Context context, Handler handler) {
        httpClient = new ApiClient(context, handler);
    }

    /**
     * 生成订单
     *
     * @param ocByjslbm 编码
     * @param nDsje     金额
     */
    public void genDsclOrder(String ocByjslbm, String nDsje) {
        // Both values travel as form strings; nDsje is passed as text, so no numeric formatting
        // happens here.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("ocByjslbm", ocByjslbm);
        params.put("nDsje", nDsje);
        httpClient.postFormSimple("jservices/byj/genDsclOrder", 12, params);
    }

    /**
     * 查询我的积分
     *
     * @param page 页码
     * @param rows 行数
     */
    public void queryWdjf(int page, int rows) {
        String url = "jservices/yhjf/wdjf?page=" + page + "&rows=" + rows;
        httpClient.requestJsonWithId(url, 9);
    }

    /**
     * 查询我的积分（wdjfdj）
     */
    public void queryWdjfDj() {
        httpClient.requestJsonWithId("jservices/yhjf/wdjfdj", 10);
    }
}
