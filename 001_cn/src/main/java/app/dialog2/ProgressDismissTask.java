/*
 * Runnable that dismisses the controller's loading dialog if one exists and ignores any exception
 * from dismiss; the dialog object stays on the controller for ProgressShowTask to reuse.
 */
package app.dialog2;

/**
 * 关闭进度对话框任务
 */
final class ProgressDismissTask implements Runnable {
    final LoadingDialogController controller;

    @Override
    public final void run() {
        if (controller.dialog != null) {
            try {
                controller.dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    ProgressDismissTask(LoadingDialogController controller) {
        this.controller = controller;
    }
}
