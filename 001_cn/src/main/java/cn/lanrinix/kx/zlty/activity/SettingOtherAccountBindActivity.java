/*
 * Shows whether a Weixin account is bound to the user and lets an unbound user start binding.
 * onInitLayout binds the views and creates the account API. applyStatusBarIfEnabled shows the
 * optional tips row and calls fetchBindStatus, whose success callback parses a list and hands it
 * to showBindStatus. The hasWeixinBound flag set there gates onWeixinBindClick. A successful bind
 * through WeChatLoginHandler calls fetchBindStatus again, so the screen shows the new state.
 */
package cn.lanrinix.kx.zlty.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.user.bean.UserBindOtherAccountBean;
import cn.lanrinix.kx.zlty.R;
import app.common.WeChatLoginHandler;
import app.http.HttpErrorSubscriber;
import user.service.UserAccountApi;

import java.util.List;

public class SettingOtherAccountBindActivity extends BaseFragmentActivity {

    /**
     * Holds the ButterKnife binding created in onInitLayout; onDestroy releases it.
     */
    private Unbinder unbinder;

    // Weixin bind state text
    @BindView(R.id.tv_bind_state)
    TextView tvBindState;
    // Weixin bind item
    @BindView(R.id.ll_weixin_bind)
    LinearLayout llWeixinBind;
    // Tips layout
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    UserAccountApi accountApi;
    /**
     * Set only by showBindStatus; while it is true, clicks on the Weixin row do nothing.
     */
    private boolean hasWeixinBound = false;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private void onWeixinBindClick(View v){
        if (!hasWeixinBound) startWeixinBind();
    }

    private void showBindStatus(List<UserBindOtherAccountBean> beans){
        // Reset first so that a refreshed list without a matching entry shows "not bound" again
        // instead of keeping a stale true.
        hasWeixinBound = false;
        for (UserBindOtherAccountBean bean : beans){
            // Only entries whose getOcLx() equals "01" count. A match puts its getVcNc() value in
            // the state text, hides the arrow and disables the row. With several matches, the last
            // one's text stays.
            if ("01".equals(bean.getOcLx())){
                tvBindState.setText(bean.getVcNc());
                hasWeixinBound = true;
                ivRight.setVisibility(View.INVISIBLE);
                llWeixinBind.setEnabled(false);
            }
        }
        // This also covers an empty list: nothing matched, so the not-bound label is shown.
        if (!hasWeixinBound)
            tvBindState.setText(getString(R.string.text_not_bind));
    }

    /**
     * The flag decides in applyStatusBarIfEnabled whether the tips row becomes visible; a missing
     * extra reads as false.
     */
    public static Intent createIntent(Context from, boolean isShowLoginTipLabel){
        Intent intent = new Intent(from, SettingOtherAccountBindActivity.class);
        intent.putExtra(sK_SHOW_TIP, isShowLoginTipLabel);
        return intent;
    }

    private static final String sK_SHOW_TIP = "showTips";

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_setting_other_account_bind);
        unbinder = ButterKnife.bind(this);
        showOnlyBackTitle(getString(R.string.other_account_bind));
        accountApi = new UserAccountApi();
    }

    /**
     * Needs accountApi from onInitLayout. The loading dialog opened here is closed in both
     * callbacks, so every request ends with it hidden, whether it succeeds or fails.
     */
    private void fetchBindStatus() {
        showLoadingDialog(true);
        accountApi.queryLoginDevices(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                List<UserBindOtherAccountBean> beans = JsonUtils.parseList(response, UserBindOtherAccountBean.class);
                showBindStatus(beans);
            }
        }, this);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        if (getIntent().getBooleanExtra(sK_SHOW_TIP, false)){
            llTips.setVisibility(View.VISIBLE);
        }
        fetchBindStatus();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llWeixinBind.setOnClickListener(v -> this.onWeixinBindClick(v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind view use ButterKnife
        unbinder.unbind();
    }

    private void startWeixinBind(){
        // Bind failure and login info are ignored; only onBindSuccess re-queries the bind status.
        WeChatLoginHandler.create(this).login(new WeChatLoginHandler.LoginCallback() {
            @Override
            public void onBindSuccess() {
                fetchBindStatus();
            }

            @Override
            public void onBindFailed(String errorMsg) {

            }

            @Override
            public void onLoginInfo(String nickname, String user, String password, String phoneNumber) {

            }
        }, false);
    }
}
