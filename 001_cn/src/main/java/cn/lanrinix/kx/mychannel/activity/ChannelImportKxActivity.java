/*
 * Shows a paged list of cards for one user and lets the user send a tapped card to a channel.
 * onInitLayout finds the views and reads the user and channel codes from the intent.
 * applyStatusBarIfEnabled then builds the adapter over the shared items list and requests page 1.
 * onInitListeners uses adapter and requestHelper, so it depends on applyStatusBarIfEnabled having
 * run first. Request results come back to handleHandlerMessage: message 14 carries a page of
 * records, and message 105 carries the outcome of a send.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.MomentAdapter;
import app.api.TaskApi;
import app.event.CountedSkxx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择卡信发布-导入卡片
 */
public class ChannelImportKxActivity extends BaseFragmentActivity {
    /**
     * Shared backing list for the adapter and the detail screen: page 1 responses clear it, and
     * later pages are appended to it.
     */
    private List<ByjSkxxRes> items = new ArrayList<>();

    private  MomentAdapter adapter;
    private ByjSkxxRes selectedItem;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout contentLayout;
    /**
     * One-based page number. It starts at 1 so the first response replaces the list, and each
     * pull-to-refresh increments it before requesting.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;
    private TaskApi requestHelper;
    private String userCode,pageCode;
    /**
     * Ordering key of the last record received, sent with later page requests. The first request
     * sends an empty string instead.
     */
    private String lastOrder="";
    private TextView totalCountView;
    /**
     * Total reported by the server, taken only from the page-1 response.
     */
    private int totalNum;
    /**
     * Guards against sending the same card twice; reset when the success dialog is
     * confirmed or the server rejects the request.
     */
    private boolean clickEnabled =true;
    /**
     * Handed to TaskApi as the target for request results.
     */
    private Handler handler = new WeakHandler(this);
    /**
     * Shown after a send succeeds. clickEnabled stays false until the user confirms, so no other
     * card can be sent while the dialog is open.
     */
    private void showPublishSuccessDialog(){
        ConfirmDialog dialog = new ConfirmDialog(ChannelImportKxActivity.this,false);
        dialog.setMessage(getResources().getString(R.string.send_success));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // After a successful publish, tapping is re-enabled here.
                clickEnabled = true;
            }

            @Override
            public void cancel() {

            }
        });
        dialog.showDialog();
    }

    // http任务执行后的回调方法
    @Override
    public void handleHandlerMessage(Message msg) {
        HttpModel result;
        switch (msg.what) {
            case 14:
                showLoadingDialog(false);
                result = (HttpModel) msg.obj;

                if ("0".equals(result.getFlag())) {

                    Page pager = JsonUtils.parsePage(result.getResult(),
                            ByjSkxxRes.class);
                    List<ByjSkxxRes> mlist = pager.getRows();
                    // An empty page leaves lastOrder unchanged, so the next request reuses the
                    // previous key.
                    if (mlist.size() > 0) {
                        lastOrder = mlist.get(mlist.size() - 1).getVcOrder();
                    }
                    // For example, a first response with total 57 and 20 rows sets totalNum to 57
                    // and leaves 20 items. Page 2 appends 20 more for 40 items, while the count
                    // view still shows 57.
                    if (pageIndex == 1) {
                        totalNum = pager.getTotal();
                        items.clear();
                    }
                    totalCountView.setText(String.valueOf(totalNum));
                    items.addAll(mlist);
                    adapter.setData(items);
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
                // 一定要关闭刷新动画，不然刷新图标会一直显示
                refreshLayout.finishRefresh();
                break;

            case 105:
                showLoadingDialog(false);
                result = (HttpModel) msg.obj;
                // Any flag other than "0" re-enables tapping at once. On success tapping stays
                // disabled until the success dialog is confirmed.
                if (!"0".equals(result.getFlag())) clickEnabled = true;
                switch (result.getFlag()) {
                    case "0":
                        // On success the result holds the created record, which is posted on
                        // EventBus tagged "kx_add".
                        ByjSkxxRes model = JsonUtils.fromJson(result.getResult(), ByjSkxxRes.class);
                        EventBus.getDefault().post(new CountedSkxx("kx_add", model));
                        showPublishSuccessDialog();
                        break;
                    case "QMK00074":
                        ToastUtils.showToast(getResources().getString(R.string.share_card_error));
                        break;
                    case "QMK00002":
                        ToastUtils.showToast(getResources().getString(R.string.send_max));
                        break;
                    default:
                        ToastUtils.showToast(result.getMsg());
                }

                break;

        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // 设置 Header 为 经典 样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // 设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        contentLayout.setVisibility(View.VISIBLE);
        adapter = new MomentAdapter(ChannelImportKxActivity.this,items);
        recyclerView.setLayoutManager(new LinearLayoutManager(ChannelImportKxActivity.this));
        recyclerView.setAdapter(adapter);
        requestHelper = new TaskApi(ChannelImportKxActivity.this, handler);
        requestHelper.pageQueryRecords(userCode, pageIndex, pageSize, "");
        showLoadingDialog(true);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns a null lastOrder into an empty string before it is sent.
                if (TextUtils.isEmpty(lastOrder)) {
                    lastOrder = "";
                }
                // Pull-to-refresh loads the next page rather than reloading. After page 1,
                // pageIndex becomes 2 and the last row's order key is sent.
                pageIndex++;
                requestHelper.pageQueryRecords(userCode, pageIndex, pageSize, lastOrder);
            }
        });
        adapter.setOnMomentChildClickListener(new MomentAdapter.OnMomentChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // The whole list goes to the detail screen as JSON in the static
                // CustomApplication.baseUrl field. The position, page, total and channel code
                // travel as intent extras.
                CustomApplication.baseUrl = JsonUtils.toJson(items);
                Intent intent;
                intent = new Intent(ChannelImportKxActivity.this, ChannelKxDetailImportActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("page", pageIndex);
                intent.putExtra("allNum", totalNum);
                intent.putExtra("from",1);
                intent.putExtra("isDrfb",true);
                intent.putExtra("ocSyzpdbm",pageCode);
                startActivity(intent);
            }
        });
        adapter.setOnMomentClickListener(new MomentAdapter.OnMomentClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // While a send is pending or its success dialog is open, taps are ignored.
                if(clickEnabled){
                    // Maps the adapter position to a list index in reverse order. With 5 items,
                    // position 0 picks index 4 and position 4 picks index 0.
                    selectedItem = items.get(items.size()-position-1);
                    // Sends the chosen card's code together with the channel code from the intent.
                    requestHelper.distributeTask(selectedItem.getOcByjslbm(),pageCode);
                    showLoadingDialog(true);
                    clickEnabled = false;
                }
            }
        });

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_kx_select_issue);
        showOnlyBackTitle("\u9009\u62e9\u5361\u4fe1\u53d1\u5e03");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        totalCountView=findViewById(R.id.tv_count);
        contentLayout = findViewById(R.id.content_layout);
        // getStringExtra returns null when the extra is absent, so both codes can be null.
        userCode = getIntent().getStringExtra("ocYhpdbm");
        pageCode = getIntent().getStringExtra("ocSyzpdbm");
    }
}
