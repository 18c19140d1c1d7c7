/*
 * Shows a yearly account-flow statement: a year label with left and right arrows, a horizontally
 * scrollable table backed by AccountFlowScrollAdapter, footer totals, and frozen and available
 * balances read from the host activity. initData builds the WalletApi around mHandler and creates
 * the adapter. initViews then sends the first query with an empty year, so initData must run
 * before initViews or mPresent is still null. onMessage treats message 17 as the query result: it
 * swaps in the new rows, records min_year and max_year, fills the footer and calls setYears. Arrow
 * clicks move mCurrentYear by one, query that year and refresh the arrows through setYears.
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

import app.adapter3.AccountFlowScrollAdapter;
import app.api3.WalletApi;
import app.titlehead.BaseTitleFragment;

import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.DateFormatUtil;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtil;
import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.activity.ZltyMyzhJbzhActivity;
import cn.lanrinix.kx.zlty.model.GrzhYdbbxx;
import cn.lanrinix.kx.zlty.model.GrzhmxRes;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 功能描述：集宝账户、资金流水账-年度报表
 */

public class AnnualStatementFragment extends BaseTitleFragment {

    private ImageView iv_iar_left_arrow; //切换年报表左箭头
    private ImageView iv_iar_right_arrow; //切换年报表右箭头
    private TextView tv_iar_year; //年报表年份
    private HScrollView hsv_iar_statement; //年报表内容滚动视图
    private ListView lv_iar_statement; //年报表内容

    private LinearLayout ll_iar_content; //年度报表页面布局

    private LinearLayout ll_iar_header; //年度报表内容表头

    /**
     * This second horizontal scroll view gets every forwarded touch event, together with
     * hsv_iar_statement.
     */
    private HorizontalScrollView horizontal;
    private LinearLayout ll_iar_body; //年度报表内容模板


    private TextView tv_iar_date; //报表日期
    private TextView tv_iar_footer_income_sum; //年合计收入总额
    private TextView tv_iar_footer_cost_sum; //年合计支出总额
    private TextView tv_iar_footer_annual; //（年合计）
    private TextView tv_iar_footer_balance; //正式通用余额
    private TextView tv_iar_frozen_amount; //冻结金额

    private TextView tv_iar_available_amount; //可用余额

    /**
     * Stays 0 until a response carries a current year other than "0". Arrow clicks change it
     * before the query result arrives.
     */
    private int mCurrentYear; //当前年份

    private WalletApi mPresent;


    private AccountFlowScrollAdapter adapter;

    /**
     * Handed to the adapter at creation while still empty, so the table has no rows until the
     * first successful response. It is replaced by reference on each success and can become null
     * if the response has no list.
     */
    private List<GrzhmxRes> offLinedata = new ArrayList<>();
    /**
     * min_year and max_year both stay empty until a response supplies them. setYears compares them
     * as text with mCurrentYear, so they must hold plain digits with no padding.
     */
    private String min_year = "";
    private String max_year = "";

    /**
     * Passed to WalletApi in initData. Query results are read from it in onMessage.
     */
    private Handler mHandler = new WeakHandler(this);


    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        // The first query sends an empty year string. The current year in the response then sets
        // both max_year and mCurrentYear, and setYears disables the right arrow.
        mPresent.queryJbzhNbbxx("");

        // Both balances come from the host activity's account result, so the cast in getMyActivity
        // fails if the host is any other activity. Only the frozen amount gets the "元" suffix.
        String frozen_amount = getMyActivity().getAccountRes().getnDjje(); //冻结金额
        String available_amount = getMyActivity().getAccountRes().getnKyje(); //可用余额

        tv_iar_frozen_amount.setText(NumberUtils.formatMoneyString(frozen_amount)+"元");
        tv_iar_available_amount.setText(NumberUtils.formatMoneyString(available_amount));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        mPresent = new WalletApi(getActivity(), mHandler);
        // The adapter receives the header and body template layouts along with the row list it
        // renders.
        adapter = new AccountFlowScrollAdapter(getActivity(), ll_iar_header, ll_iar_body, offLinedata);
        lv_iar_statement.setAdapter(adapter); //初始化离线状态年报表

        // The same listener type goes on the header, body and list, so a drag on any of them is
        // fed to both horizontal scroll views.
        ll_iar_header.setOnTouchListener(new ScrollTouchListener());
        ll_iar_body.setOnTouchListener(new ScrollTouchListener());
        lv_iar_statement.setOnTouchListener(new ScrollTouchListener());

        // Both arrows share one listener type, which tells them apart by view id.
        iv_iar_right_arrow.setOnClickListener(new YearArrowClickListener()); //切换年报表右箭头
        iv_iar_left_arrow.setOnClickListener(new YearArrowClickListener());
    }

    @SuppressLint("CutPasteId")
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_annual_statement, null);
        iv_iar_left_arrow = v.findViewById(R.id.iv_iar_left_arrow);
        iv_iar_right_arrow = v.findViewById(R.id.iv_iar_right_arrow);

        tv_iar_year = v.findViewById(R.id.tv_iar_year);
        hsv_iar_statement = v.findViewById(R.id.hsv_iar_statement);
        lv_iar_statement = v.findViewById(R.id.lv_iar_statement);
        tv_iar_date = v.findViewById(R.id.tv_iar_date);
        tv_iar_footer_income_sum = v.findViewById(R.id.tv_iar_footer_income_sum);
        tv_iar_footer_cost_sum = v.findViewById(R.id.tv_iar_footer_cost_sum);
        tv_iar_footer_annual = v.findViewById(R.id.tv_iar_footer_annual);
        tv_iar_footer_balance = v.findViewById(R.id.tv_iar_footer_balance);
        tv_iar_frozen_amount = v.findViewById(R.id.tv_iar_frozen_amount); //冻结金额
        tv_iar_available_amount = v.findViewById(R.id.tv_iar_available_amount); //可用余额

        ll_iar_header = v.findViewById(R.id.ll_iar_header);//年度报表内容表头
        ll_iar_content = v.findViewById(R.id.ll_iar_content);

        ll_iar_body = v.findViewById(R.id.ll_iar_body);//年度报表内容模板

        horizontal  = v.findViewById(R.id.horizontal);
        return v;
    }

    @Override
    protected void onViewClick(View v) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMessage(Message msg) {
        // Only what 17 is handled; any other message is ignored.
        switch (msg.what) {
            case 17:

                HttpModel model = (HttpModel) msg.obj;
                // Flag "0" means success. On failure the server message is toasted, but setYears
                // still runs, so a year changed by an arrow click stays in place even though its
                // rows did not load.
                if ("0".equals(model.getFlag())) {

                    GrzhYdbbxx grzhYdbbxx = JsonUtils.fromJson(model.getResult(), GrzhYdbbxx.class);
                    List<GrzhmxRes> grzhmxResList = grzhYdbbxx.getGrzhmxList();
                    // The null check below guards setSelection, because the response list itself
                    // may be null.
                    offLinedata = grzhmxResList;

                    adapter.setItems(offLinedata);

                    if (offLinedata != null && offLinedata.size() > 0) {
                        // Jumps to the last row so the newest entry is in view.
                        lv_iar_statement.setSelection(offLinedata.size() - 1);
                    }

                    // A value of "0" leaves the earlier min_year or max_year in place. For
                    // example, if min_year is "N" and the current year is N, the left arrow is
                    // disabled.
                    if (!"0".equals(grzhYdbbxx.getMinYear())) {
                        min_year = grzhYdbbxx.getMinYear();
                    }

                    if (!"0".equals(grzhYdbbxx.getCurYear())) {
                        max_year = grzhYdbbxx.getCurYear();
                        mCurrentYear = Integer.parseInt(max_year);
                    }

                    tv_iar_year.setText(mCurrentYear + "年");
                    // The date comes from the Ntjxx summary as yyyy-MM-dd, or is empty when there
                    // is no summary.
                    tv_iar_date.setText(grzhYdbbxx.getNtjxx() == null ? "" : DateFormatUtil.formatDate(grzhYdbbxx.getNtjxx().getDtClsj(), "yyyy-MM-dd"));

                    // When getNtjxx() returns null, the first call throws. The catch then blanks
                    // all three footer fields, so no stale totals stay on screen.
                    try {
                        tv_iar_footer_income_sum.setText(grzhYdbbxx.getNtjxx().getnSrje());
                        tv_iar_footer_cost_sum.setText(grzhYdbbxx.getNtjxx().getnZcje());
                        tv_iar_footer_balance.setText(grzhYdbbxx.getNtjxx().getnDqye());
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_iar_footer_income_sum.setText("");
                        tv_iar_footer_cost_sum.setText("");
                        tv_iar_footer_balance.setText("");
                    }
                    // The content only becomes visible after a success. hideContentIfNoYear is
                    // what hides it.
                    ll_iar_content.setVisibility(View.VISIBLE);


                } else {
                    ToastUtil.showToast(model.getMsg());
                }

                setYears();

                break;

            default:
                break;
        }
    }

    /**
     * Right arrow: disabled, with an empty footer label, only when mCurrentYear matches max_year;
     * otherwise it is enabled and the label reads "本年小计". Left arrow: disabled only at min_year.
     * Before any response, mCurrentYear 0 becomes "0", which matches neither empty string, so both
     * arrows stay clickable.
     */
    private void setYears(){

        tv_iar_year.setText(mCurrentYear + "年");

        if ((""+mCurrentYear).equals(max_year)){
            iv_iar_right_arrow.setClickable(false);
            iv_iar_right_arrow.setImageResource(R.mipmap.list_icon_right);
            tv_iar_footer_annual.setText("");
        }else {
            iv_iar_right_arrow.setClickable(true);
            iv_iar_right_arrow.setImageResource(R.mipmap.list_icon_right_unselected);
            tv_iar_footer_annual.setText("本年小计");
        }
        if (min_year.equals(""+mCurrentYear)){
            iv_iar_left_arrow.setClickable(false);
            iv_iar_left_arrow.setImageResource(R.mipmap.list_icon_left);
        }else {
            iv_iar_left_arrow.setClickable(true);
            iv_iar_left_arrow.setImageResource(R.mipmap.list_icon_left_unselected);
        }

    }


    private class YearArrowClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_iar_left_arrow:
                    // The year changes before the query, so setYears updates the label and arrows
                    // at once. Example: with min_year "N-1" and current year N, a left click shows
                    // N-1, disables the left arrow and enables the right one.
                    mCurrentYear--;
                    mPresent.queryJbzhNbbxx(mCurrentYear+"");
                    setYears();
                    break;
                case R.id.iv_iar_right_arrow:
                    mCurrentYear++;
                    mPresent.queryJbzhNbbxx(mCurrentYear+""); //年报表查询
                    setYears();

                    break;
                default:
                    break;
            }
        }
    }

    class ScrollTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the touched view handle the event too, so the ListView keeps
            // its own vertical scrolling.
            horizontal.onTouchEvent(event);
            hsv_iar_statement.onTouchEvent(event);
            return false;
        }
    }




    /**
     * Returns true and hides the content only while max_year is null or empty, meaning no response
     * has set a current year yet. INVISIBLE keeps the space the layout takes.
     */
    public boolean hideContentIfNoYear() {
        if (TextUtils.isEmpty(max_year)) {
            ll_iar_content.setVisibility(View.INVISIBLE);
            return true;
        }else {
            return false;
        }
    }

    private ZltyMyzhJbzhActivity getMyActivity() {
        return (ZltyMyzhJbzhActivity) getActivity();
    }
}
