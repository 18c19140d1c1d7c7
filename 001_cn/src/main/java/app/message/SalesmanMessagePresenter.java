/*
 * Drives a message list limited to one selected salesman code and a search keyword, plus a popup
 * for switching codes. Nothing loads at construction. The host first passes the salesman list to
 * loadSalesmanData, which resolves the current code from the cached one and updates the header
 * title. It also saves the resolved code and, while no popup adapter exists, loads a page.
 * Choosing another entry in the popup resets the paging cursor and reloads. refresh and
 * loadNextPage page through results the same way: an empty lastTime means replace, and any other
 * value means append.
 */
package app.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api4.ApiService;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;
import popup.BottomPopup;
import popup.PopupBuilder;
import cn.lanrinix.common.utils.ScreenUtils;

import chat.SalesmanAdapter;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.Logger;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.activity.MessageChatActivity;
import cn.lanrinix.kx.message.activity.MessageSendMultiplePeopleActivity;
import cn.lanrinix.kx.message.activity.SystemMessageActivity;
import cn.lanrinix.kx.message.bean.IMessageEvent;
import cn.lanrinix.kx.message.bean.IMessageList;
import cn.lanrinix.kx.message.bean.MessageChatListBean;
import cn.lanrinix.kx.message.bean.SalesmanIdBean;
import cn.lanrinix.kx.sale.utils.SalesmanChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 岗位点击事件处理
 */
public class SalesmanMessagePresenter implements IMessageEvent {


    /**
     * 数据集合
     */
    private List<SalesmanIdBean> salesmen = new ArrayList<>();
    /**
     * Holds every page loaded since the last reset, and each successful response pushes it whole
     * to messageList.
     */
    private List<MessageChatListBean> messages = new ArrayList<>();


    private BaseFragmentActivity activity;
    private ApiService loader;
    private String lastTime;
    private int pageIndex = 1;
    private SalesmanAdapter adapter;
    /**
     * 当前岗位ID
     */
    private String salesmanCode;

    /**
     * 是否是客服
     **/
    private boolean isCustomerService;
    /**
     * 岗位点击弹框
     **/
    private BottomPopup popup;
    private IMessageList messageList;
    /**
     * 判断权限
     */
    private SalesmanChecker salesPresenter;
    private SalesmanIdBean selectedSalesman;//当前选中的岗位

    /**
     * Kept from the last refresh, so loadNextPage and popup switches search with the same keyword.
     */
    private String keyword = "";


    /**
     * The cached code read here may be empty, in which case loadSalesmanData falls back to the
     * first entry of the list.
     */
    public SalesmanMessagePresenter(BaseFragmentActivity activity, IMessageList messageList) {
        this.activity = activity;
        this.messageList = messageList;

        // 获取缓存的岗位ID
        salesmanCode = AppStorage.getSaleCurrentId(activity);

        loader = new ApiService();
    }


    /**
     * 判断是否是客服
     * <p>
     * 根据后台返回的岗位类型判断是否是02，
     * <p>
     * 02是客服  true：是客服  false：不是客服
     */
    private void checkCustomerService() {
        if (selectedSalesman != null) {
            isCustomerService = selectedSalesman.getOcGwlx().equals("02");
            Logger.logHttps("是否是客服 = " + isCustomerService);
        }
    }


    /**
     * 展示岗位弹框
     */
    private void showSalesmanPopup(View anchor) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_pop_list, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recy_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // Built once, with the list and code current at that moment; later calls to
        // loadSalesmanData refresh it through updateData.
        adapter = new SalesmanAdapter(activity, salesmen, salesmanCode);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(SalesmanMessagePresenter.this::onSalesmanSelected);

        // The width is 150 dp converted to pixels. The popup dims the screen behind it to 0.6 and
        // is offset 5 dp on each axis from the anchor.
        popup = PopupBuilder.create(activity, ScreenUtils.dp2px(activity, 150))
                .setContentView(contentView)
                .setYGravity(3)
                .setXGravity(0)
                .setDimEnabled(true)
                .setDimValue(0.6f)
                .setOffsetX(ScreenUtils.dp2px(activity, 5))
                .setOffsetY(ScreenUtils.dp2px(activity, 5))
                .showAtAnchor(anchor);
    }

    //岗位点击事件

    private void onSalesmanSelected(View view, int position) {
        // Selecting the code that is already active only dismisses the popup and triggers no
        // reload.
        if (!salesmanCode.equals(salesmen.get(position).getOcGwdm())) {

            salesmanCode = salesmen.get(position).getOcGwdm();

            //初始化数据
            lastTime = "";
            // Resetting lastTime together with pageIndex makes the next response replace the list
            // instead of appending to the previous code's messages.
            pageIndex = 1;

            messageList.querySalesmanId();

            loadPage();
        }
        popup.dismiss();
    }


    //点击事件

    private void togglePopup(View anchor) {
        // 展示岗位列表
        if (null == popup) {
            // The first call builds the popup and its adapter, and later calls show that same
            // instance again.
            showSalesmanPopup(anchor);
        } else {
            popup.showAtAnchor(anchor);
        }

        messageList.querySalesmanId();
    }


    //上拉加载更多
    @Override
    public void loadNextPage() {
        pageIndex = pageIndex + 1;
        loadPage();
    }

    /**
     * 接受后台返回的岗位列表
     **/
    @Override
    public void loadSalesmanData(List<SalesmanIdBean> salesmen) {
        this.salesmen = salesmen;

        // The list must not be empty, because get(0) runs here when no code is cached and again
        // below when the code is not found.
        if (TextUtils.isEmpty(salesmanCode)) salesmanCode = salesmen.get(0).getOcGwdm();

        //通知当前岗位
        messageList.getCurrentSalesmanId(salesmanCode);

        //岗位头部标题
        String initIdName = null;
        // Example: a cached code "B" with entries "A" and "C" finds no match, so initIdName stays
        // null and the code falls back to "A". A matching entry whose name is empty falls back the
        // same way.
        for (SalesmanIdBean s : salesmen) {//因为会有缓存问题，找缓存ID对应的名称，显示。如果找不到说明被删除了，设置为岗位列表第一个。

            if (s.getOcGwdm().equals(salesmanCode)) {
                initIdName = s.getVcGwmcdn();
                selectedSalesman = s;
                break;
            }

        }

        if (!TextUtils.isEmpty(initIdName)) {
            messageList.loadSecHead(initIdName);
        } else {
            //缓存的岗位已不存在，使用第一个
            salesmanCode = salesmen.get(0).getOcGwdm();
            selectedSalesman = salesmen.get(0);
            messageList.loadSecHead(salesmen.get(0).getVcGwmcdn());
        }


        // 更新缓存的Id
        AppStorage.saveSaleCurrentId(activity, salesmanCode);

        // adapter exists only after the popup has been shown. Until then each call loads a page
        // with the current cursor; afterwards a call only refreshes the popup list and does not
        // reload messages.
        if (null != adapter) {
            adapter.updateData(salesmen, salesmanCode);
        } else {
            loadPage();
        }

        // Runs after selectedSalesman has been resolved above, so the flag matches the code just
        // saved.
        checkCustomerService();
    }

    //释放
    @Override
    public void onDestroy() {
        if (salesPresenter != null) {
            salesPresenter.release();
            salesPresenter = null;
        }
    }

    /**
     * 消息项点击事件
     **/
    @Override
    public void onItemClick(MessageChatListBean bean) {
        // The code "system" opens the system message screen. Any other entry opens its chat with
        // true and the customer-service flag from the last loadSalesmanData call.
        if ("system".equals(bean.getOcGwdm())) {
            Intent intent = new Intent(activity, SystemMessageActivity.class);
            activity.startActivity(intent);
        } else {
            //带上是否是客服
            Intent intent = MessageChatActivity.newIntent(activity, bean, true, isCustomerService);
            activity.startActivity(intent);
        }

    }


    //页面刷新

    @Override
    public void refresh(String keyword) {
        // 每次刷新都查询第一页
        lastTime = "";
        pageIndex = 1;
        this.keyword = keyword;
        loadPage();
    }

    @Override
    public void toSendMultipleActivity() {
        Intent intent = MessageSendMultiplePeopleActivity.createIntent(activity, salesmanCode, isCustomerService);
        activity.startActivity(intent);
    }


    /**
     * 分页查询数据列表
     */
    private void loadPage() {

        // Each request carries the keyword, the current code, the lastTime cursor and pageIndex.
        // The callbacks below follow the same replace-or-append rule keyed on lastTime.
        loader.listOfficerStaff(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
                if (messageList != null) {
                    messageList.loadData(messages);
                }
            }

            @Override
            public void onSuccess(String response) {
                Page page = JsonUtils.parsePage(response, MessageChatListBean.class);
                if (TextUtils.isEmpty(lastTime)) {
                    messages = page.getRows();
                } else {
                    messages.addAll(page.getRows());
                }
                lastTime = page.getPreTime();
                if (messageList != null) {
                    messageList.loadData(messages);
                }

            }
        }, keyword, salesmanCode, lastTime, pageIndex, activity);

    }


    // 岗位列表
    @Override
    public void showSalesmanIdPop(View view) {
        this.togglePopup(view);
    }
}
