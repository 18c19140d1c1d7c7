/*
 * Loads a paged list of chat summaries through ApiService and pushes the accumulated list to the
 * IMessageList view, fetching the first page as soon as it is constructed. pageIndex and lastTime
 * form the paging cursor: refresh resets both, and loadNextPage advances the index. Each
 * successful response replaces the list when lastTime is empty and appends to it otherwise, then
 * stores the server's preTime as the next lastTime. A tap opens the system message screen for the
 * code "system" and a chat screen for anything else.
 */
package app.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.api4.ApiService;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.message.activity.MessageChatActivity;
import cn.lanrinix.kx.message.activity.SystemMessageActivity;
import cn.lanrinix.kx.message.bean.IMessageEvent;
import cn.lanrinix.kx.message.bean.IMessageList;
import cn.lanrinix.kx.message.bean.MessageChatListBean;
import cn.lanrinix.kx.message.bean.SalesmanIdBean;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter implements IMessageEvent {


    private BaseFragmentActivity activity;
    private IMessageList messageList;

    private List<MessageChatListBean> messages = new ArrayList<>();
    private ApiService loader;
    /**
     * Starts as null, which TextUtils.isEmpty treats like "", so the first response replaces the
     * list.
     */
    private String lastTime;
    private int pageIndex = 1;


    public MessagePresenter(BaseFragmentActivity activity, IMessageList messageList) {
        this.activity = activity;
        this.messageList = messageList;

        loader = new ApiService();
        loadPage();
    }

    //上拉加载更多
    @Override
    public void loadNextPage() {
        // The index advances before the request is sent. lastTime still holds the previous page's
        // preTime, so the result is appended.
        pageIndex = pageIndex + 1;
        loadPage();
    }

    //点击事件
    @Override
    public void onItemClick(MessageChatListBean bean) {

        if ("system".equals(bean.getOcGwdm())) {
            Intent intent = new Intent(activity, SystemMessageActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = MessageChatActivity.newIntent(activity, bean, false, false);
            activity.startActivity(intent);
        }
    }

    //页面刷新
    @Override
    public void refresh(String keyword) {
        // 每次刷新都查询第一页
        lastTime = "";
        pageIndex = 1;
        loadPage();
    }


    //加载当前页
    private void loadPage() {

        loader.listOfficerUsers(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
                if (messageList != null) {
                    // On error the current list is delivered again, unchanged, after the toast.
                    messageList.loadData(messages);
                }
            }

            @Override
            public void onSuccess(String response) {
                Page page = JsonUtils.parsePage(response, MessageChatListBean.class);
                if (TextUtils.isEmpty(lastTime)) {
                    // The first page's rows list itself becomes messages, and later pages are
                    // added to that same list.
                    messages = page.getRows();
                } else {
                    messages.addAll(page.getRows());
                }
                lastTime = page.getPreTime();


                if (messageList != null) {
                    messageList.loadData(messages);
                }

            }
        }, lastTime, pageIndex, activity);

    }

    //不做任何处理
    @Override
    public void toSendMultipleActivity() {

    }

    //不做任何处理
    @Override
    public void loadSalesmanData(List<SalesmanIdBean> salesmen) {


    }

    //不做任何处理
    @Override
    public void onDestroy() {

    }

    //不做任何处理
    @Override
    public void showSalesmanIdPop(View view) {

    }
}
