package cn.lanrinix.common.utils;

import android.widget.TextView;

/**
 * 输入框工具类
 */
public class EditTextUtils {

    /**
     * The text of the field without leading and trailing blanks; "" for a missing field or text.
     */
    public static String getText(TextView editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }
}
