/*
 * Lists received records in a pull-to-refresh list. When created with newEventInstance, it loads
 * all records of one event. When created with only a salesman, it loads the post's records page by
 * page. onCreate decodes the arguments before initViews builds the adapter, so eventBean is set or
 * defaulted by then. Row actions open the create and custom-provide screens or a refund dialog.
 * Successful screen results and refunds call reload, which starts again from the first page and
 * posts EventSaleProvideStatusChange. An EventChangeGangWei post replaces the salesman, post code
 * and shop code, then reloads.
 */
package cn.lanrinix.kx.sale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.SalesmanIdBean;
import cn.lanrinix.kx.mychannel.bean.EventChangeGangWei;
import cn.lanrinix.kx.mychannel.bean.EventSaleProvideStatusChange;
import cn.lanrinix.kx.sale.adapter.SaleToolHasReceiveAdapter;
import cn.lanrinix.kx.sale.bean.SaleEventBean;
import cn.lanrinix.kx.sale.bean.SaleToolHasReceiveBean;
import cn.lanrinix.kx.zlty.activity.ZltyEventCustomProvideActivity;
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerCustomCreateActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.dialog.SimpleDialog;
import app.http.HttpErrorSubscriber;
import app.titlehead.BaseTitleFragment;
import api2.ActivityApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SaleToolHasReceiveFragment extends BaseTitleFragment {


    @BindView(R.id.rv_sale)
    RecyclerView rvSale;

    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    private Unbinder unbinder;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private SaleToolHasReceiveAdapter adapter;

    /**
     * The adapter's list. loadByGangWei clears and appends to it in place, while loadBySaleCode
     * replaces it with a new list.
     */
    private List<SaleToolHasReceiveBean> records = new ArrayList<>();

    private String gangWeiCode;
    private String shopCode;
    private SalesmanIdBean salesman;

    private ActivityApi presenter = null;

    /**
     * An empty value requests the first page. After each page, the id returned by the server is
     * stored here and sent to fetch the next page.
     */
    private String pageId = "";

    /**
     * Set only from the "data" argument. It decides which query loadData uses.
     */
    private String saleCode;

    /**
     * When this is "1", the apply area and the handle label are hidden.
     */
    private String eventType;

    private SaleEventBean eventBean;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_sale_sub_tool_receive, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {

        presenter = new ActivityApi();
        EventBus.getDefault().register(this);
        rvSale.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSale.addItemDecoration(new DividerItemDecoration(rvSale.getContext()));
        // eventBean is never null here, because onCreate creates an empty one when no event was
        // passed.
        adapter = new SaleToolHasReceiveAdapter(getContext(), records, eventBean);
        rvSale.setAdapter(adapter);
        // Set before loading. Each load callback clears it on both outcomes.
        setActivityFlag(true);
        loadData();
        adapter.setOnHandleActionListener(new SaleToolHasReceiveAdapter.HandleActionListener() {
            @Override
            public void onProvideClick(int position) {
                // Row positions index records, the same list last given to the adapter.
                openCustomCreate(records.get(position));
            }

            @Override
            public void onShareClick(int position) {
                openCustomProvide(records.get(position));

            }
        });
        adapter.setOnBackClickListener(position -> onRefundClicked(position));
        // eventType is null when no "data" argument was given, so both views stay visible.
        if ("1".equals(eventType)) {
            llApply.setVisibility(View.GONE);
            tvHandle.setVisibility(View.GONE);
        } else {
            llApply.setVisibility(View.VISIBLE);
            tvHandle.setVisibility(View.VISIBLE);
        }
    }

    // Loads from the first page again and tells other lists the provide status changed.
    public void reload() {
        // Clearing the page id makes the next successful page clear records before adding its
        // rows.
        pageId = "";
        loadData();
        // SaleToolEventFragment subscribes to this event, so its lists reload as well.
        EventBus.getDefault().post(new EventSaleProvideStatusChange());
    }

    private void onRefundClicked(int position) {
        showRefundDialog(records.get(position));
    }

    @Override
    protected void onViewClick(View v) {

    }

    private SimpleDialog editDialog;

    /**
     * The salesman is stored as JSON under the "gangWeiCode" key and decoded in onCreate.
     */
    public static SaleToolHasReceiveFragment newInstance(SalesmanIdBean salesman) {
        SaleToolHasReceiveFragment fragment = new SaleToolHasReceiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gangWeiCode", JsonUtils.toJson(salesman));
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SaleToolHasReceiveFragment newEventInstance(SaleEventBean eventBean, SalesmanIdBean salesmanIdBean) {
        SaleToolHasReceiveFragment fragment = new SaleToolHasReceiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtils.toJson(eventBean));
        bundle.putString("gangWeiCode", JsonUtils.toJson(salesmanIdBean));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wired in initData as the load-more listener. With pageId kept, loadData fetches the page
     * after the last one.
     */
    private void onRefreshLoad(RefreshLayout refreshLayout) {
        loadData();

    }

    /**
     * Wired in initData as the pull-to-refresh listener. It starts again from the first page
     * through reload.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        reload();
    }

    // With an event's sale code its records are loaded, otherwise the post's records page by page.
    private void loadData() {
        // With a sale code, all records arrive in one response. A load-more then fetches them
        // again and replaces the list.
        if (TextUtils.isEmpty(saleCode)) {
            loadByGangWei();
        } else {
            loadBySaleCode();
        }
    }

    private void loadBySaleCode() {
        presenter.queryActivityReceiveInfo(saleCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                finishRefresh();
                setActivityFlag(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                finishRefresh();
                setActivityFlag(false);
                // Replaces the list reference and gives the new list to the adapter, so row
                // positions still match.
                records = JsonUtils.fromJsonList(result, SaleToolHasReceiveBean.class);
                adapter.setData(records);

            }
        }, this);
    }

    private void loadByGangWei() {
        presenter.pageQueryFxhbs(gangWeiCode, pageId, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                setActivityFlag(false);
                ToastUtils.showToast(message);
                finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                finishRefresh();
                setActivityFlag(false);
                Page page = JsonUtils.fromJsonPage(result, SaleToolHasReceiveBean.class);
                // An empty page id marks the first page.
                if (TextUtils.isEmpty(pageId)) {
                    records.clear();
                }
                // For example, the first call sends "" and clears the list, then stores the page
                // id the server returns. The next load-more sends that id and appends after the
                // existing rows.
                records.addAll(page.getRows());
                adapter.setData(records);
                pageId = page.getId();
            }
        }, this);
    }

    /**
     * The refresh state shows which gesture started the load. Anything other than Refreshing is
     * finished as load-more, including loads started from code.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    private void onDialogDismiss(View v) {
        editDialog.dismiss();
    }

    private void showRefundDialog(SaleToolHasReceiveBean bean) {
        // Kept in a field so onDialogDismiss and confirmRefund can close it.
        editDialog = new SimpleDialog(getContext(), R.layout.dialog_hongbao_refund_edit, true);
        EditText etCount = editDialog.findViewById(R.id.et_count);
        AlphaTextView btnCancel = editDialog.findViewById(R.id.btn_left);
        AlphaTextView btnConfirm = editDialog.findViewById(R.id.btn_right);
        // Prefilled with the record's available count, which confirmRefund also uses as the upper
        // limit.
        etCount.setText(String.valueOf(bean.getnKffsl()));
        btnCancel.setOnClickListener(v -> onDialogDismiss(v));
        btnConfirm.setOnClickListener(new ActionClickListener(v -> {
            confirmRefund(etCount, bean, v);
        }));
    }

    private void confirmRefund(EditText etCount, SaleToolHasReceiveBean bean, View v) {
        // A count of 0 is rejected, and so is a count above the available number. For example,
        // with 5 available, 6 is refused and 3 submits a refund of 3.
        int count = NumberUtils.parseInt(etCount.getText().toString());
        if (count == 0) {
            ToastUtils.showToast(getString(R.string.please_input_count));
            return;
        }
        if (count > bean.getnKffsl()) {
            ToastUtils.showToast(getString(R.string.input_count_invalid));
            return;
        }
        refundCoupon(bean.getOcSlbm(), count);
        // The dialog closes as soon as the request is sent. A failed refund shows only a toast.
        editDialog.dismiss();
    }

    private void refundCoupon(String orderCode, int count) {
        setActivityFlag(true);
        presenter.submitSlhbReturn(orderCode, count, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                setActivityFlag(false);
                ToastUtils.showToast(message);

            }

            @Override
            public void onSuccess(String result) {
                setActivityFlag(false);
                // The server reports success as the string "1". Only success reloads the list, and
                // any other result shows the failure toast.
                if ("1".equals(result)) {
                    reload();
                    ToastUtils.showToast("退回成功");
                } else {
                    ToastUtils.showToast("退回失败");
                }
            }
        }, this);
    }

    private void openCustomCreate(SaleToolHasReceiveBean bean) {
        // Started with request code 1, so a RESULT_OK return reloads the list in onActivityResult.
        startActivityForResult(ZltyEventManagerCustomCreateActivity.Companion.newCreateIntent(getContext(),
                salesman, bean.getVcHbmc(), bean.getOcSlbm(), "0", "", "",
                "01", null), 1);
    }

    private void openCustomProvide(SaleToolHasReceiveBean bean) {
        // The provide screen takes an event bean, so one is built from the record, with the shop
        // code and the available count as its number.
        SaleEventBean eventBean = new SaleEventBean();
        eventBean.setOcSjcpxbm(bean.getOcHbffpzbm());
        eventBean.setOcShopbm(shopCode);
        eventBean.setOcSlbm(bean.getOcSlbm());
        eventBean.setnNumber(bean.getnKffsl());
        startActivityForResult(ZltyEventCustomProvideActivity.Companion.newIntent(getContext(), eventBean), 1);
    }

    @Subscribe
    public void OnChangeGangWei(EventChangeGangWei event) {
        // The posted event must carry a salesman. Its post code and shop code replace the current
        // ones before the reload.
        salesman = event.getEvent();
        gangWeiCode = event.getEvent().getOcGwdm();
        shopCode = event.getEvent().getOcShopbm();
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens started here use request code 1, so either one returning RESULT_OK reloads
        // from the first page.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                reload();
            }
        }
    }

    @Override
    protected void initData() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(refreshLayout.getContext()));
        refreshLayout.setRefreshHeader(new ClassicsHeader(refreshLayout.getContext()));
        // The load-more listener continues paging, and the refresh listener starts from the first
        // page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onRefreshLoad(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decoded in onCreate, which runs before initViews, so the codes and the event are ready
        // when the adapter and the first load need them.
        if (getArguments() != null) {
            String params = getArguments().getString("gangWeiCode");
            if (!TextUtils.isEmpty(params)) {
                salesman = JsonUtils.fromJson(params, SalesmanIdBean.class);
                gangWeiCode = salesman.getOcGwdm();
                shopCode = salesman.getOcShopbm();
            }
            String data = getArguments().getString("data");
            if (!TextUtils.isEmpty(data)) {
                eventBean = JsonUtils.fromJson(data, SaleEventBean.class);
                saleCode = eventBean.getOcSlbm();
                eventType = eventBean.getOcHdlx();
            }
        }
        // Defaults to an empty bean so the adapter always receives a non-null event.
        if (eventBean == null) {
            eventBean = new SaleEventBean();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Removes the registration made in initViews, so posts stop once the views are unbound.
        EventBus.getDefault().unregister(this);
    }
}
