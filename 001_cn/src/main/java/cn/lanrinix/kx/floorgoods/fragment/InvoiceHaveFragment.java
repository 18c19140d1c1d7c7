/*
 * Lists the invoices already applied for, twenty to a request: pull to refresh starts again from
 * page 1 and load more appends the next page. loadInvoices builds each request from the filter
 * panel's fields and the state chosen in the two radio rows, then sends it through InvoiceApi,
 * which is given this fragment's handler. onMessage takes the reply and either replaces or extends
 * the invoices list that the adapter shows. loadInvoices needs invoiceApi, which initData creates,
 * so initData has to have run before initViews starts the first load.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.zlty.activity.ZltyInvoiceDetailActivity;
import cn.lanrinix.kx.zlty.adapter.InvoiceHaveAdapter;
import cn.lanrinix.kx.zlty.model.InvoiceHaveBean;

/**
 * 已开发票: the invoices applied for (fpgl/pageQueryYkfpxx), twenty a page; an invoice opens its
 * detail. The filter panel narrows the list by state (all / 已处理 in the first row, 待提交 /
 * 待受理 in the second), invoice title, application date range and amount range.
 */
public class InvoiceHaveFragment extends BaseTitleFragment implements ITitleHead {

    TextView tvDate;
    RecyclerView rvInvoice;
    LinearLayout tvFilter;
    SmartRefreshLayout refreshLayout;
    RadioButton rbtnFirstAll;
    RadioButton rbtnFirstComplete;
    RadioGroup rgpFirst;
    RadioButton rbtnSecondIn;
    RadioButton rbtnSecondReceive;
    RadioGroup rgpSecond;
    XzbqAndHzzsEditText etInvoiceTitle;
    TextView tvStartYear;
    TextView tvStartMonth;
    TextView tvStartDay;
    LinearLayout llStartDate;
    LinearLayout llFilter;
    TextView tvEndYear;
    TextView tvEndMonth;
    TextView tvEndDay;
    LinearLayout llEndDate;
    DecimalPointTwoEditText etMinValue;
    DecimalPointTwoEditText etMaxValue;
    Button btnReset;
    Button btnConfirm;
    NestedScrollView slFilter;
    View vFilterHide;

    private final Handler handler = new WeakHandler(this);
    private Unbinder unbinder;
    private InvoiceApi invoiceApi;
    private InvoiceHaveAdapter adapter;
    private final List<InvoiceHaveBean> invoices = new ArrayList<>();
    /**
     * The 1-based page of the last request; load more raises it before loading, and onMessage
     * lowers it again when that load fails.
     */
    private int page = 1;
    /** The state code filtered on; empty for all. */
    private String state = "";
    /** Guards the two radio groups while one clears the other. */
    private boolean clearingGroups;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_have, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        invoiceApi = new InvoiceApi(getContext(), handler);
    }

    @Override
    protected void initViews() {
        adapter = new InvoiceHaveAdapter(getContext(), invoices);
        // The position indexes straight into invoices because the adapter is built on this same
        // list.
        adapter.setListener(position ->
                startActivity(ZltyInvoiceDetailActivity.newIntent(getContext(), invoices.get(position))));
        rvInvoice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInvoice.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refreshData());
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Raised before the request so that loadInvoices sends the next page; onMessage then
            // appends because page is no longer 1.
            page++;
            loadInvoices();
        });
        // The two rows of states are one choice: checking a state in one row clears the other row.
        rgpFirst.setOnCheckedChangeListener((group, checkedId) -> onStateChecked(rgpSecond, checkedId));
        rgpSecond.setOnCheckedChangeListener((group, checkedId) -> onStateChecked(rgpFirst, checkedId));
        tvFilter.setOnClickListener(v -> showFilter(llFilter.getVisibility() != View.VISIBLE));
        vFilterHide.setOnClickListener(v -> showFilter(false));
        llStartDate.setOnClickListener(v -> pickDate(tvStartYear, tvStartMonth, tvStartDay));
        llEndDate.setOnClickListener(v -> pickDate(tvEndYear, tvEndMonth, tvEndDay));
        btnReset.setOnClickListener(v -> resetFilter());
        btnConfirm.setOnClickListener(v -> {
            showFilter(false);
            refreshData();
        });
        // Checked after the listeners are set, so onStateChecked runs and empties state; the first
        // load below therefore has no state filter.
        rbtnFirstAll.setChecked(true);
        showFilter(false);
        loadInvoices();
    }

    private void onStateChecked(RadioGroup other, int checkedId) {
        // RadioGroup reports -1 when clearCheck empties a group, so the row being cleared returns
        // here and keeps the state just chosen. Example: checking 待受理 clears the first row, whose
        // listener returns early, and state becomes STATE_RECEIPT.
        if (clearingGroups || checkedId == -1) {
            return;
        }
        clearingGroups = true;
        other.clearCheck();
        clearingGroups = false;
        // Any id not matched below, including the all button, falls to the empty state, meaning no
        // state filter.
        if (checkedId == R.id.rbtn_first_complete) {
            state = InvoiceHaveBean.STATE_COMPLETE;
        } else if (checkedId == R.id.rbtn_second_in) {
            state = InvoiceHaveBean.STATE_IN;
        } else if (checkedId == R.id.rbtn_second_receive) {
            state = InvoiceHaveBean.STATE_RECEIPT;
        } else {
            state = "";
        }
    }

    private void showFilter(boolean show) {
        llFilter.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The picker opens on today's date and reports the month 0-based, so month index 2 is written
     * as "03" and day 5 as "05", ready for dateOf to join.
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
     * Checking the all button goes through onStateChecked, which clears the second row and empties
     * state; if it is already checked no change fires, but state is then already empty. The list
     * reloads only on confirm.
     */
    private void resetFilter() {
        rbtnFirstAll.setChecked(true);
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
        loadInvoices();
    }

    private void loadInvoices() {
        String start = dateOf(tvStartYear, tvStartMonth, tvStartDay);
        String end = dateOf(tvEndYear, tvEndMonth, tvEndDay);
        // With only a start picked, the header shows the start followed by " ~ " and nothing after
        // it.
        tvDate.setText(TextUtils.isEmpty(start) && TextUtils.isEmpty(end)
                ? getString(R.string.zlty_invoice_filter_state_all) : start + " ~ " + end);
        // Every key is sent on each request; an unset filter goes as an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("rows", "20");
        params.put("ocZt", state);
        params.put("vcFptt", etInvoiceTitle.getText().toString().trim());
        params.put("dtKssj", start);
        params.put("dtJssj", end);
        params.put("nMinJe", etMinValue.getText().toString().trim());
        params.put("nMaxJe", etMaxValue.getText().toString().trim());
        invoiceApi.pageQueryYkfpxx(params);
    }

    @Override
    public void onMessage(Message msg) {
        // Only a message with what 11 is taken up, and a reply that arrives while no views are
        // bound is dropped.
        if (msg.what != 11 || refreshLayout == null) {
            return;
        }
        // Both are ended because the reply may answer either a pull to refresh or a load more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        HttpModel model = (HttpModel) msg.obj;
        // On failure the list stays as it was and a failed load more steps the page back so it can
        // be retried; page 1 is never lowered.
        if (!"0".equals(model.getFlag())) {
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(model.getMsg());
            return;
        }
        // Page 1 replaces the list and later pages add to it; a page-1 reply without rows leaves
        // the list empty.
        if (page == 1) {
            invoices.clear();
        }
        Page<InvoiceHaveBean> result = JsonUtils.parsePage(model.getResult(), InvoiceHaveBean.class);
        if (result != null && result.getRows() != null) {
            invoices.addAll(result.getRows());
        }
        adapter.setBeans(invoices);
    }

    /**
     * An open filter panel is closed by the back key instead of leaving the screen.
     */
    public boolean handleBackPressed() {
        // Returns true when it closed the panel, and false when the panel was not open or the
        // views are not bound.
        if (llFilter != null && llFilter.getVisibility() == View.VISIBLE) {
            showFilter(false);
            return true;
        }
        return false;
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
