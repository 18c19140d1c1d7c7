package cn.lanrinix.common.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 输入限制
 */
public class InputUtils {

    /**
     * Typing stops at maxLength characters; the field's other input filters are replaced.
     */
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
