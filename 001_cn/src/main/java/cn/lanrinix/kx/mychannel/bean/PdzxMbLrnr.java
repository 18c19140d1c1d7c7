/*
 * Holds the style settings for the content input area on the 拍点执行 page: colours, font size,
 * height, top padding, prompt text and focus opacity. It is a plain holder with getters and
 * setters. Colours are kept as Strings and are not parsed or checked here, and the numeric fields
 * read 0 when never set.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 拍点执行页面的录入内容类
 */

public class PdzxMbLrnr {
    //空白内容显示背景颜色
    private String emptyContentBgColor;
    // 普通模式等待输入的背景色
    private String focusBgColor;
    // 快捷模式 获取焦点文本框文字颜色集合
    private String focusColor;
    //获取焦点时的内容区域背景透明度
    private float focusBgOpacity;
    // 字体颜色
    private String fontcolor;
    // 字体大小
    private float fontsize;
    // 高度
    private int height;
    // 顶部内边距
    private int paddingTop;
    /**
     * Prompt text for the input area; its colour is held separately in tipsColor.
     */
    private String tips;
    // 提示字体颜色集合
    private String tipsColor;
    // 文字暂失提示颜色
    private String wzzstsColor;

    public String getEmptyContentBgColor() {
        return emptyContentBgColor;
    }

    public String getFocusBgColor() {
        return focusBgColor;
    }

    /**
     * Returns the stored float unchanged; no range such as 0 to 1 is enforced by the setter.
     */
    public float getFocusBgOpacity() {
        return focusBgOpacity;
    }

    /**
     * Although described as a colour collection, the value is a single String; any splitting into
     * several colours happens outside this class.
     */
    public String getFocusColor() {
        return focusColor;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public float getFontsize() {
        return fontsize;
    }

    /**
     * Height and paddingTop are ints with no unit or lower bound applied here, so 0 is returned
     * when they are unset.
     */
    public int getHeight() {
        return height;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public String getTips() {
        return tips;
    }

    public String getTipsColor() {
        return tipsColor;
    }

    public String getWzzstsColor() {
        return wzzstsColor;
    }

    public void setEmptyContentBgColor(String emptyContentBgColor) {
        this.emptyContentBgColor = emptyContentBgColor;
    }

    public void setFocusBgColor(String focusBgColor) {
        this.focusBgColor = focusBgColor;
    }

    public void setFocusBgOpacity(float focusBgOpacity) {
        this.focusBgOpacity = focusBgOpacity;
    }

    public void setFocusColor(String focusColor) {
        this.focusColor = focusColor;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    /**
     * Font size is a float, so fractional sizes such as 14.5 are kept as given.
     */
    public void setFontsize(float fontsize) {
        this.fontsize = fontsize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTipsColor(String tipsColor) {
        this.tipsColor = tipsColor;
    }

    public void setWzzstsColor(String wzzstsColor) {
        this.wzzstsColor = wzzstsColor;
    }
}
