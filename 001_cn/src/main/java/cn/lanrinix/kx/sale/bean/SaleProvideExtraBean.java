package cn.lanrinix.kx.sale.bean;

public class SaleProvideExtraBean {

    /**
     * type starts at 0, which equals TYPE_NORMAL, so an instance is normal until setType is
     * called. setType also accepts any int, not only these two constants.
     */
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_EVENT = 1;

    private String ocGwdm;
    private String ocHdbm;
    private String ocSlbm;
    private int type;
    private int nKffsl;

    public String getOcGwdm() {
        return ocGwdm;
    }

    public String getOcHdbm() {
        return ocHdbm;
    }

    public String getOcSlbm() {
        return ocSlbm;
    }

    public int getType() {
        return type;
    }

    public int getnKffsl() {
        return nKffsl;
    }

    public void setOcGwdm(String ocGwdm) {
        this.ocGwdm = ocGwdm;
    }

    public void setOcHdbm(String ocHdbm) {
        this.ocHdbm = ocHdbm;
    }

    public void setOcSlbm(String ocSlbm) {
        this.ocSlbm = ocSlbm;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setnKffsl(int nKffsl) {
        this.nKffsl = nKffsl;
    }
}
