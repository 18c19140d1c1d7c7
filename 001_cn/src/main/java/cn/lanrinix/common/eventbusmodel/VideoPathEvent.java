/*
 * Event carrying the file path of a picked or trimmed video, set once.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 选好/剪好的视频文件路径
 */
public class VideoPathEvent {
    private final String filePath;

    public VideoPathEvent(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
