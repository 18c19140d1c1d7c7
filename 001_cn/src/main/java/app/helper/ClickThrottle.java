package app.helper;

/**
 * 防止快速重复点击
 */
public class ClickThrottle {
    private static final long INTERVAL_MILLIS = 500;
    private static long lastClickTime;

    /**
     * True when this click comes within 500 ms of the previous one; every call counts as a click.
     */
    public static synchronized boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean rapid = now - lastClickTime < INTERVAL_MILLIS;
        lastClickTime = now;
        return rapid;
    }
}
