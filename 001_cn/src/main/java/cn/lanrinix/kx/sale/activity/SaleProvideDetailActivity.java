/*
 * Lists a distribution code's past distributions page by page and offers per-row actions. The
 * intent extras filled by newIntent supply the code, used as list key and OcSlbm, and a name shown
 * as the header's second title. Rows load through loadList, which keeps a lastId cursor: an empty
 * cursor replaces the list, a set one appends to it. A row's primary action opens
 * SaleProvideModeActivity directly for type "03", or first fetches share data and shows a share
 * dialog; its secondary action asks for confirmation and submits the row for off-shelf, reloading
 * from the first page on success.
 */
package cn.lanrinix.kx.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sale.adapter.SaleProvideDetailAdapter;

import api2.ActivityApi;

import app.http.HttpErrorSubscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.manager.ShareUtils;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.bean.SaleProvideDetailBean;
import cn.lanrinix.kx.sale.bean.ShareBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import toast.ToastHelper;

public class SaleProvideDetailActivity extends BaseFragmentActivity implements ITitleHead {
    private Unbinder binder;

    /**
     * Shared with the adapter; loadList clears it only when starting from the first page.
     */
    private List<SaleProvideDetailBean> items = new ArrayList<>();

    private SaleProvideDetailAdapter adapter;

    /**
     * Distribution key from the intent; used for listing, for share queries and as the OcSlbm
     * passed to the mode screen.
     */
    private String code;

    /**
     * Paging cursor returned by the server; null or empty means the next load starts over and
     * replaces the list.
     */
    private String lastId;
    private ActivityApi api;

    /**
     * Built at construction so onInitLayout can set the second title before getHeadSetting adds
     * the left icon and returns it.
     */
    private HeadSetting headSetting = new HeadSetting();
    private String eventType;
    
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ShareUtils shareUtils;
    /**
     * Replaced on each successful share query; null until the first one.
     */
    private ShareBean shareData;

    // -----------------------------------------------------
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        api = new ActivityApi();

        adapter = new SaleProvideDetailAdapter(this, items);
        rvSale.setLayoutManager(new LinearLayoutManager(this));
        rvSale.addItemDecoration(new DividerItemDecoration(this));
        rvSale.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
        refreshLayout.setOnRefreshListener(this::onLoadMore);

        // The first load shows the loading dialog explicitly; loadList's callbacks hide it on both
        // outcomes.
        showLoadingDialog(true);
        loadList();
    }

    // -----------------------------------------------------
    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        adapter.setActionListener(new SaleProvideDetailAdapter.ProvideActionListener() {

            @Override
            public void onPrimaryClick(int position) {
                SaleProvideDetailBean item = items.get(position);
                // Type "03" rows open the mode screen with their code; any other type first
                // queries share data.
                if(item.getOcFxlx().equals("03")) {
                    openModeActivity(item.getOcFxhbbm());
                } else {
                    share(item.getOcFxhbbm());
                }
            }

            @Override
            public void onSecondaryClick(int position) {
                confirmOffShelf(position);
            }

        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        setContentView(R.layout.activity_sale_tool_provide_detail);
        binder = ButterKnife.bind(this);

        // Missing extras come back null; newIntent fills all three keys read here.
        code = getIntent().getStringExtra("code");
        eventType = getIntent().getStringExtra("ocHdlx");
        String hongbaoName = getIntent().getStringExtra("hongbaoName");
        this.headSetting.setSecTitle(hongbaoName);

        showTitleHeadFragment("已分发明细", this);
    }

    /**
     * Keys written here must match the ones read in onInitLayout.
     */
    public static Intent newIntent(Context context, String code, String hongbaoName, String ocHdlx) {
        Intent intent = new Intent(context, SaleProvideDetailActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("hongbaoName", hongbaoName);
        intent.putExtra("ocHdlx", ocHdlx);
        return intent;
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        return headSetting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binder.unbind();
    }

    // -----------------------------------------------------
    private void share(String ocFxhbbm) {
        showLoadingDialog(true);

        // Queries share data for one row's code together with this screen's code, then opens the
        // share dialog with the result.
        api.queryFxhbWxfxList(ocFxhbbm, code, new HttpErrorSubscriber() {

            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);

                ShareBean data = JsonUtils.fromJson(result, ShareBean.class);
                showShareDialog(data);
            }

        }, this);
    }

    private void showShareDialog(ShareBean data) {
        // The dialog is created once; its click listener reads the ShareBean of the latest share.
        shareData = data;
        if (shareUtils == null) {
            shareUtils = ShareUtils.factory.create(this)
                    .addShareType(1)
                    .addShareType(2)

                    .setOnKaxinClickListener(() -> onShareSuccess(shareData))
                    .setOnShareResultListener(SaleProvideDetailActivity::onShareCompleted);
        }
        shareUtils.show(data);


    }

    private void onShareSuccess(ShareBean data) {
        // Opens the mode screen for the bean's code; this screen stays open, unlike the submit
        // screen.
        openModeActivity(data.getOcFxhbbm());
    }

    private static void onShareCompleted(boolean success) {
    }

    /**
     * Public static entry to requestOffShelf, which is package-private.
     */
    public static void offShelf(SaleProvideDetailActivity activity, List codeList) {
        activity.requestOffShelf(codeList);
    }

    void requestOffShelf(List codeList) {
        showLoadingDialog(true);

        api.submitFxhbXjcl(codeList, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                ToastHelper.show(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                // Only the string "1" counts as success; success clears the cursor and reloads the
                // list from the first page.
                if("1".equals(result)) {
                    resetPaging();
                    ToastUtils.showToast("下架成功");
                } else {
                    ToastUtils.showToast("下架失败");
                }
            }
        }, this);
    }

    private void openModeActivity(String ocFxhbbm) {
        Intent intent = new Intent(SaleProvideDetailActivity.this, SaleProvideModeActivity.class);
        SaleProvideModeActivity.IntentArgs.setOcFxhbbm(intent, ocFxhbbm);
        // The listing code doubles as OcSlbm; no result is expected back.
        SaleProvideModeActivity.IntentArgs.setOcSlbm(intent, code);
        startActivity(intent);
    }

    // -----------------------------------------------------
    private void onRefresh(RefreshLayout refreshLayout) {
        // Continues from the current lastId, so the next page is appended to items.
        loadList();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Restarts paging; loadList then clears items before adding the first page.
        resetPaging();
    }

    private void resetPaging() {
        lastId = "";

        loadList();
    }

    private void loadList() {
        // Example: with lastId empty, a 10-row page replaces items and stores its id; the next
        // call passes that id and the following rows are appended after the first 10.
        api.pageQueryReceiptDistribution(code, lastId, new HttpErrorSubscriber() {

            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                finishRefresh();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                // Both refresh animations are stopped whichever was running, and the loading
                // dialog is hidden even when none was shown.
                finishRefresh();

                Page page = JsonUtils.toPage(result, SaleProvideDetailBean.class);
                if (TextUtils.isEmpty(lastId)) {
                    items.clear();
                }
                items.addAll(page.getRows());

                adapter.setData(items);

                // The page's id becomes the cursor for the next load.
                lastId = page.getId();
            }

        }, this);
    }

    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    private void confirmOffShelf(int index) {
        List<String> codes = new ArrayList<>();
        // Off-shelf is requested as a list; here it holds just the tapped row's code.
        codes.add(items.get(index).getOcFxhbbm());
        // The activity and the codes are handed to SaleProvideDetailCallback for the action taken
        // once the dialog is confirmed.
        showCancelableConfirmDialog("确定将当前分发链接置为下架操作？", new SaleProvideDetailCallback(SaleProvideDetailActivity.this,
                codes));
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {

    }
}
