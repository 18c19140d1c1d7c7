/*
 * Lists audit entries for one channel and opens each one in ChannelAuditApplyPeopleActivity.
 * newIntent serializes the list into the static CustomApplication.baseUrl, and onInitLayout parses
 * it back, so that field must be set before this activity starts. When the opened screen returns
 * RESULT_OK, the tapped row is removed, changed is set, and once the list is empty a
 * DownloadAuditChangeEvent is posted. Leaving by back or by the title's left button reports
 * RESULT_OK only if a row was removed.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.ItemTouchListener;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.DownloadAuditChangeEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelAuditApplyAdapter;
import cn.lanrinix.kx.mychannel.bean.ApplyDownloadAuditBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelAuditApplyActivity extends BaseFragmentActivity implements ITitleHead {
    @BindView(R.id.rv_audit_apply)
    RecyclerView rvAuditApply;

    private ChannelAuditApplyAdapter adapter;

    /**
     * Parsed in onInitLayout; tap positions and selectedIndex index into it.
     */
    private List<ApplyDownloadAuditBean> audits;
    private String channelName;

    private Unbinder unbinder;

    /**
     * Set once any row is removed; finishWithResult reads it to decide whether to report
     * RESULT_OK.
     */
    private boolean changed = false;
    private int selectedIndex;

    private void onItemClick(View view, int position) {
        // Kept so onActivityResult knows which row to remove.
        selectedIndex = position;
        openPeople(audits.get(position));
    }

    public static Intent newIntent(Context parentActivity, List<ApplyDownloadAuditBean> audits, String channelName) {
        //通过全局变量传递列表数据
        CustomApplication.baseUrl = JsonUtils.toJson(audits);

        Intent intent = new Intent(parentActivity, ChannelAuditApplyActivity.class);
        intent.putExtra("channelName", channelName);

        return intent;
    }

    /**
     * 有修改时返回结果，然后关闭页面
     */
    private void finishWithResult() {
        // With no change, the caller gets Android's default RESULT_CANCELED.
        if (changed) {
            setResult(RESULT_OK);
        }

        finish();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        // audits was already parsed in onInitLayout, so the adapter gets the list it displays.
        adapter = new ChannelAuditApplyAdapter(this, audits);
        rvAuditApply.setLayoutManager(new LinearLayoutManager(this));
        rvAuditApply.addItemDecoration(new DividerItemDecoration(this));
        rvAuditApply.setAdapter(adapter);

        rvAuditApply.addOnItemTouchListener(new ItemTouchListener(this, this::onItemClick));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_audit_apply);
        unbinder = ButterKnife.bind(this);

        String json = CustomApplication.baseUrl;
        audits = JsonUtils.parseList(json, ApplyDownloadAuditBean.class);

        channelName = getIntent().getStringExtra("channelName");

        showTitleHeadFragment(getString(R.string.channel_apply), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Removing by selectedIndex assumes the list has not changed since the row was tapped.
            audits.remove(selectedIndex);

            adapter.setData(audits);

            changed = true;

            // The event is posted only when the last row has been removed.
            if (audits.size() == 0) {
                EventBus.getDefault().post(new DownloadAuditChangeEvent());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }

    private void openPeople(ApplyDownloadAuditBean audit) {
        Intent intent = ChannelAuditApplyPeopleActivity.createIntent(this, audit);

        startActivityForResult(intent, 1);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

    }

    @Override
    public void doLeftImageClick() {
        finishWithResult();
    }

    @Override
    public void doRightImageClick() {

    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.cv_back);
        // Shows the channel name between dashes, e.g. "abc" becomes "-abc-".
        headSetting.setSecTitle("-" + channelName + "-");
        return headSetting;
    }

    @Override
    public void onBackPressed() {
        // Goes through finishWithResult instead of super so the changed flag is reported before
        // closing.
        finishWithResult();
    }
}
