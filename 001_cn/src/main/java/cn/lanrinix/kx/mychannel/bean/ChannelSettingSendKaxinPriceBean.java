/*
 * Holds a price setting as five strings: ocXgbz, text, the limits nZdz and nZxz, and a value.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.common.utils.NumberUtils;

public class ChannelSettingSendKaxinPriceBean {

    private String ocXgbz;
    private String text;
    private String nZdz;
    private String nZxz;
    private String value;

    public String getOcXgbz() {
        return ocXgbz;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the value passed through NumberUtils.formatMoneyString, not the raw string given to
     * setValue, so a set-then-get round trip need not return the same text. The limits, by
     * contrast, are returned raw.
     */
    public String getValue() {
        return NumberUtils.formatMoneyString(value);
    }

    public String getnZdz() {
        return nZdz;
    }

    public String getnZxz() {
        return nZxz;
    }

    public void setOcXgbz(String ocXgbz) {
        this.ocXgbz = ocXgbz;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setnZdz(String nZdz) {
        this.nZdz = nZdz;
    }

    public void setnZxz(String nZxz) {
        this.nZxz = nZxz;
    }
}
