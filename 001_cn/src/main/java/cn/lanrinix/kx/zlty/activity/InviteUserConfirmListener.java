/*
 * Confirm listener for removing an invited user from an offline event: on confirm it passes the
 * user's code from the held bean to the invite list activity, and on cancel it passes itself to
 * the dialog helper.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.model.MyOfflineEventInviteUserBean;

public final class InviteUserConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final ZltyOfflineEventInviteUserListActivity activity;
    public final MyOfflineEventInviteUserBean bean;

    public InviteUserConfirmListener(ZltyOfflineEventInviteUserListActivity activity, MyOfflineEventInviteUserBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {
        // A null bean is not rejected; the activity receives null as the code and must handle that
        // case itself.
        activity.removeInvite(bean == null ? null : bean.getOcYybm());
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
