/*
 * The fields a WeChat Pay client needs to start payment: app id, partner id, prepay id, nonce,
 * timestamp, package and signature.
 */
package cn.lanrinix.kx.mychannel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 微信支付下单返回的调起参数
 */
public class WxPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * "package" is a Java keyword, so the field is named packageX. The annotation maps the JSON
     * key "package" onto it.
     */
    @JsonProperty("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
