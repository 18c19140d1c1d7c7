/*
 * Downloads a file and then saves it as an image. The URL is a string-resource prefix plus a path
 * that BusinessApi builds from the given key, and the file goes under the default disk path with a
 * name from ImageLoader. download sets up the path and a ResultCallback. downloadFile turns
 * FileDownloader's events into calls on that callback, on an optional progress dialog helper and
 * on an external DownloadListener. Partial files are deleted on error or cancel.
 */
package app.share;

import android.content.Context;

import cn.lanrinix.common.listener.DownloadListener;
import cn.lanrinix.common.listener.ResultCallback;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.FileDownloader;
import cn.lanrinix.common.utils.MediaStorageHelper;
import cn.lanrinix.common.utils.ProgressDialogHelper;
import cn.lanrinix.kx.R;
import app.api2.BusinessApi;
import image.ImageLoader;

import java.io.File;

public class Downloader {
    private final Context context;
    /**
     * The success callback reads this field when the download finishes, so it holds the path of
     * the most recent call to download.
     */
    private String savePath;

    /**
     * Reset at the start of each download. The success callback checks it before saving the
     * finished file as an image.
     */
    private boolean cancelled = false;
    private ProgressDialogHelper progressListener;
    private DownloadListener downloadListener;
    private final String appName;

    public Downloader(Context context) {
        this.context = context;
        // Read once here and used as the prefix of every download URL.
        appName = context.getResources().getString(R.string.url250);
    }

    public void download(String efwjbgwh) {
        cancelled = false;
        // Example: with resource prefix P and key k, the URL is P +
        // BusinessApi.buildKxslDownloadUrl(k), and the file is saved as the default disk path +
        // ImageLoader.getFileName(k).
        String url = appName + BusinessApi.buildKxslDownloadUrl(efwjbgwh);

        String fileName = ImageLoader.getFileName(efwjbgwh);
        savePath = CommonUtils.getDefaultDiskPath() + fileName;

        downloadFile(url, savePath, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (!cancelled) {
                    MediaStorageHelper.instance.saveImage(savePath);
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    private void downloadFile(String url, String savePath, final ResultCallback listener) {
        final File file = new File(savePath);

        FileDownloader.INSTANCE.downloadAsync(file, url, true, new DownloadListener() {
            @Override
            public void onTotalSize(long totalSize) {
                if (progressListener != null) {
                    progressListener.setTotalSize(totalSize);
                }
            }

            @Override
            public void onProgress(long progress) {
                if (progressListener != null) {
                    progressListener.updateProgress(progress);
                }

                if (downloadListener != null) {
                    downloadListener.onProgress(progress);
                }
            }

            @Override
            public void onError(String message, String CODE) {
                // Deletes the partial file so a failed download leaves nothing behind. Only the
                // external listener hears about errors; the ResultCallback is not told.
                if (file.exists()) {
                    file.delete();
                }

                if (downloadListener != null) {
                    downloadListener.onError(message, CODE);
                }
            }

            @Override
            public void onComplete() {
                // Order on completion: dismiss the dialog, run the ResultCallback (which saves the
                // image), notify the external listener, then ask the media scanner to index the
                // file if a context is present.
                if (progressListener != null) {
                    progressListener.dismissDialog();
                }
                listener.onSuccess("");

                if (downloadListener != null) {
                    downloadListener.onComplete();
                }

                if (context != null) {
                    MediaStorageHelper.instance.scanMediaFile(context, file);
                }
            }

            @Override
            public void onCancel() {
                // Cancellation also deletes the partial file. It then calls onFail, which does
                // nothing in download.
                if (file.exists()) {
                    file.delete();
                }
                listener.onFail("");

                if (downloadListener != null) {
                    downloadListener.onCancel();
                }
            }
        });
    }

    /**
     * The field is read at each event, so a listener set after download has started still gets the
     * events that follow. Null means nothing is forwarded.
     */
    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
