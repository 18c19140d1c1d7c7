/*
 * Holds one wallet detail line as five strings: vcDqye, vcZcje, vcSrje, vcClsj and vcClms. The
 * last two share their names with the processing time and processing description in
 * ChannelQbczRes. Values are never parsed, so numbers stay text and any field that was never set
 * stays null. ChannelwalletSaveResultBean holds a list of these lines.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelWalletSaveDetailBean {
    private String vcDqye;
    private String vcZcje;
    private String vcSrje;
    private String vcClsj;
    private String vcClms;

    public String getVcClms() {
        return vcClms;
    }

    public String getVcClsj() {
        return vcClsj;
    }

    public String getVcDqye() {
        return vcDqye;
    }

    public String getVcSrje() {
        return vcSrje;
    }

    public String getVcZcje() {
        return vcZcje;
    }

    public void setVcClms(String vcClms) {
        this.vcClms = vcClms;
    }

    public void setVcClsj(String vcClsj) {
        this.vcClsj = vcClsj;
    }

    public void setVcDqye(String vcDqye) {
        this.vcDqye = vcDqye;
    }

    public void setVcSrje(String vcSrje) {
        this.vcSrje = vcSrje;
    }

    public void setVcZcje(String vcZcje) {
        this.vcZcje = vcZcje;
    }
}
