/*
 * Describes one viewing setting as display text, a value and a string list, qxList. It also
 * publishes two sets of string constants. The MODE_ constants are the codes 01, 02 and 03. The
 * READ_ constants are keys that all begin with pz_kxck_, which matches pz_kxck, the name of the
 * ChannelUserSettingBean field that holds this type.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class ChannelSettingKxSeeBean {

    public final static String MODE_FREE = "01";
    public final static String MODE_READ_PAY = "02";
    public final static String MODE_READ_REWARD = "03";

    public final static String READ_MONEY = "pz_kxck_ckfy";
    public final static String READ_TIME = "pz_kxck_ydsc";
    public final static String READ_ANSWER_QUESTION = "pz_kxck_hdwt";

    private String text;
    private String value;
    private List<String> qxList;

    public List<String> getQxList() {
        return qxList;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setQxList(List<String> qxList) {
        this.qxList = qxList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
