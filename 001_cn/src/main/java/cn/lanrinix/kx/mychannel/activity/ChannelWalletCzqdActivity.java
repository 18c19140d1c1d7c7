/*
 * Shows a paged list of channel wallet records under a balance and total amount passed by the
 * caller as "ye" and "ze". onInitLayout binds the views and reads the extras and the mode flag.
 * applyStatusBarIfEnabled then builds the request helper, sets the headers and adapter for the
 * chosen mode and requests page 1. Replies come back on the handler as message 38; they append
 * their rows to records and show the server's total count. Pulling up to load more advances page
 * and requests the next 20 rows.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.OperationRecordAdapter;
import app.api.YhpdApi;
import app.helper.AppStorage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.ChannelQbczRes;
import cn.lanrinix.kx.mychannel.bean.PdczRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道提现清单列表
 *
 */
public class ChannelWalletCzqdActivity extends BaseFragmentActivity {

    private SmartRefreshLayout refreshLayout;
    private TextView tvYe;
    private TextView tvZe;
    private TextView tvHeader1;
    private TextView tvHeader2;
    private TextView tvHeader3;
    private TextView tvHeader4;
    private TextView tvTotal;
    private ListView listView;

    private boolean preWallet;//是否是预付金钱包
    private OperationRecordAdapter adapter;
    /**
     * Page number starting at 1; it advances before each load-more request and steps back when
     * that request fails.
     */
    private int page = 1;
    private final int pageSize = 20;
    /**
     * Holds every loaded page; the adapter is given this same list.
     */
    private List<ChannelQbczRes> records = new ArrayList<>();
    Handler handler = new WeakHandler(this);
    private YhpdApi recordModel;
    private YhpdxxCurrRes userInfo;

    private void bindViews() {
        tvTotal = findViewById(R.id.textViewTotal);
        tvYe = findViewById(R.id.textViewYe);
        tvZe = findViewById(R.id.textViewZe);
        listView = findViewById(R.id.listView);
        tvHeader4 = findViewById(R.id.textViewHeader4);
        tvHeader2 = findViewById(R.id.textViewHeader2);
        tvHeader1 = findViewById(R.id.textViewHeader1);
        tvHeader3 = findViewById(R.id.textViewHeader3);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        // Advances first, so the request asks for the next page; a failed reply undoes this in
        // handleHandlerMessage.
        page++;
        requestRecords();
    }

    private void requestRecords() {
        if (preWallet) {
            recordModel.pagedQueryYhpdQbcz(page, pageSize, userInfo.getOcYhpdbm());
        } else {
            recordModel.pagedQueryYhpdQbcz(page, pageSize, userInfo.getOcYhpdbm());
        }
    }

    /**
     * 初始化预付金钱包视图
     */
    private void initPreWalletView() {
        showOnlyBackTitle(getString(R.string.wallet_ye_name));
        tvHeader1.setText(getString(R.string.recharge_ze));
        tvHeader2.setText(getString(R.string.recharge_method));
        tvHeader3.setText(getString(R.string.apply_time));
        // In prepaid mode the fourth header shows the contract use-status label when ocxzSjbz is
        // "1", and the plain use-status label otherwise.
        if ("1".equals(userInfo.getOcxzSjbz())) {
            tvHeader4.setText(getString(R.string.contract_use_status));
        } else {
            tvHeader4.setText(getString(R.string.use_status));
        }
        // The third adapter argument differs between the modes: 3 here, 1 in initNormalView.
        adapter = new OperationRecordAdapter(records, this, 3);
        listView.setAdapter(adapter);
        recordModel.pagedQueryYhpdQbcz(page, pageSize, userInfo.getOcYhpdbm());
        showLoadingDialog(true);
    }

    /**
     * 初始化普通钱包视图
     */
    private void initNormalView() {
        showOnlyBackTitle(getString(R.string.channel_wallet_tx));
        adapter = new OperationRecordAdapter(records, this, 1);
        listView.setAdapter(adapter);
        recordModel.pagedQueryYhpdQbcz(page, pageSize, userInfo.getOcYhpdbm());
        showLoadingDialog(true);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        recordModel = new YhpdApi(this, handler);
        if (preWallet) {
            initPreWalletView();
        } else {
            initNormalView();
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_parking_memo);
        bindViews();
        userInfo = AppStorage.getCurrentProduct(this);
        Intent intent = getIntent();
        String ze = intent.getStringExtra("ze");
        String ye = intent.getStringExtra("ye");
        // applyStatusBarIfEnabled branches on this flag, so it has to be set before that method
        // runs; a missing extra means normal mode.
        preWallet = intent.getBooleanExtra("isPreWallet", false);
        // When the caller had no balance reply yet, these extras are absent and the views show
        // empty text.
        tvYe.setText(ye);
        tvZe.setText(ze);
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // Only message 38, the paged query reply, is handled; any other what is ignored.
        if (msg.what == 38) {
            showLoadingDialog(false);
            HttpModel czlResp = (HttpModel) msg.obj;
            if ("0".equals(czlResp.getFlag())) {
                PdczRes czRes = JsonUtils.fromJson(czlResp.getResult(), PdczRes.class);
                List<ChannelQbczRes> newRecords = czRes.getRows();
                int total = czRes.getTotal();
                // Shows the server's overall record count, not just the number of rows loaded so
                // far.
                tvTotal.setText(total + "");
                // Rows are appended rather than replaced, so page 2 follows page 1 in the list.
                records.addAll(newRecords);
                adapter.setData(records);
                refreshLayout.finishLoadMore();
            } else {
                ToastUtils.showToast(czlResp.getMsg());
                // Undoes the increment from loadNextPage. Page 1 is never decremented, so the next
                // load-more still asks for page 2.
                if (page > 1) {
                    page--;
                }
                // finishLoadMore is called in both branches so the load-more footer always stops.
                refreshLayout.finishLoadMore();
            }
        }
    }
}
