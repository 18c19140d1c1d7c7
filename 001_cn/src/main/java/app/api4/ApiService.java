/*
 * Builds requests for the server's jservices endpoints and passes each one to the single ApiClient
 * held in a field. The requests take four forms: form posts, JSON posts, multipart uploads, and
 * GET requests whose query strings are assembled here by concatenation. No method returns data.
 * Each method's values go into a map, JSON object or path string and leave through one client
 * call.
 */
package app.api4;

import androidx.lifecycle.LifecycleOwner;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.message.bean.PostMessageFilterBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

/**
 * Each method builds one request and hands it to the shared ApiClient; the HttpErrorSubscriber and
 * LifecycleOwner callback are passed through unchanged, so results arrive only through them.
 */
public class ApiService {
    /**
     * Created along with the service and used by every method; it is the only state this class
     * keeps.
     */
    private ApiClient client = new ApiClient();

    /**
     * This is the only method here that uses postForm, so the two values travel as form fields
     * rather than a JSON body.
     */
    public void moveOfficerUser(HttpErrorSubscriber subscriber, String ocGwdm, String ocFwyhbm, LifecycleOwner callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ocGwdm", ocGwdm);
        map.put("ocFwyhbm", ocFwyhbm);
        client.postForm("jservices/xsfw/doGwyhxxYdcl", map, subscriber, callback);
    }


    public void updateMessageStatus(HttpErrorSubscriber subscriber, String ocZnxbm, String ocYdbz, LifecycleOwner callback) {
        // A raw map with initial capacity 16 that JSONObject turns into one JSON property per
        // entry.
        Map map = new HashMap(16);
        map.put("ocZnxbm", ocZnxbm);
        map.put("ocYdbz", ocYdbz);
        JSONObject params = new JSONObject(map);
        client.postJson("jservices/znx/upadte", params, subscriber, callback);
    }

    public void syncSubscription(String dyslbm, String yhpdbm, HttpErrorSubscriber subscriber, LifecycleOwner callback) {
        StringBuilder sb = new StringBuilder("jservices/byj/syncDyxx?");
        // Values are appended as given, in a different order from the parameters: yhpdbm "a" and
        // dyslbm "b" give jservices/byj/syncDyxx?ocYhpdbm=a&ocDyslbm=b. A null String appended to
        // a StringBuilder becomes the text "null".
        sb.append("ocYhpdbm=").append(yhpdbm).append("&ocDyslbm=").append(dyslbm);
        client.getFromBaseUrl(sb.toString(), subscriber, callback);
    }


    public void fetchPlanDetail(HttpErrorSubscriber subscriber, String jhxxbm, LifecycleOwner callback) {
        StringBuilder sb = new StringBuilder("jservices/xsfw/doJhxxChcl?");
        sb.append("ocJhxxbm=").append(jhxxbm);
        client.getFromBaseUrl(sb.toString(), subscriber, callback);
    }

    public void queryExchangeDetail(HttpErrorSubscriber subscriber, String cxlx, String ocGwdm, LifecycleOwner callback) {
        StringBuilder sb = new StringBuilder("jservices/cptg/queryHbqxx?");
        sb.append("ocCxlx=").append(cxlx).append("&ocGwdm=").append(ocGwdm);
        client.getFromBaseUrl(sb.toString(), subscriber, callback);
    }
    /**
     * 查询消息列表
     */
    public void listMessages(HttpErrorSubscriber subscriber, int page, LifecycleOwner callback) {
        StringBuilder sb = new StringBuilder("jservices/znx/query?page=");
        // Page size is fixed at 20 and lx at 1, so page 2 yields
        // jservices/znx/query?page=2&rows=20&lx=1.
        sb.append(page).append("&rows=20&lx=1");
        client.getFromBaseUrl(sb.toString(), subscriber, callback);
    }
    /**
     * 驻点用户列表查询
     */
    public void listOfficerUsers(HttpErrorSubscriber subscriber, String preTime, int page, LifecycleOwner callback) {
        StringBuilder sb = new StringBuilder("jservices/xsfw/queryXsfwGwxxYhxxsKh?");
        // A null preTime still sends an empty preTime= rather than the text "null", so the key is
        // always present.
        if (preTime != null) sb.append("preTime=").append(preTime);
        else sb.append("preTime=");
        // Rows are fixed at 30 per page here, not 20 as in listMessages.
        sb.append("&page=").append(page).append("&rows=30");

        client.getFromBaseUrl(sb.toString(), subscriber, callback);
    }
    public void listOfficerStaff(HttpErrorSubscriber subscriber, String vcYhxm, String ocGwdm, String preTime, int page, LifecycleOwner callback) {
        StringBuilder sb = new StringBuilder("jservices/xsfw/queryXsfwGwxxYhxxsXsry?");

        // ocGwdm comes first so its key sits right after the "?", and every later key starts with
        // "&".
        sb.append("ocGwdm=").append(ocGwdm);
        // Null vcYhxm and preTime each become an empty value, in the same way as in
        // listOfficerUsers.
        if (vcYhxm != null) sb.append("&vcYhxm=").append(vcYhxm);
        else sb.append("&vcYhxm=");

        if (preTime != null) sb.append("&preTime=").append(preTime);
        else sb.append("&preTime=");

        sb.append("&page=").append(page).append("&rows=30");
        client.getFromBaseUrl(sb.toString(), subscriber, callback);
    }

    /**
     * 通过驻点用户编码查询驻点计划列表
     */
    public void listPlans(HttpErrorSubscriber subscriber, String preId, String ocGwdm, String ocFwyhbm, LifecycleOwner callback) {
        StringBuilder sb = new StringBuilder();
        sb.append("jservices/xsfw/queryXsfwJhxxs?preId=");
        // A null preId leaves preId= empty. No page parameter follows, only ocGwdm, ocFwyhbm and
        // rows=30.
        if (preId != null) sb.append(preId);
        sb.append("&ocGwdm=").append(ocGwdm);
        sb.append("&ocFwyhbm=").append(ocFwyhbm);
        sb.append("&rows=30");

        client.getFromBaseUrl(sb.toString(), subscriber, callback);
    }

    /**
     * 根据访问人员编码查找岗位信息
     */
    public void queryOfficerByStaff(HttpErrorSubscriber subscriber, LifecycleOwner callback) {
        // Fixed path with no query string; the request carries no arguments of its own.
        StringBuilder sb = new StringBuilder("jservices/xsfw/queryXsfwGwxxByXsryVer2");
        client.getFromBaseUrl(sb.toString(), subscriber, callback);
    }

    /**
     * 根据岗位代码查询岗位上用户
     */
    public void listUsersByPost(HttpErrorSubscriber subscriber, String ocGwdm, String vcYhxm, int page, int rows, LifecycleOwner callback) {
        StringBuilder sb = new StringBuilder("jservices/xsfw/queryYhxxByGwdmSdjr?");
        // Unlike listOfficerStaff, vcYhxm is appended with no null check, and rows comes from the
        // caller instead of being fixed.
        sb.append("ocGwdm=").append(ocGwdm).append("&vcYhxm=").append(vcYhxm).append("&page=").append(page).append("&rows=").append(rows);
        client.getFromBaseUrl(sb.toString(), subscriber, callback);
    }

    /**
     * 批量添加机会
     */
    public void addBatchPlan(HttpErrorSubscriber subscriber, PostMessageFilterBean postBean, LifecycleOwner callback) {
        JSONObject bean = null;
        try {
            // The bean is serialized to a JSON string by JsonUtils and then parsed back into a
            // JSONObject. If parsing throws, the trace is printed and postJson is never reached,
            // so the subscriber gets no call.
            bean = new JSONObject(JsonUtils.toJson(postBean));
            client.postJson("jservices/xsfw/addJhxxPlglxx", bean, subscriber, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取消息未读数量
     */
    public void countUnreadMessages(HttpErrorSubscriber subscriber, LifecycleOwner callback) {
        client.getFromBaseUrl("jservices/xsfw/queryUserWdxxsl", subscriber, callback);
    }

    public void sendExchangeRecord(HttpErrorSubscriber subscriber, String fxhbbm, String slbm, String ocGwdm, String ocFwyhbm, String ocPltjbm, LifecycleOwner callback) {
        // Keys differ from parameter names for two values: fxhbbm goes under ocFxhbbm and slbm
        // under ocSlbm.
        Map map = new HashMap();
        map.put("ocGwdm", ocGwdm);
        map.put("ocFxhbbm", fxhbbm);
        map.put("ocFwyhbm", ocFwyhbm);
        map.put("ocPltjbm", ocPltjbm);
        map.put("ocSlbm", slbm);
        client.postJson("jservices/xsfw/doFshbxx", new JSONObject(map), subscriber, callback);
    }

    /**
     * 添加机会订单
     */
    public void addPlanOrder(Map<String, Object> map, HttpErrorSubscriber subscriber, LifecycleOwner callback) {
        try {
            // The caller's map goes through JsonUtils and then JSONObject. A JSONException is
            // rethrown unchecked, whereas addBatchPlan only prints it.
            client.postJson("jservices/xsfw/addJhxxDdxx", new JSONObject(JsonUtils.toJson(map)), subscriber, callback);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 机会添加文字内容
     */
    public void addPlanContent(HttpErrorSubscriber subscriber, String content, String ocGwdm, String ocFwyhbm, String ocPltjbm, LifecycleOwner callback) {
        Map map = new HashMap();
        map.put("ocGwdm", ocGwdm);
        // The text content is sent under the key vcXxnr.
        map.put("vcXxnr", content);
        map.put("ocFwyhbm", ocFwyhbm);
        map.put("ocPltjbm", ocPltjbm);
        client.postJson("jservices/xsfw/addJhxxWznr", new JSONObject(map), subscriber, callback);
    }

    public void listExchangeTypes(HttpErrorSubscriber subscriber, LifecycleOwner callback) {
        client.getFromBaseUrl("jservices/cptg/queryHbqlx", subscriber, callback);
    }

    public void addPlanImageFile(Map<String, String> params, Map<String, File> files, HttpErrorSubscriber subscriber, LifecycleOwner callback) {
        // postUpload takes files before params, the reverse of this method's argument order. Only
        // the path differs from addPlanVideoFile.
        client.postUpload("jservices/xsfw/addJhxxTxwj", files, params, subscriber, callback);
    }

    public void addPlanVideoFile(Map<String, String> params, Map<String, File> files, HttpErrorSubscriber subscriber, LifecycleOwner callback) {
        client.postUpload("jservices/xsfw/addJhxxSpwj", files, params, subscriber, callback);
    }


}
