/*
 * Date helpers built on Calendar and SimpleDateFormat: shifting dates by days, minutes or months,
 * formatting dates, epoch-millisecond text and the current time, parsing text back to Date,
 * Calendar or epoch milliseconds, and deriving ages from a yyyy-MM-dd birthday. Every call builds
 * its own formatter, so no formatter instance is shared between calls. Parse failures are
 * absorbed: parseDate gives null, the millisecond parsers give 0, and parseToCalendar falls back
 * to the current time. The age helpers chain parseDate into getYearOf, which turns a null date
 * into the current year, so an unparsable birthday yields age 0.
 */
package cn.lanrinix.common.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateFormatUtil {

    public static Date addDays(Date originalDate, int daysToAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(originalDate);
        calendar.add(Calendar.DATE, daysToAdd);
        return calendar.getTime();
    }

    /**
     * Returns midnight, in the default time zone, of the day targetDay days from today. Formatting
     * to yyyy-MM-dd drops the time of day, and parsing that text back gives the start of the day.
     * For example, -1 gives the start of yesterday. A parse failure leaves the result at 0.
     */
    public static long dayOffsetToMillis(int targetDay) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, targetDay);

        // 取得字符串
        String date1 = new SimpleDateFormat("yyyy-MM-dd").format(
                c.getTime());
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long millis = 0;
        try {
            millis = df.parse(date1).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static Date addMinutes(Date date, int val) {
        Calendar tempStart = Calendar.getInstance();
        tempStart.setTime(date);
        tempStart.add(Calendar.MINUTE, val);
        return tempStart.getTime();
    }

    public static String formatMonthOffset(int nowMonth, String format) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, nowMonth);// -1为当前月的上一个月
        return formatDate(c.getTime(), format);
    }

    public static String formatMillis(String unixTimestamp, String format) {
        DateFormat df = new SimpleDateFormat(format);
        // Expects epoch milliseconds as decimal text. Non-numeric input throws
        // NumberFormatException from Long.parseLong.
        long l = Long.parseLong(unixTimestamp);
        return df.format(new Date(l));
    }

    public static String formatDate(Date date, String format) {
        // A null date gives an empty string instead of an exception.
        if (date == null) {
            return "";
        }
        DateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    public static String getAgeOf(String birthdayTime) {
        Date date = parseDate(birthdayTime, "yyyy-MM-dd");
        int currentYear = getCurrentYear();
        int birthYear = getYearOf(date);
        // Age is a plain difference of calendar years that ignores month and day: someone born in
        // December counts as one year old from January 1st of the next year.
        int i = currentYear - birthYear;
        return "" + i;
    }


    public static String getAgeGroup(String vcHz) {
        Date date = parseDate(vcHz, "yyyy-MM-dd");
        int currentYear = getCurrentYear();
        int birthYear = getYearOf(date);
        int i = currentYear - birthYear;


        // Bounds are checked in ascending order, so each bucket is the span below its bound: age
        // 15 gives 6-15, age 16 gives 15-18, and 66 or more gives 66. These strings are the codes
        // of ageScopeList in DictManager.
        if (i < 6) return "0-6";
        if (i < 16) return "6-15";
        if (i < 18) return "15-18";
        if (i < 27) return "18-27";
        if (i < 66) return "27-66";
        return "66";
    }

    public static String formatCurrentDate(String format) {
        Calendar cal = Calendar.getInstance();
        return formatDate(cal.getTime(), format);
    }

    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthOfYear() {
        // Pattern M yields the month without padding, 1 to 12, so the text parses directly as an
        // int.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("M");
        String monthOfYear = mSimpleDateFormat.format(new Date());
        return Integer.parseInt(monthOfYear);
    }


    public static int getCurrentYear() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy");
        String currentYear = mSimpleDateFormat.format(new Date());
        return Integer.parseInt(currentYear);
    }

    /**
     * Pads single digits to two characters: 7 gives 07 and 12 gives 12.
     */
    public static String padTwoDigits(int hour) {
        if (hour > 9) return hour + "";
        return "0" + hour;
    }

    public static int getYearOf(Date date) {
        DateFormat formatter2 = new SimpleDateFormat("yyyy");
        try {
            // Any failure, including formatting a null date, falls back to the current year.
            return NumberUtils.parseInt(formatter2.format(date));
        } catch (Exception e) {
            return getCurrentYear();
        }
    }

    public static Calendar parseToCalendar(String dateStr, String format) {
        // The Calendar starts at the current time and is only overwritten on a successful parse,
        // so callers get now rather than null on bad input.
        Calendar result = Calendar.getInstance();
        try {
            SimpleDateFormat format1 = new SimpleDateFormat(format);
            Date date = format1.parse(dateStr);
            result.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Date parseDate(String rawText, final String template) {
        // Null, empty text and the literal text null all return null without parsing.
        if (TextFormatUtils.isNullOrEmptyText(rawText)) return null;
        SimpleDateFormat format = new SimpleDateFormat(template);
        try {
            return format.parse(rawText);
        } catch (ParseException e) {
            Log.d("DateFormatUtil", "日期格式不能正确被转换.");
        }
        return null;
    }

    /**
     * Only yyyy-MM-dd is accepted, and text that doesn't parse returns 0.
     */
    public static long parseDateToMillis(String dateStr) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(dateStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long parseToMillis(String dateStr, String format) {
        DateFormat formatter = new SimpleDateFormat(format);
        try {
            Date date = formatter.parse(dateStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }
}
