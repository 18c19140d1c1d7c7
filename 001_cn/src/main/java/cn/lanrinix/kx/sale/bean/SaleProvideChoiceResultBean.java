/*
 * Holds a type flag, a String code and a PdcyxxRes object. type is meant to equal TYPE_PERSONAL
 * ("1") or TYPE_CHANNEL ("2"), but setType accepts any String, including null. Compare it with
 * equals called on the constant, so that a null type gives false instead of throwing.
 */
package cn.lanrinix.kx.sale.bean;

import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;

public class SaleProvideChoiceResultBean {

    public static final String TYPE_PERSONAL = "1";

    public static final String TYPE_CHANNEL = "2";

    //1:个人，2:渠道
    private String type;
    //分销编码
    private String ocFzbm;

    private PdcyxxRes userInfo;

    public String getOcFzbm() {
        return ocFzbm;
    }

    public String getType() {
        return type;
    }

    public PdcyxxRes getUserInfo() {
        return userInfo;
    }

    public void setOcFzbm(String ocFzbm) {
        this.ocFzbm = ocFzbm;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserInfo(PdcyxxRes userInfo) {
        this.userInfo = userInfo;
    }
}
