/*
 * Describes a red envelope for display and claiming: its codes, product and usage names,
 * descriptive text, an amount as a String, two counts, and a claim status. The status is a plain
 * int whose values are the OCZT_* constants declared at the top of the class. The setters accept
 * any int, so only those constants carry a defined meaning. Every other field is stored and
 * returned exactly as set.
 */
package cn.lanrinix.kx.zlty.model;

public class HbxxRes {

    //领取状态
    public static final int OCZT_NO_TAKE = 0;
    /**
     * The codes are not consecutive: 0, 1, 2, 5 and 6 are defined, and 3 and 4 have no constant
     * here.
     */
    public static final int OCZT_HAS_TAKE = 1;
    public static final int OCZT_HAS_USE = 2;
    /**
     * Declared before OCZT_HAS_NONE even though its value is larger, so compare against the named
     * constants rather than relying on their order.
     */
    public static final int OCZT_NO_PERMISSION = 6; //无权限领取
    public static final int OCZT_HAS_NONE = 5; //没有红包

    private String ocHbbm;  //红包编码
    private String vcHbfbt;  //红包分布图
    private String vcSydxmc;  //使用对象名称
    private String vcSypdmc; //使用票单名称
    private String vcCpdlmc; //产品大类名称
    private String vcCpxlmc; //产品小类名称
    private String vcCpqmc; //产品区名称
    private String vcSyxmmc; //使用项目名称
    private String vcCpmc; //产品名称
    private String ocCpbm; //产品编码
    private String ocHblx; //红包类型
    private String vcSycs; //使用场所
    private String vcSymsxx; //使用描述信息
    private String vcYxrq; //有效日期
    private String vcFxtbwjlj; //发现图标文件路径
    private String ocFxhbbm; //分享红包分布图编码

    private String ocHbpzbm; //红包配置编码
    private String ocSlbm; //商量编码
    private String vcHblxmc; //红包类型名称
    private String vcMc; //名称
    private String vcXsxx; //显示信息
    /**
     * The amount is text, so any numeric use needs parsing by the caller.
     */
    private String vcYhgje; //优惠金额
    private String ocYhgbz;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int nYhgZdfs; //红包的最低赠送数量
    /**
     * Also a primitive int that reads 0 until set; nothing here relates it to nYhgZdfs.
     */
    private int nYhgYlqsl; //红包的预领取数量

    /**
     * A new object reads 0 here, which equals OCZT_NO_TAKE, so an unset status looks the same as
     * "not yet taken".
     */
    private int ocZt;//领取状态，取值见 OCZT_* 常量

    private String ocHbffpzbm; // 红包领取编码

    /**
     * Stored and returned unchanged; its meaning comes from the data that fills it.
     */
    private String ocDybz; //删除标志


    public String getOcCpbm() {
        return ocCpbm;
    }

    public String getOcDybz() {
        return ocDybz;
    }

    public String getOcFxhbbm() {
        return ocFxhbbm;
    }

    public String getOcHbbm() {
        return ocHbbm;
    }

    public String getOcHbffpzbm() {
        return ocHbffpzbm;
    }

    public String getOcHblx() {
        return ocHblx;
    }

    public String getOcHbpzbm() {
        return ocHbpzbm;
    }

    public String getOcSlbm() {
        return ocSlbm;
    }

    public String getOcYhgbz() {
        return ocYhgbz;
    }

    public int getOcZt() {
        return ocZt;
    }

    public String getVcCpdlmc() {
        return vcCpdlmc;
    }

    public String getVcCpmc() {
        return vcCpmc;
    }

    public String getVcCpqmc() {
        return vcCpqmc;
    }

    public String getVcCpxlmc() {
        return vcCpxlmc;
    }

    public String getVcFxtbwjlj() {
        return vcFxtbwjlj;
    }

    public String getVcHbfbt() {
        return vcHbfbt;
    }

    public String getVcHblxmc() {
        return vcHblxmc;
    }

    public String getVcMc() {
        return vcMc;
    }

    public String getVcSycs() {
        return vcSycs;
    }

    public String getVcSydxmc() {
        return vcSydxmc;
    }

    public String getVcSymsxx() {
        return vcSymsxx;
    }

    public String getVcSypdmc() {
        return vcSypdmc;
    }

    public String getVcSyxmmc() {
        return vcSyxmmc;
    }

    public String getVcXsxx() {
        return vcXsxx;
    }

    public String getVcYhgje() {
        return vcYhgje;
    }

    public String getVcYxrq() {
        return vcYxrq;
    }

    public int getnYhgYlqsl() {
        return nYhgYlqsl;
    }

    public int getnYhgZdfs() {
        return nYhgZdfs;
    }

    public void setOcCpbm(String ocCpbm) {
        this.ocCpbm = ocCpbm;
    }

    public void setOcDybz(String ocDybz) {
        this.ocDybz = ocDybz;
    }

    public void setOcFxhbbm(String ocFxhbbm) {
        this.ocFxhbbm = ocFxhbbm;
    }

    public void setOcHbbm(String ocHbbm) {
        this.ocHbbm = ocHbbm;
    }

    public void setOcHbffpzbm(String ocHbffpzbm) {
        this.ocHbffpzbm = ocHbffpzbm;
    }

    public void setOcHblx(String ocHblx) {
        this.ocHblx = ocHblx;
    }

    public void setOcHbpzbm(String ocHbpzbm) {
        this.ocHbpzbm = ocHbpzbm;
    }

    public void setOcSlbm(String ocSlbm) {
        this.ocSlbm = ocSlbm;
    }

    public void setOcYhgbz(String ocYhgbz) {
        this.ocYhgbz = ocYhgbz;
    }

    /**
     * Any int is accepted; for example setOcZt(3) is stored, although no OCZT_* constant names
     * that value.
     */
    public void setOcZt(int ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcCpdlmc(String vcCpdlmc) {
        this.vcCpdlmc = vcCpdlmc;
    }

    public void setVcCpmc(String vcCpmc) {
        this.vcCpmc = vcCpmc;
    }

    public void setVcCpqmc(String vcCpqmc) {
        this.vcCpqmc = vcCpqmc;
    }

    public void setVcCpxlmc(String vcCpxlmc) {
        this.vcCpxlmc = vcCpxlmc;
    }

    public void setVcFxtbwjlj(String vcFxtbwjlj) {
        this.vcFxtbwjlj = vcFxtbwjlj;
    }

    public void setVcHbfbt(String vcHbfbt) {
        this.vcHbfbt = vcHbfbt;
    }

    public void setVcHblxmc(String vcHblxmc) {
        this.vcHblxmc = vcHblxmc;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setVcSycs(String vcSycs) {
        this.vcSycs = vcSycs;
    }

    public void setVcSydxmc(String vcSydxmc) {
        this.vcSydxmc = vcSydxmc;
    }

    public void setVcSymsxx(String vcSymsxx) {
        this.vcSymsxx = vcSymsxx;
    }

    public void setVcSypdmc(String vcSypdmc) {
        this.vcSypdmc = vcSypdmc;
    }

    public void setVcSyxmmc(String vcSyxmmc) {
        this.vcSyxmmc = vcSyxmmc;
    }

    public void setVcXsxx(String vcXsxx) {
        this.vcXsxx = vcXsxx;
    }

    public void setVcYhgje(String vcYhgje) {
        this.vcYhgje = vcYhgje;
    }

    public void setVcYxrq(String vcYxrq) {
        this.vcYxrq = vcYxrq;
    }

    public void setnYhgYlqsl(int nYhgYlqsl) {
        this.nYhgYlqsl = nYhgYlqsl;
    }

    public void setnYhgZdfs(int nYhgZdfs) {
        this.nYhgZdfs = nYhgZdfs;
    }
}
