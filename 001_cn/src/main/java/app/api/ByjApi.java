/*
 * Wraps endpoints under jservices/byj and jservices/yhpdxx, plus one under jservices/qmkDbzzxx, as
 * one method per request. Each method builds its parameters and hands them to a single ApiClient,
 * together with the caller's HttpErrorSubscriber and LifecycleOwner. Requests take four shapes:
 * GET query strings, form maps, JSON objects, and multipart uploads that combine files with form
 * fields. Every method is void and keeps no state between calls, so the caller sees a response
 * only through what ApiClient does with the subscriber it is given.
 */
package app.api;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

/**
 * jservices/byj 与 jservices/yhpdxx 相关请求
 */
public class ByjApi {
    /**
     * Created once in the constructor and shared by every request method. It uses the no-argument
     * ApiClient form, while PdStatusApi builds its client from a Context and a Handler.
     */
    private ApiClient client;

    public ByjApi() {
        this.client = new ApiClient();
    }

    /**
     * 注意：这个接口使用JSON类型，而不是form类型
     */
    public void addKxGroup(String ocYhpdbm, String mc, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // Raw HashMap holding only String values. new JSONObject(infoMap) turns it into a body
        // such as {"vcMc":...,"ocYhpdbm":...}; HashMap keeps no key order.
        HashMap infoMap = new HashMap();
        infoMap.put("vcMc", mc);
        infoMap.put("ocYhpdbm", ocYhpdbm);
        client.postJson("jservices/yhpdxx/addYhpdKxGroup", new JSONObject(infoMap), subscriber, pd);
    }

    public void submitKxslYdcl(String userPanDianId, String kxslbm , HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // Both ids are concatenated straight into the query string, so a null argument is sent as
        // the text null.
        String url = "jservices/byj/doKxslYdcl?ocYhpdbm=" + userPanDianId +
                "&ocKxslbm=" + kxslbm;
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void deleteKxGroup(String usersParishHealthcareId, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        HashMap infoMap = new HashMap();
        // The group is addressed by ocFzbm alone. Unlike addKxGroup and updateKxGroup, no ocYhpdbm
        // is sent.
        infoMap.put("ocFzbm", usersParishHealthcareId);
        client.postJson("jservices/yhpdxx/deleteYhpdKxGroup", new JSONObject(infoMap), subscriber, pd);
    }

    public void removeXjhbxx(String byjslbm , HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        String url = "jservices/yhpdxx/removeYhpdXjhbxx?ocByjslbm=" + byjslbm;
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void deleteKxsl(String kxslbm , HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        String url = "jservices/byj/delKxsl?ocKxslbm=" + kxslbm;
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void submitKtytXzwc(String kxslbm, String sfcg, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        HashMap<String, String> map = new HashMap<>();
        // The kxslbm argument is sent under the key ocByjslbm and sfcg under ocXzcgbs, as a form
        // post rather than JSON.
        map.put("ocByjslbm", kxslbm);
        map.put("ocXzcgbs", sfcg);
        client.postForm("jservices/byj/doKtytXzwc", map, subscriber, pd);
    }

    public void getPdxxCjdyFkbjnr(String usersPanDianId , HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        String url = "jservices/yhpdxx/queryPdxxCjdyFkbjnr?ocPdcjbm=" + usersPanDianId;
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void uploadMatchFaceImage(String funcTypeStr, File file, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        Map<String, String> params = new HashMap<>();
        params.put("ocSsbkbm", funcTypeStr);

        Map<String, File> files = new HashMap<>();
        // The single file travels under the multipart part name kt, and ocSsbkbm is the only text
        // field. postUpload takes the file map before the params map.
        files.put("kt", file);

        client.postUpload("jservices/byj/matchFaceDataImage", files, params, subscriber, pd);
    }

    public void matchFaceData(String userPanDianId, int posValue, String productBarcode, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        HashMap infoMap = new HashMap();
        infoMap.put("ocByjslbm", userPanDianId);
        infoMap.put("dbxxbms", productBarcode);
        // posValue is sent as decimal text because the form map carries strings only; for example,
        // 3 becomes "3".
        infoMap.put("pos", String.valueOf(posValue));
        client.postForm("jservices/byj/matchFaceData", infoMap, subscriber, pd);
    }

    public void getYhpdCyxx(String usersPanDianId, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        String url = "jservices/yhpdxx/queryYhpdCyxx?ocYhpdbm=" + usersPanDianId;
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void queryPagedJcdbSkxx(String usersParishHealthcareId, String ocCpbm, String byjxb, String ocCplx, String vcOrder, String dbxxbms, String bkId, int page, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // The initial capacity of 16 only sizes the table; at most eight keys are put here. Page
        // size is fixed at 100 rows per request.
        HashMap<String, String> map = new HashMap<>(16);
        map.put("ocSsbkbm", usersParishHealthcareId);
        map.put("vcOrder", vcOrder);
        map.put("page", String.valueOf(page));
        map.put("rows", "100");
        map.put("dbxxbms", dbxxbms);
        map.put("ocCplx", ocCplx);
        // ocCpbm falls back to byjxb when ocCpbm is null or empty, so the key is always present.
        // For example, ocCpbm "" with byjxb "A1" sends ocCpbm=A1. If both are empty, the empty or
        // null byjxb is what gets put.
        if (!TextUtils.isEmpty(ocCpbm)) {
            map.put("ocCpbm", ocCpbm);
        } else {
            map.put("ocCpbm", byjxb);
        }
        // sjc is sent only for a non-empty bkId. A null or empty bkId leaves the key out entirely
        // rather than sending a blank value.
        if (!TextUtils.isEmpty(bkId)) {
            map.put("sjc", bkId);
        }
        client.postForm("jservices/byj/pagedQueryJcdbSkxx", map, subscriber, pd);
    }

    public void getPagedYhpdxxRes(int page, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // Page size here is 20, unlike the 100-row form queries in this class. For example, page 2
        // yields ...?page=2&rows=20.
        String url = "jservices/yhpdxx/pagedQueryYhpdxxRes?page=" + page + "&rows=" + 20;
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void queryByjxxByDbbm(String vcOrder, String dbxxbms, String dbbm, int size, String skrs, String gxbs, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("vcOrder", vcOrder);
        // The size argument is sent as the page number, while rows stays fixed at 100. skrs goes
        // out as ocCpbm and gxbs as ocCplx.
        map.put("page", String.valueOf(size));
        map.put("rows", "100");
        map.put("dbxxbms", dbxxbms);
        map.put("ocDbxxbm", dbbm);
        map.put("ocCpbm", skrs);
        map.put("ocCplx", gxbs);
        client.postForm("jservices/byj/queryByjxxByDbbm", map, subscriber, pd);
    }

    public void updateKxGroup(String ocYhpdbm, String id, String name, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        HashMap infoMap = new HashMap();
        infoMap.put("ocFzbm", id);
        infoMap.put("vcMc", name);
        // Same body as addKxGroup plus ocFzbm, which picks the existing group whose vcMc is
        // replaced.
        infoMap.put("ocYhpdbm", ocYhpdbm);
        client.postJson("jservices/yhpdxx/updateYhpdKxGroup", new JSONObject(infoMap), subscriber, pd);
    }

    public void updateKt(Map<String, String> params, Map<String, File> files, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // The caller builds both maps and this method only picks the endpoint. The same holds for
        // addQmkFyxx, addKxsl, addKxslSp and addKxslWithSkrs.
        client.postUpload("jservices/byj/doKtUpdate", files, params, subscriber, pd);
    }

    public void addQmkFyxx(Map<String, String> params, Map<String, File> files, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.postUpload("jservices/qmkDbzzxx/addQmkFyxx", files, params, subscriber, pd);
    }

    public void getYhpdOthers(String usersPanDianId, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/yhpdxx/queryYhpdOthers?ocYhpdbm=" + usersPanDianId, subscriber, pd);
    }

    public void getPdxxPzRes(String usersParishId, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/yhpdxx/queryPdxxPzRes?ocPdbm=" + usersParishId, subscriber, pd);
    }

    public void getKxslFaceData(String byjslbm, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/byj/queryKxslFaceData?ocByjslbm=" + byjslbm, subscriber, pd);
    }

    public void getXzzKtxzxx(HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/byj/queryXzzKtxzxx", subscriber, pd);
    }

    public void getYhpdKxGroups(String usersPanDianId, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/yhpdxx/queryYhpdKxGroups?ocYhpdbm=" + usersPanDianId, subscriber, pd);
    }

    public void calcKxslFkje(String usersParishHealthcareId, int kxslPosValue, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // kxslPosValue is appended as a decimal integer, so id X with 4 gives
        // ...?ocYhpdbm=X&kxsl=4.
        client.getFromBaseUrl("jservices/byj/calKxslFkje?ocYhpdbm=" + usersParishHealthcareId + "&kxsl=" + kxslPosValue, subscriber, pd);
    }

    public void getSjpKfbs(HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/yhpdxx/querySjpKfbs", subscriber, pd);
    }

    public void addKxslList(HashMap<String, String> infoMap, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // Unlike the other add methods, no files are sent here; the caller's infoMap goes out as a
        // plain form post.
        client.postForm("jservices/byj/doAddKxslListAppVer2", infoMap, subscriber, pd);
    }

    public void addKxsl(Map<String, String> params, Map<String, File> files, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.postUpload("jservices/byj/doAddKxsl", files, params, subscriber, pd);
    }

    public void addKxslSp(Map<String, String> params, Map<String, File> files, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.postUpload("jservices/byj/doAddKxslSp", files, params, subscriber, pd);
    }

    public void addKxslWithSkrs(Map<String, String> params, Map<String, File> files, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.postUpload("jservices/byj/doAddKxslWithSkrsVer2", files, params, subscriber, pd);
    }
}
