/*
 * Contract for request handlers: retry limit, error parsing that may rethrow, and priority.
 */
package app.network;

public interface RequestHandler {

    // 最大重试次数
    int getMaxRetries();

    // 解析错误信息
    void parse(NetworkError error) throws NetworkError;

    int getPriority();
}
