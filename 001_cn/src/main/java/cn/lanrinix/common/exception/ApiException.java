/*
 * Runtime exception that keeps an error code and a message separately. The base message joins them
 * with a full-width colon, so code E1 with message bad gives E1：bad. Only the constructor that
 * takes a cause is public.
 */
package cn.lanrinix.common.exception;

/**
 * 程序异常类
 */
public class ApiException extends RuntimeException {

    /**
     * UID
     */
    private static final long serialVersionUID = 3739272155933324852L;

    private String errCode;

    private String errMsg;

    ApiException(final String errCode, final String errMsg) {
        super(errCode + "：" + errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public ApiException(final String errCode, final String errMsg, final Throwable cause) {
        super(errCode + "：" + errMsg, cause);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
