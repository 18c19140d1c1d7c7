/*
 * Style settings for the personal-information block on the 拍点执行 page: font size, label and text
 * colours, and top padding. It is a plain holder whose numbers read 0 until set.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 拍点执行页面的个人信息采集类
 */

public class PdzxMbGrxxcj {
    private float fontsize;
    /**
     * Colours are kept as Strings and are not parsed or validated here; label and body text each
     * have their own colour.
     */
    private String labelfontcolor;
    private int paddingTop;
    private String textfontcolor;

    public float getFontsize() {
        return fontsize;
    }

    public String getLabelfontcolor() {
        return labelfontcolor;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public String getTextfontcolor() {
        return textfontcolor;
    }

    public void setFontsize(float fontsize) {
        this.fontsize = fontsize;
    }

    public void setLabelfontcolor(String labelfontcolor) {
        this.labelfontcolor = labelfontcolor;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setTextfontcolor(String textfontcolor) {
        this.textfontcolor = textfontcolor;
    }
}
