/*
 * Holds one text, image, question and answer set together with a list of MemberBean receivers, so
 * a single object describes the same content for many recipients. Every member is a plain field
 * with a getter and setter. Nothing is validated, and all fields start null.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class KaxinSendToMultiplePeopleBean {
    //所属备忘录编码
    private String ocSsbkbm;
    //虚拟用户编码
    private String ocXnyhbm;
    /**
     * The only field here without a comment of its own; it is stored and returned unchanged.
     */
    private String ocFzbm;
    //接收人列表
    private List<MemberBean> skrxxList;
    //文字内容
    private String vcWznr;
    //反馈问题
    private String vcFkwt;
    //针对反馈问题的答案
    private String vcFkwtda;
    //冲减图片1地址
    private String vcCjnr1;

    public String getOcFzbm() {
        return ocFzbm;
    }

    public String getOcSsbkbm() {
        return ocSsbkbm;
    }

    public String getOcXnyhbm() {
        return ocXnyhbm;
    }

    public List<MemberBean> getSkrxxList() {
        return skrxxList;
    }

    public String getVcCjnr1() {
        return vcCjnr1;
    }

    public String getVcFkwt() {
        return vcFkwt;
    }

    public String getVcFkwtda() {
        return vcFkwtda;
    }

    public String getVcWznr() {
        return vcWznr;
    }

    public void setOcFzbm(String ocFzbm) {
        this.ocFzbm = ocFzbm;
    }

    public void setOcSsbkbm(String ocSsbkbm) {
        this.ocSsbkbm = ocSsbkbm;
    }

    public void setOcXnyhbm(String ocXnyhbm) {
        this.ocXnyhbm = ocXnyhbm;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in getSkrxxList;
     * null is accepted as it is.
     */
    public void setSkrxxList(List<MemberBean> skrxxList) {
        this.skrxxList = skrxxList;
    }

    public void setVcCjnr1(String vcCjnr1) {
        this.vcCjnr1 = vcCjnr1;
    }

    public void setVcFkwt(String vcFkwt) {
        this.vcFkwt = vcFkwt;
    }

    public void setVcFkwtda(String vcFkwtda) {
        this.vcFkwtda = vcFkwtda;
    }

    public void setVcWznr(String vcWznr) {
        this.vcWznr = vcWznr;
    }
}
