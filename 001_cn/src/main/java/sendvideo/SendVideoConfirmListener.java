/*
 * Answers a confirm dialog for ChannelSendVideoActivity: confirming finishes the activity, and
 * cancelling asks DialogHelper to dismiss the dialog tied to this listener.
 */
package sendvideo;

import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.qmk.activity.ChannelSendVideoActivity;

/**
 * Confirm-dialog listener that hands the confirm action over to {@link ChannelSendVideoActivity}.
 */
public final class SendVideoConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    public final ChannelSendVideoActivity activity;

    public SendVideoConfirmListener(ChannelSendVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Confirming only closes the screen; no other action is taken here.
        this.activity.finish();
    }

    @Override
    public void cancel() {
        DialogHelper.dismissConfirm(this);
    }
}
