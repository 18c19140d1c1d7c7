package format;

import java.util.Locale;

/**
 * Formats a length in seconds as minutes and seconds, e.g. 125 as "02:05".
 */
public class TimeFormatUtils {

    public static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatSeconds(int seconds) {
        return format(seconds);
    }
}
