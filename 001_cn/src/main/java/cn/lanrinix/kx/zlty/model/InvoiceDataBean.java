/*
 * Holds a company's VAT invoice qualification: company name, bank and account number, tax id,
 * registered address and phone, paths of uploaded documents, review opinion, and status. The
 * status lives in ocZt as a two-digit String that matches one of the OCZT_* constants, alongside a
 * separate status text field, vcZt. Every getter returns its field unchanged except getVcShyj,
 * which adds a prefix, so writing a value through a setter and reading it back does not always
 * give the same text.
 */
package cn.lanrinix.kx.zlty.model;

public class InvoiceDataBean {

    /**
     * The codes are two-character Strings with a leading zero, so "2" does not equal
     * OCZT_AUDIT_SUCCESS ("02"); compare them with equals, not ==.
     */
    public final static String OCZT_AUDIT_NULL = "00";
    public final static String OCZT_IN_AUDIT = "01";
    public final static String OCZT_AUDIT_SUCCESS = "02";
    public final static String OCZT_AUDIT_FAIL = "03";

    private String ocXgbz; // 修改标志
    private String ocZpzzbm; // 增票资质编码
    /**
     * This is the code compared against the OCZT_* constants; vcZt below is a separate descriptive
     * text.
     */
    private String ocZt; // 状态
    private String vcDwmc; // 单位名称
    private String vcKfyh; // 开户银行
    private String vcKfyhzh; // 开户银行账号
    private String vcNsrsbh; // 纳税人识别号 / 统一社会信用代码
    private String vcNsrzzwjlj; // 纳税人资质文件路径
    private String vcShyj; // 审核意见
    private String vcWtswjlj; // 委托书文件路径
    private String vcXgtsxz; // 修改提示信息
    private String vcYyzzwjlj; // 营业执照文件路径
    private String vcZcdh; // 注册电话
    private String vcZcdz; // 注册地址
    private String vcZt; // 状态信息


    public String getOcXgbz() {
        return ocXgbz;
    }

    public String getOcZpzzbm() {
        return ocZpzzbm;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcDwmc() {
        return vcDwmc;
    }

    public String getVcKfyh() {
        return vcKfyh;
    }

    public String getVcKfyhzh() {
        return vcKfyhzh;
    }

    public String getVcNsrsbh() {
        return vcNsrsbh;
    }

    public String getVcNsrzzwjlj() {
        return vcNsrzzwjlj;
    }

    public String getVcShyj() {
        // Adds the prefix on every read, so "资料不全" comes back as "提示：资料不全", and an unset opinion
        // comes back as "提示：null" because string concatenation turns null into "null".
        return "提示：" + vcShyj;
    }

    public String getVcWtswjlj() {
        return vcWtswjlj;
    }

    public String getVcXgtsxz() {
        return vcXgtsxz;
    }

    public String getVcYyzzwjlj() {
        return vcYyzzwjlj;
    }

    public String getVcZcdh() {
        return vcZcdh;
    }

    public String getVcZcdz() {
        return vcZcdz;
    }

    public String getVcZt() {
        return vcZt;
    }

    public void setOcXgbz(String ocXgbz) {
        this.ocXgbz = ocXgbz;
    }

    public void setOcZpzzbm(String ocZpzzbm) {
        this.ocZpzzbm = ocZpzzbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcDwmc(String vcDwmc) {
        this.vcDwmc = vcDwmc;
    }

    public void setVcKfyh(String vcKfyh) {
        this.vcKfyh = vcKfyh;
    }

    public void setVcKfyhzh(String vcKfyhzh) {
        this.vcKfyhzh = vcKfyhzh;
    }

    public void setVcNsrsbh(String vcNsrsbh) {
        this.vcNsrsbh = vcNsrsbh;
    }

    public void setVcNsrzzwjlj(String vcNsrzzwjlj) {
        this.vcNsrzzwjlj = vcNsrzzwjlj;
    }

    /**
     * Stores the opinion without the prefix; only the getter adds it.
     */
    public void setVcShyj(String vcShyj) {
        this.vcShyj = vcShyj;
    }

    public void setVcWtswjlj(String vcWtswjlj) {
        this.vcWtswjlj = vcWtswjlj;
    }

    public void setVcXgtsxz(String vcXgtsxz) {
        this.vcXgtsxz = vcXgtsxz;
    }

    public void setVcYyzzwjlj(String vcYyzzwjlj) {
        this.vcYyzzwjlj = vcYyzzwjlj;
    }

    public void setVcZcdh(String vcZcdh) {
        this.vcZcdh = vcZcdh;
    }

    public void setVcZcdz(String vcZcdz) {
        this.vcZcdz = vcZcdz;
    }

    public void setVcZt(String vcZt) {
        this.vcZt = vcZt;
    }
}
