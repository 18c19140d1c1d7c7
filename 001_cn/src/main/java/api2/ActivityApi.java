/*
 * Builds and sends the HTTP requests for activities, gift receipts, distributed red packets and
 * product sale and reservation records, with one method per server endpoint. The methods turn
 * their arguments into a request path, a form map, a JSON object or array, or a multipart file
 * map. They pass it, together with the caller's HttpErrorSubscriber and LifecycleOwner, to the
 * single ApiClient held in mClient. Nothing is returned and no state is kept between calls, so the
 * methods can be called in any order and replies reach the caller only through the subscriber.
 * Page sizes are fixed inside each paging method rather than chosen by the caller.
 */
package api2;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.UrlEncoder;
import cn.lanrinix.kx.mychannel.bean.SaleProvideToPersonalPostBean;
import cn.lanrinix.kx.mychannel.bean.UserTiJianYuYuePostBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state apart from its own ApiClient. Callers create an instance and call any method,
 * passing a subscriber for the reply and a LifecycleOwner that is forwarded unchanged.
 */
public class ActivityApi {

    /**
     * Created with the instance and shared by every request method. It is the only object here
     * that issues network calls, so replacing it changes the transport for all endpoints at once.
     */
    private ApiClient mClient=new ApiClient();

    /**
     * 查询收礼信息
     */
    public void queryActivityReceiveInfo(String ocSlbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // The receipt code is appended to the path as given, with no escaping, so it must already
        // be valid inside a query string. Most GET methods below build their paths the same way.
        String url = "jservices/cptg/queryHdxxSlxx?ocSlbm=" + ocSlbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询销售明细
     */
    public void queryProductSaleDetails(String ocSpbm, String ocGwlx, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Two parameters are joined with an ampersand. For ocSpbm "A1" and ocGwlx "2" the path
        // ends in ?ocSpbm=A1&ocGwlx=2.
        String url = "jservices/cpxx/queryCpxxXsmxs?ocSpbm=" + ocSpbm + "&ocGwlx=" + ocGwlx;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询符合筛选条件的红包配置列表
     */
    public void queryActivityPackageByFilter(String ocHdbm, String ocTjdm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/queryHbpzWithFltj?ocHdbm=" + ocHdbm + "&ocTjdm=" + ocTjdm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 分页查询集团礼包分销红包流转明细
     */
    public void pageQueryGroupFxhbLog(String ocLx, String ocHbpzbm, String ocSlbm, String preId,
                                       HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Paged by the caller-supplied preId instead of a page number, with the page size fixed at
        // 30 rows. The other methods that send preId and rows=30 page the same way.
        String url = "jservices/cptg/pagedQueryJtlbFxhbLymx?preId=" + preId + "&rows=30"
                + "&ocLx=" + ocLx + "&ocHbpzbm=" + ocHbpzbm + "&ocSlbm=" + ocSlbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询活动对应的商品列表
     */
    public void queryProductsByActivity(String ocGwdm, String ocHdbm, String vcCxtj, String ocZt,
                                         String ocPxlx, int page, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Only the free-text condition vcCxtj goes through UrlEncoder.encode2 before joining; the
        // codes and the page are appended raw. The page is the int argument and rows is fixed at
        // 20, so page 2 is sent as "&page=2&rows=20".
        String url = "jservices/cpxx/queryCpxxXsWithHdbm?ocGwdm=" + ocGwdm + "&ocHdbm=" + ocHdbm
                + "&vcCxtj=" + UrlEncoder.INSTANCE.encode2(vcCxtj) + "&ocZt=" + ocZt + "&ocPxlx=" + ocPxlx
                + "&page=" + page + "&rows=20";
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询当前用户的商品销售信息列表
     */
    public void queryUserProducts(int ocLx, String vcCxtj, String ocZt, String ocPxlx, int page,
                                   HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // ocLx is an int and becomes text through string concatenation, so 1 is sent as "ocLx=1".
        // As in the method above, only vcCxtj is encoded.
        String url = "jservices/cpxx/queryUserCpxxXss?ocLx=" + ocLx + "&vcCxtj=" + UrlEncoder.INSTANCE
                .encode2(vcCxtj) + "&ocZt=" + ocZt + "&ocPxlx=" + ocPxlx + "&page=" + page + "&rows=20";
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 获取分销红包信息
     */
    public void queryFxhbInfo(String ocXjhbbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/yhpdxx/queryFxhbxx?ocXjhbbm=" + ocXjhbbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 根据站内信数据获取分销红包详情信息
     */
    public void loadFxhbDetailsByZnx(String vcZnxsj, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // vcZnxsj is appended unencoded, so it must not contain characters that carry meaning in a
        // query string, such as & or =.
        String url = "jservices/cptg/loadZnxFxhbDetails?vcZnxsj=" + vcZnxsj;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 分页获取分销红包列表
     */
    public void pageQueryFxhbs(String ocGwdm, String preId, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Paged by preId with 30 rows per page, and filtered by ocGwdm rather than a receipt code.
        String url = "jservices/cptg/pagedQueryFxhbs?ocGwdm=" + ocGwdm
                + "&preId=" + preId + "&rows=30";
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询分销红包的微信分享信息
     */
    public void queryFxhbWxfxList(String ocFxhbbm, String ocSlbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/queryFxhbWxfx?ocFxhbbm=" + ocFxhbbm + "&ocSlbm=" + ocSlbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询最后一次分发信息
     */
    public void queryLastDistribution(String ocSlbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // A single-code lookup keyed by ocSlbm. It uses the same receipt code as the paged detail
        // queries that follow.
        String url = "jservices/cptg/queryLastFfxx?ocSlbm=" + ocSlbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 分页获取收礼信息明细中的分发信息
     */
    public void pageQueryReceiptDistribution(String ocSlbm, String preId, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // The three receipt-detail pagers differ only in their endpoint: distribution, returns and
        // received items. Each is keyed by ocSlbm and fixed at 30 rows per page.
        String url = "jservices/cptg/pagedQuerySlxxmxFfxx?preId=" + preId + "&rows=30&ocSlbm=" + ocSlbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 分页获取收礼信息明细中的退货信息
     */
    public void pageQueryReceiptReturns(String ocSlbm, String preId, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/pagedQuerySlxxmxThxx?preId=" + preId + "&rows=30&ocSlbm=" + ocSlbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 分页获取收礼信息明细中的收礼信息
     */
    public void pageQueryReceiptItems(String ocSlbm, String preId, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/pagedQuerySlxxmxSlxx?preId=" + preId + "&rows=30&ocSlbm=" + ocSlbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 分页查询分销红包流转信息
     */
    public void pageQueryFxhbMessages(String ocSlbm, String preId, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Shares its endpoint and page size with pageQueryActivityFxhbMessages, which filters by
        // ocHdbm instead of ocSlbm.
        String url = "jservices/cptg/pagedQueryFxhbLymx?preId=" + preId + "&rows=30&ocSlbm=" + ocSlbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 分页查询产品券下的推荐专项列表
     */
    public void queryTjzxsPage(String ocCpqbm, String vcTjzxmc, int page,
                                HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // The page size here is 50, larger than the 20-row product lists. The name filter vcTjzxmc
        // is the only encoded value.
        String url = "jservices/cpxx/queryTjzxsByCpq?ocCpqbm=" + ocCpqbm + "&vcTjzxmc=" + UrlEncoder.INSTANCE
                .encode2(vcTjzxmc) + "&page=" + page + "&rows=50";
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 根据产品券和商店编码获取其对应的关联岗位信息列表
     */
    public void queryXsfwGwxxsByUser(String ocGwlx, String ocCpqbm, String ocShopbm,
                                      HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // A null ocCpqbm or ocShopbm is sent as an empty value, because Java string concatenation
        // would otherwise write the text null into the query. ocGwlx is appended without that
        // guard.
        String url = "jservices/xsfw/queryXsfwGwxxsByYhbm?ocGwlx=" + ocGwlx + "&ocCpqbm=" + (ocCpqbm == null ? "" : ocCpqbm) + "&ocShopbm=" + (ocShopbm == null ? "" : ocShopbm);
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 根据收礼编码和活动编码查找分发信息
     */
    public void queryDistributionInfo(String ocSlbm, String ocHdbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/queryFqfxxx?ocSlbm=" + ocSlbm + "&ocHdbm=" + ocHdbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 收礼信息相关红包退货处理
     */
    public void submitSlhbReturn(String ocSlbm, int nSl, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // postForm takes a String-to-String map, so the int count is converted first: nSl 5 is
        // sent as the form value "5".
        HashMap<String, String> params = new HashMap<>();
        params.put("ocSlbm", ocSlbm);
        params.put("nSl", String.valueOf(nSl));
        mClient.postForm("jservices/cptg/doSlhbThcl", params, subscriber, lifecycle);
    }

    /**
     * 取消商品预约
     */
    public void cancelProductReview(String ocSpbm, String nVer, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        Map<String, String> params = new HashMap<>();
        params.put("ocSpbm", ocSpbm);
        params.put("nVer", nVer);
        // Sent as a JSON body built from the map. cancelProductReviewQuery sends the same two
        // values as a GET query to a different endpoint.
        mClient.postJson("jservices/cpxx/cancelSpyyclYyry", new JSONObject(params), subscriber, lifecycle);
    }

    /**
     * 查询指定条件下的统计信息
     */
    public void queryTgyhStatistics(String ocSjcpxbm, String ocZymxbm, String ocShopbm,
                                    HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/ddgl/queryTgyhTjxxs?ocSjcpxbm=" + ocSjcpxbm + "&ocZymxbm=" + ocZymxbm + "&ocShopbm=" + ocShopbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 生成普通红包的分发信息
     */
    public void submitPdpDistribution(String ocYhpdbm, String ocLqyhbm, String ocFxhbbm, String ocSlbm,
                                       String ocFzbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        Map<String, String> params = new HashMap<>();
        params.put("ocYhpdbm", ocYhpdbm);
        // TextUtils.isEmpty is true for both null and a zero-length string, so ocLqyhbm and ocFzbm
        // reach the body only when they hold text. The other three keys are always put into the
        // map.
        if (!TextUtils.isEmpty(ocLqyhbm)) {
            params.put("ocLqyhbm", ocLqyhbm);
        }
        if (!TextUtils.isEmpty(ocFzbm)) {
            params.put("ocFzbm", ocFzbm);
        }
        params.put("ocFxhbbm", ocFxhbbm);
        params.put("ocSlbm", ocSlbm);
        mClient.postJson("jservices/yhpdxx/doPdpthbff", new JSONObject(params), subscriber, lifecycle);
    }

    /**
     * 红包分发给指定用户
     */
    public void submitHbffUsers(SaleProvideToPersonalPostBean handleBean, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // JSONObject(String) throws the checked JSONException when the text is not a JSON object.
        // If that happens, the catch only prints the stack trace and no request is posted.
        try {
            // The bean is first turned into a JSON string and then parsed again, because postJson
            // takes a JSONObject rather than a bean.
            String jsonStr = JsonUtils.toJson(handleBean);
            mClient.postJson("jservices/cptg/doHbffRmyhxx", new JSONObject(jsonStr), subscriber, lifecycle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按产品类别加载商品销售信息
     */
    public void queryProductsByCategory(String ocGwdm, String ocCpxlbm, String vcCxtj, String ocZt,
                                         String ocPxlx, int page, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Same query shape and 20-row page as queryProductsByActivity, filtered by ocCpxlbm
        // instead of ocHdbm. Again only vcCxtj is encoded.
        String url = "jservices/cpxx/queryCpxxXsWithCpxl?ocGwdm=" + ocGwdm
                + "&ocCpxlbm=" + ocCpxlbm
                + "&vcCxtj=" + UrlEncoder.INSTANCE.encode2(vcCxtj)
                + "&ocZt=" + ocZt + "&ocPxlx=" + ocPxlx + "&page=" + page + "&rows=20";
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 产品券用户信息确认处理
     */
    public void confirmCpqUserInfo(String ocCpqyhbm, String ocZt, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // This processing action is sent as a GET, with both values in the query rather than in a
        // form or JSON body.
        String url = "jservices/cpxx/doCpqxxYhxxQrcl?ocCpqyhbm=" + ocCpqyhbm + "&ocZt=" + ocZt;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);

    }

    /**
     * 分发自定义活动的分销红包
     */
    public void submitCustomActivityDistribution(String ocHdbm, String ocSlbm, String nHbsl, String ocFxlx,
                                                  String vcFxbj, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        Map<String, String> params = new HashMap<>();
        // ocHdbm and ocSlbm are optional: each is added only when it is non-empty, so a caller can
        // send either one. nHbsl, ocFxlx and vcFxbj are always put into the map.
        if (!TextUtils.isEmpty(ocHdbm)) {
            params.put("ocHdbm", ocHdbm);
        }
        if (!TextUtils.isEmpty(ocSlbm)) {
            params.put("ocSlbm", ocSlbm);
        }
        params.put("nHbsl", nHbsl);
        params.put("ocFxlx", ocFxlx);
        params.put("vcFxbj", vcFxbj);
        mClient.postJson("jservices/cptg/doZdyHdxxFfcl", new JSONObject(params), subscriber, lifecycle);
    }

    /**
     * 商品预约处理
     */
    public void submitProductReview(UserTiJianYuYuePostBean handleBean, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        try {
            // Uses the same serialize-then-parse step as submitHbffUsers, so a JSONException skips
            // the post.
            String jsonStr = JsonUtils.toJson(handleBean);
            mClient.postJson("jservices/cpxx/doSpyycl", new JSONObject(jsonStr), subscriber, lifecycle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享上级商品信息
     */
    public void shareParentProduct(String ocSjcpxbm, String ocFxlx, String ocShopbm, String ocZymxbm,
                                    HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        Map<String, String> params = new HashMap<>();
        params.put("ocSjcpxbm", ocSjcpxbm);
        params.put("ocFxlx", ocFxlx);
        params.put("ocShopbm", ocShopbm);
        params.put("ocZymxbm", ocZymxbm);
        // The four codes become a flat JSON object with one string field per code.
        mClient.postJson("jservices/cptg/doShareSjcpxx", new JSONObject(params), subscriber, lifecycle);
    }

    /**
     * 商品收礼成功处理
     */
    public void submitReceiptSuccess(UserTiJianYuYuePostBean handleBean, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        try {
            // The same bean type as submitProductReview is posted to the receipt-success endpoint,
            // and a parse failure is handled the same way.
            String jsonStr = JsonUtils.toJson(handleBean);
            mClient.postJson("jservices/cpxx/doSpslcg", new JSONObject(jsonStr), subscriber, lifecycle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品销售指定处理
     */
    public void submitProductSaleAssign(String ocSpbm, String ocLx, String nSpje, String ocYhpdbm,
                                        String ocYhbmDst, List<String> yhbmList,
                                        HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // The map holds Object values so that the list can go in whole. org.json wraps a
        // collection value as a JSON array, so a yhbmList of ["a","b"] is sent as an array, while
        // nSpje stays a string.
        Map<String, Object> params = new HashMap<>();
        params.put("ocSpbm", ocSpbm);
        params.put("ocLx", ocLx);
        params.put("nSpje", nSpje);
        params.put("ocYhpdbm", ocYhpdbm);
        params.put("ocYhbmDst", ocYhbmDst);
        params.put("yhbmList", yhbmList);
        mClient.postJson("jservices/cpxx/doCpxxXsZzzscl", new JSONObject(params), subscriber, lifecycle);
    }

    /**
     * 修改商品收礼信息的预约人员
     */
    public void updateReceiptReviewer(UserTiJianYuYuePostBean handleBean, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        try {
            // The bean is serialized and parsed again as in submitProductReview; only the endpoint
            // differs.
            String jsonStr = JsonUtils.toJson(handleBean);
            mClient.postJson("jservices/cpxx/updateSpslxxYyry", new JSONObject(jsonStr), subscriber, lifecycle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品指定分销处理
     */
    public void submitProductDistributeAssign(String ocZrxxbm, String ocYhpdbm, String ocYhbmDst,
                                              List<String> yhbmList, HttpErrorSubscriber subscriber,
                                              LifecycleOwner lifecycle) {
        // Same body shape as submitProductSaleAssign, but keyed by ocZrxxbm and without ocSpbm,
        // ocLx and nSpje. yhbmList is again sent as a JSON array.
        Map<String, Object> params = new HashMap<>();
        params.put("ocZrxxbm", ocZrxxbm);
        params.put("ocYhpdbm", ocYhpdbm);
        params.put("ocYhbmDst", ocYhbmDst);
        params.put("yhbmList", yhbmList);
        mClient.postJson("jservices/cpxx/doCpxxXsZzzsFxcl", new JSONObject(params), subscriber, lifecycle);
    }

    /**
     * 修改商品预约处理信息
     */
    public void updateProductReview(UserTiJianYuYuePostBean handleBean, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        try {
            // The same bean is serialized and posted to the update endpoint; a JSONException stops
            // the post.
            String jsonStr = JsonUtils.toJson(handleBean);
            mClient.postJson("jservices/cpxx/updateSpyycl", new JSONObject(jsonStr), subscriber, lifecycle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 领用活动相关红包
     */
    public void submitActivityLyHb(String ocHbbm, String ocHbffpzbm, String nYhgsl,
                                    HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // All three values are strings, including the count nYhgsl, because postForm takes a
        // String map.
        HashMap<String, String> params = new HashMap<>();
        params.put("ocHbbm", ocHbbm);
        params.put("ocHbffpzbm", ocHbffpzbm);
        params.put("nYhgsl", nYhgsl);
        mClient.postForm("jservices/hb/doLyHdxxhb", params, subscriber, lifecycle);
    }

    /**
     * 普通红包领取处理
     */
    public void claimPdnPthb(String ocXjhbbm, String ocHbpzbm,
                              HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ocXjhbbm", ocXjhbbm);
        params.put("ocHbpzbm", ocHbpzbm);
        mClient.postForm("jservices/yhpdxx/doPdnPthbLqcl", params, subscriber, lifecycle);
    }

    /**
     * 领取下级红包的商品信息
     */
    public void claimXjhbProducts(String ocXjhbbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ocXjhbbm", ocXjhbbm);
        mClient.postForm("jservices/yhpdxx/doLqXjhbZzcpxx", params, subscriber, lifecycle);
    }

    /**
     * 确认商品预约
     */
    public void confirmProductReview(String ocSpbm, String nVer, HttpErrorSubscriber subscriber,
                                      LifecycleOwner lifecycle) {
        // Same two-field JSON body as cancelProductReview, sent to the confirm endpoint instead.
        Map<String, String> params = new HashMap<>();
        params.put("ocSpbm", ocSpbm);
        params.put("nVer", nVer);
        mClient.postJson("jservices/cpxx/doSpqrsh", new JSONObject(params), subscriber, lifecycle);
    }

    /**
     * 分页查询活动的分销红包流转信息
     */
    public void pageQueryActivityFxhbMessages(String ocHdbm, String preId,
                                               HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Same endpoint and 30-row page as pageQueryFxhbMessages, but the filter parameter is
        // ocHdbm.
        String url = "jservices/cptg/pagedQueryFxhbLymx?preId=" + preId + "&rows=30&ocHdbm=" + ocHdbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 集团礼包红包分发
     */
    public void submitGroupFxhbDistribution(String ocHdbm, String ocSlbm,
                                             HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ocHdbm", ocHdbm);
        params.put("ocSlbm", ocSlbm);
        mClient.postForm("jservices/cptg/doJtlbhbff", params, subscriber, lifecycle);
    }

    /**
     * 查询活动信息
     */
    public void queryActivityDetails(String ocHdbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/queryHdxxDetails?ocHdbm=" + ocHdbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 活动信息收礼处理
     */
    public void submitActivityReceive(String ocHdbm, String ocGwdm, String nLqsl,
                                       HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Here the claim count nLqsl travels as a form string, whereas claimCxhb sends its nLqsl
        // as a JSON number.
        HashMap<String, String> params = new HashMap<>();
        params.put("ocHdbm", ocHdbm);
        params.put("nLqsl", nLqsl);
        params.put("ocGwdm", ocGwdm);
        mClient.postForm("jservices/cptg/doHdxxSlcl", params, subscriber, lifecycle);
    }

    /**
     * 查询活动的待收礼信息
     */
    public void queryActivityUndeliveredItems(String ocHdbm, String ocGwdm,
                                               HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/queryHdxxDslxx?ocHdbm=" + ocHdbm + "&ocGwdm=" + ocGwdm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 红包领取处理
     */
    public void claimCxhb(String ocHbffpzbm, String vcHdmc, int nLqsl, String ocGwdm,
                           HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Map<String, Object> keeps nLqsl as an Integer, so the JSON body carries a number: nLqsl
        // 2 is sent as "nLqsl":2, not as "2".
        Map<String, Object> params = new HashMap<>();
        params.put("ocHbffpzbm", ocHbffpzbm);
        params.put("vcHdmc", vcHdmc);
        params.put("nLqsl", nLqsl);
        params.put("ocGwdm", ocGwdm);
        mClient.postJson("jservices/cptg/doCxhblq", new JSONObject(params), subscriber, lifecycle);
    }

    /**
     * 父商品列表(可以根据商品名称进行搜索)
     */
    public void queryActivityParentProducts(String ocShopbm, String vcMc, int page,
                                             HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // page and rows go into the map as ints, so the body holds numbers. Page 2 sends "page":2
        // alongside "rows":20.
        Map<String, Object> params = new HashMap<>();
        params.put("ocShopbm", ocShopbm); // 商店
        params.put("vcMc", vcMc);     // 搜索关键字
        params.put("page", page);         // 页码
        params.put("rows", 20);           // 每页行数
        mClient.postJson("jservices/cptg/queryHdSjcpxxs", new JSONObject(params), subscriber, lifecycle);
    }

    /**
     * 取消商品预约处理
     */
    public void cancelProductReviewQuery(String ocSpbm, String nVer,
                                          HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // The GET variant of cancelling a reservation, with both values in the query. It uses a
        // different endpoint from the JSON-body cancelProductReview.
        String url = "jservices/cpxx/cancelSpyycl?ocSpbm=" + ocSpbm + "&nVer=" + nVer;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询自定义活动列表
     */
    public void queryCustomActivities(String ocGwdm, int page,
                                       HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Paged by page number inside a JSON body rather than by preId in the query.
        // queryCustomActivityFxhbConfigs builds an identical body for a different endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("ocGwdm", ocGwdm);
        params.put("page", page);
        params.put("rows", 20);
        mClient.postJson("jservices/cptg/queryZdyHdxxs", new JSONObject(params), subscriber, lifecycle);
    }

    /**
     * 查询自定义活动的红包配置
     */
    public void queryCustomActivityFxhbConfigs(String ocGwdm, int page,
                                                HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        Map<String, Object> params = new HashMap<>();
        params.put("ocGwdm", ocGwdm);
        params.put("page", page);
        params.put("rows", 20);
        mClient.postJson("jservices/cptg/queryZdyHdHbpzs", new JSONObject(params), subscriber, lifecycle);

    }

    /**
     * 商品的统计信息导入
     */
    public void importStatisticsFile(String ocCpxlbm, String ocSpbm, String filePath,
                                      HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Multipart upload: the text fields go in params, and the file goes under the part name
        // "file".
        HashMap<String, String> params = new HashMap<>();
        params.put("ocCpxlbm", ocCpxlbm);
        params.put("ocSpbm", ocSpbm);
        Map<String, File> files = new HashMap<>();
        // new File only wraps the path and does not touch the disk, so a missing file is not
        // noticed at this point. A null filePath throws NullPointerException before any request is
        // made.
        files.put("file", new File(filePath));
        mClient.postUpload("jservices/cpxx/importTjjg", files, params, subscriber, lifecycle);
    }

    /**
     * 查看自定义活动明细信息
     */
    public void queryCustomActivityDetails(String ocHdbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/queryZdyHdxxDetails?ocHdbm=" + ocHdbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 商品的预约信息导入
     */
    public void importReservationFile(String ocCpxlbm, String filePath,
                                       HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ocCpxlbm", ocCpxlbm);
        Map<String, File> files = new HashMap<>();
        // Same part name "file" as importStatisticsFile; only ocCpxlbm is sent alongside it.
        files.put("file", new File(filePath));
        mClient.postUpload("jservices/cpxx/importYyjg", files, params, subscriber, lifecycle);
    }

    /**
     * 查询活动关联的分销红包信息
     */
    public void queryActivityFxhbs(String ocHdbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/queryHdxxFxhbs?ocHdbm=" + ocHdbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询指定活动的可分发数量
     */
    public void queryActivityAvailableCount(String ocHdbm, String ocSlbm,
                                             HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Both codes are null-guarded, so a caller may supply just one of them. A null is sent as
        // an empty value rather than the text null.
        String url = "jservices/cptg/queryHdKffsl?ocHdbm=" + (ocHdbm == null ? "" : ocHdbm) + "&ocSlbm=" + (ocSlbm == null ? "" : ocSlbm);
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询大礼包分发信息
     */
    public void queryDllbDistribution(String ocSlbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/queryDllbFfxx?ocSlbm=" + ocSlbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询商品销售明细
     */
    public void queryUserProductSaleDetails(String ocSpbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cpxx/queryUserCpxxXsmxs?ocSpbm=" + ocSpbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 获取商品预约提示信息
     */
    public void loadReviewTips(String ocSpbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Keyed only by ocSpbm. The reservation-related lookups below, queryUserReservation and
        // queryCjhzsjxByProduct, use the same single-code form.
        String url = "jservices/cpxx/loadYytsxx?ocSpbm=" + ocSpbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询活动的销售人员列表
     */
    public void queryActivitySalesStaff(String ocGwdm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/queryHdxxXsry?ocGwdm=" + ocGwdm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 获取活动的已收礼信息
     */
    public void queryActivityPending(String ocGwdm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // This and the next two lookups send only ocGwdm and differ solely in their endpoint path.
        String url = "jservices/cptg/queryHdxxYsl?ocGwdm=" + ocGwdm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 获取活动的待领取信息
     */
    public void queryActivityPendingClaims(String ocGwdm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/queryHdxxDlq?ocGwdm=" + ocGwdm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 获取同商品的其他销售信息
     */
    public void queryProductSaleOther(String ocSpbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cpxx/queryCpxxXsOther?ocSpbm=" + ocSpbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 获取待领取的红包信息
     */
    public void queryCxhbPending(String ocGwdm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/queryCxhbDlq?ocGwdm=" + ocGwdm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 根据岗位代码查询待处理的产品分类信息
     */
    public void queryPendingCategoryByPost(String ocGwdm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cpxx/queryDclCpflxxByGwdm?ocGwdm=" + ocGwdm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 根据标准地址编码查询地区信息
     */
    public void queryBzdzAreas(String ocBzdzbms, String ocDzyhlx,
                                HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Both values are appended unencoded, so ocBzdzbms must already be in the exact form the
        // server reads from the query.
        String url = "jservices/cpdz/queryBzdzAreasByBzdzbms?ocBzdzbms=" + ocBzdzbms + "&ocDzyhlx=" + ocDzyhlx;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 查询商店上级商品的产品分类信息
     */
    public void querySjxxCategoryStock(String ocShopbm, String ocSjcpxbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Two codes are joined into the query with no null guard, unlike queryXsfwGwxxsByUser.
        String url = "jservices/cpxx/querySjxxCpflKjxx?ocShopbm=" + ocShopbm + "&ocSjcpxbm=" + ocSjcpxbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 新增自定义活动
     */
    public void addCustomActivity(HashMap<String, String> params, Map<String, File> files,
                                   HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // Forwards the caller's field and file maps as they are. postUpload takes files before
        // params, the reverse of this method's parameter order.
        mClient.postUpload("jservices/cptg/addZdyHdxx", files, params, subscriber, lifecycle);
    }

    /**
     * 红包分发处理
     */
    public void submitCxhbDistribution(HashMap<String, String> params, HashMap<String, File> files,
                                        HttpErrorSubscriber subscriber,
                                        LifecycleOwner lifecycle) {
        // Takes HashMap for both maps, narrower than the Map that addCustomActivity accepts for
        // files; otherwise it is the same pass-through upload.
        mClient.postUpload("jservices/cptg/doCxhbff", files, params, subscriber, lifecycle);
    }

    /**
     * 获取当前用户是销售人员的岗位信息
     */
    public void queryXsfwPostsBySalesStaff(HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // A fixed path with no query parameters, so the request is the same on every call.
        String url = "jservices/xsfw/queryXsfwGwxxByXsryVer2";
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 获取当前用户的产品券名称列表
     */
    public void queryCpqNamesByUser(HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cpxx/queryCpqmcByUser";
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 根据商品编码查询相关信息
     */
    public void queryCjhzsjxByProduct(String ocSpbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cpxx/queryCjhzsjxBySpbm?ocSpbm=" + ocSpbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 分销红包相关处理
     */
    public void submitFxhbXjcl(List<String> handleBeans, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // The strings are wrapped in a JSONArray and posted as the whole body, so ["x","y"] is
        // sent as a top-level JSON array of strings, not as an object.
        mClient.postArray("jservices/cptg/doFxhbXjcl", new JSONArray(handleBeans), subscriber, lifecycle);
    }

    /**
     * 获取当前用户的预约信息
     */
    public void getUserReservationInfo(HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/user/getUserYyInfo";
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 根据商品编码查询当前用户预约信息
     */
    public void queryUserReservation(String ocSpbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cpxx/queryUserYyxx?ocSpbm=" + ocSpbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 导入标准地址信息
     */
    public void uploadBzdzFile(HashMap<String, String> params, Map<String, File> files,
                                HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // A pass-through upload like addCustomActivity, sent to the loadBzdzxx endpoint with the
        // caller's own maps.
        mClient.postUpload("jservices/cpdz/loadBzdzxx", files, params, subscriber, lifecycle);

    }

    /**
     * 根据活动编码加载活动统计信息
     */
    public void loadActivityTpjkStats(String ocHdbm, HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        String url = "jservices/cptg/loadHdTpjkTjxx?ocHdbm=" + ocHdbm;
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 分页获取活动的列表信息
     */
    public void queryActivityTpjks(String ocHdbm, String preId, HttpErrorSubscriber subscriber,
                                    LifecycleOwner lifecycle) {
        // Paged by preId with 50 rows per page, the largest preId page size in this class.
        String url = "jservices/cptg/queryHdTpjks?ocHdbm=" + ocHdbm + "&preId=" + preId + "&rows=50";
        mClient.getFromBaseUrl(url, subscriber, lifecycle);
    }

    /**
     * 修改自定义活动信息
     */
    public void updateCustomActivity(HashMap<String, String> params, Map<String, File> files,
                                      HttpErrorSubscriber subscriber, LifecycleOwner lifecycle) {
        // The same pass-through upload as addCustomActivity, sent to updateZdyHdxx; the caller's
        // maps are forwarded unchanged.
        mClient.postUpload("jservices/cptg/updateZdyHdxx", files, params, subscriber, lifecycle);
    }
}
