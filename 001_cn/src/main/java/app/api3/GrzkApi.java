package app.api3;

import android.content.Context;
import android.os.Handler;

import app.net.ApiClient;

import java.io.File;
import java.util.Map;

public class GrzkApi {
    private ApiClient httpClient;

    public GrzkApi(Context context, Handler handler) {
        httpClient = new ApiClient(context, handler);
    }

    /**
     * 分页查询个人卡
     *
     * @param page 页码
     * @param rows 行数
     */
    public void queryGrzkPage(int page, int rows) {
        String url = "jservices/grzk?page=" + page + "&rows=" + rows;
        httpClient.requestJsonWithId(url, 2);
    }

    /**
     * 加载个人卡订单
     *
     * @param ocGrzkbm 个人卡编码
     */
    public void loadGrzkOrder(String ocGrzkbm) {
        String url = "jservices/grzk/loadGrzkOrder?ocGrzkbm=" + ocGrzkbm;
        httpClient.requestJsonWithId(url, 6);
    }

    /**
     * 查询个人卡明细
     *
     * @param ocGrzkbm 个人卡编码
     * @param page     页码
     * @param rows     行数
     */
    public void queryGrzkDetail(String ocGrzkbm, int page, int rows) {
        String url = "jservices/grzk/grzkmx?ocGrzkbm=" + ocGrzkbm + "&page=" + page + "&rows=" + rows;
        httpClient.requestJsonWithId(url, 3);
    }

    /**
     * 获取个人卡下载URL
     *
     * @param ocGrzkbm 个人卡编码
     * @param ocZtlx   类型
     */
    public String getGrzkDownloadUrl(String ocGrzkbm, String ocZtlx) {
        return "jservices/grzk/download/grzk?ocGrzkbm=" + ocGrzkbm + "&ocZtlx=" + ocZtlx;
    }

    /**
     * 获取zt下载地址
     *
     * @param ocGrzkbm 个人卡编码
     */
    public String getZtDownloadUrl(String ocGrzkbm) {
        return "jservices/grzk/download/zt?ocGrzkbm=" + ocGrzkbm;
    }

    /**
     * 查询个人卡（queryZzwcGrzk）
     */
    public void queryZzwcGrzk() {
        httpClient.requestJsonWithId("jservices/grzk/queryZzwcGrzk", 11);
    }

    /**
     * 上传zt
     *
     * @param params 参数
     * @param files  文件
     */
    public void uploadZt(Map<String, String> params, Map<String, File> files) {
        httpClient.postMultipart("jservices/grzk/upload/zt", files, params, 7);
    }
}
