package cn.lanrinix.common.eventbusmodel;

/**
 * 下载进度: the batch at position has reached currentProgress, or has finished downloading.
 */
public class DownloadProgressEvent {
    private final int position;
    private final String currentProgress;
    private final boolean downloadSuccess;

    /** The batch at position has finished downloading. */
    public DownloadProgressEvent(int position) {
        this.position = position;
        this.currentProgress = null;
        this.downloadSuccess = true;
    }

    public DownloadProgressEvent(int position, String currentProgress) {
        this.position = position;
        this.currentProgress = currentProgress;
        this.downloadSuccess = false;
    }

    public int getPosition() {
        return position;
    }

    public String getCurrentProgress() {
        return currentProgress;
    }

    public boolean isDownloadSuccess() {
        return downloadSuccess;
    }
}
