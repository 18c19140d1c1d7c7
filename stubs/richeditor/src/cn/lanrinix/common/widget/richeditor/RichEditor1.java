package cn.lanrinix.common.widget.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the rich-text editor (a WebView editor, not served): keeps the HTML and shows it;
 * bold, italic, alignment and the other decorations are kept as the current state and reported to
 * the decoration listener; inserted images and videos are added to the HTML.
 */
public class RichEditor1 extends WebView {

    public enum Type {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE,
        H1, H2, H3, H4, H5, H6, ORDEREDLIST, UNORDEREDLIST, JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    private String html = "";
    private String placeholder = "";
    private boolean inputEnabled = true;
    private int textColor;
    private int textBackgroundColor;
    private int fontSize;
    private final Set<Type> decorations = EnumSet.noneOf(Type.class);
    private OnTextChangeListener textChangeListener;
    private OnDecorationStateListener decorationStateListener;

    public RichEditor1(Context context) {
        super(context);
    }

    public RichEditor1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        if (textChangeListener != null) textChangeListener.onTextChange(html);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setInputEnabled(Boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextBackgroundColor(int color) {
        textBackgroundColor = color;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationStateListener = listener;
    }

    public void setBold() {
        toggle(Type.BOLD);
    }

    public void setItalic() {
        toggle(Type.ITALIC);
    }

    public void setUnderline() {
        toggle(Type.UNDERLINE);
    }

    public void setStrikeThrough() {
        toggle(Type.STRIKETHROUGH);
    }

    public void setHeading(int heading) {
        decorations.removeAll(EnumSet.range(Type.H1, Type.H6));
        decorations.add(Type.valueOf("H" + heading));
        reportDecorations();
    }

    public void setAlignLeft() {
        align(Type.JUSTIFYLEFT);
    }

    public void setAlignCenter() {
        align(Type.JUSTIFYCENTER);
    }

    public void setAlignRight() {
        align(Type.JUSTIFYRIGHT);
    }

    public void insertImage(String url, String alt) {
        setHtml(html + "<img src=\"" + url + "\" alt=\"" + alt + "\" />");
    }

    public void insertVideo(String url, String poster) {
        setHtml(html + "<video src=\"" + url + "\" poster=\"" + poster + "\" controls></video>");
    }

    private void toggle(Type type) {
        if (!decorations.remove(type)) decorations.add(type);
        reportDecorations();
    }

    private void align(Type type) {
        decorations.removeAll(EnumSet.of(Type.JUSTIFYLEFT, Type.JUSTIFYCENTER, Type.JUSTIFYRIGHT, Type.JUSTIFYFULL));
        decorations.add(type);
        reportDecorations();
    }

    private void reportDecorations() {
        if (decorationStateListener == null) return;
        List<Type> types = new ArrayList<>(decorations);
        StringBuilder text = new StringBuilder();
        for (Type type : types) {
            if (text.length() > 0) text.append(',');
            text.append(type.name());
        }
        decorationStateListener.onStateChangeListener(text.toString(), types);
    }
}
