/*
 * Shows one month of account records with arrows to move between months, plus the frozen and
 * available amounts. An arrow click changes year and month, and updateMonthView folds them into
 * range and requests that month through WalletApi. The reply arrives in onMessage as message 16,
 * which refills the list and totals and resets minMonth, curMonth, year and month from the server.
 * refreshNavButtons compares the shown month with minMonth and curMonth to disable the arrow at
 * either end. Amounts come from the host activity's account, or from a separate request whose
 * reply is message 15.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.activity.ZltyMyzhJbzhActivity;
import cn.lanrinix.kx.zlty.model.GrzhKyjeRes;
import cn.lanrinix.kx.zlty.model.GrzhYdbbxx;
import cn.lanrinix.kx.zlty.model.GrzhmxRes;

import java.util.ArrayList;
import java.util.List;

import app.titlehead.BaseTitleFragment;

import app.adapter3.AccountFlowScrollAdapter;

import app.api3.WalletApi;

/**
 * 月账单Fragment
 */

public class AccountMonthFragment extends BaseTitleFragment {
    /**
     * Month being displayed; month may sit one step outside 1 to 12 until updateMonthView folds it
     * back.
     */
    private int year, month;
    private TextView monthLabel;
    private ImageView prevButton, nextButton;
    private TextView incomeText, withdrawText, balanceText, dateText, monthSumText;
    private TextView frozenText, availableText;
    private HorizontalScrollView touchScrollView;
    private HScrollView hScrollView;
    private LinearLayout leftLayout, rightLayout, emptyLayout;
    private ListView listView;

    private List<GrzhmxRes> records = new ArrayList<>();
    private AccountFlowScrollAdapter recordAdapter;
    private WalletApi presenter;
    /**
     * Earliest and latest months as "yyyy-MM" text from the last successful reply; both are empty
     * until then, so neither arrow is disabled before data arrives.
     */
    private String minMonth = "", curMonth = "";
    private Handler handler = new WeakHandler(this);

    /**
     * One fold is enough because each click moves month by exactly one. For example, year 2023
     * with month 0 becomes 2022-12, and month 13 becomes January of the next year. The query key
     * is zero-padded, so March 2023 is sent as 2023-03.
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
        presenter.queryJbzhYbbxx(year + "-" + DateUtils.padTwoDigits(month));
    }

    /**
     * Builds the padded "yyyy-MM" of the shown month and compares it with curMonth and minMonth.
     * At curMonth the next arrow is disabled with its other drawable and the subtotal caption is
     * cleared; at minMonth the previous arrow is disabled. The two checks are independent, so both
     * arrows are off when minMonth equals curMonth.
     */
    private void refreshNavButtons() {
        if (curMonth.equals(year + "-" + DateUtils.padTwoDigits(month))) {
            nextButton.setClickable(false);
            nextButton.setImageResource(R.drawable.img_02b4);
            monthSumText.setText("");
        } else {
            nextButton.setClickable(true);
            nextButton.setImageResource(R.drawable.img_02b5);
            monthSumText.setText("本月小计");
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
     * Returns true and hides the empty layout while no reply has supplied a current month;
     * otherwise it leaves the view alone and returns false.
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
        // Flag "0" marks success in both handled cases; any other flag only shows the server
        // message as a toast.
        switch (msg.what) {
            case 16:
                // The loading dialog is closed before the flag is checked, so it also goes away
                // after a failed reply.
                if (getHostActivity() != null) {
                    getHostActivity().showLoadingDialog(false);
                }
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    GrzhYdbbxx ydbbxx = JsonUtils.parseObject(model.getResult(), GrzhYdbbxx.class);
                    // The month's rows replace the old list rather than being appended, and the
                    // view jumps to the last row when there is at least one.
                    records = ydbbxx.getGrzhmxList();
                    recordAdapter.setItems(records);
                    if (records != null && records.size() > 0) {
                        listView.setSelection(records.size() - 1);
                    }
                    if (!TextFormatUtils.isNullOrEmptyText(ydbbxx.getMinMonth())) {
                        minMonth = ydbbxx.getMinMonth();
                    }
                    // Each successful reply with a curMonth resets year and month by splitting
                    // that "yyyy-MM" text, so the label and arrows follow the server's month
                    // rather than the one last clicked.
                    if (!TextFormatUtils.isNullOrEmptyText(ydbbxx.getCurMonth())) {
                        curMonth = ydbbxx.getCurMonth();
                        year = Integer.parseInt(curMonth.split("-")[0]);
                        month = Integer.parseInt(curMonth.split("-")[1]);
                        monthLabel.setText(year + "年" + DateUtils.padTwoDigits(month) + "月");
                    }
                    dateText.setText(ydbbxx.getYtjxx() == null ? "" : DateUtils.formatDate(ydbbxx.getYtjxx().getDtClsj(), "yyyy-MM-dd"));
                    // A null getYtjxx() throws here, and the catch blanks all three totals; any
                    // failure while formatting does the same.
                    try {
                        incomeText.setText(NumberUtils.formatMoneyString(ydbbxx.getYtjxx().getnSrje()));
                        withdrawText.setText(NumberUtils.formatMoneyString(ydbbxx.getYtjxx().getnZcje()));
                        balanceText.setText(NumberUtils.formatMoneyString(ydbbxx.getYtjxx().getnDqye()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        incomeText.setText("");
                        withdrawText.setText("");
                        balanceText.setText("");
                    }
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                // Runs after failures too, so the arrow state matches whatever year, month and
                // bounds are current.
                refreshNavButtons();
                break;
            case 15:
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    GrzhKyjeRes grzhKyjeRes = JsonUtils.parseObject(model.getResult(), GrzhKyjeRes.class);
                    if (getHostActivity() != null) {
                        // Hands the frozen and available amounts to the host activity. The frozen
                        // figure is shown with the 元 suffix, and the available one is shown as
                        // received.
                        getHostActivity().setAmounts(grzhKyjeRes.getnDjje(), grzhKyjeRes.getnKyje());
                    }
                    frozenText.setText(String.valueOf(grzhKyjeRes.getnDjje() + "元"));
                    availableText.setText(grzhKyjeRes.getnKyje());
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        // The first query uses an empty month argument; its reply supplies the curMonth and
        // minMonth that later navigation relies on.
        presenter = new WalletApi(getActivity(), handler);
        getHostActivity().showLoadingDialog(true);
        presenter.queryJbzhYbbxx("");

        // Amounts cached on the host's account are used when present. A null frozen amount sends
        // queryYhjexx instead, and its reply is handled as message 15. An available value of
        // exactly "0" is displayed as 0.00.
        String frozenValue = getHostActivity().getAccountRes().getnDjje();
        String availableValue = getHostActivity().getAccountRes().getnKyje();
        if (frozenValue == null) {
            presenter.queryYhjexx();
        } else {
            frozenText.setText(frozenValue + "元");
            if ("0".equals(availableValue)) {
                availableValue = "0.00";
            }
            availableText.setText(availableValue);
        }
    }

    @Override
    protected void initData() {
        // The adapter is given both side layouts as well as the shared records list.
        recordAdapter = new AccountFlowScrollAdapter(getActivity(), leftLayout, rightLayout, records);
        listView.setAdapter(recordAdapter);

        // The list and both side layouts each get the same kind of listener, which keeps the two
        // scroll views in step.
        leftLayout.setOnTouchListener(new TouchSyncListener());
        rightLayout.setOnTouchListener(new TouchSyncListener());
        listView.setOnTouchListener(new TouchSyncListener());

        nextButton.setOnClickListener(new MonthClickListener());
        prevButton.setOnClickListener(new MonthClickListener());
    }

    /**
     * Both arrows share this listener and are told apart by view id. It only steps month by one
     * and leaves the wrapping to updateMonthView.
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

    @SuppressLint("CutPasteId")
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zlty_myaccount_ydbb, null);
        prevButton = view.findViewById(R.id.iv_myzh_syn);
        nextButton = view.findViewById(R.id.iv_myzh_xyn);
        monthLabel = view.findViewById(R.id.month_label);
        hScrollView = view.findViewById(R.id.hsv_myzh_js);
        listView = view.findViewById(R.id.list_view_060e);
        dateText = view.findViewById(R.id.date_text_0a6d);
        monthSumText = view.findViewById(R.id.month_sum_text);
        incomeText = view.findViewById(R.id.income_text);
        withdrawText = view.findViewById(R.id.withdraw_text);
        balanceText = view.findViewById(R.id.balance_text);
        frozenText = view.findViewById(R.id.frozen_text);
        availableText = view.findViewById(R.id.available_text);
        // 侧滑
        leftLayout = view.findViewById(R.id.left_layout);
        emptyLayout = view.findViewById(R.id.empty_layout_05d9);
        rightLayout = view.findViewById(R.id.right_layout);
        touchScrollView = view.findViewById(R.id.hsv_view_myzh);  // 滚动视图

        return view;
    }

    @Override
    protected void onViewClick(View view) {

    }

    /**
     * Feeds each touch to both scroll views and returns false, so the touched view still handles
     * the event itself.
     */
    class TouchSyncListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touchScrollView.onTouchEvent(event);
            hScrollView.onTouchEvent(event);
            return false;
        }
    }


    /**
     * Casts the hosting activity. The cast throws ClassCastException under any other activity
     * type, and the method returns null while the fragment is detached.
     */
    private ZltyMyzhJbzhActivity getHostActivity() {
        return (ZltyMyzhJbzhActivity) getActivity();
    }
}
