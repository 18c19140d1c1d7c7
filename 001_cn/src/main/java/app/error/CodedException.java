/*
 * An unchecked failure carrying a code and a message kept apart for callers.
 */
package app.error;

/**
 * 服务器返回的失败：flag 不是 "0" 时的错误码和提示信息
 */
public class CodedException extends RuntimeException {

    private final String code;

    private final String msg;

    public CodedException(String code, String msg) {
        // Joined with a full-width colon, e.g. "101" and "busy" give "101：busy".
        super(code + "：" + msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
