/*
 * Fetches the user's red packets with one request and shows them in a ListView, then routes taps
 * by packet type. The adapter is built on the items list, which every successful load clears and
 * refills in place. The first fetch starts from applyStatusBarIfEnabled, not from onInitLayout,
 * and shows the loading dialog. refreshUserInfo is public so the list can be fetched again from
 * outside this method set. handleItemClick opens one of two detail screens or the claim dialog.
 */
package cn.lanrinix.kx.qmk.activity;

import android.content.Intent;
import android.widget.ListView;

import app.adapter2.HongBaoAdapter;
import app.api2.ActivityApi;
import app.hongbao.HongBaoDialog;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.hongbao.HongbaoChanPinDetailActivity;
import cn.lanrinix.kx.mychannel.activity.hongbao.HongbaoEventActivity;
import cn.lanrinix.kx.zlty.model.HbxxRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包：列出可领取的红包（hb/queryHbxx），点一项打开红包详情弹窗领取；领取后下单的再刷新列表。
 */
public class HongBaoActivity extends BaseFragmentActivity {

    private final ActivityApi api = new ActivityApi();
    /**
     * The adapter is given this same list object, and each load changes it in place rather than
     * replacing it.
     */
    private final List<HbxxRes> items = new ArrayList<>();
    private HongBaoAdapter adapter;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_hongbao_list);
        showOnlyBackTitle("红包");
        adapter = new HongBaoAdapter(items, this);
        ListView listView = findViewById(R.id.hongbao_list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The first load shows the loading dialog.
        refreshUserInfo(true);
    }

    /**
     * 重新查询红包列表
     */
    public void refreshUserInfo(boolean showLoading) {
        showLoadingDialog(showLoading);
        // Requests page 1 with 100 rows, so at most the first 100 packets are listed.
        api.queryRedPackets(1, 100, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                Page<HbxxRes> page = JsonUtils.parsePage(json, HbxxRes.class);
                items.clear();
                // A null page or null rows leaves the list empty, so such a response clears what
                // was shown.
                if (page != null && page.getRows() != null) {
                    items.addAll(page.getRows());
                }
                adapter.setData(items);
            }

            @Override
            public void onError(String code, String msg) {
                // On failure the previous items stay on screen, and the server message is toasted.
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }
        }, this);
    }

    /**
     * 活动红包（00）“查看详情”打开活动的红包列表，产品红包（06）“产品详情”打开产品详情，其余的弹窗领取
     */
    public void handleItemClick(int position) {
        // position must be a valid index into items. No range check is made here.
        HbxxRes item = items.get(position);
        // Comparing against the literal first means a null type falls through to the dialog
        // branch.
        if ("00".equals(item.getOcHblx())) {
            Intent intent = new Intent(this, HongbaoEventActivity.class);
            HongbaoEventActivity.Companion.setOcHbffpzbm(intent, item.getOcHbffpzbm());
            HongbaoEventActivity.Companion.setPageType(intent, 1);
            startActivity(intent);
        } else if ("06".equals(item.getOcHblx())) {
            Intent intent = new Intent(this, HongbaoChanPinDetailActivity.class);
            // The whole packet is handed to the product screen as one JSON string.
            HongbaoChanPinDetailActivity.IntentArgs.setHongbaoData(intent, JsonUtils.toJson(item));
            startActivity(intent);
        } else {
            HongBaoDialog.getInstance().setShowButton(true).show(this, item);
        }
    }
}
