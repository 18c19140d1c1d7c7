/*
 * An edit text whose single TextWatcher checks each edit against an optional regex, the character
 * ranges in isValidChar and a count limit hzNum. Failing edits are rolled back to the text saved
 * before the change, or cut down to fit the limit. beforeTextChanged saves lastText and
 * onTextChanged decides. Every setText the watcher makes first sets ignoreChange, so the watcher
 * skips its own edit and then clears the flag.
 */
package cn.lanrinix.kx.qmk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;

@SuppressLint("AppCompatCustomView")
public class XzbqAndHzzsEditText extends AppCompatEditText {
    private Context context;
    String lastText;
    int lastSelection = 0;
    int maxLength = 12;

    public XzbqAndHzzsEditText(Context context) {
        super(context);
        this.context = context;
        setupWatcher();
    }

    /**
     * The hint is sized with maxLength, so maxLength must be set before this runs; the attribute
     * constructor reads it first.
     */
    private void setupWatcher() {
        if (!TextUtils.isEmpty(getHint())) {
            TextFormatUtils.setHintWithSize(this, getHint().toString(), maxLength);
        }
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // During a rollback ignoreChange is set, so lastText keeps the text being restored
                // unless the change starts at or past its end.
                if (!ignoreChange || s.toString().length() <= start) {
                    lastSelection = getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count1) {
                // 不符合正则时恢复原文本
                if (!ignoreChange && !"".equals(s.toString())
                        && !TextUtils.isEmpty(regex) && !s.toString().matches(regex)) {
                    ignoreChange = true;
                    setText(lastText);
                    setSelection(lastText.length());
                    invalidate();
                    if (!TextUtils.isEmpty(overflowTip)) {
                        ToastUtils.showToast(overflowTip);
                    }
                } else if (!ignoreChange && start < s.length()) {
                    for (int i = 0; i < s.length(); i++) {
                        if (!isValidChar(s.charAt(i))) {
                            ignoreChange = true;
                            setText(lastText);
                            setSelection(lastText.length());
                            invalidate();
                        }
                    }
                    // 超出字数限制时截取到限制长度
                    if (NumberUtils.getCharCount(s.toString()) > hzNum) {
                        if (NumberUtils.getCharCount(lastText) < hzNum) {
                            // Example: hzNum 10 and lastText counting 7 give tempNum 3. The loop
                            // tries the first 3, 4, … up to 6 inserted chars (capped by count1)
                            // and keeps the first that brings the count to 10 or more.
                            int tempNum = hzNum - NumberUtils.getCharCount(lastText);
                            for (int j = tempNum; j <= tempNum * 2 && j <= count1; j++) {
                                String tempStr = s.toString().substring(start, start + j);
                                String newText = lastText.substring(0, start) + tempStr + lastText.substring(start + before);
                                if (NumberUtils.getCharCount(newText) >= hzNum) {
                                    ignoreChange = true;
                                    setText(newText);
                                    setSelection(start + tempStr.length());
                                    invalidate();
                                    ToastUtils.showToast("超出字数限制！");
                                    break;
                                }
                            }
                        } else {
                            // lastText is already at or over the limit, so the whole change is
                            // undone.
                            ignoreChange = true;
                            setText(lastText);
                            setSelection(lastText.length());
                            invalidate();
                            ToastUtils.showToast("超出字数限制！");
                        }
                    }
                } else {
                    // Reached on the watcher's own setText (and on deletions at the end), clearing
                    // ignoreChange so the next user edit is checked again.
                    ignoreChange = false;

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 判断是否为合法字符
     *
     * @param input 待检查的字符
     * @return false 非法
     */
    public static boolean isValidChar(char input) {
        // Accepts 0x00, 0x09, 0x0A, 0x0D and the ranges 0x20–0xD7FF and 0xE000–0xFFFD. The
        // surrogate halves 0xD800–0xDFFF fail, so any character that Java stores as a surrogate
        // pair is rejected.
        if (input == 0x00
                || input == 0x09
                || input == 0x0A
                || input == 0x0D
                || input >= 0x20
                && input <= 0xD7FF
                || input >= 0xE000
                && input <= 0xFFFD)
            return true;
        return false;
    }

    public XzbqAndHzzsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XzbqAndHzzsEditText);
        // Styleable indices: 0 maxLength (default 12), 1 hzNum (default Integer.MAX_VALUE, which
        // no int count exceeds), 2 regex, 3 overflowTip.
        hzNum = ta.getInt(1, Integer.MAX_VALUE);
        regex = ta.getString(2);
        overflowTip = ta.getString(3);
        maxLength = ta.getInt(0, 12);
        setupWatcher();
        ta.recycle();
    }

    public XzbqAndHzzsEditText(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupWatcher();
    }

    /**
     * Replaces the limit read from the attribute, or the field default 0 left by the other two
     * constructors.
     */
    public void setHzNum(int hzNum) {
        this.hzNum = hzNum;
    }

    int hzNum;
    private boolean ignoreChange;
    String regex;
    String overflowTip;
}
