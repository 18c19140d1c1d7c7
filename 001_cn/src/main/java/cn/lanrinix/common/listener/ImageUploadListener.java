/*
 * Callback for an image upload, given the path on success or the url on failure.
 */
package cn.lanrinix.common.listener;

/**
 * 图片上传结果
 */
public interface ImageUploadListener {
    void onSuccess(String path);

    void onFailure(String url);
}
