/*
 * Shows the system message list, loading pages from ApiService.listMessages through a load-more
 * footer, with pull-to-refresh turned off. pageIndex counts the pages loaded, and each request
 * asks for pageIndex + 1. A successful page 1 replaces the list, while later pages append to it.
 * An EventSaleZnxHongbaoStatusChange event, or a RESULT_OK return for request code 1, resets the
 * count and reloads page 1. On destroy, the first message's status is updated to "1".
 */
package cn.lanrinix.kx.message.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.message.bean.SystemMessageBean;
import cn.lanrinix.kx.mychannel.bean.EventSaleZnxHongbaoStatusChange;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.api4.ApiService;
import app.http.HttpErrorSubscriber;

import java.util.ArrayList;
import java.util.List;

import adapter.SystemMessageAdapter;

import org.greenrobot.eventbus.Subscribe;

public class SystemMessageActivity extends BaseFragmentActivity {

    private Unbinder unbinder;
    private ApiService apiService;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SystemMessageAdapter adapter;
    private List<SystemMessageBean> messages = new ArrayList<>();

    // 已加载的页数，初始为 0
    private int pageIndex = 0;


    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        apiService = new ApiService();



        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemMessageAdapter(this, messages);
        recyclerview.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });

        // Only the first load shows the dialog, though every response hides it.
        showLoadingDialog(true);

        loadMessages(pageIndex + 1);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.mine_activity_system_message);
        showOnlyBackTitle(getString(R.string.message_system_message));
        unbinder = ButterKnife.bind(this);


    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Subscribe
    public void hongbaoStatusChange(EventSaleZnxHongbaoStatusChange event) {
        // Resets the count to zero so the reload requests page 1, and its success clears the old
        // rows.
        pageIndex = 0;
        loadMessages(pageIndex + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == RESULT_OK){
            pageIndex = 0;
            loadMessages(pageIndex + 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Runs after unbind because it touches only messages and apiService, not views. With an
        // empty list no request is made, and both callbacks ignore the result.
        markFirstAsRead();
    }

    private void markFirstAsRead() {
        if (messages.size() > 0) {
            SystemMessageBean first = messages.get(0);
            apiService.updateMessageStatus(new HttpErrorSubscriber() {
                @Override
                public void onError(String code, String message) {
                }

                @Override
                public void onSuccess(String json) {
                }
            }, first.getOcZnxbm(), "1", this);
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {

        loadMessages(pageIndex + 1);
    }

    /**
     * The parameter shadows the field: it is the page being requested. The field advances only on
     * success, so a failed load leaves it unchanged and the next load-more retries the same page.
     */
    private void loadMessages(int pageIndex) {

        apiService.listMessages(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
                showLoadingDialog(false);
                // The null check is needed because unbind in onDestroy clears refreshLayout, and a
                // response can arrive later.
                if (null != refreshLayout) { refreshLayout.finishRefresh(); refreshLayout.finishLoadMore(); }
            }

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                // Page 1 means a fresh start, so old rows are dropped before the new ones are
                // added. For example, after three pages a reset requests page 1 and ends with
                // pageIndex 1.
                if (pageIndex == 1) {
                    messages.clear();
                }
                // 这里需要自增以下 pageIndex
                SystemMessageActivity.this.pageIndex++;
                Page<SystemMessageBean> page = JsonUtils.parsePage(json, SystemMessageBean.class);
                messages.addAll(page.getRows());
                adapter.setData(messages);
                if (null != refreshLayout) { refreshLayout.finishRefresh(); refreshLayout.finishLoadMore(); }
            }
        }, pageIndex, this);
    }

}
