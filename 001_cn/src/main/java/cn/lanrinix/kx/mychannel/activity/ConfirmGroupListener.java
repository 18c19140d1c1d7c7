/*
 * Dialog listener that, on confirm, asks the group manager activity to delete the group bean it
 * was built with; a cancel is handed to DialogHelper.onCancel with this listener.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.mychannel.bean.ChannelKaXinGroupBean;

public final class ConfirmGroupListener implements ConfirmDialog.ConfirmDialogListener {
    public final ChannelKaxinGroupManagerActivity activity;
    public final ChannelKaXinGroupBean bean;

    public ConfirmGroupListener(ChannelKaxinGroupManagerActivity activity, ChannelKaXinGroupBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {
        // The bean captured at construction is the one deleted.
        activity.deleteGroup(bean);
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }
}
