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
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int destLength = kept.length() + CommonUtils.countChineseChars(kept);
        int sourceLength = source.toString().length() + CommonUtils.countChineseChars(source.toString());
        // Weights of the kept text and the new text are summed, and an over-limit insert
        // is dropped whole rather than trimmed.
        if (destLength + sourceLength > maxLength) {
            return "";
        }
        return source;
    }
}
