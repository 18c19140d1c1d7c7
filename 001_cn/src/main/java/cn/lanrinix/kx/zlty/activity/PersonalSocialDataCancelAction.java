/*
 * Dialog listener bound to a PersonalSocialDataActivity: confirming calls the static
 * closeSocialDataStatic with that activity, while cancel is delegated to DialogHelper.onCancel
 * with this listener.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class PersonalSocialDataCancelAction implements ConfirmDialog.ConfirmDialogListener {
    public final PersonalSocialDataActivity activity;

    public PersonalSocialDataCancelAction(PersonalSocialDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        PersonalSocialDataActivity.closeSocialDataStatic(this.activity);
    }
}
