package api;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.net.ApiClient;

/**
 * 站内信: the user's letters and system messages. Each answer reaches the handler as its message:
 * 1 a page of the inbox, 2 a deletion, 3 a read flag, 4 a letter sent, 5 and 6 an invitation agreed
 * to or refused (result "1" when done).
 */
public class DmDataManager {

    private final ApiClient client;

    public DmDataManager(Context context, Handler handler) {
        client = new ApiClient(context, handler);
    }

    /** 收件箱 (lx 1) 或发件箱 (lx 2)，按页 */
    public void queryInbox(int page, int rows, int lx) {
        client.requestJsonWithId("jservices/znx/query?page=" + page + "&rows=" + rows + "&lx=" + lx, 1);
    }

    /** 删除：收件箱 (lx 1) 或发件箱 (lx 2) 中的一封 */
    public void deleteZnx(String ocZnxbm, String lx) {
        Map<String, String> map = new HashMap<>(16);
        map.put("ocZnxbm", ocZnxbm);
        map.put("lx", lx);
        client.postJsonWithCode("jservices/znx/delete", 2, new JSONObject(map));
    }

    /** 阅读标志：1 已读 */
    public void updateReadFlag(String ocZnxbm, String ocYdbz) {
        Map<String, String> map = new HashMap<>(16);
        map.put("ocZnxbm", ocZnxbm);
        map.put("ocYdbz", ocYdbz);
        client.postJsonWithCode("jservices/znx/upadte", 3, new JSONObject(map));
    }

    /** 回信：内容、标题、收信人编码和名称、匿名标志（1 匿名） */
    public void sendReply(String vcXjnr, String vcXjbt, String ocJsyhbm, String vcJsyhmc, String ocNmbz) {
        Map<String, String> map = new HashMap<>(16);
        map.put("vcXjnr", vcXjnr);
        map.put("vcXjbt", vcXjbt);
        map.put("ocJsyhbm", ocJsyhbm);
        map.put("vcJsyhmc", vcJsyhmc);
        map.put("ocNmbz", ocNmbz);
        client.postJsonWithCode("jservices/znx/add", 4, new JSONObject(map));
    }

    /** 系统消息中的邀请：同意 */
    public void agree(String ocZnxbm) {
        Map<String, String> map = new HashMap<>(16);
        map.put("ocZnxbm", ocZnxbm);
        client.postJsonWithCode("jservices/znx/agree", 5, new JSONObject(map));
    }

    /** 系统消息中的邀请：拒绝 */
    public void refuse(String ocZnxbm) {
        Map<String, String> map = new HashMap<>(16);
        map.put("ocZnxbm", ocZnxbm);
        client.postJsonWithCode("jservices/znx/refuse", 6, new JSONObject(map));
    }
}
