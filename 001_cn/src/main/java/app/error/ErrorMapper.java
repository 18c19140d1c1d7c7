/*
 * Turns any Throwable into an AppError: a CodedException keeps its own code and message, and
 * anything else gets code "1000" and a fixed unknown-error message.
 */
package app.error;

/**
 * 错误映射，对错误映射到 AppError 供后续处理
 */
public class ErrorMapper {
    public static AppError toError(Throwable ex) {
        AppError error = null;
        if (ex instanceof CodedException) {
            CodedException codeEx = (CodedException) ex;
            error = new AppError(codeEx, codeEx.getCode());
            error.setM(codeEx.getMsg());
        } else {
            error = new AppError(ex, "1000");
            error.setM("未知错误");
        }

        return error;
    }
}
