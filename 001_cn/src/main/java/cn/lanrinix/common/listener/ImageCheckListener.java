package cn.lanrinix.common.listener;

/**
 * 上传图片检查与压缩的回调
 */
public interface ImageCheckListener {
    void onStart();

    /**
     * The image to upload, the picked original, and whether a new (compressed) file was written.
     */
    void onCompressed(String path, String originalPath, boolean changed);

    /** Compression failed; the original image is to be used. */
    void onFailure();

    void onTooSmall();

    void onNoExif();
}
