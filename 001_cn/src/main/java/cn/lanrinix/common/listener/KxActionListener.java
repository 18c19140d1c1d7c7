package cn.lanrinix.common.listener;

/**
 * 录音/媒体文件的变化
 */
public interface KxActionListener {
    /** A recording or picked media file is ready at this path. */
    void onFileChanged(String path);

    /** The recording or media file was removed. */
    void onCleared();
}
