package api;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.net.ApiClient;

/**
 * 站内信: the user's letters and system messages. Each answer reaches the handler as its message:
 * 1 a page of the inbox, 3 a read flag.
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

    /** 删除：the first commit names no server path for it, so no request is made. */
    public void deleteZnx(String ocZnxbm, String lx) {
    }

    /** 阅读标志：1 已读 */
    public void updateReadFlag(String ocZnxbm, String ocYdbz) {
        Map<String, String> map = new HashMap<>(16);
        map.put("ocZnxbm", ocZnxbm);
        map.put("ocYdbz", ocYdbz);
        client.postJsonWithCode("jservices/znx/upadte", 3, new JSONObject(map));
    }

    /** 回信、同意、拒绝：the first commit names no server path for them, so no request is made. */
    public void sendReply(String vcXjnr, String vcXjbt, String ocJsyhbm, String vcJsyhmc, String ocNmbz) {
    }

    public void agree(String ocZnxbm) {
    }

    public void refuse(String ocZnxbm) {
    }
}
