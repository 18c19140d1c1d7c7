/*
 * Shows a paged, pull-to-refresh list of SaleReceiveDetailBean rows for one code. The "type" extra
 * chooses both the title and which paged query runs. The first load, each refresh and each
 * load-more all go through loadData with the current pageId. ReceiveDetailCallback then either
 * replaces or extends dataList and stores the page's id as the cursor for the next load-more.
 * createIntent packs the three extras that onInitLayout reads back.
 */
package cn.lanrinix.kx.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import api2.ActivityApi;
import app.http.HttpErrorSubscriber;
import app.sale.adapter.SaleReceiveDetailAdapter;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.bean.SaleReceiveDetailBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SaleReceiveDetailActivity extends BaseFragmentActivity implements ITitleHead {
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;
    /**
     * Owned by this activity and given to the adapter once. It is cleared and refilled in place,
     * then passed again through setData.
     */
    private List<SaleReceiveDetailBean> dataList = new ArrayList<>();
    private SaleReceiveDetailAdapter adapter;
    /**
     * Paging cursor. Null or empty means the next response starts a fresh list; otherwise it holds
     * the last page's id, which is sent to fetch the following page.
     */
    private String pageId;
    private ActivityApi saleApi;
    private String code;
    /**
     * 1, which is also the default when the extra is absent, selects pageQueryReceiptItems and the
     * first title; any other value selects pageQueryReceiptReturns and the second.
     */
    private int type;
    /**
     * One instance is shared: onInitLayout sets its secondary title, and getHeadSetting adds the
     * back icon to it and returns it.
     */
    private HeadSetting headSetting = new HeadSetting();

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_sale_receive_detail);
        unbinder = ButterKnife.bind(this);
        String hongbaoName = getIntent().getStringExtra("hongbaoName");
        code = getIntent().getStringExtra("code");
        type = getIntent().getIntExtra("type", 1);
        headSetting.setSecTitle(hongbaoName);
        if (type == 1) {
            showTitleHeadFragment("申领明细", this);
        } else {
            showTitleHeadFragment("退回明细", this);
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        saleApi = new ActivityApi();
        adapter = new SaleReceiveDetailAdapter(this, dataList);
        rvSale.setLayoutManager(new LinearLayoutManager(this));
        rvSale.addItemDecoration(new DividerItemDecoration(this));
        rvSale.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // The first load runs with pageId still null, so its response clears the list and fills
        // it.
        showLoadingDialog(true);
        loadData();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.ic_back_main_black);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // This screen has no right action; the empty body only satisfies ITitleHead.
        ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void onLoadMore(RefreshLayout layout) {
        loadData();
    }

    /**
     * Resetting the cursor makes the response replace the list. For example, after pages with ids
     * p1 and p2 were loaded, a refresh sends null and the list holds only the new first page.
     */
    private void onRefresh(RefreshLayout layout) {
        pageId = null;
        loadData();
    }

    private void loadData() {
        if (type == 1) {
            // A new callback is created for each request, and both endpoints share its type
            // because they return the same page format.
            saleApi.pageQueryReceiptItems(code, pageId, new ReceiveDetailCallback(), this);
        } else {
            saleApi.pageQueryReceiptReturns(code, pageId, new ReceiveDetailCallback(), this);
        }
    }

    private class ReceiveDetailCallback extends HttpErrorSubscriber {
        @Override
        public void onSuccess(String data) {
            showLoadingDialog(false);
            finishRefresh();
            Page<SaleReceiveDetailBean> page = JsonUtils.toPage(data, SaleReceiveDetailBean.class);
            // pageId is read when the response arrives. If it is empty, this is a first page and
            // the old rows are dropped.
            if (TextUtils.isEmpty(pageId)) {
                dataList.clear();
            }
            dataList.addAll(page.getRows());
            adapter.setData(dataList);
            // The returned id becomes the cursor. For example, a first page with id p1 makes the
            // next load-more send p1.
            pageId = page.getId();
        }

        @Override
        public void onError(String code, String msg) {
            showLoadingDialog(false);
            finishRefresh();
            ToastUtils.showToast(msg);
        }
    }

    /**
     * Stops both indicators, because the callback cannot tell whether a refresh or a load-more
     * started the request.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * code is the key sent to both paged queries, and hongbaoName becomes the secondary title.
     */
    public static Intent createIntent(Context context, String code, String hongbaoName, int type) {
        Intent intent = new Intent(context, SaleReceiveDetailActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("type",type);
        intent.putExtra("hongbaoName", hongbaoName);
        return intent;
    }
}
