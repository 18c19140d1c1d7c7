/*
 * Lists paged account records in a RefreshListView inside a sideways-scrolling table, with totals
 * for paid, used and remaining amounts above it. After the views are bound,
 * applyStatusBarIfEnabled creates WalletApi and requests the first page and the totals. Both
 * replies are handled in handleHandlerMessage. Further pages are driven by onLoadMore, which
 * shares pageNo, lastPageSize and the loading flag with the reply handler. Touches on the list and
 * on touchLayout are also fed to the HScrollView, and tapping a row opens ZltyMyzhFhzhMxActivity
 * with that row's data.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter3.FfzhxxAdapter;
import app.api3.WalletApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.common.widget.RefreshListView;
import cn.lanrinix.kx.zlty.model.FfzhxxRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZltyMyzhFhzhActivity extends BaseFragmentActivity {

    private TextView paidText; //已付
    private TextView usedText; //已使用
    private TextView remainText; //剩余
    private LinearLayout touchLayout; //隐藏的布局
    private HScrollView scrollView; //水平布局
    private RefreshListView listView;


    /**
     * Grows as pages arrive and is never cleared here; the adapter and the row click handler both
     * index into this same list.
     */
    private List<FfzhxxRes> records = new ArrayList<>();
    private FfzhxxAdapter adapter;
    protected WalletApi presenter;
    //分页使用
    protected int pageNo = 1;
    protected final int pageSize = 20;

    /*
    加载状态：
    0：未加载
    1：加载ing
    加载中不能在加载
     */
    private int loading = 0;

    /**
     * Size of the last page received; a value equal to pageSize means more pages may exist. It
     * stays 0 until the first reply, so load more does nothing before then.
     */
    private int lastPageSize;

    Handler handler = new WeakHandler(this);

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        touchLayout = findViewById(R.id.layout_touch_forwarding);
        scrollView = findViewById(R.id.scrollView_gb_item);
        listView = findViewById(R.id.lv_ffzhxx);
        paidText = findViewById(R.id.tv_payment_fh_paid);
        usedText = findViewById(R.id.tv_payment_fh_used);
        remainText = findViewById(R.id.tv_payment_fh_remaining);
        touchLayout.setOnTouchListener(new TouchForwardListener());
        listView.setOnTouchListener(new TouchForwardListener());
    }


    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Uses touchLayout and listView, so initViews must have run first. The loading dialog
        // opened here is closed only by the page reply (what 20), not by the totals reply.
        presenter = new WalletApi(this,handler);
        adapter = new FfzhxxAdapter(this, touchLayout, records);
        listView.setAdapter(adapter);
        showLoadingDialog(true);
        presenter.pagedQueryFfzhxx(pageNo,pageSize);
        presenter.queryFftjxx();

    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        listView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            // 拉动刷新
            @Override
            public void onRefresh() {
                // Pull-to-refresh only ends the refresh state; no data is reloaded.
                listView.onRefreshComplete();
            }
            // 加载更多
            @Override
            public void onLoadMore() {
                //加载完成后，可以加载 啊
                if(loading == 0){
                    // Example with pageSize 20: a page of 20 rows sets lastPageSize to 20, so this
                    // asks for page 2; a page of 13 rows means the end was reached and the refresh
                    // state is just completed.
                    if(lastPageSize == pageSize){
                        // Set before the request so further scroll events cannot start a second
                        // request until the reply resets it to 0.
                        loading = 1;
                        pageNo ++;
                        presenter.pagedQueryFfzhxx(pageNo,pageSize);
                    }else{
                        listView.onRefreshComplete();
                    }
                }
            }
        });
        //获取点击事件 跳转到返还账户消费记录明细
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // List positions are one past the record index, so position 1 maps to
                    // records[0]. Taps are ignored while getisMove() is true, and rows with a zero
                    // nYffje do not open details. A position of 0 gives index -1, which throws and
                    // is caught below.
                    if(!listView.getisMove() && records.get(position-1).getnYffje().floatValue() != 0.0F){
                        // No "from" extra is sent, so the detail screen runs in its default mode 1
                        // and reads mc, bm, rq, yf and yjf.
                        Intent intent = new Intent(ZltyMyzhFhzhActivity.this,ZltyMyzhFhzhMxActivity.class);
                        intent.putExtra("mc",records.get(position-1).getVcMc());
                        intent.putExtra("bm",records.get(position-1).getOcFfxxbm());
                        intent.putExtra("rq", DateUtils.formatDate(records.get(position-1).getDtJlsj(),"yyyy-MM-dd"));
                        intent.putExtra("yf", ""+records.get(position-1).getnYfje());
                        intent.putExtra("yjf", ""+records.get(position-1).getnYffje());
                        startActivity(intent);
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.layout_ff_fhzh);
        showOnlyBackTitle("返还账户");
        initViews();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 20:
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    List<FfzhxxRes> list = JsonUtils.parseArray(model.getResult(),FfzhxxRes.class);
                    //赋值list 长度 判断是否是最后一页
                    lastPageSize = list.size();
                    // Pages are appended in arrival order, and the whole list is handed to the
                    // adapter again.
                    records.addAll(list);
                    adapter.setItems(records);
                    //加载更多完成
                    if(loading == 1){
                        if(list.size() < pageSize){
                            ToastUtils.showToast("没有更多数据了..");
                        }
                        listView.onRefreshComplete();
                    }
                    loading = 0;
                }else {
                    ToastUtils.showToast(model.getMsg());
                    if(loading == 1){
                        // Undoes the increment from onLoadMore so the same page is requested on
                        // the next attempt.
                        pageNo --;
                        listView.onRefreshComplete();
                    }
                    loading = 0;
                }
                break;

            case 21:
                HttpModel tjxx = (HttpModel) msg.obj;
                if ("0".equals(tjxx.getFlag())) {
                    //有数据使用
                   HashMap map = JsonUtils.parseObject(tjxx.getResult(),HashMap.class);
                    String ffzhNyfje =  TextFormatUtils.toTrimmedString(map.get("nYfje"));
                    String ffzhNyffje = TextFormatUtils.toTrimmedString(map.get("nYffje"));
                    paidText.setText(ffzhNyfje+"元");
                    usedText.setText(ffzhNyffje+"元");
                    // Remaining is paid minus used, e.g. nYfje 150 and nYffje 40.5 give 109.5,
                    // which is then formatted by NumberUtils.formatMoneyFloat.
                    float sy = Float.parseFloat(ffzhNyfje)-Float.parseFloat(ffzhNyffje);
                    remainText.setText(NumberUtils.formatMoneyFloat(sy));
                } else {
                    ToastUtils.showToast(tjxx.getMsg());
                }

                break;
            default:
                break;
        }
    }



    class TouchForwardListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event unconsumed, so the touched view still handles it
            // after the HScrollView has seen it.
            scrollView.onTouchEvent(event);
            return false;
        }

    }

}
