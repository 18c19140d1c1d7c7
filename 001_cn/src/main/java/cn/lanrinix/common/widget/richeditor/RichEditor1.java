package cn.lanrinix.common.widget.richeditor;

import android.content.Context;
import android.util.AttributeSet;

import jp.wasabeef.richeditor.RichEditor;

/**
 * The rich-text editor of the news, article and archive screens: the served WebView editor
 * (richeditor-android) with the members that the app calls and it lacks.
 */
public class RichEditor1 extends RichEditor {

    /**
     * The decorations that the toolbar panels compare with the editor's state by name (Kotlin
     * reaches no nested class of a Java superclass through the subclass).
     */
    public enum Type {
        BOLD, ITALIC, STRIKETHROUGH, UNDERLINE, H1, H2, H3, H4, H5, H6, JUSTIFYCENTER, JUSTIFYLEFT, JUSTIFYRIGHT
    }

    public RichEditor1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts a video with its poster image at the cursor. */
    public void insertVideo(String url, String poster) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertHTML('<video src=\"" + url + "\" poster=\"" + poster + "\" controls></video><br>');");
    }
}
