package coreutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.StringUtil;
import testing.AppTest;

/**
 * What the forms send: the typed text without surrounding blanks, and "null" from the server
 * counting as no text.
 */
public class TextInputTest extends AppTest {

    @Test
    public void typedTextIsSentWithoutSurroundingBlanks() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText("  张三 \n");
        assertEquals("张三", EditTextUtils.getText(editText));
        assertEquals("", EditTextUtils.getText(null));
    }

    @Test
    public void nullTextFromTheServerCountsAsEmpty() {
        assertFalse(StringUtil.hasText("null"));
        assertFalse(StringUtil.hasText(""));
        assertTrue(StringUtil.hasText("频道"));
        assertEquals("", StringUtil.trimOrEmpty(null));
    }
}
