/*
 * Dialog listener for JuHuiXuanEventDetailActivity: confirming finishes that activity, and
 * cancelling passes this listener to DialogHelper.cancel.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class JuHuiXuanEventDetailClickListener implements ConfirmDialog.ConfirmDialogListener {
    public final JuHuiXuanEventDetailActivity activity;

    public JuHuiXuanEventDetailClickListener(JuHuiXuanEventDetailActivity juHuiXuanEventDetailActivity) {
        this.activity = juHuiXuanEventDetailActivity;
    }

    @Override
    public final void onConfirm() {
        this.activity.finish();
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
