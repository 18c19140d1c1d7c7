package app.error;

/**
 * 页面已关闭，结果不再交给页面
 */
public class PageClosedException extends RuntimeException {
}
