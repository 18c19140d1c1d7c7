/*
 * Carries a payment summary: six float amounts, an int count, two lists of GrzhZfxx and a list of
 * DdzfDdmx order lines. It only has accessors. The lists stay null until set, so check for null
 * before iterating.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.List;

public class DdzfRes {

    private float nZje;

    private float nYhje;

    /**
     * grzhZfxxList and yhzhZfxxList share the element type GrzhZfxx and are told apart only by
     * field.
     */
    private List<GrzhZfxx> grzhZfxxList;

    private float nSfje;

    private float nYfje;

    private float nDczje;

    private int nDdsl;

    private List<GrzhZfxx> yhzhZfxxList;

    /**
     * DdzfDdmx also has nYfje and nZje, but nothing here checks that the per-order values add up
     * to these totals.
     */
    private List<DdzfDdmx> ddzfDdmxList;


    public List<DdzfDdmx> getDdzfDdmxList() {
        return ddzfDdmxList;
    }

    public List<GrzhZfxx> getGrzhZfxxList() {
        return grzhZfxxList;
    }

    public List<GrzhZfxx> getYhzhZfxxList() {
        return yhzhZfxxList;
    }

    public float getnDczje() {
        return nDczje;
    }

    /**
     * Stays 0 when unset, which cannot be told apart from a real count of zero.
     */
    public int getnDdsl() {
        return nDdsl;
    }

    public float getnSfje() {
        return nSfje;
    }

    public float getnYfje() {
        return nYfje;
    }

    public float getnYhje() {
        return nYhje;
    }

    public float getnZje() {
        return nZje;
    }

    public void setDdzfDdmxList(List<DdzfDdmx> ddzfDdmxList) {
        this.ddzfDdmxList = ddzfDdmxList;
    }

    public void setGrzhZfxxList(List<GrzhZfxx> grzhZfxxList) {
        this.grzhZfxxList = grzhZfxxList;
    }

    public void setYhzhZfxxList(List<GrzhZfxx> yhzhZfxxList) {
        this.yhzhZfxxList = yhzhZfxxList;
    }

    public void setnDczje(float nDczje) {
        this.nDczje = nDczje;
    }

    public void setnDdsl(int nDdsl) {
        this.nDdsl = nDdsl;
    }

    public void setnSfje(float nSfje) {
        this.nSfje = nSfje;
    }

    public void setnYfje(float nYfje) {
        this.nYfje = nYfje;
    }

    public void setnYhje(float nYhje) {
        this.nYhje = nYhje;
    }

    public void setnZje(float nZje) {
        this.nZje = nZje;
    }
}
