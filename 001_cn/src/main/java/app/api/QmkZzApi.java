/*
 * Issues requests mostly under jservices/qmkDbzzxx, plus one under jservices/byj and one under
 * jservices/fpgl, through a single ApiClient with the caller's HttpErrorSubscriber and
 * LifecycleOwner. Four methods turn a bean into a JSON string with JsonUtils, parse that string
 * into a JSONObject and post it. The rest build query strings, form maps, JSON bodies or multipart
 * uploads directly. The methods are void and share nothing but the client, so the class itself
 * imposes no order on calls.
 */
package app.api;

import androidx.lifecycle.LifecycleOwner;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.mychannel.bean.ChannelTwxPostBean;
import cn.lanrinix.kx.mychannel.bean.MakeBookAudioPersonalUpdateBean;
import cn.lanrinix.kx.mychannel.bean.MakeBookByStylePostBean;
import cn.lanrinix.kx.mychannel.bean.MakeShowPostBean;
import cn.lanrinix.kx.qmk.model.OrderAddressBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

/**
 * jservices/qmkDbzzxx 相关请求
 */
public class QmkZzApi {
    private ApiClient client;

    public QmkZzApi() {
        this.client = new ApiClient();
    }

    public void submitJccsFromYwc(MakeBookByStylePostBean makeBookByStylePostBean, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        try {
            // The bean is turned into text first and then parsed, because postJson takes a
            // JSONObject. If that text fails to parse, the JSONException is only printed and no
            // request is sent, so the subscriber is never reached.
            String json = JsonUtils.toJson(makeBookByStylePostBean);
            JSONObject infoJson = new JSONObject(json);
            client.postJson("jservices/qmkDbzzxx/doJccsFromYwcZzxx", infoJson, subscriber, pd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveZzxxSmsqxxs(MakeBookAudioPersonalUpdateBean audioPersonalUpdateBean , HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        try {
            String json = JsonUtils.toJson(audioPersonalUpdateBean);
            // Same serialize-then-parse path as submitJccsFromYwc, with the same silent return
            // when parsing fails.
            JSONObject jSONObject = new JSONObject(json);
            client.postJson("jservices/qmkDbzzxx/doSaveZzxxSmsqxxs", jSONObject, subscriber, pd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addKtbtzz(MakeShowPostBean makeShowPostBean,  HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        try {
            String json = JsonUtils.toJson(makeShowPostBean);
            // Same path again: if parsing throws, addQmkKtbtzz is never posted.
            JSONObject infoJson = new JSONObject(json);
            client.postJson("jservices/qmkDbzzxx/addQmkKtbtzz", infoJson, subscriber, pd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void submitTwxPtcl(ChannelTwxPostBean channelTwxPostBean, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        try {
            String json = JsonUtils.toJson(channelTwxPostBean);
            JSONObject jSONObject = new JSONObject(json);
            // This bean is posted to jservices/byj rather than qmkDbzzxx, with the same
            // parse-failure behaviour as above.
            client.postJson("jservices/byj/doTwxPtcl", jSONObject, subscriber, pd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getYwcZzxxs(String ocZzlx, String usersPanDianId, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        // Both values are joined into the query string as given, so a null becomes the text null.
        String url = "jservices/qmkDbzzxx/queryYwcZzxxs?ocZzlx=" + ocZzlx +
                "&ocYhpdbm=" + usersPanDianId;
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void getDbxxByYhpdbm(String panDianId, String ocDbxxbm, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        String url = "jservices/qmkDbzzxx/queryDbxxByYhpdbm?ocYhpdbm=" + panDianId +
                "&ocDbxxbm=" + ocDbxxbm;
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void getPagedYwcZzxx(int page, String ocZzlx, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        HashMap<String, String> map = new HashMap<>();
        // Page size is fixed at 20 rows. getPagedZzxx sends the same three fields to a different
        // endpoint.
        map.put("page", String.valueOf(page));
        map.put("rows", "20");
        map.put("ocZzlx", ocZzlx);
        client.postForm("jservices/qmkDbzzxx/pagedQueryZzxxYwc", map, subscriber, pd);
    }

    public void getPagedZzxx(int page, String ocZzlx, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", "20");
        map.put("ocZzlx", ocZzlx);
        client.postForm("jservices/qmkDbzzxx/pagedQueryZzxx", map, subscriber, pd);
    }

    public void getDzjcMbxxs(String ocSszfbm, String ocBjsjfs, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        HashMap<String, String> map = new HashMap<>();
        // ocSszfbm goes out under the key preId. rows is fixed at 100 and no page field is sent.
        map.put("preId", ocSszfbm);
        map.put("ocBjsjfs", ocBjsjfs);
        map.put("rows", "100");
        client.postForm("jservices/qmkDbzzxx/queryDzjcMbxxs", map, subscriber, pd);
    }

    public void submitZczz(String ocZzxxbm, int spinnerPosValue, String contentText, List<String> addressDtoList , OrderAddressBean orderAddressBean , HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        // Raw Map because the values mix types: strings, a List for jlxxList and, when an address
        // is given, a nested JSONObject.
        Map map = new HashMap();
        map.put("ocZzxxbm", ocZzxxbm);
        map.put("jlxxList", addressDtoList);
        map.put("vcBzxx", contentText);
        // spinnerPosValue is sent as text inside the JSON body rather than as a number; for
        // example, 2 becomes "2".
        map.put("nZzfs", String.valueOf(spinnerPosValue));

        // With a null orderAddressBean the qmkQjxx key is left out, and the body then matches
        // submitZczzNoQj's.
        if (orderAddressBean != null) {
            Map addressMap = new HashMap(16);
            addressMap.put("ocQjfs", orderAddressBean.getOcQjfs());
            addressMap.put("vcDzxx", orderAddressBean.getVcDzxx());
            addressMap.put("vcSjrsjh", orderAddressBean.getVcSjrsjh());
            addressMap.put("vcSjrxm", orderAddressBean.getVcSjrxm());
            addressMap.put("ocZqcddbm", orderAddressBean.getOcZqcddbm());
            addressMap.put("ocZqszdqbm", orderAddressBean.getOcZqszdqbm());
            addressMap.put("ocDzbm", orderAddressBean.getOcDzbm());
            // The seven address fields are nested as one object under qmkQjxx rather than
            // flattened into the top-level body.
            map.put("qmkQjxx", new JSONObject(addressMap));
        }
        client.postJson("jservices/qmkDbzzxx/doZczz", new JSONObject(map), subscriber, pd);
    }

    public void submitZczzNoQj(String ocZzxxbm, int spinnerPosValue, String contentText, List<String> addressDtoList , HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        // Same four fields as submitZczz, but with no qmkQjxx, posted to the same doZczz endpoint.
        Map map = new HashMap();
        map.put("ocZzxxbm", ocZzxxbm);
        map.put("jlxxList", addressDtoList);
        map.put("vcBzxx", contentText);
        map.put("nZzfs", String.valueOf(spinnerPosValue));
        client.postJson("jservices/qmkDbzzxx/doZczz", new JSONObject(map), subscriber, pd);
    }

    public void submitDzjcsq(Map<String, String> params, Map<String, File> files, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        client.postUpload("jservices/qmkDbzzxx/doDzjcsq", files, params, subscriber, pd);
    }

    public void updateQjxx(HashMap<String, String> params, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        // The String map is posted as a JSON object rather than as form fields; a single entry
        // gives {"k":"v"}.
        client.postJson("jservices/qmkDbzzxx/updateQmkQjxx", new JSONObject(params), subscriber, pd);
    }

    public void calcDzjcZje(Map<String, String> params, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // Both calc methods post the caller's map as JSON; only the endpoint differs.
        client.postJson("jservices/qmkDbzzxx/calDzjcZjeVer2", new JSONObject(params), subscriber, pd);
    }

    public void calcJccsZje(Map<String, String> params, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.postJson("jservices/qmkDbzzxx/calJccsZje", new JSONObject(params), subscriber, pd);
    }

    public void confirmReceipt(String ocZzxxbm, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        // Receipt confirmation is a GET carrying ocZzxxbm in the query string, not a post.
        client.getFromBaseUrl("jservices/qmkDbzzxx/doQrsh?ocZzxxbm=" + ocZzxxbm, subscriber, pd);
    }

    public void getDzjcImgxx(String strValue, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/qmkDbzzxx/loadDzjcImgxx?ocZzxxbm=" + strValue, subscriber, pd);
    }

    public void getZzxxSmsqxxs(String txlzzbm, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/qmkDbzzxx/queryZzxxSmsqxxs?ocTxlzzbm=" + txlzzbm, subscriber, pd);
    }

    public void getZzpspzVal(HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/qmkDbzzxx/queryZzpspzVal", subscriber, pd);
    }

    public void getPdYsjCpxxs(String strValue, String ocYhpdbm, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/qmkDbzzxx/queryPdYsjCpxxs?ocPdbm=" + strValue +
                "&ocYhpdbm=" + ocYhpdbm, subscriber, pd);
    }

    public void getBtzzCzpzs(String ocCpbm, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/qmkDbzzxx/queryBtzzCzpzs?ocCpbm=" + ocCpbm, subscriber, pd);
    }

    public void getAllJcZdfs(String ocCpbm, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/qmkDbzzxx/queryAllJcZdfs?ocCpbm=" + ocCpbm, subscriber, pd);
    }

    public void getJccsBslx(HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/qmkDbzzxx/queryJccsBslx", subscriber, pd);
    }

    public void getMrUserDz(HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        // This lookup sits under jservices/fpgl and takes no parameters.
        client.getFromBaseUrl("jservices/fpgl/queryMrUserDz", subscriber, pd);
    }

    public void getBtzzmxByZzxxbm(String strValue, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        // strValue is sent as ocZzbm, not as ocZzxxbm like the neighbouring queries.
        client.getFromBaseUrl("jservices/qmkDbzzxx/queryBtzzmxByZzxxbm?ocZzbm=" + strValue, subscriber, pd);
    }

    public void getByjZzmx(String strValue, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/qmkDbzzxx/queryByjZzmx?ocZzxxbm=" + strValue, subscriber, pd);
    }

    public void getByjZzNysjxx(String ocCpbm, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/qmkDbzzxx/queryByjZzNysjxx?ocCpbm=" + ocCpbm, subscriber, pd);
    }

    public void getYwcZzxxDetails(String bean, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/qmkDbzzxx/queryYwcZzxxDetails?ocZzxxbm=" + bean, subscriber, pd);
    }

    public void getQmkzzxxRes(String ocZzxxbm, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        client.getFromBaseUrl("jservices/qmkDbzzxx/queryQmkzzxxRes?ocZzxxbm=" + ocZzxxbm, subscriber, pd);
    }

    public void submitJccs(Map<String, String> params, Map<String, File> files, HttpErrorSubscriber subscriber , LifecycleOwner pd) {
        // Multipart upload of caller-built maps. The files map comes before params in postUpload's
        // argument order.
        client.postUpload("jservices/qmkDbzzxx/doJccs", files, params, subscriber, pd);
    }
}
