/*
 * Wraps a list of ChannelWalletSaveDetailBean lines with summary strings: vcSrjeSum, vcZcjeSum,
 * vcDqye, curYear, minYear and vcOrder. Each summary is stored exactly as given. Nothing here adds
 * up the list, so the sums match the detail lines only if whoever set them made them match.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class ChannelwalletSaveResultBean {
    private String vcSrjeSum;
    private String vcZcjeSum;
    private String vcDqye;
    /**
     * The years are strings, so curYear and minYear must be parsed to numbers before any range or
     * loop over years is built from them.
     */
    private String curYear;
    private String minYear;
    private String vcOrder;
    /**
     * The list is returned by reference and is null until set, so a caller must tell an empty
     * result apart from a missing list.
     */
    private List<ChannelWalletSaveDetailBean> jcqbmxList;

    public String getCurYear() {
        return curYear;
    }

    public List<ChannelWalletSaveDetailBean> getJcqbmxList() {
        return jcqbmxList;
    }

    public String getMinYear() {
        return minYear;
    }

    public String getVcDqye() {
        return vcDqye;
    }

    public String getVcOrder() {
        return vcOrder;
    }

    public String getVcSrjeSum() {
        return vcSrjeSum;
    }

    public String getVcZcjeSum() {
        return vcZcjeSum;
    }

    public void setCurYear(String curYear) {
        this.curYear = curYear;
    }

    public void setJcqbmxList(List<ChannelWalletSaveDetailBean> jcqbmxList) {
        this.jcqbmxList = jcqbmxList;
    }

    public void setMinYear(String minYear) {
        this.minYear = minYear;
    }

    public void setVcDqye(String vcDqye) {
        this.vcDqye = vcDqye;
    }

    public void setVcOrder(String vcOrder) {
        this.vcOrder = vcOrder;
    }

    public void setVcSrjeSum(String vcSrjeSum) {
        this.vcSrjeSum = vcSrjeSum;
    }

    public void setVcZcjeSum(String vcZcjeSum) {
        this.vcZcjeSum = vcZcjeSum;
    }
}
