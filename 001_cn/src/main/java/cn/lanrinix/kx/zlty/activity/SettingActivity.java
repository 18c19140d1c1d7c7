/*
 * Settings menu. onInitLayout shows the app version and binds each row to one of three things:
 * opening another settings screen, running an update check, or logout. open starts the given
 * activity class with a plain intent and no extras. Each tap on the update row creates a new
 * AppUpdateChecker.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.AppUpdateChecker;
import app.helper.UiUtils;

/**
 * 设置：账号与安全、隐私、字体、分享、换肤、更新日志、意见反馈、检查更新、关于，以及退出登录
 */
public class SettingActivity extends BaseFragmentActivity {

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_setting);
        showOnlyBackTitle(getString(R.string.setting));

        TextView version = findViewById(R.id.tv_setting_version);
        // The version text is read from UiUtils.getAppVersionName each time the layout is set up.
        version.setText(UiUtils.getAppVersionName());

        findViewById(R.id.ll_setting_account).setOnClickListener(v -> open(SettingAccountActivity.class));
        findViewById(R.id.ll_setting_privacy).setOnClickListener(v -> open(SettingPrivacyActivity.class));
        findViewById(R.id.ll_setting_font).setOnClickListener(v -> open(SettingSzztActivity.class));
        findViewById(R.id.ll_setting_share).setOnClickListener(v -> open(SettingSetShareActivity.class));
        findViewById(R.id.ll_setting_skin).setOnClickListener(v -> open(SettingUpdateSkinActivity.class));
        findViewById(R.id.ll_setting_update_log).setOnClickListener(v -> open(SettingUpdateLogActivity.class));
        findViewById(R.id.ll_setting_feedback).setOnClickListener(v -> open(SettingFeedBackActivity.class));
        // A method reference. checkUpdate takes a View only to match the click listener signature
        // and does not use it.
        findViewById(R.id.setting_jcgx).setOnClickListener(this::checkUpdate);
        findViewById(R.id.ll_setting_about).setOnClickListener(v -> open(SettingAboutKxActivity.class));
        findViewById(R.id.tv_setting_logout).setOnClickListener(v -> logout());
    }

    private void open(Class<?> screen) {
        // Every screen opened here gets no extras, so each must work from its own stored state.
        startActivity(new Intent(this, screen));
    }

    private void checkUpdate(View view) {
        new AppUpdateChecker(this).checkUpdate();
    }
}
