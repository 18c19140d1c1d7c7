/*
 * Mutable holder for one block's size, spacing, text, font and background values. Each field has a
 * plain getter and setter, with no checks and nothing derived.
 */
package cn.lanrinix.kx.mychannel.bean;

public class PdzxMbYxcj {
    /**
     * height and paddingTop are ints that start at 0 until set, and nothing here limits their
     * range.
     */
    private int height;
    private int paddingTop;
    private String txt;
    /**
     * Stored as a float, so fractional sizes keep their value without rounding.
     */
    private float fontsize;
    private String fontcolor;
    /**
     * Both colours are kept as strings that are neither parsed nor checked. csbgOpacity below is a
     * float that is never clamped, so whatever a caller stores is read back unchanged.
     */
    private String csbgColor;
    private float csbgOpacity;

    public String getCsbgColor() {
        return csbgColor;
    }

    public float getCsbgOpacity() {
        return csbgOpacity;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public float getFontsize() {
        return fontsize;
    }

    public int getHeight() {
        return height;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public String getTxt() {
        return txt;
    }

    public void setCsbgColor(String csbgColor) {
        this.csbgColor = csbgColor;
    }

    public void setCsbgOpacity(float csbgOpacity) {
        this.csbgOpacity = csbgOpacity;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    public void setFontsize(float fontsize) {
        this.fontsize = fontsize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
