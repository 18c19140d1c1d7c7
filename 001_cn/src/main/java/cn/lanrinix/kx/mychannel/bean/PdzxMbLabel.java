/*
 * Describes one text label on the 拍点执行 page: its text, colour, font size and top padding. PdzxMb
 * holds three instances of it.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 拍点执行页面显示的标签类
 */

public class PdzxMbLabel {
    private String fontcolor;
    private float fontsize;
    private int paddingTop;
    /**
     * The text is shown as given; it is null if never set.
     */
    private String txt;

    public String getFontcolor() {
        return fontcolor;
    }

    public float getFontsize() {
        return fontsize;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public String getTxt() {
        return txt;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    public void setFontsize(float fontsize) {
        this.fontsize = fontsize;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
