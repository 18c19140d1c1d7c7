/*
 * Callback for one image compression: start, the resulting file, or the error.
 */
package cn.lanrinix.common.luban;

import java.io.File;

/**
 * 单张图片压缩的回调
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
