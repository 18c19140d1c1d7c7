/*
 * Shows a pull-to-refresh, load-more list of ByjSkxxRes for the organization code passed in the
 * intent, 20 rows per request. BusinessApi is built with the activity's handler, and results are
 * handled in handleHandlerMessage as message 60 carrying an HttpModel. pageIndex and isLoading are
 * shared between the refresh and load-more listeners and that handler. The listeners set them when
 * sending; the handler clears isLoading and uses pageIndex to decide whether rows replace or
 * extend the list.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import app.adapter.ByjSkxxListAdapter;
import app.api2.BusinessApi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MakeBookKaxinListActivity extends BaseFragmentActivity implements ITitleHead {
    private BusinessApi presenter;
    private List<ByjSkxxRes> items = new ArrayList<>();
    /**
     * Kept as a field so the secondary title set in onInitLayout survives to getHeadSetting, which
     * adds the left icon and returns the same instance.
     */
    private HeadSetting headSetting = new HeadSetting();
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    private RecyclerView rvList;
    private TextView tvTotal;
    private SmartRefreshLayout refreshLayout;
    private ByjSkxxListAdapter adapter;
    private int pageIndex = 1;
    private boolean isLoading = false;
    private String orgCode;

    private void initViews() {
        tvTotal = findViewById(R.id.tv_total);
        refreshLayout = findViewById(R.id.refresh_layout);
        rvList = findViewById(R.id.rv_list);
    }

    /**
     * Builds the launch intent; the two extras are read back in onInitLayout under the same keys.
     */
    public static Intent newIntent(Context context, String orgCode, String title) {
        Intent intent = new Intent(context, MakeBookKaxinListActivity.class);
        intent.putExtra("ocZzxxbm", orgCode);
        intent.putExtra("vcMc", title);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        adapter = new ByjSkxxListAdapter(this, items);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.setLayoutManager(rvList.getLayoutManager());
        rvList.setAdapter(adapter);

        // First page request; presenter and orgCode are set in onInitLayout.
        showLoadingDialog(true);
        presenter.queryByjByOrganization(orgCode, pageIndex, 20);

    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_qmk_kaxin_list);
        presenter = new BusinessApi(this, handler);

        initViews();


        Intent intent = getIntent();
        if (intent != null) {
            orgCode = intent.getStringExtra("ocZzxxbm");
            String vcMc = intent.getStringExtra("vcMc");

            headSetting.setSecTitle(vcMc);
        }

        showTitleHeadFragment("资源列表", this);

    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.mipmap.icon_cancel_qmk);

        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            // Flag "0" means success. On page 1 the total is shown and earlier rows are dropped
            // before the new ones are added; rows from later pages are appended.
            case 60:
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    Page p = JsonUtils.parsePage(model.getResult(), ByjSkxxRes.class);
                    List<ByjSkxxRes> list = p.getRows();

                    if (pageIndex == 1) {
                        tvTotal.setText(String.format(Locale.getDefault(), "%d", p.getTotal()));
                        items.clear();
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    if (list != null) {
                        items.addAll(list);
                        adapter.appendData(list);
                    }
                } else {
                    ToastUtils.showToast(model.getMsg());
                    // A failed later page moves pageIndex back. At page 2, load-more asks for 3;
                    // if that fails, pageIndex returns to 2, and the next load-more asks for 3
                    // again.
                    if (pageIndex == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                        pageIndex--;
                    }
                }

                // Cleared on success and failure alike, so the next refresh or load-more is
                // accepted.
                isLoading = false;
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

    private void onRefresh(RefreshLayout refreshLayout) {
        // Ignored while a request is in flight; otherwise restarts from page 1 and marks a request
        // as in flight.
        if (isLoading) return;
        pageIndex = 1;
        presenter.queryByjByOrganization(orgCode, pageIndex, 20);
        isLoading = true;
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (isLoading) return;
        // pageIndex is advanced before the request and is restored if that request fails.
        presenter.queryByjByOrganization(orgCode, ++pageIndex, 20);
        isLoading = true;
    }

}
