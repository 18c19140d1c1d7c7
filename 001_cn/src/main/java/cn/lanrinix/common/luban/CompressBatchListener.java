package cn.lanrinix.common.luban;

import java.util.List;

/**
 * 多张图片压缩的回调: the paths of all compressed images at once
 */
public interface CompressBatchListener {
    void onStart();

    void onSuccess(List<String> paths);

    void onError(Throwable e);
}
