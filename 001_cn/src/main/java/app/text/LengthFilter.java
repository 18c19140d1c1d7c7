package app.text;

import android.text.InputFilter;
import android.text.Spanned;

import cn.lanrinix.common.utils.CommonUtils;

/**
 * @ClassName: LengthFilter
 * @Description: 限制长度, 包括中文
 */
public class LengthFilter implements InputFilter {
    private int maxLength;

    public LengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Each Chinese character counts twice: the raw length plus the Chinese count. For example
        // "ab中" weighs 3 + 1 = 4.
        int destLength = dest.toString().length() + CommonUtils.countChineseChars(dest.toString());
        int sourceLength = source.toString().length() + CommonUtils.countChineseChars(source.toString());
        // Whole-string weights are summed, so replaced text still counts, and an over-limit insert
        // is dropped whole rather than trimmed.
        if (destLength + sourceLength > maxLength) {
            return "";
        }
        return source;
    }
}
