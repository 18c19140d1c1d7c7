/*
 * Lists paid orders without an invoice one page at a time, moved by previous and next buttons
 * rather than load more. loadOrders reads the filter panel, fills the summary row and sends the
 * query; onMessage replaces orders with the reply and works out the page count from its total.
 * Checks live in the adapter's checked map, keyed by order code, and showChecked derives the
 * count, the sum and the select-all box from them after each change. apply passes the checked
 * codes, their sum and the postage amount stored by showPostage, and a successful application
 * clears the checks and reloads from page 1.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.api3.InvoiceApi;
import app.titlehead.BaseTitleFragment;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.zlty.activity.ZltyInvoiceApplyActivity;
import cn.lanrinix.kx.zlty.activity.ZltyInvoiceManageActivity;
import cn.lanrinix.kx.zlty.adapter.InvoiceNotAdapter;
import cn.lanrinix.kx.zlty.model.InvoiceNotBean;

/**
 * 未开发票: the paid orders that have no invoice yet (fpgl/pageQueryDkfpOrders), twenty a page with
 * previous/next paging. The orders checked (one by one or all of the page) go to the invoice
 * application with the sum paid for them; once applied for, the issued invoices are shown. The
 * filter panel narrows the orders by name, date range and amount range, and the row under the
 * header sums up the filter in force. The postage rule (fpgl/queryYjfPzxx) is shown as a tip.
 */
public class InvoiceNotFragment extends BaseTitleFragment implements ITitleHead {

    /**
     * onActivityResult acts only on this request code when it comes back with RESULT_OK.
     */
    private static final int REQUEST_APPLY = 1;
    /**
     * Sent as the rows of each request and also used as the divisor for pageCount, so the two stay
     * in step.
     */
    private static final int ROWS = 20;

    TextView tvDate;
    LinearLayout tvFilter;
    RecyclerView rvInvoice;
    CheckBox cbChoice;
    TextView tvNum;
    TextView tvMoney;
    TextView tvTips;
    TextView tvMoney1;
    TextView tvBack;
    TextView tvPage;
    TextView tvNext;
    LinearLayout llPage;
    SmartRefreshLayout refreshLayout;
    View tvLine;
    LinearLayout llFilterState;
    XzbqAndHzzsEditText etInvoiceTitle;
    TextView tvStartYear;
    TextView tvStartMonth;
    TextView tvStartDay;
    LinearLayout llStartDate;
    TextView tvEndYear;
    TextView tvEndMonth;
    TextView tvEndDay;
    LinearLayout llEndDate;
    DecimalPointTwoEditText etMinValue;
    DecimalPointTwoEditText etMaxValue;
    Button btnReset;
    Button btnConfirm;
    LinearLayout llButton;
    View vFilterHide;
    LinearLayout llFilter;
    TextView tvInvoiceTitle;
    TextView tvInvoiceDate;
    TextView tvValue;

    private final Handler handler = new WeakHandler(this);
    private Unbinder unbinder;
    private InvoiceApi invoiceApi;
    private InvoiceNotAdapter adapter;
    private final List<InvoiceNotBean> orders = new ArrayList<>();
    /**
     * The 1-based page shown; pageCount, the last page and never below 1, is set from the total of
     * each successful reply.
     */
    private int page = 1;
    private int pageCount = 1;
    /** 满额免邮的金额 (fpgl/queryYjfPzxx), passed on to the application. */
    private String freePostage = "";

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_not, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        invoiceApi = new InvoiceApi(getContext(), handler);
    }

    @Override
    protected void initViews() {
        adapter = new InvoiceNotAdapter(getContext(), orders);
        adapter.setCheckListener((checked, pos) -> showChecked());
        rvInvoice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInvoice.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refreshData());
        // Load more is off because the pager buttons move between whole pages and each reply
        // replaces the list.
        refreshLayout.setEnableLoadMore(false);
        cbChoice.setOnClickListener(v -> checkPage(cbChoice.isChecked()));
        tvBack.setOnClickListener(v -> {
            // The bound is checked here as well as through the setEnabled calls in onMessage.
            if (page > 1) {
                page--;
                loadOrders();
            }
        });
        tvNext.setOnClickListener(v -> {
            if (page < pageCount) {
                page++;
                loadOrders();
            }
        });
        tvFilter.setOnClickListener(v -> showFilter(llFilter.getVisibility() != View.VISIBLE));
        vFilterHide.setOnClickListener(v -> showFilter(false));
        llStartDate.setOnClickListener(v -> pickDate(tvStartYear, tvStartMonth, tvStartDay));
        llEndDate.setOnClickListener(v -> pickDate(tvEndYear, tvEndMonth, tvEndDay));
        btnReset.setOnClickListener(v -> resetFilter());
        btnConfirm.setOnClickListener(v -> {
            showFilter(false);
            refreshData();
        });
        llButton.setOnClickListener(v -> apply());
        showFilter(false);
        // Sets the count, sum and select-all box to their empty state before any orders arrive.
        showChecked();
        // Both requests go out together; onMessage tells their replies apart by what, so they may
        // come back in either order.
        invoiceApi.queryYjfConfig();
        loadOrders();
    }

    private void showFilter(boolean show) {
        llFilter.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The picker reports the month 0-based, so month index 2 is written as "03" and day 5 as "05",
     * ready for dateOf to join into yyyy-MM-dd.
     */
    private void pickDate(TextView year, TextView month, TextView day) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(requireContext(), (view, y, m, d) -> {
            year.setText(String.valueOf(y));
            month.setText(String.format(Locale.CHINA, "%02d", m + 1));
            day.setText(String.format(Locale.CHINA, "%02d", d));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * There is no state row to reset here, and the list reloads only on confirm.
     */
    private void resetFilter() {
        etInvoiceTitle.setText("");
        for (TextView view : new TextView[]{tvStartYear, tvStartMonth, tvStartDay, tvEndYear, tvEndMonth, tvEndDay}) {
            view.setText("");
        }
        etMinValue.setText("");
        etMaxValue.setText("");
    }

    /** yyyy-MM-dd from the three parts, or empty when no date was picked. */
    private static String dateOf(TextView year, TextView month, TextView day) {
        // Only the year is tested, since a pick writes all three parts together and a reset clears
        // all three.
        if (TextUtils.isEmpty(year.getText())) {
            return "";
        }
        return year.getText() + "-" + month.getText() + "-" + day.getText();
    }

    public void refreshData() {
        page = 1;
        loadOrders();
    }

    private void loadOrders() {
        String title = etInvoiceTitle.getText().toString().trim();
        String start = dateOf(tvStartYear, tvStartMonth, tvStartDay);
        String end = dateOf(tvEndYear, tvEndMonth, tvEndDay);
        String min = etMinValue.getText().toString().trim();
        String max = etMaxValue.getText().toString().trim();
        boolean dated = !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end);
        tvDate.setText(dated ? start + " ~ " + end : getString(R.string.zlty_invoice_filter_state_all));
        // The row under the header tells the filter in force; it is hidden when nothing is set.
        boolean filtered = dated || !TextUtils.isEmpty(title) || !TextUtils.isEmpty(min) || !TextUtils.isEmpty(max);
        llFilterState.setVisibility(filtered ? View.VISIBLE : View.GONE);
        tvLine.setVisibility(filtered ? View.VISIBLE : View.GONE);
        tvInvoiceTitle.setText(title);
        tvInvoiceDate.setText(dated ? start + " ~ " + end : "");
        // Example: a minimum of 10 with no maximum shows "10 - " here, and the row is visible
        // because one field is set.
        tvValue.setText(TextUtils.isEmpty(min) && TextUtils.isEmpty(max) ? "" : min + " - " + max);
        // Every key is sent on each request; an unset filter goes as an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(ROWS));
        params.put("vcOrdermc", title);
        params.put("dtKssj", start);
        params.put("dtJssj", end);
        params.put("nMinJe", min);
        params.put("nMaxJe", max);
        invoiceApi.pageQueryDkfpOrders(params);
    }

    @Override
    public void onMessage(Message msg) {
        // A null refreshLayout means no views are bound, so the reply is dropped whatever its
        // what.
        if (refreshLayout == null) {
            return;
        }
        // The postage reply is handled before the page check and leaves the refresh indicator
        // running or not as it was.
        if (msg.what == 17) {
            showPostage((HttpModel) msg.obj);
            return;
        }
        if (msg.what != 12) {
            return;
        }
        refreshLayout.finishRefresh();
        HttpModel model = (HttpModel) msg.obj;
        // On failure only a toast is shown; the list, the pager and the sums keep their last
        // values.
        if (!"0".equals(model.getFlag())) {
            ToastUtils.showToast(model.getMsg());
            return;
        }
        // Cleared before parsing, so a reply without rows leaves an empty list and a total of 0.
        orders.clear();
        Page<InvoiceNotBean> result = JsonUtils.parsePage(model.getResult(), InvoiceNotBean.class);
        int total = 0;
        if (result != null && result.getRows() != null) {
            orders.addAll(result.getRows());
            total = result.getTotal();
            // The total sum text changes only when rows came back; otherwise the old text stays.
            tvMoney1.setText(TextUtils.isEmpty(result.getVcSumJe()) ? "" : result.getVcSumJe());
        }
        // Ceiling division with a floor of 1: a total of 45 gives (45 + 19) / 20 = 3 pages, 40
        // gives 2, and 0 gives 1, so "1/1" is shown and the pager hidden.
        pageCount = Math.max(1, (total + ROWS - 1) / ROWS);
        llPage.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
        tvPage.setText(page + "/" + pageCount);
        tvBack.setEnabled(page > 1);
        tvNext.setEnabled(page < pageCount);
        adapter.setBeans(orders);
        // Runs after the list changes, so the count, sum and select-all box follow the new page.
        showChecked();
    }

    private void showPostage(HttpModel model) {
        // A failed or empty reply leaves freePostage and the tip unchanged.
        if (!"0".equals(model.getFlag()) || TextUtils.isEmpty(model.getResult())) {
            return;
        }
        try {
            // optString returns an empty string for a missing key, and JSON that fails to parse
            // also ends empty; in both cases the tip below is not touched.
            freePostage = new JSONObject(model.getResult()).optString("nMyje");
        } catch (Exception e) {
            freePostage = "";
        }
        if (!TextUtils.isEmpty(freePostage)) {
            tvTips.setText(getString(R.string.zlty_invoice_choice_tips_free, freePostage));
        }
    }

    /** Checks or clears every order of the page shown. */
    private void checkPage(boolean checked) {
        // Only orders of the page shown are set; codes checked on other pages keep their entries
        // in the map.
        for (InvoiceNotBean order : orders) {
            adapter.getCheckedMap().put(order.getOcOrderbm(), checked);
        }
        adapter.notifyDataSetChanged();
        showChecked();
    }

    /** The number and the sum of the orders checked, and the select-all box in step with them. */
    private void showChecked() {
        List<String> codes = adapter.getCheckedCodes();
        tvNum.setText(getString(R.string.zlty_invoice_choice_num, codes.size()));
        tvMoney.setText(checkedSum(codes));
        // The box is checked only when the page has orders and the count of checked codes equals
        // the row count, so an empty page leaves it unchecked.
        cbChoice.setChecked(!orders.isEmpty() && codes.size() == orders.size());
    }

    /**
     * The sum paid for the checked orders, as the application shows it.
     */
    private String checkedSum(List<String> codes) {
        // Only orders on the page shown are summed: each checked order's vcSfje is parsed and
        // added through NumberUtils, then formatted with formatMoney. A code with no order on this
        // page adds nothing.
        double sum = 0;
        for (InvoiceNotBean order : orders) {
            if (codes.contains(order.getOcOrderbm())) {
                sum = NumberUtils.add2(sum, NumberUtils.parseDouble(order.getVcSfje()));
            }
        }
        return NumberUtils.formatMoney(sum);
    }

    private void apply() {
        List<String> codes = adapter.getCheckedCodes();
        // With nothing checked the application is not opened, and a toast asks for an order.
        if (codes.isEmpty()) {
            ToastUtils.showToast(getString(R.string.invoice_apply_choose_order));
            return;
        }
        // The sum is recomputed from the same codes; freePostage is still empty if the postage
        // reply failed or has not arrived yet.
        startActivityForResult(ZltyInvoiceApplyActivity.buildStartIntent(getContext(), codes, checkedSum(codes), freePostage), REQUEST_APPLY);
    }

    /**
     * An open filter panel is closed by the back key instead of leaving the screen.
     */
    public boolean handleBackPressed() {
        if (llFilter != null && llFilter.getVisibility() == View.VISIBLE) {
            showFilter(false);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APPLY && resultCode == Activity.RESULT_OK) {
            // Checks are cleared before the reload from page 1.
            adapter.getCheckedMap().clear();
            refreshData();
            // When the host is the invoice management screen, it is asked to refresh its current
            // page as well.
            if (getActivity() instanceof ZltyInvoiceManageActivity) {
                ((ZltyInvoiceManageActivity) getActivity()).refreshCurrent();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        // Only a back icon, on the left; tapping it finishes the host activity, and the right
        // image tap does nothing.
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.icon_back);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        requireActivity().finish();
    }

    @Override
    public void doRightImageClick() {
    }
}
