package cn.lanrinix.kx.sale.bean;

public class SaleToolUnReceiveBean {
    private String ocHbffpzbm;/**红包发放配置编码*/
    private String vcHbmc;/**红包名称*/
    private int nHbzsl;/**红包总数量*/
    private int nYlqsl;/**已领取数量*/
    private int nKlysl;/**可领用数量*/
    private int nZdklqZs;/**最多可领取张数*/
    /**
     * nZdklqDc and nZdklqZs are separate limits stored as given; nothing here compares either of
     * them with nYlqsl or nKlysl.
     */
    private int nZdklqDc;
    private int nSysl;
    /**
     * nYsfydj shares the n prefix of the int counts but is a String, so it starts as null rather
     * than 0 and is returned as text.
     */
    private String nYsfydj;

    public String getOcHbffpzbm() {
        return ocHbffpzbm;
    }

    public String getVcHbmc() {
        return vcHbmc;
    }

    public int getnHbzsl() {
        return nHbzsl;
    }

    public int getnKlysl() {
        return nKlysl;
    }

    public int getnSysl() {
        return nSysl;
    }

    public int getnYlqsl() {
        return nYlqsl;
    }

    public String getnYsfydj() {
        return nYsfydj;
    }

    public int getnZdklqDc() {
        return nZdklqDc;
    }

    public int getnZdklqZs() {
        return nZdklqZs;
    }

    public void setOcHbffpzbm(String ocHbffpzbm) {
        this.ocHbffpzbm = ocHbffpzbm;
    }

    public void setVcHbmc(String vcHbmc) {
        this.vcHbmc = vcHbmc;
    }

    public void setnHbzsl(int nHbzsl) {
        this.nHbzsl = nHbzsl;
    }

    public void setnKlysl(int nKlysl) {
        this.nKlysl = nKlysl;
    }

    public void setnSysl(int nSysl) {
        this.nSysl = nSysl;
    }

    public void setnYlqsl(int nYlqsl) {
        this.nYlqsl = nYlqsl;
    }

    /**
     * Stores the text as given, with no conversion to a number.
     */
    public void setnYsfydj(String nYsfydj) {
        this.nYsfydj = nYsfydj;
    }

    public void setnZdklqDc(int nZdklqDc) {
        this.nZdklqDc = nZdklqDc;
    }

    public void setnZdklqZs(int nZdklqZs) {
        this.nZdklqZs = nZdklqZs;
    }
}
