/*
 * Shows one year of wallet detail rows with a summary of the totals, loading them page by page
 * from YhpdInfoApi through one shared callback. initViews reads the type argument, builds the list
 * and requests the first page with an empty year and cursor. The first successful response sets
 * the year range and the current year. The year arrows and pull-to-refresh set queryYear,
 * orderCursor and refreshing before calling requestData. handleResult then uses refreshing to
 * decide whether the response replaces the list and summary or only appends rows.
 */
package cn.lanrinix.kx.mychannel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.YhpdInfoApi;

import app.helper.AppStorage;

import app.http.HttpErrorSubscriber;

import app.titlehead.BaseTitleFragment;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtil;
import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelWalletSaveDetailActivity;
import cn.lanrinix.kx.mychannel.adapter.ChannelWalletSaveAdapter;
import cn.lanrinix.kx.mychannel.bean.ChannelWalletSaveDetailBean;
import cn.lanrinix.kx.mychannel.bean.ChannelwalletSaveResultBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChannelWalletSaveFragment extends BaseTitleFragment {
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_wallet_save_pay, container, false);
        // The Unbinder kept here fills the @BindView fields and is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private ChannelWalletSaveAdapter adapter;

    private Unbinder unbinder;
    @BindView(R.id.iv_last_year)
    ImageView ivLastYear;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_next_year)
    ImageView ivNextYear;
    @BindView(R.id.hsv_head)
    HScrollView hsvHead;
    @BindView(R.id.rv_wallet_detail)
    RecyclerView rvWalletDetail;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_has_use_money)
    TextView tvHasUseMoney;
    @BindView(R.id.tv_can_use_balance)
    TextView tvCanUseBalance;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is why handleResult and finishRefreshing
        // check them before touching views for responses that arrive late.
        unbinder.unbind();
    }

    private List<ChannelWalletSaveDetailBean> detailList = new ArrayList<>();

    private String userCode;
    /**
     * 0 selects getJcqbSfmxPage and any other value getJcqbJlmxPage in requestData; it is read
     * from the arguments in initViews.
     */
    private int type;
    // 订单游标
    private String orderCursor = "";
    // 服务器最早年份
    private String minYear;
    // 服务器最晚年份
    private String maxYear;
    // 当前选择年份
    private String currentYear;
    // 查询的年份
    private String queryYear = "";
    // 第一次加载
    private boolean firstLoad = true;
    // 是否在刷新
    private boolean refreshing = true;

    private YhpdInfoApi repository;

    /**
     * Type 0 makes requestData call getJcqbSfmxPage.
     */
    public static ChannelWalletSaveFragment newDefaultInstance() {
        ChannelWalletSaveFragment fragment = new ChannelWalletSaveFragment();
        Bundle arg = new Bundle();
        arg.putInt("type", 0);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Type 1 makes requestData call getJcqbJlmxPage.
     */
    public static ChannelWalletSaveFragment newAltInstance() {
        ChannelWalletSaveFragment fragment = new ChannelWalletSaveFragment();
        Bundle arg = new Bundle();
        arg.putInt("type", 1);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        // Both arrows stay disabled until bindSummary receives the year range, because currentYear
        // is not set before the first response.
        ivLastYear.setEnabled(false);
        ivNextYear.setEnabled(false);
        repository = new YhpdInfoApi();
        userCode = AppStorage.getCurrentProduct(rvWalletDetail.getContext()).getOcYhpdbm();
        adapter = new ChannelWalletSaveAdapter(rvWalletDetail.getContext(), detailList, hsvHead);
        // reverseLayout puts item 0 at the bottom, so rows appended by loadMore appear above the
        // others, where the pull-down gesture happens.
        LinearLayoutManager layoutManager = new LinearLayoutManager(rvWalletDetail.getContext(), RecyclerView.VERTICAL, true);
        rvWalletDetail.setLayoutManager(layoutManager);
        rvWalletDetail.setAdapter(adapter);
        requestData();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        ivNextYear.setOnClickListener(this::loadNextYear);
        ivLastYear.setOnClickListener(this::loadLastYear);
        // List touches are passed on to the header scroll view so the columns scroll together;
        // returning false still lets the list handle them.
        rvWalletDetail.setOnTouchListener(new HeaderTouchListener());
        refreshLayout.setRefreshHeader(new ClassicsHeader(refreshLayout.getContext()));
        // Pull-down fetches the next page or retries a failed year; it does not reload from the
        // start.
        refreshLayout.setOnRefreshListener(this::loadMore);
    }

    @Override
    protected void onViewClick(View view) {

    }

    private void loadNextYear(View view) {
        refreshing = true;
        orderCursor = "";
        // The step is taken from currentYear, not queryYear, so a failed earlier switch does not
        // move the step twice; the cursor is cleared so the new year starts at its first page.
        queryYear = String.valueOf(NumberUtils.parseInt(currentYear) + 1);// currentYear+1
        requestData();
    }

    private void loadLastYear(View view) {
        refreshing = true;
        orderCursor = "";
        queryYear = String.valueOf(NumberUtils.parseInt(currentYear) - 1);// currentYear-1
        requestData();
    }

    /**
     * Paging keeps queryYear and the cursor from the last response, and clears refreshing so rows
     * are appended and the summary is left as it is. A year whose load has not yet succeeded is
     * requested again as a refresh, and no page is requested after the last one.
     */
    private void loadMore(RefreshLayout layout) {
        // On the very first pull after a failed initial load, queryYear is "" and currentYear is
        // null, so they differ and the request is retried as a refresh.
        refreshing = !TextUtils.equals(queryYear, currentYear);
        if (!refreshing && TextUtils.isEmpty(orderCursor)) {
            finishRefreshing();
            return;
        }
        requestData();
    }

    private void bindSummary(ChannelwalletSaveResultBean bean) {
        if (firstLoad) {
            firstLoad = false;
            minYear = bean.getMinYear();
            // On the first response queryYear was empty, so the server's current year becomes the
            // upper bound, the shown year and the year used for paging.
            maxYear = currentYear = queryYear = bean.getCurYear();
        } else {
            currentYear = queryYear;
        }
        // The arrows are disabled at the ends of the server's range: when currentYear equals
        // minYear there is no earlier year, and when it equals maxYear there is no later one.
        ivLastYear.setEnabled(!currentYear.equals(minYear));
        ivNextYear.setEnabled(!currentYear.equals(maxYear));

        tvYear.setText(String.format("%s年", currentYear));
        tvTotalMoney.setText(bean.getVcSrjeSum() );
        tvHasUseMoney.setText(bean.getVcZcjeSum());
        tvCanUseBalance.setText(bean.getVcDqye());
    }

    /**
     * A response that fails to parse to a bean, or arrives after the views are gone, changes
     * neither the list nor the summary.
     */
    private void handleResult(ChannelwalletSaveResultBean bean) {
        if (bean == null || tvYear == null) {
            return;
        }
        // refreshing is not cleared after a success; the next loadMore works it out again from
        // queryYear and currentYear.
        if (refreshing) {
            bindSummary(bean);
            detailList.clear();
        }
        detailList.addAll(bean.getJcqbmxList());
        // An empty cursor marks the last page, so loadMore makes no further page request.
        orderCursor = TextUtils.isEmpty(bean.getVcOrder()) ? "" : bean.getVcOrder();
        adapter.setData(detailList);
    }

    private void requestData() {
        if (type == 0) {
            repository.getJcqbSfmxPage(userCode, queryYear, orderCursor, callback, this);
        } else {
            repository.getJcqbJlmxPage(userCode,queryYear,orderCursor,callback,this);
        }
        // The loading dialog is hidden again in both onError and onSuccess.
        setActivityLoading(true);
    }

    /**
     * One callback serves both request types. On error it keeps the list, the summary, currentYear
     * and the failed queryYear, so the next pull retries that year.
     */
    private HttpErrorSubscriber callback = new HttpErrorSubscriber() {
        @Override
        public void onError(String code, String message) {
            ToastUtil.showToast(message);
            setActivityLoading(false);
            finishRefreshing();
        }

        @Override
        public void onSuccess(String result) {
            setActivityLoading(false);
            ChannelwalletSaveResultBean bean = JsonUtils.fromJson(result, ChannelwalletSaveResultBean.class);
            handleResult(bean);
            finishRefreshing();
        }
    };

    private void finishRefreshing() {
        // The view field is null after onDestroyView, so responses that arrive late skip this
        // step.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    // 头滑动touch
    class HeaderTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The event goes to the header as well, and the list's own handling is left to
            // continue.
            hsvHead.onTouchEvent(event);
            return false;
        }
    }

    private void setActivityLoading(boolean b) {
        if (getActivity() != null) {
            ((ChannelWalletSaveDetailActivity) getActivity()).showLoadingDialog(b);
        }
    }
}
