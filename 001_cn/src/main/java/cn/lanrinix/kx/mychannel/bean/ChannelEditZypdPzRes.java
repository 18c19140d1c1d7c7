/*
 * Holds three string values, maxYear, count1 and count2, with plain accessors.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelEditZypdPzRes {

    /**
     * Because these are Strings, comparing them as numbers needs parsing first. For example, "10"
     * sorts before "9" as text.
     */
    private String maxYear;
    private String count1;
    private String count2;

    public String getMaxYear() {
        return maxYear;
    }

    public String getCount1() {
        return count1;
    }

    public String getCount2() {
        return count2;
    }

    public void setMaxYear(String maxYear) {
        this.maxYear = maxYear;
    }

    public void setCount1(String count1) {
        this.count1 = count1;
    }

    public void setCount2(String count2) {
        this.count2 = count2;
    }
}
