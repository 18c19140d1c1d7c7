/*
 * Lists the records of one month with arrow navigation, without the totals or amounts. initViews
 * attaches the adapter and sends queryDjzhYbbxx with an empty month. Each reply arrives as message
 * 14, replaces the rows and may reset minMonth, curMonth, year and month. Arrow clicks step month
 * by one; updateMonthView folds it into 1 to 12 and requests the new month. refreshNavButtons
 * disables an arrow when the shown month equals curMonth or minMonth.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.model.GrzhYdbbxx;
import cn.lanrinix.kx.zlty.model.GrzhmxRes;

import java.util.ArrayList;
import java.util.List;

import app.titlehead.BaseTitleFragment;

import app.adapter3.AccountFlowListAdapter;

import app.api3.WalletApi;

/**
 * 月账单Fragment
 */

public class AccountMonthListFragment extends BaseTitleFragment {
    private int year, month;
    private TextView monthLabel;
    private ImageView prevButton, nextButton;
    private LinearLayout emptyLayout;
    private ListView listView;

    private List<GrzhmxRes> records = new ArrayList<>();
    private AccountFlowListAdapter listAdapter;
    protected WalletApi presenter;
    /**
     * Both bounds hold "yyyy-MM" text from the last successful reply and stay empty until one
     * arrives.
     */
    private String minMonth = "", curMonth = "";
    Handler handler = new WeakHandler(this);

    /**
     * Wrapping handles one step at a time; for example, month 13 in 2023 becomes 2024-01. The
     * request key is built without zero padding, so March 2024 goes out as 2024-3, while the label
     * and the bound checks use the padded form.
     */
    @SuppressLint("SetTextI18n")
    private void updateMonthView() {
        if (month > 12) {
            month -= 12;
            year++;
        }
        if (month < 1) {
            month += 12;
            year--;
        }
        monthLabel.setText(year + "年" + DateUtils.padTwoDigits(month) + "月");
        refreshNavButtons();
        presenter.queryDjzhYbbxx(year + "-" + month);
    }

    /**
     * Matching uses the padded "yyyy-MM" form. The two checks are independent, so both arrows are
     * disabled when the bounds coincide.
     */
    private void refreshNavButtons() {
        if (curMonth.equals(year + "-" + DateUtils.padTwoDigits(month))) {
            nextButton.setClickable(false);
            nextButton.setImageResource(R.drawable.img_02b4);
        } else {
            nextButton.setClickable(true);
            nextButton.setImageResource(R.drawable.img_02b5);
        }
        if (minMonth.equals(year + "-" + DateUtils.padTwoDigits(month))) {
            prevButton.setClickable(false);
            prevButton.setImageResource(R.drawable.img_023c);
        } else {
            prevButton.setClickable(true);
            prevButton.setImageResource(R.drawable.img_023d);
        }
    }

    /**
     * Returns true, with the empty layout hidden, only while curMonth is still empty.
     */
    public boolean hideEmptyIfNoMonth() {
        if (TextUtils.isEmpty(curMonth)) {
            emptyLayout.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMessage(Message msg) {
        HttpModel model;
        // Only message 14 is handled and other codes are ignored. Flag "0" means success; any
        // other flag shows the server message as a toast.
        if (msg.what == 14) {
            model = (HttpModel) msg.obj;
            if ("0".equals(model.getFlag())) {
                GrzhYdbbxx ydbbxx = JsonUtils.parseObject(model.getResult(), GrzhYdbbxx.class);
                // The reply's list replaces the previous month's rows in both the field and the
                // adapter.
                records = ydbbxx.getGrzhmxList();
                listAdapter.setItems(records);
                // 月份
                if (!TextFormatUtils.isNullOrEmptyText(ydbbxx.getMinMonth())) {
                    minMonth = ydbbxx.getMinMonth();
                }
                // A non-empty curMonth overrides year and month, so later arrow clicks step from
                // the server's month.
                if (!TextFormatUtils.isNullOrEmptyText(ydbbxx.getCurMonth())) {
                    curMonth = ydbbxx.getCurMonth();
                    year = Integer.parseInt(curMonth.split("-")[0]);
                    month = Integer.parseInt(curMonth.split("-")[1]);
                    monthLabel.setText(year + "年" + DateUtils.padTwoDigits(month) + "月");
                }
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showToast(model.getMsg());
            }
            // Runs after a failure as well, keeping the arrow state consistent with the current
            // fields.
            refreshNavButtons();
        }
    }

    @Override
    protected void initViews() {
        // listAdapter is created and attached before the first request goes out, so it is set by
        // the time the reply is handled.
        presenter = new WalletApi(getActivity(), handler);

        listAdapter = new AccountFlowListAdapter(getActivity(), records);
        listView.setAdapter(listAdapter);

        presenter.queryDjzhYbbxx("");
    }

    @Override
    protected void initData() {
        nextButton.setOnClickListener(new MonthClickListener());
        prevButton.setOnClickListener(new MonthClickListener());
    }

    /**
     * Tells the two arrows apart by view id and moves month one step either way, leaving the
     * wrapping to updateMonthView.
     */
    private class MonthClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_myzh_syn:
                    month--;
                    updateMonthView();
                    break;
                case R.id.iv_myzh_xyn:
                    month++;
                    updateMonthView();
                    break;
            }
        }
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zlty_myzh_djmx_xxlb, null);
        prevButton = view.findViewById(R.id.iv_myzh_syn);
        nextButton = view.findViewById(R.id.iv_myzh_xyn);
        monthLabel = view.findViewById(R.id.month_label);
        emptyLayout = view.findViewById(R.id.empty_layout);
        listView = view.findViewById(R.id.list_view_0601);
        return view;
    }

    @Override
    protected void onViewClick(View view) {

    }
}
