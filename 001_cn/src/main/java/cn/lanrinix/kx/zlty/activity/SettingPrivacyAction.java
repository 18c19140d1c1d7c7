/*
 * Dialog listener bound to a SettingPrivacyActivity: confirming calls the static
 * SettingPrivacyActivity.openLogoOff with that activity, and cancel goes to DialogHelper.onCancel.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class SettingPrivacyAction implements ConfirmDialog.ConfirmDialogListener {
    public final SettingPrivacyActivity activity;

    public SettingPrivacyAction(SettingPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        SettingPrivacyActivity.openLogoOff(this.activity);
    }
}
