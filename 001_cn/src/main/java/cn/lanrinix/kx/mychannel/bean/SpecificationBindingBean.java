/*
 * Holds one entry: a code, a name, three int values, a flag string and a list of
 * SpecificationInnerPaperBean items, all behind plain accessors.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class SpecificationBindingBean {
    private String ocBm;
    private String vcMc;
    /**
     * These three ints start at 0 when never set, so 0 cannot be told apart from a missing value,
     * and nothing here relates them to each other.
     */
    private int nJcpjyz;
    private int nJcpzdz;
    private int nJcpzxz;
    private String ocFmbz;
    /**
     * getMxList returns the stored list itself, so changes made through it show up in this bean.
     * It is null until setMxList runs.
     */
    private List<SpecificationInnerPaperBean> mxList;

    public List<SpecificationInnerPaperBean> getMxList() {
        return mxList;
    }

    public String getOcBm() {
        return ocBm;
    }

    public String getOcFmbz() {
        return ocFmbz;
    }

    public String getVcMc() {
        return vcMc;
    }

    public int getnJcpjyz() {
        return nJcpjyz;
    }

    public int getnJcpzdz() {
        return nJcpzdz;
    }

    public int getnJcpzxz() {
        return nJcpzxz;
    }

    public void setMxList(List<SpecificationInnerPaperBean> mxList) {
        this.mxList = mxList;
    }

    public void setOcBm(String ocBm) {
        this.ocBm = ocBm;
    }

    public void setOcFmbz(String ocFmbz) {
        this.ocFmbz = ocFmbz;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setnJcpjyz(int nJcpjyz) {
        this.nJcpjyz = nJcpjyz;
    }

    public void setnJcpzdz(int nJcpzdz) {
        this.nJcpzdz = nJcpzdz;
    }

    public void setnJcpzxz(int nJcpzxz) {
        this.nJcpzxz = nJcpzxz;
    }
}
