package cn.lanrinix.common.listener;

/**
 * Told which image a thumbnail shows once it is loaded: a new (compressed) one or the original.
 */
public interface ImageLoadListener {
    void onLoaded(String url);

    void onOriginalLoaded(String url);
}
