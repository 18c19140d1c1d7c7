/*
 * Generic callback that hands one result entity back to the caller.
 */
package app.callback;

/**
 * 返回数据实体的接口回调
 */
public interface ResultListener<P> {

    void onResult(P page);
}
