/*
 * Shows two paged lists of a reward account: physical rewards, counted in times, and cash rewards,
 * counted in money. The left and right buttons of the title head switch between them. Each list is
 * fetched through the WalletApi requester, which replies on the handler: message 18 carries
 * count-list pages and message 19 money-list pages. handleHandlerMessage appends each page to the
 * matching item list and adapter. A list's first page is requested when its tab is shown while its
 * items are empty, and later pages come from that list's load-more callback. Tapping a row whose
 * used value is non-zero opens ZltyMyzhFhzhMxActivity with that row's details.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter3.ChargeRecordAdapter;
import app.api3.WalletApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHeadSwitch;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.common.widget.RefreshListView;
import cn.lanrinix.kx.zlty.model.JlzhxxRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励账户：实物奖励（次数）与现金奖励（金额）两个列表
 */
public class ZltyMyzhJlzhActivity extends BaseFragmentActivity implements ITitleHeadSwitch {

    private TextView countTitle, moneyTitle;
    private LinearLayout headerLayout;
    private HScrollView headerScroll;
    private RefreshListView countList, moneyList;
    private List<JlzhxxRes> countItems = new ArrayList<JlzhxxRes>();
    private List<JlzhxxRes> moneyItems = new ArrayList<JlzhxxRes>();
    private ImageView arrowImage;
    /**
     * 1-based number of the last count page requested; onLoadMore pre-increments it and a failed
     * load-more decrements it back, and moneyPage works the same way.
     */
    protected int countPage = 1;
    protected final int pageSize = 50;
    protected int moneyPage = 1;
    /**
     * Load-more flags, 1 while a load-more request for that list is in flight and 0 otherwise;
     * onLoadMore ignores pulls while the flag is 1, so the same page is not requested twice.
     */
    private int countLoading = 0, moneyLoading = 0;
    /**
     * Size of the last page received for each list; a size equal to pageSize means more rows may
     * exist, and anything smaller ends paging.
     */
    private int countLastSize = 0, moneyLastSize = 0;
    private ChargeRecordAdapter countAdapter, moneyAdapter;
    protected WalletApi requester;
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Uses the views that bindViews stored during onInitLayout, and these fields are null
        // until bindViews has run; both adapters share headerLayout.
        requester = new WalletApi(this, handler);
        countAdapter = new ChargeRecordAdapter(this, headerLayout, countItems);
        countList.setAdapter(countAdapter);
        moneyAdapter = new ChargeRecordAdapter(this, headerLayout, moneyItems);
        moneyList.setAdapter(moneyAdapter);
        // The header and both lists pass every touch to headerScroll, so dragging on any of them
        // moves the horizontal header.
        headerLayout.setOnTouchListener(new HScrollTouchListener());
        countList.setOnTouchListener(new HScrollTouchListener());
        moneyList.setOnTouchListener(new HScrollTouchListener());
        // Showing the count tab here makes the first request for count rows.
        showCountTab();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        countList.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-down refresh fetches nothing; the list keeps the rows it already holds.
                countList.onRefreshComplete();// 刷新完成
            }

            @Override
            public void onLoadMore() {
                // 加载更多的数据

                if (countLoading == 0) {
                    // Example: the first page returned 50 rows, so countLastSize is 50 and page 2
                    // is requested; had it returned 37, the footer would be closed and nothing
                    // requested.
                    if (countLastSize == pageSize) { // 有下页
                        countLoading = 1;
                        requester.pagedQuerySwjls(++countPage, pageSize);
                    } else { // 木有下页
                        countList.onRefreshComplete();
                    }
                }
            }
        });

        moneyList.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                moneyList.onRefreshComplete();// 刷新完成
            }

            @Override
            public void onLoadMore() {

                if (moneyLoading == 0) {
                    if (moneyLastSize == pageSize) { // 有下页
                        moneyLoading = 1;
                        requester.pagedQueryXjjls(++moneyPage, pageSize);
                    } else { // 木有下页
                        moneyList.onRefreshComplete();
                    }
                }
            }
        });
        moneyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A row is not opened while the list reports a move, so a drag that ends on a
                    // row does not count as a tap.
                    if (!moneyList.getisMove()) {
                        // List positions are one ahead of indexes in moneyItems, so position 0
                        // gives index -1, and its exception is caught below; rows with nothing
                        // used yet open no detail.
                        if (moneyItems.get(position - 1).getnYsyje().floatValue() != 0.0F) {
                            Intent intent = new Intent(ZltyMyzhJlzhActivity.this, ZltyMyzhFhzhMxActivity.class);
                            intent.putExtra("mc", moneyItems.get(position - 1).getVcMc());// 名称
                            intent.putExtra("bm", moneyItems.get(position - 1).getOcJlxxbm());// 编号
                            intent.putExtra("rq", DateUtils.formatDate(moneyItems.get(position - 1).getDtJlsj(), "yyyy-MM-dd"));// 日期
                            intent.putExtra("yf", moneyItems.get(position - 1).getnJlje() + "");
                            intent.putExtra("yjf", moneyItems.get(position - 1).getnYsyje() + "");
                            // A from value of 2 marks a cash row, with yf and yjf carrying the
                            // amount and the used amount; the count list sends 3 with the count
                            // and used count instead.
                            intent.putExtra("from", 2);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        countList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (!countList.getisMove()) {
                        // Same offset as the money list; rows whose used count is 0 are skipped,
                        // and any exception is dropped without a trace.
                        if (countItems.get(position - 1).getnYsycs()!=0) {
                            Intent intent = new Intent(ZltyMyzhJlzhActivity.this, ZltyMyzhFhzhMxActivity.class);
                            intent.putExtra("mc", countItems.get(position - 1).getVcMc());// 名称
                            intent.putExtra("bm", countItems.get(position - 1).getOcJlxxbm());// 编号
                            intent.putExtra("rq", DateUtils.formatDate(countItems.get(position - 1).getDtJlsj(), "yyyy-MM-dd"));// 日期
                            intent.putExtra("yf", countItems.get(position - 1).getnSl() + "");
                            intent.putExtra("yjf", countItems.get(position - 1).getnYsycs() + "");
                            intent.putExtra("from", 3);
                            startActivity(intent);
                        }
                    }
                }catch(Exception e){

                }
            }
        });
    }

    /**
     * 切换至次数显示
     */
    private void showCountTab() {

        // Only an empty list triggers a request, so returning to a tab that already has rows shows
        // them without reloading; if the first load failed or returned nothing, the next switch
        // asks for countPage again.
        if (countItems.size() == 0) {
            showLoadingDialog(true);
            requester.pagedQuerySwjls(countPage, pageSize);
        }
        countList.setVisibility(View.VISIBLE);
        moneyList.setVisibility(View.GONE);
        // Both lists share the two column titles, so the titles are relabelled on every switch.
        countTitle.setText("次数");
        moneyTitle.setText("剩余次数");
        arrowImage.setVisibility(View.GONE);
    }

    /**
     * 切换至金额显示
     */
    private void showMoneyTab() {

        if (moneyItems.size() == 0) {
            showLoadingDialog(true);
            requester.pagedQueryXjjls(moneyPage, pageSize);
        }
        moneyList.setVisibility(View.VISIBLE);
        countList.setVisibility(View.GONE);
        countTitle.setText("金额");
        moneyTitle.setText("已用金额");
        arrowImage.setVisibility(View.INVISIBLE);
    }


    /**
     * 绑定页面控件
     */
    private void bindViews() {
        countTitle = findViewById(R.id.title1);
        moneyTitle = (TextView) findViewById(R.id.title2);
        headerLayout = findViewById(R.id.header_layout);
        headerScroll = findViewById(R.id.horizontal);

        countList = findViewById(R.id.pay_cost_list);
        moneyList = (RefreshListView) findViewById(R.id.pay_balance_list);
        arrowImage = findViewById(R.id.arrow_img);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        setContentView(R.layout.zlty_myzh_jlzh);
        bindViews();
        // Registers this activity as the ITitleHeadSwitch: getHeadSetting labels the two buttons,
        // and doSwitchLeftClick and doSwitchRightClick pick the tab.
        showTitleSwitch("", this);
    }

    /**
     * 返回头部切换按钮的文字
     *
     * @return
     */
    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting set = new HeadSetting();
        set.setSwitchLeftTitle("实物奖励");
        set.setSwitchRightTitle("现金奖励");
        return set;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 18:
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                // A flag of "0" marks success; any other flag only shows the server message.
                if ("0".equals(model.getFlag())) {
                    List<JlzhxxRes> list = JsonUtils.parseList(
                            model.getResult(),
                            JlzhxxRes.class);
                    // Pages are appended, never replaced, because refresh does not clear the list;
                    // the adapter receives the whole accumulated list, with mode 1 for counts.
                    countLastSize = list.size();
                    countItems.addAll(list);
                    countAdapter.updateRecords(countItems, 1);

                    // Only a load-more closes the footer and may show the end-of-data toast; the
                    // first page, loaded while countLoading is 0, just fills the list.
                    if (countLoading == 1) {
                        if (list.size() < pageSize) {
                            ToastUtils.showToast("没有更多数据了...");
                        }
                        countList.onRefreshComplete();
                    }
                    countLoading = 0;
                } else {
                    ToastUtils.showToast(model.getMsg());
                    // A failed load-more gives its page back and closes the footer, so the list
                    // can load that page again.
                    if (countLoading == 1) {
                        countPage--;
                        countList.onRefreshComplete();
                    }
                    countLoading = 0;
                }
                break;
            case 19:
                showLoadingDialog(false);
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    List<JlzhxxRes> newItems = JsonUtils.parseList(
                            model.getResult(),
                            JlzhxxRes.class);
                    moneyLastSize = newItems.size();
                    moneyItems.addAll(newItems);
                    // Same as the count case, but with mode 2 so the adapter shows amounts.
                    moneyAdapter.updateRecords(moneyItems, 2);

                    if (moneyLoading == 1) {
                        if (newItems.size() < pageSize) {
                            ToastUtils.showToast("没有更多数据了...");
                        }
                        moneyList.onRefreshComplete();
                    }
                    moneyLoading = 0;
                } else {
                    ToastUtils.showToast(model.getMsg());
                    // As with the count list, a failed load-more gives its page back.
                    if (moneyLoading == 1) {
                        moneyPage--;
                        moneyList.onRefreshComplete();
                    }
                    moneyLoading = 0;
                }
                break;
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {

    }

    @Override
    public void doSwitchLeftClick() {
        showCountTab();
    }

    @Override
    public void doSwitchRightClick() {
        showMoneyTab();
    }

    class HScrollTouchListener implements View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event unconsumed, so after the header has seen it the
            // list still scrolls and receives item clicks.
            headerScroll.onTouchEvent(event);

            return false;
        }
    }
}
