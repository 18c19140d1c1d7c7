/*
 * Static checks for user input: mobile numbers, passwords, email addresses and an exact length,
 * built from precompiled regex patterns and a length comparison helper. The boolean methods return
 * true on pass, while the int methods return 0 for pass and 1 for fail.
 */
package app.validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class InputValidator {
    /**
     * 正则：纯数字、纯字母、字母数字、中文字符
     */

    private static Pattern digitsPattern = Pattern.compile("^[0-9]*$");
    private static Pattern lettersPattern = Pattern.compile("^[A-Za-z]+$");
    private static Pattern alnumPattern = Pattern.compile("^[A-Za-z0-9]+$");
    private static Pattern chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * 手机号验证
     *
     * @param mobile
     * @return 验证通过返回true
     */
    public static boolean isMobileNumber(String mobile) {
        // Checks only emptiness, a length of 11 and a leading "1"; checkMobileFormat additionally
        // requires every character to be a digit.
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        if (mobile.length() != 11) {
            return false;
        }
        if (!mobile.startsWith("1")) {
            return false;
        }
        return true;
    }


    /**
     * 数字字母混编 检测
     */
    private static int checkAlnum(String value) {
        // matches() tests the whole string, so a single space or symbol anywhere gives 1.
        if (alnumPattern.matcher(value).matches()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 数字检测
     */
    private static int checkDigits(String value) {
        // digitsPattern ends in *, so an empty string also counts as digits; callers that first
        // require an exact length rule that case out.
        if (digitsPattern.matcher(value).matches()) {
            return 0;
        } else {
            return 1;
        }
    }


    /**
     * 长度验证
     */
    private static int compareLength(String value, int length) {
        // Works like compareTo on the length: "abc" against 5 gives -1, against 3 gives 0, against
        // 2 gives 1.
        if (value.length() < length)
            return -1;
        else if (value.length() == length)
            return 0;
        else if (value.length() > length)
            return 1;
        return 0;
    }

    /**
     * 密码检测
     *
     * @param value
     * @return 返回为 0 表示 密码设置规则通过 ，规则错误返回为 1
     */
    public static int checkPassword(String value) {

        // Any length other than 7 or 11 fails at once, so an 8-character password returns 1.
        if (compareLength(value, 7) != 0) {
            if (compareLength(value, 11) != 0) {
                return 1;
            }
        }

        //当长度为7的时候，规定该密码只能由数字和字母组成
        if (compareLength(value, 7) == 0) {
            // At length 7, "abc1234" passes and "abc_123" fails.
            if (checkAlnum(value) != 0) {
                return 1;
            }
        }

        //当长度为11的时候， 规定该密码必须是11位的纯数字字符
        if (compareLength(value, 11) == 0) {
            // At length 11, "12345678901" passes and "1234567890a" fails.
            if (checkDigits(value) != 0) {
                return 1;
            }
        }


        return 0;
    }


    /**
     * 手机号码格式检测
     *
     * @return 为0 表示 通过测试
     */
    public static int checkMobileFormat(String value) {
        // Checks run in the order length, digits, leading "1", so "21234567890" fails only at the
        // last check.
        if (compareLength(value, 11) != 0) {
            return 1;
        }
        if (checkDigits(value) != 0) {
            return 1;
        }
        if (!value.startsWith("1")) {
            return 1;
        }
        return 0;

    }

    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) return false;
        String regex = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}";
        return Pattern.compile(regex).matcher(email).matches();
    }

    public static boolean isLengthEight(String key) {
        // True only for exactly 8 characters, counted as Java chars.
        return compareLength(key, 8) == 0;
    }

}
