/*
 * Groups ocZflx, jbzhRes, wxRes and zfbRes, each with a plain getter and setter; nothing here ties
 * ocZflx to which of the other fields is filled.
 */
package cn.lanrinix.kx.zlty.model;

import cn.lanrinix.kx.mychannel.bean.WxPayBean;

public class OrderPayResultBean {
    private String jbzhRes;
    /**
     * wxRes is a WxPayBean object rather than a String like its neighbours, so reading it yields a
     * nested object or null.
     */
    private WxPayBean wxRes;
    private String zfbRes;
    private String ocZflx;

    public String getJbzhRes() {
        return jbzhRes;
    }

    public String getOcZflx() {
        return ocZflx;
    }

    public WxPayBean getWxRes() {
        return wxRes;
    }

    public String getZfbRes() {
        return zfbRes;
    }

    public void setJbzhRes(String jbzhRes) {
        this.jbzhRes = jbzhRes;
    }

    public void setOcZflx(String ocZflx) {
        this.ocZflx = ocZflx;
    }

    public void setWxRes(WxPayBean wxRes) {
        this.wxRes = wxRes;
    }

    public void setZfbRes(String zfbRes) {
        this.zfbRes = zfbRes;
    }
}
