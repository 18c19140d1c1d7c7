/*
 * An Exception that wraps a cause, a code fixed at construction and a message that stays null
 * until setM.
 */
package app.error;

/**
 * 错误：错误码 c 与错误信息 m，交给 HttpErrorSubscriber.onError(code, message)
 */
public class AppError extends Exception {

    private final String c;

    private String m;

    /**
     * The Exception message comes from the cause, not from c.
     */
    public AppError(Throwable cause, String c) {
        super(cause);
        this.c = c;
    }

    public String getC() {
        return c;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }
}
