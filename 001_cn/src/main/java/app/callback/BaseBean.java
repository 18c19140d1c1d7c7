package app.callback;

/**
 * 标记接口：接收网络请求结果的对象（如页面的 Presenter）
 */
public interface BaseBean {
}
