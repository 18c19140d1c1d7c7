/*
 * Lists the hongbao linked to one event and one filter code in a fixed, non-refreshable list.
 * applyStatusBarIfEnabled reads both codes and turns off pull-to-refresh and load-more, so the
 * single query is the only data source. It then attaches an adapter over an empty list and runs
 * the query. A successful reply replaces the adapter's data, and a failure toasts the server
 * message.
 */
package cn.lanrinix.kx.sale.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import api2.ActivityApi;

import app.http.HttpErrorSubscriber;

import app.sale.adapter.HongbaoAdapter;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.bean.SaleEventGroupHongbaoBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动组详情界面
 */
public class SaleEventGroupDetailHongbaoActivity extends BaseFragmentActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    // data
    private String eventCode;
    /**
     * Taken from the "ocTjbm" extra and sent as the filter code in the query.
     */
    private String groupCode;
    private List<SaleEventGroupHongbaoBean> hongbaoList = new ArrayList<>();
    private HongbaoAdapter hongbaoAdapter;
    private Unbinder unbinder;


    // 获取启动当前activity的intent(简化意图传递数据)
    public static Intent createIntent(Context mContext, String eventCode, String ocTjbm) {
        Intent result = new Intent(mContext, SaleEventGroupDetailHongbaoActivity.class);
        result.putExtra("eventCode", eventCode);
        result.putExtra("ocTjbm", ocTjbm);
        return result;
    }

    /**
     * Creates a new ActivityApi on each call; both callbacks hide the loading dialog.
     */
    private void loadHongbaoList() {
        showLoadingDialog(true);
        ActivityApi eventPresenter = new ActivityApi();
        eventPresenter.queryActivityPackageByFilter(eventCode, groupCode, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String data) {
                showLoadingDialog(false);
                // The reply is parsed as a JSON list and replaces the field before being handed to
                // the adapter.
                hongbaoList = JsonUtils.fromJsonList(data, SaleEventGroupHongbaoBean.class);
                hongbaoAdapter.setData(hongbaoList);
            }

            @Override
            public void onError(String status, String msgInfo) {
                showLoadingDialog(false);
                ToastUtils.showToast(msgInfo);
            }
        }, SaleEventGroupDetailHongbaoActivity.this);

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // Reuses the unreceived-list layout, which provides the refresh layout and recycler view
        // bound here.
        setContentView(R.layout.fragment_sale_tool_unreceive);
        unbinder = ButterKnife.bind(this);
        showOnlyBackTitle("关联红包");
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // init data
        eventCode = getIntent().getStringExtra("eventCode");
        groupCode = getIntent().getStringExtra("ocTjbm");
        // init views
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        // The adapter must exist before loadHongbaoList runs, since onSuccess calls setData on it.
        hongbaoAdapter = new HongbaoAdapter(this, hongbaoList);
        recyclerview.setAdapter(hongbaoAdapter);
        loadHongbaoList();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
