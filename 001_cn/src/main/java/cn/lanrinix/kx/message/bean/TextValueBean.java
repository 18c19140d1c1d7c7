/*
 * Holds one option as a pair of strings, the text shown to the user and the value behind it, each
 * with a plain getter and setter.
 */
package cn.lanrinix.kx.message.bean;

/**
 * <p>一个选项：显示的文字和它的取值</p>
 */
public class TextValueBean {

    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
