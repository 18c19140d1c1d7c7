/*
 * Shows the signed-in user's points: name and avatar from stored user info, a points total with
 * credit level, and a paged detail list with load-more. onInitLayout creates a PointsApi that
 * posts to a WeakHandler. applyStatusBarIfEnabled then attaches the adapter and sends the first
 * detail-page query and the level query. Replies reach handleHandlerMessage: message 9 appends
 * detail rows and message 10 fills the header. pageNo, isQuery and lastPageSize together allow
 * only one load-more request at a time.
 */
package cn.lanrinix.kx.zlty.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import app.adapter3.PointsDetailAdapter;
import app.api3.PointsApi;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.RefreshListView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.CircleImageView;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.model.YhjfDjRes;
import cn.lanrinix.kx.zlty.model.YhjfmxRes;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * 我的积分页面
 */
public class ZltyWdjfActivity extends BaseFragmentActivity {
    //用户头像
    private CircleImageView userHeaderImage;
    //姓名
    private TextView nameText;
    //积分
    private TextView pointsText;
    //信用等级
    private TextView levelText;
    //明细列表
    private RefreshListView recycleView;
    //明细数据
    PointsDetailAdapter pointsAdapter;
    //请求数据类
    private PointsApi dataPresenter;
    //当前页码
    private int pageNo = 1;
    //是否正在加载更多
    private int isQuery = 0;
    //上次请求数据条数
    private int lastPageSize = 0;
    //记录适配器数据
    private List<YhjfmxRes> data = new ArrayList<>();
    //获取数据回调
    Handler handler=new WeakHandler(this);
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.zlty_wdjf_activity);
        showOnlyBackTitle("我的积分");
        // The API posts its replies to handler, whose messages reach handleHandlerMessage. It must
        // exist before applyStatusBarIfEnabled sends the first queries.
        dataPresenter = new PointsApi(this, handler);
        //找到所有的控件
        bindViews();
    }

    /**
     * 找到各个布局组件
     */
    private void bindViews() {
        //用户头像
        userHeaderImage = (CircleImageView) findViewById(R.id.civ_header_image);
        //姓名
        nameText = (TextView) findViewById(R.id.tv_name);
        //积分
        pointsText = (TextView) findViewById(R.id.tv_points);
        //信用等级
        levelText = (TextView) findViewById(R.id.tv_level);
        //明细列表
        recycleView = (RefreshListView) findViewById(R.id.recycleView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        //初始化adapter
        pointsAdapter = new PointsDetailAdapter(data,this);
        // The adapter and this activity share the same data list, which handleHandlerMessage grows
        // one page at a time.
        recycleView.setAdapter(pointsAdapter);
        //初始化数据
        dataPresenter.queryWdjf(pageNo, 20);
        // The first detail page (pageNo 1, 20 rows) and the level query are sent together. Their
        // replies arrive as separate messages.
        dataPresenter.queryWdjfDj();
        //获取用户信息
        UserInfoHelper helper = new UserInfoHelper(this);
        // The name and avatar come from locally stored user info, not from either query.
        UserReq user = helper.getUser();
        //姓名
        nameText.setText(user.getVcXm());
        //头像
        ImageLoader.loadImage(this,user.getVcTxwjlj(),userHeaderImage);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        recycleView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // isQuery is 1 while a load-more request is pending, so further scroll triggers
                // are dropped until the reply sets it back to 0.
                if (isQuery == 0) {
                    // Only a full page of 20 rows leads to another request. Any shorter page, for
                    // example 13 rows, just closes the footer without a request.
                    if (lastPageSize == 20) {
                        isQuery = 1;
                        pageNo = pageNo + 1;
                        dataPresenter.queryWdjf(pageNo, 20);
                    } else {
                        recycleView.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads nothing; it only closes the header.
                recycleView.onRefreshComplete();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            //获取积分信息
            case 9:
                HttpModel httpModel = (HttpModel) msg.obj;
                // Flag "0" marks success. The row count is stored so the next onLoadMore can
                // decide whether another page may exist.
                if ("0".equals(httpModel.getFlag())) {
                    Page<YhjfmxRes> page = JsonUtils.fromJsonPage(httpModel.getResult(), YhjfmxRes.class);
                    lastPageSize = page.getRows().size();
                    data.addAll(page.getRows());
                    pointsAdapter.setData(data);
                    // Only a load-more reply closes the footer and may show the no-more toast. The
                    // first page arrives with isQuery 0 and skips both.
                    if (isQuery == 1) {
                        if (page.getRows().size() < 20 && page.getRows().size() >= 0) {
                            ToastUtils.showToast("没有更多数据了...");
                        }
                        recycleView.onRefreshComplete();
                    }
                    isQuery = 0;
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                    // A failed load-more gives its page back and closes the footer, so the next
                    // load-more asks for that page again.
                    if (isQuery == 1) {
                        pageNo = pageNo - 1;
                        recycleView.onRefreshComplete();
                    }
                    isQuery = 0;
                }
                break;
            //顶部积分等级信息
            case 10:
                HttpModel httpModel2 = (HttpModel) msg.obj;
                // A failed level query is silent, and the header keeps its current text.
                if ("0".equals(httpModel2.getFlag())) {
                    YhjfDjRes yhjfDjRes = JsonUtils.fromJson(httpModel2.getResult(), YhjfDjRes.class);
                    pointsText.setText(yhjfDjRes.getnZje());
                    levelText.setText("信用等级：" + yhjfDjRes.getVcDjmc());
                }
                break;
            default:
                break;
        }
    }
}
