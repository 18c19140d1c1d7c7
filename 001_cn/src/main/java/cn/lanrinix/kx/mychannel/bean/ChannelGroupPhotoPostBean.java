/*
 * Carries the fields of a group-photo post. These are two string lists, a nested
 * ReceivingModeBean, five strings and one int. Each member is a direct getter or setter, so an
 * object and its lists are stored by reference, not copied, and any field left unset reads back as
 * null or, for the int, 0.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class ChannelGroupPhotoPostBean {
    /**
     * Both list setters store the caller's list itself, so edits made to it after the set also
     * change what the getters return.
     */
    private List<String> jlxxList;
    private String ocCpbm;
    private String ocCpdkbs;
    private String ocSsbkbm;
    private List<String> qmkList;
    /**
     * The nested ReceivingModeBean is held by reference; changes made to that object elsewhere
     * show through getQmkQjxx.
     */
    private ReceivingModeBean qmkQjxx;
    private String vcBtmc;
    private String vcBzxx;
    private String vcMc;
    /**
     * Being an int, nZzfs defaults to 0, so an unset value cannot be told apart from an explicit
     * zero.
     */
    private int nZzfs;

    public List<String> getJlxxList() {
        return jlxxList;
    }

    public String getOcCpbm() {
        return ocCpbm;
    }

    public String getOcCpdkbs() {
        return ocCpdkbs;
    }

    public String getOcSsbkbm() {
        return ocSsbkbm;
    }

    public List<String> getQmkList() {
        return qmkList;
    }

    public ReceivingModeBean getQmkQjxx() {
        return qmkQjxx;
    }

    public String getVcBtmc() {
        return vcBtmc;
    }

    public String getVcBzxx() {
        return vcBzxx;
    }

    public String getVcMc() {
        return vcMc;
    }

    public int getnZzfs() {
        return nZzfs;
    }

    public void setJlxxList(List<String> jlxxList) {
        this.jlxxList = jlxxList;
    }

    public void setOcCpbm(String ocCpbm) {
        this.ocCpbm = ocCpbm;
    }

    public void setOcCpdkbs(String ocCpdkbs) {
        this.ocCpdkbs = ocCpdkbs;
    }

    public void setOcSsbkbm(String ocSsbkbm) {
        this.ocSsbkbm = ocSsbkbm;
    }

    public void setQmkList(List<String> qmkList) {
        this.qmkList = qmkList;
    }

    public void setQmkQjxx(ReceivingModeBean qmkQjxx) {
        this.qmkQjxx = qmkQjxx;
    }

    public void setVcBtmc(String vcBtmc) {
        this.vcBtmc = vcBtmc;
    }

    public void setVcBzxx(String vcBzxx) {
        this.vcBzxx = vcBzxx;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    /**
     * Any int is accepted here, including negative numbers, with no range check.
     */
    public void setnZzfs(int nZzfs) {
        this.nZzfs = nZzfs;
    }
}
