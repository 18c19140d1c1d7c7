package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.PdStatusApi;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelChoicePackageAdapter;
import cn.lanrinix.kx.mychannel.bean.ChannelApplyMainPackageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择频道套餐的页面
 */
public class ChannelApplyMainPackageActivity extends BaseFragmentActivity implements ITitleHead {

    private RecyclerView recyclerView;

    private List<ChannelApplyMainPackageBean> items = new ArrayList<>();
    private ChannelChoicePackageAdapter adapter;

    /**
     * Code of the package to preselect, handed to the adapter.
     */
    private String choiceCode = "";
    //按频道编码查询套餐
    private String channelCode;
    /**
     * Chooses between a back-only title and the title bar with the save button.
     */
    private boolean enabled;

    private Handler handler = new WeakHandler(this);

    /**
     * 获取页面的跳转意图
     *
     * @param parentActivity
     * @param choiceCode     当前选中的套餐编码
     * @return
     */
    public static Intent newIntent(Context parentActivity, String choiceCode, boolean isEnable, String channelCode, String title) {
        Intent intent = new Intent(parentActivity, ChannelApplyMainPackageActivity.class);
        intent.putExtra("choiceCode", choiceCode);
        intent.putExtra("isEnable", isEnable);
        intent.putExtra("channelCode", channelCode);
        intent.putExtra("title", title);

        return intent;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_choice_package);

        recyclerView = findViewById(R.id.rv_package);

        choiceCode = getIntent().getStringExtra("choiceCode");
        channelCode = getIntent().getStringExtra("channelCode");

        String title = getIntent().getStringExtra("title");

        // A missing extra defaults to true, so callers that leave it out get the editable mode.
        enabled = getIntent().getBooleanExtra("isEnable", true);

        if (!enabled) {
            showOnlyBackTitle(title);
        } else {
            showTitleHeadFragment(title, this);
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        adapter = new ChannelChoicePackageAdapter(this, items, choiceCode, enabled);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnPackageSelectListener(new ChannelChoicePackageAdapter.PackageSelectListener() {
            @Override
            public void onPackageSelected() {
                // Save starts disabled in getHeadSetting, and only this listener enables it.
                getTitleHeadFragment().setRightEnabled(true);
            }
        });

        // The API object is not kept; its reply is handled in handleHandlerMessage and hides the
        // loading dialog.
        new PdStatusApi(this, handler).queryYsjTcs(channelCode);

        showLoadingDialog(true);
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);

        HttpModel baseModel = (HttpModel) msg.obj;
        String json;

        switch (msg.what) {
            case 1:
                showLoadingDialog(false);
                if (baseModel.getFlag().equals("0")) {
                    json = baseModel.getResult();

                    // items is reassigned rather than refilled, so setPackages passes the new list
                    // on; doRightImageClick reads this same list.
                    items = JsonUtils.parseList(json, ChannelApplyMainPackageBean.class);

                    adapter.setPackages(items);
                } else {
                    ToastUtils.showToast(baseModel.getMsg());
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
        Intent intent = new Intent();
        // getCheckedPosition indexes into items, and the chosen bean is sent back as JSON.
        intent.putExtra("data", JsonUtils.toJson(items.get(adapter.getCheckedPosition())));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.cv_back);
        headSetting.setStrRight("保存");
        headSetting.setRightEnabled(false);
        return headSetting;
    }
}
