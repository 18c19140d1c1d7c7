/*
 * Carries the 拍点 configuration returned by the server as plain fields with getters and setters and
 * no logic of its own. Nested settings arrive as a PdxxCjdyRes list, a PdxxCysz list, a
 * PdxxFydyRes and two PdxxColor objects. Every oc-prefixed flag is a String code such as "0" or
 * "1", so callers must compare it as text. Most numeric limits are ints that read 0 when never
 * set. PdxxDialogDataRes.getParsePdxxPzRes copies eight of these fields into its own flat result.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

/**
 * 拍点配置返回类
 *
 */

public class PdxxPzRes {

    /**
     * The setter stores the list reference and the getter returns that same reference, so later
     * changes a caller makes to the list show up here; the field is null until set.
     */
    private List<PdxxCjdyRes> cjdyList;
    private String ocColorQfbz;// 配置颜色取数规则标志  0.取数规则一，Ea颜色赋值规则，生成单个颜色 1.取数规则二，生成默认ea颜色
    private String ocDhllx; //0:正常代呼   1:线上代呼2.0，客户端根据代呼类型，更新代呼录音提示
    private String ocFkfdgrxxbz;//0：分单反馈不包含个人信息，1：包含个人信息
    private String ocFkwdbz;//拍点反馈时是否给乘客弹出五点 0：不推送，1：推送
    private String ocKtxzCsXgbz;//产生业务禁止选择处理标志 0:不处理 1:处理
    private String ocKtxzFyXgbz;//产生业务选房源处理标志 0:不处理 1:处理
    private String ocKtxzbz;//禁止选择功能标志 0:不处理 1:处理
    private String ocKtxzyxscXgbz;//产生业务后，产生临时拍点规则标志 0:不处理 1:处理
    private String ocKxytxzfsXgbz;//拍点选择是否显示开心有图标识 0：不显示，1：显示
    private String ocMrzDmkg;//默认拍点电明开关标志 0：关， 1：开
    private String ocMrzDmkgPz;//默认拍点电明开关配置 0：关， 1：开
    /**
     * getParsePdxxPzRes does not read this field; PdxxDialogDataRes takes its 拍点编码 from YhpdxxRes
     * instead.
     */
    private String ocPdbm; //拍点编码
    /**
     * Kept as a raw String; the listed codes 9, 1 and 2 are not checked here, so any other value
     * passes through unchanged.
     */
    private String ocPdfklx;//拍点反馈类型 9：标签，1:拍点信息，2：标签+拍点信息
    private String ocPdlx; //拍点类型
    private String ocPdzbm;
    private String ocPlxzbz; //批量下载标志 0:可以 1:不可以
    private String ocSjrxzfs; //接受乘客姓名的方式 0:人工 1:语音
    private String ocSycj; //使用厂家
    private String ocSyqg; //使用旗舰编码
    private String ocXzsjrbz;//是否需要选择是姓名 0:不需要 1:需要
    private String ocZylx; //专用类型

    /**
     * Stored by reference like cjdyList, so edits to the returned list affect this object.
     */
    private List<PdxxCysz> pdxxCyszList; // 拍点乘员设置
    /**
     * May be null when the response carries no such block; callers reading its strings must check
     * that first.
     */
    private PdxxFydyRes pdxxFydyRes; //点名飞语动议
    private String vcFdgrxxnr;//反馈给乘客的个人信息内容
    /**
     * Both colour objects are held by reference and may be null; how ocColorQfbz selects between
     * colour rules is decided outside this class.
     */
    private PdxxColor vcJwColor;// 靠背角位颜色赋值
    private PdxxColor vcNcColor;//内层座椅颜色赋值
    /**
     * This field, vcPdlxmc, vcSycjmc and vcSyqgmc are the String fields that getParsePdxxPzRes
     * copies into PdxxDialogDataRes.
     */
    private String vcPdbzxx;//拍点表述信息
    private String vcPdlxmc;//拍点类型名称
    private String vcPdmc;//拍点名称
    /**
     * getParsePdxxPzRes does not copy this value; the dialog's description comes from the other
     * two response beans.
     */
    private String vcPdmsxx;
    private String vcPdzmc;//拍点组名称
    private String vcSycjmc;
    private String vcSyqgmc;
    private int nBbh; //拍点版本号
    /**
     * Unlike the int fields, both thresholds are Strings, so a caller that needs a number must
     * parse them and handle null or non-numeric text.
     */
    private String nKtxzFyzdz; //产生业务选房源阀值
    private String nKtxzFyzxz;//产生业务洗房源阀值
    /**
     * This value is not carried into PdxxDialogDataRes, while nPdmcMaxLen and nPdmsMaxLen are.
     */
    private int nPdbzMaxLen; //拍点标识最大长度
    private int nPdmcMaxLen; //拍点名称最大长度

    /**
     * 拍点描述最大长度
     */
    private int nPdmsMaxLen;
    private int nPdzxfktp; //拍点执行反馈图片
    private int nPlfkZdz; //批量反馈最大值
    /**
     * nZdqcysl and nZsqcysl are copied together into PdxxDialogDataRes, and no ordering between
     * them is enforced here.
     */
    private int nZdqcysl;//最多旗乘员数量
    private int nZdwznrzs;//最多文字内容数
    private int nZsqcysl; //最少旗乘员数量

    public List<PdxxCjdyRes> getCjdyList() {
        return cjdyList;
    }

    public String getOcColorQfbz() {
        return ocColorQfbz;
    }

    public String getOcDhllx() {
        return ocDhllx;
    }

    public String getOcFkfdgrxxbz() {
        return ocFkfdgrxxbz;
    }

    public String getOcFkwdbz() {
        return ocFkwdbz;
    }

    public String getOcKtxzCsXgbz() {
        return ocKtxzCsXgbz;
    }

    public String getOcKtxzFyXgbz() {
        return ocKtxzFyXgbz;
    }

    public String getOcKtxzbz() {
        return ocKtxzbz;
    }

    public String getOcKtxzyxscXgbz() {
        return ocKtxzyxscXgbz;
    }

    public String getOcKxytxzfsXgbz() {
        return ocKxytxzfsXgbz;
    }

    public String getOcMrzDmkg() {
        return ocMrzDmkg;
    }

    public String getOcMrzDmkgPz() {
        return ocMrzDmkgPz;
    }

    public String getOcPdbm() {
        return ocPdbm;
    }

    public String getOcPdfklx() {
        return ocPdfklx;
    }

    public String getOcPdlx() {
        return ocPdlx;
    }

    public String getOcPdzbm() {
        return ocPdzbm;
    }

    public String getOcPlxzbz() {
        return ocPlxzbz;
    }

    public String getOcSjrxzfs() {
        return ocSjrxzfs;
    }

    public String getOcSycj() {
        return ocSycj;
    }

    public String getOcSyqg() {
        return ocSyqg;
    }

    public String getOcXzsjrbz() {
        return ocXzsjrbz;
    }

    public String getOcZylx() {
        return ocZylx;
    }

    /**
     * Returns the same list instance that setPdxxCyszList stored, not a copy.
     */
    public List<PdxxCysz> getPdxxCyszList() {
        return pdxxCyszList;
    }

    public PdxxFydyRes getPdxxFydyRes() {
        return pdxxFydyRes;
    }

    public String getVcFdgrxxnr() {
        return vcFdgrxxnr;
    }

    public PdxxColor getVcJwColor() {
        return vcJwColor;
    }

    public PdxxColor getVcNcColor() {
        return vcNcColor;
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

    public String getVcPdmsxx() {
        return vcPdmsxx;
    }

    public String getVcPdzmc() {
        return vcPdzmc;
    }

    public String getVcSycjmc() {
        return vcSycjmc;
    }

    public String getVcSyqgmc() {
        return vcSyqgmc;
    }

    public int getnBbh() {
        return nBbh;
    }

    /**
     * Returns the raw threshold text; for example, "10" must still be turned into an int by the
     * caller.
     */
    public String getnKtxzFyzdz() {
        return nKtxzFyzdz;
    }

    public String getnKtxzFyzxz() {
        return nKtxzFyzxz;
    }

    public int getnPdbzMaxLen() {
        return nPdbzMaxLen;
    }

    public int getnPdmcMaxLen() {
        return nPdmcMaxLen;
    }

    public int getnPdmsMaxLen() {
        return nPdmsMaxLen;
    }

    public int getnPdzxfktp() {
        return nPdzxfktp;
    }

    public int getnPlfkZdz() {
        return nPlfkZdz;
    }

    public int getnZdqcysl() {
        return nZdqcysl;
    }

    public int getnZdwznrzs() {
        return nZdwznrzs;
    }

    public int getnZsqcysl() {
        return nZsqcysl;
    }

    public void setCjdyList(List<PdxxCjdyRes> cjdyList) {
        this.cjdyList = cjdyList;
    }

    public void setOcColorQfbz(String ocColorQfbz) {
        this.ocColorQfbz = ocColorQfbz;
    }

    public void setOcDhllx(String ocDhllx) {
        this.ocDhllx = ocDhllx;
    }

    public void setOcFkfdgrxxbz(String ocFkfdgrxxbz) {
        this.ocFkfdgrxxbz = ocFkfdgrxxbz;
    }

    public void setOcFkwdbz(String ocFkwdbz) {
        this.ocFkwdbz = ocFkwdbz;
    }

    public void setOcKtxzCsXgbz(String ocKtxzCsXgbz) {
        this.ocKtxzCsXgbz = ocKtxzCsXgbz;
    }

    public void setOcKtxzFyXgbz(String ocKtxzFyXgbz) {
        this.ocKtxzFyXgbz = ocKtxzFyXgbz;
    }

    public void setOcKtxzbz(String ocKtxzbz) {
        this.ocKtxzbz = ocKtxzbz;
    }

    public void setOcKtxzyxscXgbz(String ocKtxzyxscXgbz) {
        this.ocKtxzyxscXgbz = ocKtxzyxscXgbz;
    }

    public void setOcKxytxzfsXgbz(String ocKxytxzfsXgbz) {
        this.ocKxytxzfsXgbz = ocKxytxzfsXgbz;
    }

    public void setOcMrzDmkg(String ocMrzDmkg) {
        this.ocMrzDmkg = ocMrzDmkg;
    }

    public void setOcMrzDmkgPz(String ocMrzDmkgPz) {
        this.ocMrzDmkgPz = ocMrzDmkgPz;
    }

    public void setOcPdbm(String ocPdbm) {
        this.ocPdbm = ocPdbm;
    }

    public void setOcPdfklx(String ocPdfklx) {
        this.ocPdfklx = ocPdfklx;
    }

    public void setOcPdlx(String ocPdlx) {
        this.ocPdlx = ocPdlx;
    }

    public void setOcPdzbm(String ocPdzbm) {
        this.ocPdzbm = ocPdzbm;
    }

    public void setOcPlxzbz(String ocPlxzbz) {
        this.ocPlxzbz = ocPlxzbz;
    }

    public void setOcSjrxzfs(String ocSjrxzfs) {
        this.ocSjrxzfs = ocSjrxzfs;
    }

    public void setOcSycj(String ocSycj) {
        this.ocSycj = ocSycj;
    }

    public void setOcSyqg(String ocSyqg) {
        this.ocSyqg = ocSyqg;
    }

    public void setOcXzsjrbz(String ocXzsjrbz) {
        this.ocXzsjrbz = ocXzsjrbz;
    }

    public void setOcZylx(String ocZylx) {
        this.ocZylx = ocZylx;
    }

    /**
     * Keeps the caller's list instance without copying it.
     */
    public void setPdxxCyszList(List<PdxxCysz> pdxxCyszList) {
        this.pdxxCyszList = pdxxCyszList;
    }

    public void setPdxxFydyRes(PdxxFydyRes pdxxFydyRes) {
        this.pdxxFydyRes = pdxxFydyRes;
    }

    public void setVcFdgrxxnr(String vcFdgrxxnr) {
        this.vcFdgrxxnr = vcFdgrxxnr;
    }

    public void setVcJwColor(PdxxColor vcJwColor) {
        this.vcJwColor = vcJwColor;
    }

    public void setVcNcColor(PdxxColor vcNcColor) {
        this.vcNcColor = vcNcColor;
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

    public void setVcPdmsxx(String vcPdmsxx) {
        this.vcPdmsxx = vcPdmsxx;
    }

    public void setVcPdzmc(String vcPdzmc) {
        this.vcPdzmc = vcPdzmc;
    }

    public void setVcSycjmc(String vcSycjmc) {
        this.vcSycjmc = vcSycjmc;
    }

    public void setVcSyqgmc(String vcSyqgmc) {
        this.vcSyqgmc = vcSyqgmc;
    }

    public void setnBbh(int nBbh) {
        this.nBbh = nBbh;
    }

    public void setnKtxzFyzdz(String nKtxzFyzdz) {
        this.nKtxzFyzdz = nKtxzFyzdz;
    }

    public void setnKtxzFyzxz(String nKtxzFyzxz) {
        this.nKtxzFyzxz = nKtxzFyzxz;
    }

    public void setnPdbzMaxLen(int nPdbzMaxLen) {
        this.nPdbzMaxLen = nPdbzMaxLen;
    }

    public void setnPdmcMaxLen(int nPdmcMaxLen) {
        this.nPdmcMaxLen = nPdmcMaxLen;
    }

    public void setnPdmsMaxLen(int nPdmsMaxLen) {
        this.nPdmsMaxLen = nPdmsMaxLen;
    }

    public void setnPdzxfktp(int nPdzxfktp) {
        this.nPdzxfktp = nPdzxfktp;
    }

    public void setnPlfkZdz(int nPlfkZdz) {
        this.nPlfkZdz = nPlfkZdz;
    }

    public void setnZdqcysl(int nZdqcysl) {
        this.nZdqcysl = nZdqcysl;
    }

    public void setnZdwznrzs(int nZdwznrzs) {
        this.nZdwznrzs = nZdwznrzs;
    }

    public void setnZsqcysl(int nZsqcysl) {
        this.nZsqcysl = nZsqcysl;
    }
}
