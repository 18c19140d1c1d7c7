/*
 * Wraps the activity, red-packet and user-verification endpoints behind one method per endpoint,
 * and each method hands its request to a single ApiClient instance together with the caller's
 * HttpErrorSubscriber and LifecycleOwner. Read-style calls put their arguments into a query string
 * and go through getFromBaseUrl. Write-style calls build a String map and send it either as a form
 * (postForm) or as a JSON body (postJson). Methods keep no state of their own apart from the
 * shared client, so they may be called in any order. Results come back only through the subscriber
 * passed in.
 */
package app.api2;

import androidx.lifecycle.LifecycleOwner;

import app.http.HttpErrorSubscriber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.net.ApiClient;

/**
 * 活动相关接口
 */
public class ActivityApi {

    /**
     * Created once per ActivityApi with ApiClient's no-argument constructor and shared by every
     * method, so all requests from one instance go through the same client.
     */
    private ApiClient httpClient = new ApiClient();

    /**
     * 领取现金红包
     */
    public void claimXjhb(String xjhbbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        // Sends exactly one form field; the map is created fresh on every call, so no earlier
        // call's parameters leak into this one.
        HashMap<String, String> params = new HashMap<>();
        params.put("ocXjhbbm", xjhbbm);
        httpClient.postForm("jservices/yhpdxx/doLqXjhbxx", params, subscriber, owner);
    }

    /**
     * 领用红包
     */
    public void useHb(String hbffpzbm, String hbbm, int sl, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        // The map is rebuilt on every call, so an ocHbbm from an earlier call never carries over.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("ocHbffpzbm", hbffpzbm);
        // The quantity is sent as its decimal text, for example sl = 3 becomes "3".
        params.put("nYhgsl", String.valueOf(sl));
        // ocHbbm is sent only when hbbm is non-null; a null hbbm omits the field entirely instead
        // of sending an empty value.
        if (hbbm != null) {
            params.put("ocHbbm", hbbm);
        }
        httpClient.postForm("jservices/hb/doLyhb", params, subscriber, owner);
    }

    /**
     * 领取活动红包信息
     */
    public void queryActivityHb(String hdbm, String tjdm, String slbm, String fxhbbm, String yhpdbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        // Arguments are joined into the query string exactly as given, so a null argument appears
        // as the text "null" by Java string concatenation. For example, a null tjdm yields
        // "&ocTjdm=null".
        String url = "jservices/cptg/doLqHdHbxx?ocHdbm=" + hdbm + "&ocTjdm=" + tjdm + "&ocSlbm=" + slbm + "&ocFxhbbm=" + fxhbbm + "&ocYhpdbm=" + yhpdbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 参加活动
     */
    public void joinActivity(String hdbm, String slbm, String fxhbbm, String yhpdbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cptg/doCjhdLqcl?ocHdbm=" + hdbm + "&ocSlbm=" + slbm + "&ocFxhbbm=" + fxhbbm + "&ocYhpdbm=" + yhpdbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 活动分享处理
     */
    public void queryShareActivity(String hdbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cptg/doZshdxxFxcl?ocHdbm=" + hdbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询用户地址
     */
    public void queryAddressByType(String dzlx, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/user/queryFillDzxx?ocDzlx=" + dzlx;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询活动详情
     */
    public void queryActivityDetails(String hdbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cptg/queryZshdxxDetails?ocHdbm=" + hdbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询活动明细详情
     */
    public void queryActivityItemDetails(String hdmxbm, int page, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        // Page size is fixed at 50 here and in queryActivityItems; only the page number comes from
        // the caller.
        String url = "jservices/cptg/queryZshdxxMxDetails?ocHdmxbm=" + hdmxbm + "&page=" + page + "&rows=50";
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询活动明细列表
     */
    public void queryActivityItems(String hdbm, int page, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cptg/queryZshdxxMxs?ocHdbm=" + hdbm + "&page=" + page + "&rows=50";
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询活动奖品
     */
    public void queryActivityPrizes(String hdbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cptg/queryHdxxJppzs?ocHdbm=" + hdbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询活动统计
     */
    public void queryActivityStatistics(String hdbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cptg/queryZyTjxxs?ocHdbm=" + hdbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询优惠券统计
     */
    public void queryClaimedCouponStats(String hdbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cptg/queryYlqYhqTjxxs?ocHdbm=" + hdbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询红包列表
     */
    public void queryRedPackets(int page, int rows, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        // Unlike the other paged queries in this class, the caller chooses both page and rows.
        String url = "jservices/hb/queryHbxx?page=" + page + "&rows=" + rows;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询商品详情
     */
    public void queryProductDetails(String cpbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cpxx/queryCpxxDetails?ocCpbm=" + cpbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询活动红包
     */
    public void queryActivityRedPackets(String hbffpzbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/hb/queryHdHbxxs?ocHbffpzbm=" + hbffpzbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询现金红包
     */
    public void queryXjhb(String xjhbbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/yhpdxx/queryYhpdXjhbxx?ocXjhbbm=" + xjhbbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询现金红包领取记录
     */
    public void queryXjhbClaimRecords(String xjhbbm, String preId, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        // Pages by a preId cursor instead of a page number, with 20 rows per request. A null preId
        // becomes an empty value, so the first call sends "&preId=&rows=20".
        String url = "jservices/yhpdxx/queryYhpdXjhbxxLqmxs?ocXjhbbm=" + xjhbbm + "&preId=" + (preId == null ? "" : preId) + "&rows=20";
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询已参与活动详情
     */
    public void queryJoinedActivityDetails(String hdbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cptg/queryYcyHdxxDetails?ocHdbm=" + hdbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询分享红包详情
     */
    public void queryShareHbDetails(String xjhbbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/yhpdxx/queryFxhbxxVer2?ocXjhbbm=" + xjhbbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询活动商品详情
     */
    public void queryActivityProductDetails(String hdbm, String tjdm, String slbm, String fxhbbm, String yhpdbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cptg/queryHdcpxxDetails?ocHdbm=" + hdbm + "&ocTjdm=" + tjdm + "&ocSlbm=" + slbm + "&ocFxhbbm=" + fxhbbm + "&ocYhpdbm=" + yhpdbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 分页查询活动列表
     */
    public void queryPlannedActivities(int page, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        // Page size is fixed at 20 for this list.
        String url = "jservices/cptg/queryJhxHdxxs?page=" + page + "&rows=20";
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询活动会员资格
     */
    public void queryActivityMemberQualify(String hdbm, String tjdm, String slbm, String fxhbbm, String yhpdbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cptg/queryHdHykQyz?ocHdbm=" + hdbm + "&ocTjdm=" + tjdm + "&ocSlbm=" + slbm + "&ocFxhbbm=" + fxhbbm + "&ocYhpdbm=" + yhpdbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 查询活动分类统计
     */
    public void queryActivityFilterStats(String hdbm, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        String url = "jservices/cptg/queryHdxxFltj?ocHdbm=" + hdbm;
        httpClient.getFromBaseUrl(url, subscriber, owner);
    }

    /**
     * 添加用户身份验证
     */
    public void addUserIdentityVerify(String dwdzxx, String szdqmc, String xzdz, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("vcDwdzxx", dwdzxx);
        params.put("vcSzdqmc", szdqmc);
        params.put("vcXzdz", xzdz);
        // Unlike claimXjhb and useHb, these fields go out as a JSON object built from the map,
        // with the map keys becoming the JSON field names.
        httpClient.postJson("jservices/user/addUserSfyzxx", new JSONObject(params), subscriber, owner);
    }

    /**
     * 查询用户验证信息
     */
    public void queryUserVerifyInfo(HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        httpClient.getFromBaseUrl("jservices/user/queryUserYzxx", subscriber, owner);
    }

    /**
     * 活动奖品领取成功处理
     */
    public void claimActivityPrize(HashMap<String, String> params, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        // The caller's map is posted as-is, so the caller must supply the server's field names as
        // keys; no fields are added or checked here.
        httpClient.postJson("jservices/cptg/doHdxxJpLqcgcl", new JSONObject(params), subscriber, owner);
    }

    /**
     * 查询用户身份
     */
    public void queryUserIdentity(HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        httpClient.getFromBaseUrl("jservices/user/queryUserSfyzxx", subscriber, owner);
    }

    /**
     * 获取现金红包配置
     */
    public void queryXjhbConfig(HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        httpClient.getFromBaseUrl("jservices/yhpdxx/queryXjhbPzxx", subscriber, owner);
    }

    /**
     * 发放现金红包
     *
     * @param params 请求参数
     */
    public void distributeXjhb(Map<String, String> params, HttpErrorSubscriber subscriber, LifecycleOwner owner) {
        // Takes any Map rather than a HashMap and converts it to a JSON body the same way as
        // claimActivityPrize.
        httpClient.postJson("jservices/yhpdxx/doPdxjhbff", new JSONObject(params), subscriber, owner);
    }
}
