/*
 * Holds one channel user setting as three strings: the label, the value, and the ocXgbz flag that
 * marks whether the value may be changed.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 频道用户设置的一项：显示文字、值，以及能否修改（ocXgbz 1 能，0 不能）
 */
public class ChannelUserSettingValueBean {
    private String text; // 显示文字
    private String value; // 设置值
    /**
     * The flag is a string, so callers compare it with "1" or "0" as text, not as numbers.
     */
    private String ocXgbz; // 修改标志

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

    public String getOcXgbz() {
        return ocXgbz;
    }

    public void setOcXgbz(String ocXgbz) {
        this.ocXgbz = ocXgbz;
    }
}
