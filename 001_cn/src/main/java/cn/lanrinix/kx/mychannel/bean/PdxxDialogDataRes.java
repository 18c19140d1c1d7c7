/*
 * Gathers the 拍点 fields that a dialog needs from three response beans into one flat object.
 * getParsePdxx copies codes, versions and display text from YhpdxxRes. getParsePdxxPzRes copies
 * limits and labels from PdxxPzRes. getParseSypdxxRes copies counts and display text from
 * SypdxxRes. Each parse method returns at once on a null argument and leaves every field as it
 * was. The YhpdxxRes and SypdxxRes paths write six of the same fields, so whichever of the two
 * runs last decides their values; the PdxxPzRes path shares no field with either.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 封装了拍点相关的返回结果
 */
public class PdxxDialogDataRes {

    /**
     * 拍点模式信息
     */
    private String vcPdbz; //给用户看的拍点介绍 具体取获得参数里面返回的
    private String vcPdmc; //拍点名称
    private String vcPdtbwjlj; //拍点图标文件
    private String ocPdbm; //拍点编码
    private String ocYhPdbm; //优化拍点编码
    /**
     * Only getParsePdxx fills nBbh and nImgVer, so both stay 0 until that method or a setter runs.
     */
    private int nBbh; //版本号
    private int nImgVer; //图标版本号
    /**
     * nYxq and nZdkxsl are written by both getParsePdxx and getParseSypdxxRes, so the later call
     * wins.
     */
    private int nYxq; //有效期
    private int nZdkxsl; //最大可选数量

    /**
     * Kept as the String the response bean supplies, with no date parsing here; getParseSypdxxRes
     * overwrites it if it is called after getParsePdxx.
     */
    private String dtYxrq; //有效日期

    /**
     * 推车类型
     */
    private String vcTclx;

    /**
     * 弹出模式配置信息
     */
    private String vcPdbzxx;//拍点标识信 标签
    private int nPdmcMaxLen; //拍点名称 最大长度
    private int nPdmsMaxLen; //拍点描述 最大长度
    /**
     * Copied unchanged from PdxxPzRes together with nZsqcysl; any min/max ordering between the two
     * is left to the caller.
     */
    private int nZdqcysl;//最多旗乘员数量
    private int nZsqcysl; //最少旗乘员数量

    /**
     * 拍点出租相关
     */
    private String ocQzbz;//是否选择旗舰模式标志
    /**
     * vcSycjmc, vcSyqgmc and vcPdlxmc come only from PdxxPzRes through getParsePdxxPzRes.
     */
    private String vcSycjmc;
    private String vcSyqgmc;
    private String vcPdlxmc;

    /**
     * 拍点预约属性设置
     */
    private int nZdzpdsl;

    /**
     * Copies ten fields from the user-specific YhpdxxRes. vcPdbz takes the source's getVcPdmsxx
     * value, not a getter of the same name.
     */
    public void getParsePdxx(YhpdxxRes resPdxx) {
        if (resPdxx == null) {
            return;
        }

        this.vcPdbz = resPdxx.getVcPdmsxx();
        this.vcPdmc = resPdxx.getVcPdmc();
        this.vcPdtbwjlj = resPdxx.getVcPdtbwjlj();
        this.ocPdbm = resPdxx.getOcPdbm();
        this.ocYhPdbm = resPdxx.getOcYhpdbm();
        this.nBbh = resPdxx.getnBbh();
        this.nImgVer = resPdxx.getnImgVer();
        this.nYxq = resPdxx.getnYxq();
        this.nZdkxsl = resPdxx.getnZdkxsl();
        this.dtYxrq = resPdxx.getDtYxrq();
    }

    /**
     * Touches only the eight configuration fields, so it can run before or after the other two
     * parse methods without overwriting their data.
     */
    public void getParsePdxxPzRes(PdxxPzRes resPdxxPz) {
        if (resPdxxPz == null) {
            return;
        }
        this.vcPdbzxx = resPdxxPz.getVcPdbzxx();
        this.vcPdlxmc = resPdxxPz.getVcPdlxmc();
        this.vcSycjmc = resPdxxPz.getVcSycjmc();
        this.vcSyqgmc = resPdxxPz.getVcSyqgmc();
        this.nPdmcMaxLen = resPdxxPz.getnPdmcMaxLen();
        this.nPdmsMaxLen = resPdxxPz.getnPdmsMaxLen();
        this.nZdqcysl = resPdxxPz.getnZdqcysl();
        this.nZsqcysl = resPdxxPz.getnZsqcysl();
    }

    /**
     * Also sets nZdzpdsl, which no other parse method writes. It does not touch ocPdbm, ocYhPdbm,
     * nBbh or nImgVer, so values set earlier by getParsePdxx survive.
     */
    public void getParseSypdxxRes(SypdxxRes resSypdxx) {
        if (resSypdxx == null) {
            return;
        }
        this.nZdzpdsl = resSypdxx.getnZdzpdsl();
        this.nZdkxsl = resSypdxx.getnZdkxsl();
        this.nYxq = resSypdxx.getnYxq();
        this.vcPdmc = resSypdxx.getVcPdmc();
        // As in getParsePdxx, the user-facing description comes from the source's getVcPdmsxx.
        this.vcPdbz = resSypdxx.getVcPdmsxx();
        this.vcPdtbwjlj = resSypdxx.getVcPdtbwjlj();
        this.dtYxrq = resSypdxx.getDtYxrq();
    }

    public String getDtYxrq() {
        return dtYxrq;
    }

    public String getOcPdbm() {
        return ocPdbm;
    }

    public String getOcQzbz() {
        return ocQzbz;
    }

    public String getOcYhPdbm() {
        return ocYhPdbm;
    }

    public String getVcPdbz() {
        return vcPdbz;
    }

    public String getVcPdbzxx() {
        return vcPdbzxx;
    }

    public String getVcPdlxmc() {
        return vcPdlxmc;
    }

    public String getVcPdmc() {
        return vcPdmc;
    }

    public String getVcPdtbwjlj() {
        return vcPdtbwjlj;
    }

    public String getVcSycjmc() {
        return vcSycjmc;
    }

    public String getVcSyqgmc() {
        return vcSyqgmc;
    }

    public String getVcTclx() {
        return vcTclx;
    }

    public int getnBbh() {
        return nBbh;
    }

    public int getnImgVer() {
        return nImgVer;
    }

    public int getnPdmcMaxLen() {
        return nPdmcMaxLen;
    }

    public int getnPdmsMaxLen() {
        return nPdmsMaxLen;
    }

    public int getnYxq() {
        return nYxq;
    }

    public int getnZdkxsl() {
        return nZdkxsl;
    }

    public int getnZdqcysl() {
        return nZdqcysl;
    }

    public int getnZdzpdsl() {
        return nZdzpdsl;
    }

    public int getnZsqcysl() {
        return nZsqcysl;
    }

    public void setDtYxrq(String dtYxrq) {
        this.dtYxrq = dtYxrq;
    }

    public void setOcPdbm(String ocPdbm) {
        this.ocPdbm = ocPdbm;
    }

    public void setOcQzbz(String ocQzbz) {
        this.ocQzbz = ocQzbz;
    }

    public void setOcYhPdbm(String ocYhPdbm) {
        this.ocYhPdbm = ocYhPdbm;
    }

    public void setVcPdbz(String vcPdbz) {
        this.vcPdbz = vcPdbz;
    }

    public void setVcPdbzxx(String vcPdbzxx) {
        this.vcPdbzxx = vcPdbzxx;
    }

    public void setVcPdlxmc(String vcPdlxmc) {
        this.vcPdlxmc = vcPdlxmc;
    }

    public void setVcPdmc(String vcPdmc) {
        this.vcPdmc = vcPdmc;
    }

    public void setVcPdtbwjlj(String vcPdtbwjlj) {
        this.vcPdtbwjlj = vcPdtbwjlj;
    }

    public void setVcSycjmc(String vcSycjmc) {
        this.vcSycjmc = vcSycjmc;
    }

    public void setVcSyqgmc(String vcSyqgmc) {
        this.vcSyqgmc = vcSyqgmc;
    }

    public void setVcTclx(String vcTclx) {
        this.vcTclx = vcTclx;
    }

    public void setnBbh(int nBbh) {
        this.nBbh = nBbh;
    }

    public void setnImgVer(int nImgVer) {
        this.nImgVer = nImgVer;
    }

    public void setnPdmcMaxLen(int nPdmcMaxLen) {
        this.nPdmcMaxLen = nPdmcMaxLen;
    }

    public void setnPdmsMaxLen(int nPdmsMaxLen) {
        this.nPdmsMaxLen = nPdmsMaxLen;
    }

    public void setnYxq(int nYxq) {
        this.nYxq = nYxq;
    }

    public void setnZdkxsl(int nZdkxsl) {
        this.nZdkxsl = nZdkxsl;
    }

    public void setnZdqcysl(int nZdqcysl) {
        this.nZdqcysl = nZdqcysl;
    }

    public void setnZdzpdsl(int nZdzpdsl) {
        this.nZdzpdsl = nZdzpdsl;
    }

    public void setnZsqcysl(int nZsqcysl) {
        this.nZsqcysl = nZsqcysl;
    }
}
