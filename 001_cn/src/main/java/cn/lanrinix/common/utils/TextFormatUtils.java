package cn.lanrinix.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

public class TextFormatUtils {

    public static String abbreviate(String str) {
        // An all-Chinese name of two characters becomes first character, full-width space, second
        // character. More than four characters are cut to three plus an ellipsis. Empty text also
        // matches the pattern and comes back empty.
        if (str.matches("^[\u4E00-\u9FA5]*$")) {
            if (str.length() == 2) {
                return str.charAt(0) + "　" + str.charAt(1);
            } else {
                if (str.length() > 4) return str.substring(0, 3) + "…";
                else return str;
            }
        } else {
            int i = 0;
            StringBuilder vcLrmcJ = new StringBuilder();
            // Other text is copied one char at a time until getCharCount reaches exactly 4, and
            // then an ellipsis is appended, even when that was the last character. If the count
            // never equals 4, the whole text is returned.
            while (i < str.length()) {
                vcLrmcJ.append(str, i, i + 1);
                if (NumberUtils.getCharCount(vcLrmcJ.toString()) == 4) {
                    vcLrmcJ.append("…");
                    break;
                }
                i++;
            }
            return vcLrmcJ.toString();
        }
    }

    /**
     * Chinese names longer than maxLength are cut to maxLength-1 characters plus an ellipsis, so
     * with maxLength 4 a five-character name becomes three plus the ellipsis. Other names under 3
     * chars get two trailing spaces, and names of 3 or 4 chars get one. Any exception, such as a
     * null name, gives an empty string.
     */
    public static String padOrTruncateName(String name, int maxLength) {
        try {

            if (name.matches("^[\u4E00-\u9FA5]*$")) {
                if (name.length() == 2) {
                    return name.charAt(0) + "　" + name.charAt(1);
                }
                if (name.length() > maxLength) return name.substring(0, maxLength - 1) + "…";
                else return name;

            } else {
                if (name.length() < 3) {
                    return name + "  ";
                }
                if (name.length() < 5) {
                    return name + " ";
                }
            }
            return name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 如果是两个汉字，不要靠一起，要分开些。
     */
    public static String spaceTwoCharName(String name) {
        if (TextUtils.isEmpty(name)) return "";
        if (name.length() == 2 && name.matches("^[\u4E00-\u9FA5]{2}$")) {
            name = name.charAt(0) + "　" + name.charAt(1);
        }
        return name;
    }

    /**
     * Works like abbreviate, except that the Chinese cut point comes from maxChineseLength and an
     * exception such as a null name gives an empty string.
     */
    public static String ellipsizeToWidth(String name, int maxChineseLength) {
        try {
            if (name.matches("^[\u4E00-\u9FA5]*$")) {
                if (name.length() == 2) {
                    return name.charAt(0) + "　" + name.charAt(1);
                }
                if (name.length() > maxChineseLength)
                    return name.substring(0, maxChineseLength - 1) + "…";
                else return name;
            } else {
                int i = 0;
                StringBuilder vcLrmcJ = new StringBuilder();
                while (i < name.length()) {
                    vcLrmcJ.append(name, i, i + 1);
                    if (NumberUtils.getCharCount(vcLrmcJ.toString()) == 4) {
                        vcLrmcJ.append("…");
                        break;
                    }
                    i++;
                }
                return vcLrmcJ.toString();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same rules as padOrTruncateName, but the padding goes in front: ab becomes two spaces
     * followed by ab.
     */
    public static String padNameToWidth(String name, int totalWidth) {
        try {
            if (name.matches("^[\u4E00-\u9FA5]*$")) {

                if (name.length() == 2) {
                    return name.charAt(0) + "　" + name.charAt(1);
                }
                if (name.length() > totalWidth) return name.substring(0, totalWidth - 1) + "…";
                else return name;

            } else {
                if (name.length() < 3) {
                    return "  " + name;
                }
                if (name.length() < 5) {
                    return " " + name;
                }
            }
            return name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将下标 3 到 6 的字符替换为 * 后返回新字符串，数组本身不变。
     */
    public static String maskChars(char[] chars) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            if (i <= 6 && i >= 3) {
                builder.append("*");
            } else {
                builder.append(chars[i]);
            }
        }
        return builder.toString();
    }

    /**
     * 将下标 3 到 6 的字符替换为 * 后返回新字符串；空字符串返回 ""。
     */
    public static String maskMiddle(final String falseNumStr) {
        if (TextUtils.isEmpty(falseNumStr)) return "";
        int i = 0;
        StringBuilder builder = new StringBuilder();
        for (char c : falseNumStr.toCharArray()) {
            // With the counter at indices 3 to 6, abcdefghij becomes abc****hij. Text shorter than
            // four chars comes back unchanged.
            if (i <= 6 && i >= 3) {
                builder.append("*");
            } else {
                builder.append(c);
            }
            i++;
        }
        return builder.toString();
    }

    public static String formatDecimal(double value, String pattern) {
        // DecimalFormat uses the default locale's symbols and HALF_EVEN rounding.
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);
    }

    public static String buildTitleWithDate(String titleStr) {
        // Cuts the title at the first prefix whose getCharCount is exactly 6. The next character
        // is kept only if it leaves the count at 6. If the count steps over 6, no cut happens. The
        // current date in yyyy-MM-dd is then put on a second line.
        if (NumberUtils.getCharCount(titleStr) > 6) {

            for (int i = 0; i < titleStr.length(); i++) {

                if (NumberUtils.getCharCount(titleStr.substring(0, i)) == 6 && (NumberUtils.getCharCount(titleStr.substring(0, i + 1)) == 6)) {
                    titleStr = titleStr.substring(0, i + 1);
                }
                if (NumberUtils.getCharCount(titleStr.substring(0, i)) == 6 && (NumberUtils.getCharCount(titleStr.substring(0, i + 1)) != 6)) {
                    titleStr = titleStr.substring(0, i);
                }
            }
        }
        titleStr = titleStr + "\n" + DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd");
        return titleStr;
    }

    public static boolean isNullOrEmptyText(final String rawText) {
        // The literal text null counts as empty as well, which is what String.valueOf gives for a
        // null reference.
        return rawText == null || "".equals(rawText) || "null".equals(rawText);
    }

    public static String leftSubstring(String rawText, int index) {
        // Returns the first index characters, so abcdef with 3 gives abc. Null, empty or null text
        // comes back unchanged.
        if (isNullOrEmptyText(rawText)) return rawText;
        if (rawText.length() > index) {
            return rawText.substring(0, index);
        } else {
            return rawText;
        }
    }

    public static String rightSubstring(String rawText, int index) {
        if (isNullOrEmptyText(rawText)) return rawText;
        // Returns the last index characters, so abcdef with 2 gives ef.
        if (rawText.length() > index) {
            return rawText.substring(rawText.length() - index, rawText.length());
        } else {
            return rawText;
        }
    }

    public static void setHintWithSize(TextView editText, String hint, int size) {
        SpannableString spannableString = new SpannableString(hint);
        // true makes size count in dp rather than pixels.
        AbsoluteSizeSpan relativeSizeSpan = new AbsoluteSizeSpan(size, true);
        spannableString.setSpan(relativeSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //设置字体大小
        SpannableString span = new SpannableString(spannableString);                                                               //创建占位符
        editText.setHint(span);
    }

    public static String splitIntoTwoLines(String str, String target) {
        if (str.contains(target)) {
            // split treats target as a regular expression, and only the first two pieces are kept:
            // a-b-c split on - gives a, a newline, then b. If target occurs only at the very end,
            // split drops the empty trailing piece and index 1 throws.
            return String.format("%s\n%s", str.split(target)[0], str.split(target)[1]);
        }
        return str;
    }

    public static String trimOrEmpty(String vcDropDmEncode) {
        return vcDropDmEncode == null ? "" : vcDropDmEncode.trim();
    }

    public static String toTrimmedString(Object nZyjdzt) {
        if (nZyjdzt == null) return "";
        return trimOrEmpty(nZyjdzt.toString());
    }

    /**
     * 地域化的 format;
     */
    public static String formatLocale(String format, Object... args) {
        // Uses the device locale, so the decimal separator can be a comma, as in 1,50M.
        return String.format(Locale.getDefault(), format, args);
    }

    public static boolean hasText(String vcLkdm) {
        return !isNullOrEmptyText(vcLkdm);
    }

    /**
     * The text, or fallback when it is null, "" or "null".
     */
    public static String orDefault(String value, String fallback) {
        return isNullOrEmptyText(value) ? fallback : value;
    }

    public static int parseIntSafe(String srcValue) {
        try {
            // Null, blank, non-numeric or out-of-range text gives 0.
            return Integer.parseInt(srcValue);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLongSafe(String srcValue) {
        try {
            // Same rule as parseIntSafe, with the long range.
            return Long.parseLong(srcValue);
        } catch (Exception e) {
            return 0;
        }
    }
}
