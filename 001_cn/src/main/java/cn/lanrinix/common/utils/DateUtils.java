package cn.lanrinix.common.utils;

import android.text.TextUtils;

import java.util.Date;

/**
 * The date helpers under the name most screens use; the formatting itself is DateFormatUtil's.
 */
public class DateUtils extends DateFormatUtil {

    /**
     * Formats a date as the server sends it: digits are taken as milliseconds, anything else is
     * read as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; unreadable text gives "".
     */
    public static String formatDate(String dateText, String format) {
        return formatDate(toDate(dateText), format);
    }

    public static String format(Date date, String format) {
        return formatDate(date, format);
    }

    public static String format(String dateText, String format) {
        return formatDate(dateText, format);
    }

    private static Date toDate(String dateText) {
        if (TextUtils.isEmpty(dateText)) return null;
        if (TextUtils.isDigitsOnly(dateText)) return new Date(Long.parseLong(dateText));
        Date date = parseDate(dateText, "yyyy-MM-dd HH:mm:ss");
        if (date == null) date = parseDate(dateText, "yyyy-MM-dd HH:mm");
        if (date == null) date = parseDate(dateText, "yyyy-MM-dd");
        return date;
    }
}
