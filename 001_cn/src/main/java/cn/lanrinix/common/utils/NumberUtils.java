/*
 * Number parsing, decimal arithmetic and display formatting. add2, subtract2, multiply2 and
 * divide2 pass doubles through Double.toString into BigDecimal, so results follow the decimal
 * values as printed. The parse helpers return zero for bad input instead of throwing. The
 * formatters build on these: formatMoneyString and formatWithUnit parse with parseDouble, and
 * formatDecimal formats with formatMoney and then strips trailing zeros.
 */
package cn.lanrinix.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Custom Number Utilities
 */
public class NumberUtils {
    /**
     * 提供（相对）精确的加法运算。
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add2(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so 0.1 + 0.2 yields 0.3 rather than
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static String formatThousands(String str) {
        NumberFormat formatter = new DecimalFormat("###,###");
        String temps = "";
        try {
            // parseLong already turns non-integer text into 0, so "12.5" formats as "0", while
            // "1234567" becomes "1,234,567".
            temps = formatter.format(NumberUtils.parseLong(str));
        } catch (Exception e) {
            temps = str;
        }
        return temps;
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     * @param v1
     *            被除数
     * @param v2
     *            除数
     * @param scale
     *            表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide2(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at scale digits: divide2(10, 3, 2) gives 3.33 and divide2(2, 3, 2) gives
        // 0.67. A zero divisor makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取字符串长度，规定一个汉字等于两个字母
     * @param str 要计算的字符串
     * @return 获取字符串长度
     */
    public static int getByteLength(String str) {
        int i = 0, j = 0;
        // i counts CJK characters and j counts the rest, and their sum is the current index, so
        // each character is tested once. "ab中" gives 1 * 2 + 2 = 4.
        while ((i + j) < str.length()) {
            String myChar = str.substring((i + j), (i + j + 1));
            // 汉字结构的Unicode 汉字范围
            if (myChar.matches("^[\u4e00-\u9fa5]*$")) {
                i = i + 1;
            } else {
                j = j + 1;
            }
        }
        return i * 2 + j;
    }

    // 将汉字当一个字符处理
    public static int getCharCount(String str) {
        int i = 0, j = 0;
        while ((i + j) < str.length()) {
            String myChar = str.substring((i + j), (i + j + 1));
            if (myChar.matches("^[\u4e00-\u9fa5]*$")) {
                i = i + 1;
            } else {
                j = j + 1;
            }
        }
        // Non-CJK characters count as half, rounded up, so "abc中" gives 1 + 2 = 3.
        return i + (j % 2 != 0 ? j / 2 + 1 : (j / 2));
    }

    public static int getCharCountHalf(String str) {
        int i = 0, j = 0;
        while ((i + j) < str.length()) {
            String myChar = str.substring((i + j), (i + j + 1));
            if (myChar.matches("^[\u4e00-\u9fa5]*$")) {
                i = i + 1;
            } else {
                j = j + 1;
            }
        }
        // Same as above but rounded down, so "abc中" gives 1 + 1 = 2.
        return i + j / 2;
    }

    public static String formatNumber(double d) {
        // Whole values print without decimals (5.0 gives "5"), and others go through formatMoney
        // (5.25 gives "5.25"). For values beyond int range the cast no longer equals d, so they
        // also take formatMoney.
        int n = (int) d;
        if (n == d) {
            return n + "";
        }
        return formatMoney(d);
    }

    public static int roundUpToTen(float num) {
        // For non-negative input, rounds up to a multiple of ten: 23.2 ceils to 24, mod is 4,
        // result 30; 20.0 stays 20.
        int ints = (int) Math.ceil((double) num);
        int mod = ints % 10;
        if (mod == 0) {
            return  ints;
        } else {
            return  (10 - mod) + ints;
        }
    }

    /**
     * 文件大小的格式化.最大到GB
     *
     * @param fileSize
     * @return
     */
    public static String formatFileSize(long fileSize) {
        if (fileSize < 1024) {
            return fileSize + "B";
        }
        fileSize = fileSize / 1024;
        if (fileSize < 1024) {
            return fileSize + "K";
        }
        // The two MB decimals come from the leftover KB. 5,767,168 bytes is 5632 KB, which is 5 MB
        // with 512 KB left over; 512 * 100 / 1024 = 50, giving "5.50M".
        long remainder = fileSize % 1024;
        fileSize = fileSize / 1024;
        long mb = remainder * 100 / 1024 % 100;
        if (fileSize < 1024) {
            return fileSize + "." + (mb < 10 ? "0" : "") + mb + "M";
        }
        // Turns the MB count into hundredths of a GB: 1536 MB becomes 150, giving "1.50GB".
        fileSize = fileSize * 100 / 1024;
        long gb = fileSize % 100;
        return (fileSize / 100) + "." + (gb < 10 ? "0" : "") + gb + "GB";
    }

    public static String formatMoney(double money) {
        try {
            // Zero returns early, and a formatting failure returns "".
            if (money == 0)
                return "0.00";
            return TextFormatUtils.formatLocale("%.2f", money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatMoneyFloat(float money) {
        try {
            if (money == 0)
                return "0.00";
            return TextFormatUtils.formatLocale("%.2f", money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatMoneyString(String value) {
        String money;
        try {
            // parseDouble maps bad text to 0, so invalid input also produces "0.00".
            money = formatMoney(parseDouble(value));
        } catch (Exception e) {
            money = "0.00";
            e.printStackTrace();
        }
        return money;
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     *
     * @return 两个参数的积
     */
    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 格式化金额为xx.xx万元格式
     *
     * @param money
     * @return
     */
    public static String formatWithUnit(String money) {
        // From 10000 up, the value is shown in 万 with up to four decimals via double's toString,
        // so "123456" gives "12.3456万元" and "20000" gives "2.0万元". Smaller values keep the
        // original text.
        double val = NumberUtils.parseDouble(money);
        if (val >= 10000) {
            return NumberUtils.divide2(val, 10000, 4) + "万元";
        }
        return money + "元";
    }

    /**
     * 提供（相对）精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     *
     * @return 两个参数的差
     */
    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static String formatDecimal(double value) {
        return trimTrailingZeros(formatMoney(value));
    }

    public static String trimTrailingZeros(String value) {
        // The value is first re-parsed and formatted to two decimals, then trailing zeros and a
        // bare point are dropped: "3.50" gives "3.5" and "100.00" gives "100".
        value = formatMoneyString(value);
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");//去掉后面无用的零
            value = value.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return value;
    }

    /**
     * Parse double
     */
    public static double parseDouble(String value) {
        double val;
        try {
            val = Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            val = 0.0;
        }
        return val;
    }

    /**
     * Parse float
     */
    public static float parseFloat(String value) {
        float val;
        try {
            // Only NumberFormatException is caught, so null reaches Float.parseFloat, which throws
            // NullPointerException.
            val = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            val = 0.0f;
        }
        return val;
    }

    /**
     * Parse int
     */
    public static int parseInt(String value) {
        int val;
        try {
            // Null, fractional text such as "12.5" and out-of-range values all give 0.
            val = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            val = 0;
        }
        return val;
    }

    /**
     * Parse long
     */
    public static long parseLong(String value) {
        long val;
        try {
            val = Long.parseLong(value);
        } catch (NumberFormatException e) {
            val = 0;
        }
        return val;
    }

}
