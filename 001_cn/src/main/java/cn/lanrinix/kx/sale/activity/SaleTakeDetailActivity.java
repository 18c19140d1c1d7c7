/*
 * Shows a paged, pull-to-refresh tracking list for one received item. Its header columns and query
 * are chosen from two strings: eventType, taken from the parsed SaleEventBean, and pageType,
 * passed as an extra. onInitLayout parses the JSON extras written by createIntent and sets the
 * title. onInitListeners depends on those fields; it builds the adapter, sets column visibility
 * and starts the first load. TakeDetailCallback merges each page into dataList, using pageId as
 * the cursor.
 */
package cn.lanrinix.kx.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import api2.ActivityApi;
import app.http.HttpErrorSubscriber;
import app.sale.adapter.SaleTakeDetailAdapter;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.bean.SaleEventBean;
import cn.lanrinix.kx.sale.bean.SaleTakeDetailBean;
import cn.lanrinix.kx.sale.bean.SaleToolHasReceiveBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SaleTakeDetailActivity extends BaseFragmentActivity implements ITitleHead {
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_take_date)
    TextView tvTakeDate;
    @BindView(R.id.tv_use_date)
    TextView tvUseDate;
    private Unbinder unbinder;
    private ActivityApi saleApi;
    private SaleToolHasReceiveBean receiveBean;
    private List<SaleTakeDetailBean> dataList = new ArrayList<>();
    private String pageId;
    private SaleTakeDetailAdapter adapter;
    private String code;
    @BindView(R.id.tv_renling_date)
    TextView tvRenlingDate;
    private SaleEventBean eventBean;
    /**
     * Always compared null-safely against "1"; any other value, including null, takes the non-"1"
     * branches.
     */
    private String eventType;
    private HeadSetting headSetting = new HeadSetting();
    /**
     * equals is called on it directly, so it must be non-null whenever eventType is "1". In other
     * cases the && skips it.
     */
    private String pageType;

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        saleApi = new ActivityApi();
        // The adapter gets pageType and eventType at construction, so this needs onInitLayout to
        // have set them first.
        adapter = new SaleTakeDetailAdapter(this, dataList, pageType, eventType);
        rvSale.setLayoutManager(new LinearLayoutManager(this));
        rvSale.addItemDecoration(new DividerItemDecoration(this));
        rvSale.setAdapter(adapter);

        // Only eventType "1" together with pageType "1" shows the renling date column instead of
        // the take and use date columns. For example, eventType "1" with pageType "2" keeps the
        // take and use columns.
        if ("1".equals(eventType) && pageType.equals("1")) {
            tvTakeDate.setVisibility(View.GONE);
            tvUseDate.setVisibility(View.GONE);
            tvRenlingDate.setVisibility(View.VISIBLE);
        } else {
            tvTakeDate.setVisibility(View.VISIBLE);
            tvUseDate.setVisibility(View.VISIBLE);
            tvRenlingDate.setVisibility(View.GONE);
        }

        // The user-type column and the adapter's extra field follow eventType alone, so they are
        // always shown or hidden together.
        if ("1".equals(eventType)) {
            tvUserType.setVisibility(View.VISIBLE);
            adapter.setShowExtra(true);
        } else {
            tvUserType.setVisibility(View.GONE);
            adapter.setShowExtra(false);
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        showLoadingDialog(true);
        // The first load runs with pageId null, so its response starts a fresh list.
        loadData();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_sale_take_detail);
        unbinder = ButterKnife.bind(this);

        pageType = getIntent().getStringExtra("pageType");
        String dataJson = getIntent().getStringExtra("data");
        receiveBean = JsonUtils.fromJson(dataJson, SaleToolHasReceiveBean.class);
        // code is the same ocSlbm value, and it is what the non-"1" query sends.
        code = receiveBean.getOcSlbm();

        String ocHdlxJson = getIntent().getStringExtra("ocHdlx");
        eventBean = JsonUtils.fromJson(ocHdlxJson, SaleEventBean.class);
        eventType = eventBean.getOcHdlx();

        headSetting.setSecTitle(receiveBean.getVcHbmc());
        // The title rule differs from the column rule. Here pageType "2" picks the first title,
        // and every other combination, including eventType "1" with pageType "1", gets the second.
        if ("1".equals(eventType) && pageType.equals("2")) {
            showTitleHeadFragment("领取使用跟踪明细", this);
        } else {
            showTitleHeadFragment("认领跟踪明细", this);
        }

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

    private void onRefresh(RefreshLayout layout) {
        // Clearing the cursor makes the next response replace the list instead of appending to it.
        pageId = null;
        loadData();
    }

    private void loadData() {
        // eventType "1" selects pageQueryGroupFxhbLog; any other value selects
        // pageQueryFxhbMessages.
        if ("1".equals(eventType)) {
            loadReceivedDetail();
        } else {
            loadTakeDetail();
        }
    }

    private void loadReceivedDetail() {
        // Unlike loadTakeDetail, this query also sends pageType and getOcHbffpzbm alongside
        // ocSlbm.
        saleApi.pageQueryGroupFxhbLog(pageType, receiveBean.getOcHbffpzbm(), receiveBean.getOcSlbm(), pageId, new TakeDetailCallback(), this);
    }

    private void loadTakeDetail() {
        saleApi.pageQueryFxhbMessages(code, pageId, new TakeDetailCallback(), this);
    }

    private class TakeDetailCallback extends HttpErrorSubscriber {
        @Override
        public void onSuccess(String data) {
            showLoadingDialog(false);
            finishRefresh();
            Page<SaleTakeDetailBean> page = JsonUtils.toPage(data, SaleTakeDetailBean.class);
            // pageId is read when the response arrives; if it is empty, the page is a first page
            // and old rows are dropped.
            if (TextUtils.isEmpty(pageId)) {
                dataList.clear();
            }
            dataList.addAll(page.getRows());
            adapter.setData(dataList);
            // The returned id becomes the cursor for the next load-more. For example, a page with
            // id p1 makes the next request send p1.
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
     * Stops both indicators, because the callback cannot tell which gesture started the request.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Both beans travel as JSON strings under "data" and "ocHdlx", and onInitLayout parses them
     * back. The "ocHdlx" key holds the whole SaleEventBean, not only its type field.
     */
    public static Intent createIntent(Context context, SaleToolHasReceiveBean receiveBean, SaleEventBean eventBean, String pageType) {
        Intent intent = new Intent(context, SaleTakeDetailActivity.class);
        intent.putExtra("data", JsonUtils.toJson(receiveBean));
        intent.putExtra("ocHdlx", JsonUtils.toJson(eventBean));
        intent.putExtra("pageType", pageType);
        return intent;
    }
}
