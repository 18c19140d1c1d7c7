/*
 * Shows a channel's invite code, lets the user regenerate it, and opens a share sheet for it.
 * newIntent packs the channel name, invite code and channel code, which onInitLayout reads back.
 * applyStatusBarIfEnabled then displays the code and creates YhpdApi bound to the handler. The
 * reset button goes through requestResetCode, and the response arrives as message 53 in
 * handleHandlerMessage. That handler updates the field and view and posts UpdateInviteCodeEvent.
 * Sharing reads the current inviteCode, so after a reset it shares the new code.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.YhpdApi;
import app.helper.ClickThrottle;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.UpdateInviteCodeEvent;
import cn.lanrinix.common.manager.ShareUtils;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.sale.bean.ShareBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 频道详情界面-邀请码界面
 */

public class ChannelInviteCodeActivity extends BaseFragmentActivity implements ITitleHead {

    private String channelName;
    /**
     * Current code, replaced when a reset succeeds and read by the share action.
     */
    private String inviteCode;
    private String channelCode;

    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.btn_invite_code_reset)
    Button btnInviteCodeReset;

    private Unbinder unbinder;

    private YhpdApi presenter;
    private Handler handler = new WeakHandler(this);


    /**
     * 打开邀请码界面（邀请码界面）
     *
     * @param activity    传入页面对象
     * @param channelName 频道名称
     * @param inviteCode  频道邀请码
     * @param channelCode 频道代码
     */
    public static Intent newIntent(Context activity, String channelName, String inviteCode, String channelCode) {
        Intent intent = new Intent(activity, ChannelInviteCodeActivity.class);
        intent.putExtra("channelName", channelName);
        intent.putExtra("inviteCode", inviteCode);
        intent.putExtra("channelCode", channelCode);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        tvInviteCode.setText(inviteCode);
        // The reset button's click path calls presenter, which is only assigned here.
        presenter = new YhpdApi(ChannelInviteCodeActivity.this, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        btnInviteCodeReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestResetCode();
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_invite_code);
        unbinder = ButterKnife.bind(this);
        channelName = getIntent().getStringExtra("channelName");
        inviteCode = getIntent().getStringExtra("inviteCode");
        channelCode = getIntent().getStringExtra("channelCode");
        showTitleHeadFragment(getString(R.string.channel_invite_code), this);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.icon_arrow_left);
        headSetting.setStrRight("\u5206\u4eab");
        // String concatenation turns a null channelName into the text "null" between the dashes.
        headSetting.setSecTitle("-" + channelName + "-");
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        ShareUtils.Factory factory = ShareUtils.factory;
        // Built from the current name and code at the moment of the tap, not when the screen
        // opened.
        ShareBean shareBean = factory.createInviteShare(this, channelName,
                inviteCode);

        factory.create(this)
                .addShareType(1)
                .addShareType(2)
                .show(shareBean);
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // The base handler runs first, then message 53 is handled here.
        super.handleHandlerMessage(msg);
        switch (msg.what) {
            case 53:
                showLoadingDialog(false);
                HttpModel result = (HttpModel) msg.obj;
                // Flag "0" means success, and the result string is the new code. Any other flag
                // shows the server message and keeps the old code.
                if ("0".equals(result.getFlag())) {
                    inviteCode = result.getResult();
                    tvInviteCode.setText(inviteCode);
                    // The new code is also posted on EventBus.
                    EventBus.getDefault().post(new UpdateInviteCodeEvent(inviteCode));
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
                break;
        }
    }

    private void requestResetCode() {
        // Rapid repeated taps return before the loading dialog is shown or a request is sent.
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        showLoadingDialog(true);
        presenter.reGenPdYqmxx(channelCode);
    }
}
