/*
 * Holds seven string fields for a single record, with plain getters and setters.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelHongbaoTakeBean {

    private String ocLqyhbm;
    private String vcLqly;
    /**
     * Stored as raw text with no date or format parsing in this class.
     */
    private String dtLqsj;
    private String vcNc;
    /**
     * vcJe is a String rather than a numeric type, so no rounding or conversion happens here; code
     * that parses it has to handle null or malformed text.
     */
    private String vcJe;
    private String vcTxwjlj;
    /**
     * The flag is kept as a String, and no set of allowed values is enforced.
     */
    private String ocZjbz;

    public String getDtLqsj() {
        return dtLqsj;
    }

    public String getOcLqyhbm() {
        return ocLqyhbm;
    }

    public String getOcZjbz() {
        return ocZjbz;
    }

    public String getVcJe() {
        return vcJe;
    }

    public String getVcLqly() {
        return vcLqly;
    }

    public String getVcNc() {
        return vcNc;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public void setDtLqsj(String dtLqsj) {
        this.dtLqsj = dtLqsj;
    }

    public void setOcLqyhbm(String ocLqyhbm) {
        this.ocLqyhbm = ocLqyhbm;
    }

    public void setOcZjbz(String ocZjbz) {
        this.ocZjbz = ocZjbz;
    }

    public void setVcJe(String vcJe) {
        this.vcJe = vcJe;
    }

    public void setVcLqly(String vcLqly) {
        this.vcLqly = vcLqly;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }
}
