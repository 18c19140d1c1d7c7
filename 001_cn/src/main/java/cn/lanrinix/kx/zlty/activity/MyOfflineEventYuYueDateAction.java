/*
 * Dialog listener that holds a date string for MyOfflineEventYuYueDateActivity: confirming passes
 * that date to the activity's confirmBooking, while cancel goes to DialogHelper.onCancel.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class MyOfflineEventYuYueDateAction implements ConfirmDialog.ConfirmDialogListener {
    public final MyOfflineEventYuYueDateActivity activity;
    /**
     * Final, so onConfirm always forwards exactly the value given to the constructor.
     */
    public final String date;

    public MyOfflineEventYuYueDateAction(MyOfflineEventYuYueDateActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        this.activity.confirmBooking(this.date);
    }
}
