/*
 * Pairs a cash balance with a list of per-account records, either through the two-argument
 * constructor or through the setters.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.List;

/**
 * 个人记录账户明细
 */
public class Grjlzhmx {
    /**
     * Primitive float, so it reads 0.0 after the no-argument constructor and can never be null.
     */
    private float nXjye;//现金余额
    private List<JlzhxxSwzf> jlzhxxSwList;//所有账户信息

    public Grjlzhmx(){}
    public Grjlzhmx(float nXjye, List<JlzhxxSwzf> jlzhxxSwList){
        this.nXjye=nXjye;
        // The list reference is stored as passed; later changes to the caller's list show through
        // the getter.
        this.jlzhxxSwList = jlzhxxSwList;
    }

    public List<JlzhxxSwzf> getJlzhxxSwList() {
        return jlzhxxSwList;
    }

    public float getnXjye() {
        return nXjye;
    }

    public void setJlzhxxSwList(List<JlzhxxSwzf> jlzhxxSwList) {
        this.jlzhxxSwList = jlzhxxSwList;
    }

    public void setnXjye(float nXjye) {
        this.nXjye = nXjye;
    }
}
