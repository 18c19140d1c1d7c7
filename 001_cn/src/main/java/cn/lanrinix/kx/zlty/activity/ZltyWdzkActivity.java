/*
 * Lists the user's personal font libraries, twenty per page, in a RecyclerView inside a
 * SmartRefreshLayout. GrzkApi posts each page reply to a WeakHandler. handleHandlerMessage
 * replaces the list for page 1 or appends later pages, then closes both indicators. onResume
 * reloads page 1 on every return. The right header image opens WdzkDzzkActivity and sets a
 * scroll-to-top for the next reply, and tapping a row opens ZltyWdzkMxActivity with the row's
 * fields as extras.
 */
package cn.lanrinix.kx.zlty.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.ZoneCardAdapter;
import app.api3.GrzkApi;
import app.event.KeyValuePair;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.model.UserZkBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人字库
 */
public class ZltyWdzkActivity extends BaseFragmentActivity implements ITitleHead {
    //数据请求
    private GrzkApi zkPresenter;
    //下拉刷新
    private SmartRefreshLayout mRefreshLayout;
    //recycleView
    private RecyclerView recyclerView;
    //适配器
    private ZoneCardAdapter zkAdapter;
    //分页注入第几页
    private int pageNo = 1;
    //已经拿到的数据
    private final List<UserZkBean> data = new ArrayList<>();
    //界面跳转到第一行显示
    private boolean isBackClick=false;

    @Override
    protected void onResume() {
        // Reloading page 1 here refreshes the list after returning from the detail or
        // WdzkDzzkActivity screens. zkPresenter must already have been created in onInitLayout.
        super.onResume();
        this.pageNo=1;
        zkPresenter.queryGrzkPage(this.pageNo,20);
    }

    Handler handler = new WeakHandler(this);

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        //设置经典样式 Header
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置经典样式 Footer
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //初始化列表适配器
        zkAdapter = new ZoneCardAdapter(this,data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(zkAdapter);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            this.pageNo=1;
            zkPresenter.queryGrzkPage(this.pageNo,20);
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // pageNo is advanced before the request and rolled back if the request fails.
            this.pageNo++;
            zkPresenter.queryGrzkPage(this.pageNo,20);
        });

        //跳转到明细
        zkAdapter.setOnItemClickListener((view,position) -> {
            isBackClick=false;
            UserZkBean userZkBean = data.get(position);
            Intent intent = new Intent(this,ZltyWdzkMxActivity.class);
            intent.putExtra("ocGrzkbm",userZkBean.getOcGrzkbm());
            intent.putExtra("vcGrzkmc",userZkBean.getVcGrzkmc());
            intent.putExtra("ocZt",userZkBean.getOcZt());
            intent.putExtra("ocDqlx",userZkBean.getOcDqlx());
            intent.putExtra("nZtys",userZkBean.getnZtys());
            intent.putExtra("ocZtlx",userZkBean.getOcZtlx());
            startActivity(intent);
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.zlty_wdzk_activity);
        showTitleHeadFragment("我的字库",this);
        zkPresenter = new GrzkApi(this, handler);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what){
            case 2:
                // Every reply, success or failure, hides the loading dialog. Both refresh
                // indicators are closed further below.
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                if("0".equals(httpModel.getFlag())){
                    Page<UserZkBean> page = JsonUtils.fromJsonPage(httpModel.getResult(), UserZkBean.class);
                    List<UserZkBean> rows = page.getRows();
                    // Page 1 replaces the list and later pages append to it. For example, a
                    // refresh after several pages first drops the rows of all earlier pages.
                    if(pageNo==1)
                        data.clear();
                    data.addAll(rows);
                    zkAdapter.setData(data);
                    // This flag is set when the right header image opened WdzkDzzkActivity. The
                    // first successful reload after returning scrolls back to the first row and
                    // clears it.
                    if(isBackClick){
                        recyclerView.scrollToPosition(0);
                        isBackClick=false;
                    }
                }else{
                    ToastUtils.showToast(httpModel.getMsg());
                    // For example, a failed request for page 3 returns pageNo to 2, so the next
                    // load-more asks for page 3 again. A failed page 1 stays at 1.
                    if(pageNo>1)
                        pageNo--;
                }
                if(mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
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
        isBackClick=true;
        Intent next= new Intent(this,WdzkDzzkActivity.class);
        startActivity(next);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(KeyValuePair keyValuePair){
        if("close_grzk".equals(keyValuePair.getValue()))
            finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setRightImageRes(R.drawable.img_012a);
        return headSetting;
    }
}
