/*
 * Screen listing the people set up for downloads on one channel. The layout is bound first, then
 * the RecyclerView is wired to an adapter over a list that starts empty. Next a YhpdApi query is
 * sent for the kxCode extra, with a loading dialog shown. The reply comes back as handler message
 * 59, and on success the parsed list is handed to the adapter, while on failure the server message
 * is shown.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelKxSettingPeopleAdapter;
import cn.lanrinix.kx.mychannel.bean.DownloadPeopleBean;

import app.api.YhpdApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道设置下载人员名单页面
 *
 */

public class ChannelKxSettingPeopleActivity extends BaseFragmentActivity{
    @BindView(R.id.rv_people)
    RecyclerView rvPeople;
    /**
     * Starts empty, so the list shows nothing until the reply arrives. The reply replaces this
     * reference instead of filling it.
     */
    private List<DownloadPeopleBean> peopleList = new ArrayList<>();
    private ChannelKxSettingPeopleAdapter adapter;
    private Unbinder unbinder;
    Handler handler = new WeakHandler(this);
    public static Intent newIntent(Context context, String strCode){
        Intent intent = new Intent(context,ChannelKxSettingPeopleActivity.class);
        intent.putExtra("kxCode", strCode);
        return intent;
    }
    @Override
    protected void applyStatusBarIfEnabled() {
        // Needs rvPeople, so the ButterKnife binding from onInitLayout must already exist.
        super.applyStatusBarIfEnabled();
        adapter = new ChannelKxSettingPeopleAdapter(this,peopleList);
        rvPeople.setLayoutManager(new LinearLayoutManager(this));
        rvPeople.addItemDecoration(new DividerItemDecoration(this));
        rvPeople.setAdapter(adapter);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        String strCode = getIntent().getStringExtra("kxCode");
        // The request runs once per activity creation, and its reply arrives through the handler
        // as message 59.
        YhpdApi yhpdApi = new YhpdApi(ChannelKxSettingPeopleActivity.this,handler);
        yhpdApi.queryQmkKtxzpz(strCode);
        showLoadingDialog(true);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.channel_setting_people_activity);
        unbinder = ButterKnife.bind(this);
        showOnlyBackTitle(getString(R.string.channel_setting_people));
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what){
            case 59:
                showLoadingDialog(false);
                HttpModel peopleModel = (HttpModel) msg.obj;
                // A flag of "0" marks success, and the result is then parsed as a JSON list of
                // DownloadPeopleBean.
                if ("0".equals(peopleModel.getFlag())) {
                    //成功
                    peopleList = JsonUtils.parseList(peopleModel.getResult(), DownloadPeopleBean.class);
                    adapter.setData(peopleList);
                } else {
                    //失败
                    ToastUtils.showToast(peopleModel.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
