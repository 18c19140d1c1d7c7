/*
 * Shows a horizontal progress dialog as soon as it is constructed and drives it with byte counts.
 * setTotalSize sets the bar's maximum and keeps the total in megabytes. updateProgress moves the
 * bar and shows downloaded and total sizes in MB. Call setTotalSize before updating, or the total
 * reads 0.00M.
 */
package cn.lanrinix.common.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度显示helper
 */
public class ProgressDialogHelper {
    private ProgressDialog progressDialog;
    private Context context;
    private float totalSize;

    public ProgressDialogHelper(Context context, String message) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(
                ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(message);
        progressDialog.show();

    }

    public void setTotalSize(long contentLength) {
        // Dividing twice by 1024 turns bytes into megabytes, so 5242880 bytes show as 5.00M.
        totalSize = contentLength / 1024.0f / 1024.0f;
        progressDialog.setMax((int) contentLength);
    }

    public void updateProgress(long downloadedLength) {
        progressDialog.setProgress((int) downloadedLength);
        progressDialog.setProgressNumberFormat(TextFormatUtils.formatLocale("%.2fM/%.2fM", downloadedLength / 1024.0f / 1024.0f, totalSize));
    }

    public void dismissDialog() {
        progressDialog.dismiss();
    }

    public void showDialog() {
        progressDialog.show();
    }
}
