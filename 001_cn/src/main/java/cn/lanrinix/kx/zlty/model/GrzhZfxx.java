/*
 * Records one payment line: the name of the account used and the amount paid from it.
 */
package cn.lanrinix.kx.zlty.model;

/**
 * 个人账户支付信息
 */
public class GrzhZfxx {
    private String vcZhmc;//账户名称
    /**
     * Primitive float, so it is 0.0 after the no-argument constructor and never null.
     */
    private float nZfje;//支付金额

    public GrzhZfxx(){}
    public GrzhZfxx(String vcZhmc,float nZfje){
        this.vcZhmc = vcZhmc;
        this.nZfje = nZfje;
    }

    public String getVcZhmc() {
        return vcZhmc;
    }

    public float getnZfje() {
        return nZfje;
    }

    public void setVcZhmc(String vcZhmc) {
        this.vcZhmc = vcZhmc;
    }

    public void setnZfje(float nZfje) {
        this.nZfje = nZfje;
    }
}
