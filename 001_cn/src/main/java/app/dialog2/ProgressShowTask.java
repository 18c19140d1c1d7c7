/*
 * Runnable that creates the controller's loading dialog on first use, then shows it unless it is
 * already showing, ignoring any exception thrown while showing. Later runs reuse the same dialog.
 */
package app.dialog2;

/**
 * 显示进度对话框任务
 */
final class ProgressShowTask implements Runnable {
    final LoadingDialogController controller;

    @Override
    public final void run() {
        if (controller.dialog == null) {
            controller.dialog = controller.new LoadingDialog(controller.context);
            // The cancelable flag is applied only when the dialog is created, so later changes to
            // controller.cancelable do not reach an existing dialog.
            controller.dialog.setCancelable(controller.cancelable);
        }
        try {
            if (!controller.dialog.isShowing()) {
                controller.dialog.show();
            }
        } catch (Exception e) {
        }
    }

    ProgressShowTask(LoadingDialogController controller) {
        this.controller = controller;
    }
}
