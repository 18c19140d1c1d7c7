/*
 * Stateless dialog listener: confirming calls the static PersonalSocialSingleActivity.start, and
 * cancel goes to DialogHelper.onCancel.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class PersonalSocialSingleAction implements ConfirmDialog.ConfirmDialogListener {

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        PersonalSocialSingleActivity.start();
    }
}
