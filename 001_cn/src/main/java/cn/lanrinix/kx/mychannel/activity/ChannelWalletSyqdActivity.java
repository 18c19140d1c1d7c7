/*
 * Shows a paged list of the current channel's wallet records, using one of two queries picked by
 * the isPreWallet intent extra. applyStatusBarIfEnabled creates the presenter, sets an adapter
 * over items and requests page 1. Pulling to load more raises pageNo and requests the next page.
 * Case 40 appends each returned page to items and refreshes the adapter, or steps pageNo back when
 * the request fails.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.OperationRecordAdapter;
import app.api.YhpdApi;
import app.helper.AppStorage;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.ChannelQbczRes;
import cn.lanrinix.kx.mychannel.bean.PdczRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChannelWalletSyqdActivity extends BaseFragmentActivity{
    private ListView recordListView;
    private SmartRefreshLayout refreshLayout;
    private YhpdApi presenter;
    private OperationRecordAdapter adapter;
    private YhpdxxCurrRes userInfo;
    /**
     * Picks both the query and the adapter's third constructor argument; it is false when the
     * extra is missing.
     */
    private boolean preWallet;

    /**
     * Pages are counted from 1, which is also the page the first request asks for.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    /**
     * Collects every loaded page in order; the adapter is built over this same list.
     */
    private List<ChannelQbczRes> items = new ArrayList<>();

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        setContentView(R.layout.activity_channel_wallet_syqd);
        showOnlyBackTitle(getString(R.string.syqd));
        userInfo = AppStorage.getCurrentProduct(this);
        recordListView = findViewById(R.id.lv_channel_used_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        preWallet = getIntent().getBooleanExtra("isPreWallet",false);
    }

    Handler handler = new WeakHandler(this);

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // load the next page
        refreshLayout.setOnLoadMoreListener(refreshlayout ->{
            // The page number is raised before the request and lowered again if the request fails,
            // so a failed page is asked for again.
            pageNo++;
            requestPage();
        });
    }

    /**
     * Uses the same query choice as the first load, so later pages come from the same source as
     * page 1.
     */
    private void requestPage(){
        if(preWallet){
            presenter.pageQueryJcqbXfmx(pageNo, pageSize, userInfo.getOcYhpdbm());
        }else {
            presenter.pagedQueryYhpdQbsy(pageNo, pageSize, userInfo.getOcYhpdbm());
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The presenter is created here, not in onInitListeners, so requestPage works only after
        // this method has run.
        presenter = new YhpdApi(this, handler);
        if(preWallet) {
            initPreWalletList();
        }else{
            initWalletList();
        }
    }

    private void initPreWalletList() {
        adapter = new OperationRecordAdapter(items, this, 3);
        recordListView.setAdapter(adapter);

        presenter.pageQueryJcqbXfmx(pageNo, pageSize, userInfo.getOcYhpdbm());
        showLoadingDialog(true);
    }

    private void initWalletList() {
        adapter = new OperationRecordAdapter(items, this, 2);
        recordListView.setAdapter(adapter);

        presenter.pagedQueryYhpdQbsy(pageNo, pageSize, userInfo.getOcYhpdbm());
        showLoadingDialog(true);
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what){
            case 40: // page of records loaded
                showLoadingDialog(false);
                HttpModel pageModel = (HttpModel) msg.obj;
                if ("0".equals(pageModel.getFlag())) {
                    String payRes = pageModel.getResult();
                    PdczRes res = JsonUtils.parseObject(payRes, PdczRes.class);

                    List<ChannelQbczRes> nItems = res.getRows();
                    // Rows are appended, not replaced, so page 2 follows page 1 in the list.
                    items.addAll(nItems);

                    adapter.setData(items);
                    // Load-more is ended on success and on failure alike so the footer does not
                    // stay in its loading state.
                    refreshLayout.finishLoadMore();

                } else {
                    ToastUtils.showToast(pageModel.getMsg());
                    // pageNo never drops below 1; if page 3 fails it goes back to 2.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    refreshLayout.finishLoadMore();
                }
                break;
        }
    }

}
