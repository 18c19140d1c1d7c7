/*
 * Carries a filter result: one ocPltjbm string and an int count that reads 0 when unset, with no
 * validation.
 */
package cn.lanrinix.kx.message.bean;

/**
 * <p>查询的过滤后用户数据实体类</p>
 */

public class MessageFilterResultBean {

    private String ocPltjbm;
    private int nXzrysl ;//新增人员数量

    public String getOcPltjbm() {
        return ocPltjbm;
    }

    public int getnXzrysl() {
        return nXzrysl;
    }

    public void setOcPltjbm(String ocPltjbm) {
        this.ocPltjbm = ocPltjbm;
    }

    public void setnXzrysl(int nXzrysl) {
        this.nXzrysl = nXzrysl;
    }
}
