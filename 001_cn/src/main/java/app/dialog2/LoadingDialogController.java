package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Shows and hides a progress dialog from any thread: the work is posted to the main thread.
 */
public final class LoadingDialogController {
    final Context context;
    final boolean cancelable;
    LoadingDialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoadingDialogController(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public void show() {
        handler.post(new ProgressShowTask(this));
    }

    public void dismiss() {
        handler.post(new ProgressDismissTask(this));
    }

    /**
     * A dialog holding only a spinning progress bar.
     */
    final class LoadingDialog extends Dialog {
        LoadingDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(new ProgressBar(context));
        }
    }
}
