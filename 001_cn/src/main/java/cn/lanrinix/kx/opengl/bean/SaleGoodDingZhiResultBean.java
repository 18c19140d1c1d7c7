/*
 * Pairs a list of SaleGoodDingZhiBean with a list of DingZhiUserModifyBean in one result object.
 * Both lists are null until set. The getters return the stored references, so a caller that edits
 * a returned list changes this bean's contents.
 */
package cn.lanrinix.kx.opengl.bean;

import cn.lanrinix.kx.sale.bean.SaleGoodDingZhiBean;

import java.util.List;

public class SaleGoodDingZhiResultBean {
    private List<SaleGoodDingZhiBean> bzdzList;
    private List<DingZhiUserModifyBean> userSjxDzxxList;

    public List<SaleGoodDingZhiBean> getBzdzList() {
        return bzdzList;
    }

    public List<DingZhiUserModifyBean> getUserSjxDzxxList() {
        return userSjxDzxxList;
    }

    public void setBzdzList(List<SaleGoodDingZhiBean> bzdzList) {
        this.bzdzList = bzdzList;
    }

    public void setUserSjxDzxxList(List<DingZhiUserModifyBean> userSjxDzxxList) {
        this.userSjxDzxxList = userSjxDzxxList;
    }
}
