/*
 * Wraps ApiClient with one method per channel endpoint. Every call except the two saves is a GET
 * built by appending query parameters to a path under jservices; the saves go through postUpload
 * with form fields and files. Each result goes to the HttpErrorSubscriber passed in, and the
 * LifecycleOwner is handed to ApiClient along with it. One ApiClient is created per instance and
 * used by every call.
 */
package api;

import java.io.File;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;

import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

/**
 * 频道组管理的请求：频道组、组内频道、系统频道模板、收纳的频道
 */
public class ChannelGroupRequest {

    private final ApiClient api = new ApiClient();

    /**
     * 频道组（左、中、右三组）。回答是 {"1": 左, "2": 中, "3": 右}，与 queryPdzxxs 的列表不同；
     * 树中没有这条路径的名字，按 queryPdzxxs 分组取名。
     */
    public void request(HttpErrorSubscriber callback, LifecycleOwner owner) {
        api.getFromBaseUrl("jservices/yhpdxx/queryPdzxxsFl", callback, owner);
    }

    /** 频道组里的频道，按页 */
    public void loadGroupChannels(String ocPdzbm, String ocYhpdbm, int page, int rows, HttpErrorSubscriber callback, LifecycleOwner owner) {
        // Values are joined into the query exactly as given, and string concatenation turns a null
        // argument into the text "null". For example, page 1, rows 20 and group G give
        // page=1&rows=20&ocPdzbm=G followed by the ocYhpdbm value.
        api.getFromBaseUrl("jservices/yhpdxx/pagedQueryYhpdxxRes?page=" + page + "&rows=" + rows + "&ocPdzbm=" + ocPdzbm + "&ocYhpdbm=" + ocYhpdbm, callback, owner);
    }

    /** 频道组的系统频道模板，按页 */
    public void listSystemChannels(String ocPdzbm, int page, int rows, HttpErrorSubscriber callback, LifecycleOwner owner) {
        api.getFromBaseUrl("jservices/yhpdxx/pagedQueryXtpdxx?page=" + page + "&rows=" + rows + "&ocPdzbm=" + ocPdzbm, callback, owner);
    }

    /** 收纳的频道，按页 */
    public void loadStoredChannels(int page, int rows, HttpErrorSubscriber callback, LifecycleOwner owner) {
        api.getFromBaseUrl("jservices/yhpdxx/pagedQueryYhpdxxYsn?page=" + page + "&rows=" + rows, callback, owner);
    }

    /** 收纳频道 */
    public void applyChannel(String ocYhpdbm, HttpErrorSubscriber callback, LifecycleOwner owner) {
        // This call and the next two send the same single code; only the path selects the action.
        api.getFromBaseUrl("jservices/yhpdxx/doSnYhpdxx?ocYhpdbm=" + ocYhpdbm, callback, owner);
    }

    /** 取消收纳，频道回到我的频道 */
    public void unsubscribeChannel(String ocYhpdbm, HttpErrorSubscriber callback, LifecycleOwner owner) {
        api.getFromBaseUrl("jservices/yhpdxx/doQxsnYhpdxx?ocYhpdbm=" + ocYhpdbm, callback, owner);
    }

    /** 删除频道 */
    public void deleteChannel(String ocYhpdbm, HttpErrorSubscriber callback, LifecycleOwner owner) {
        api.getFromBaseUrl("jservices/yhpdxx/doScYhpdxx?ocYhpdbm=" + ocYhpdbm, callback, owner);
    }

    /** 频道里的卡信数量 */
    public void loadCardCount(String ocYhpdbm, HttpErrorSubscriber callback, LifecycleOwner owner) {
        // The channel code is sent under the parameter name ocSsbkbm on a byj path, not under
        // ocYhpdbm.
        api.getFromBaseUrl("jservices/byj/queryByjSkxxGxJcdbCount?ocSsbkbm=" + ocYhpdbm, callback, owner);
    }

    /** 保存频道（名称、描述，以及换了的封面 kt） */
    public void updateChannel(Map<String, String> params, Map<String, File> files, HttpErrorSubscriber callback, LifecycleOwner owner) {
        // postUpload takes files before params, the reverse of this method's parameter order.
        api.postUpload("jservices/yhpdxx/doSaveYhpdxxSingle", files, params, callback, owner);
    }

    /** 由系统频道模板添加或修改自己的频道 */
    public void updateUserChannel(Map<String, String> params, Map<String, File> files, HttpErrorSubscriber callback, LifecycleOwner owner) {
        // This sends the same endpoint and the same fields as updateChannel; the two methods
        // differ only in name.
        updateChannel(params, files, callback, owner);
    }
}
