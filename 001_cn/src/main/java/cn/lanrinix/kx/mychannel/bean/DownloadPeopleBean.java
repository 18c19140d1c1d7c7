/*
 * Describes one person in the download settings and converts two response types into that shape.
 * Both static parse methods copy a user code, image path, name and phone number from their source.
 * They mark the source through ocLx using constants from DownloadImageSettingBean, and neither
 * sets ocKtxzpzbm, which stays null.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.kx.user.bean.SimpleRmqxx;

public class DownloadPeopleBean {
    private String ocLx;//01 公共操作人；02-摄影团队
    private String ocXzyhbm;         //下载用户编码
    private String ocKtxzpzbm;         //可提下载编码
    private String vcTxwjlj;        //图像文件路径
    private String vcSjh;
    private String vcXm;

    public String getOcKtxzpzbm() {
        return ocKtxzpzbm;
    }

    public String getOcLx() {
        return ocLx;
    }

    public String getOcXzyhbm() {
        return ocXzyhbm;
    }

    public String getVcSjh() {
        return vcSjh;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcXm() {
        return vcXm;
    }

    public void setOcKtxzpzbm(String ocKtxzpzbm) {
        this.ocKtxzpzbm = ocKtxzpzbm;
    }

    public void setOcLx(String ocLx) {
        this.ocLx = ocLx;
    }

    public void setOcXzyhbm(String ocXzyhbm) {
        this.ocXzyhbm = ocXzyhbm;
    }

    public void setVcSjh(String vcSjh) {
        this.vcSjh = vcSjh;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcXm(String vcXm) {
        this.vcXm = vcXm;
    }

    /**
     * Builds a bean tagged "02" (DOWNLOAD_PEOPLE_ALLOW) from a PdcyxxRes and takes the user code
     * from getOcYhbm; a null res throws NullPointerException at the first call on it.
     */
    public static DownloadPeopleBean parse(PdcyxxRes res){
        DownloadPeopleBean bean = new DownloadPeopleBean();
        bean.setOcLx(DownloadImageSettingBean.DOWNLOAD_PEOPLE_ALLOW);
        bean.setOcXzyhbm(res.getOcYhbm());
        bean.setVcTxwjlj(res.getVcTxwjlj());
        bean.setVcXm(res.getVcXm());
        bean.setVcSjh(res.getVcSjh());
        return bean;
    }

    /**
     * Does the same copy from a SimpleRmqxx, but tags the bean "01" (DOWNLOAD_PEOPLE_NOT) and
     * takes the user code from getOcRmyhbm.
     */
    public static DownloadPeopleBean parse(SimpleRmqxx res){
        DownloadPeopleBean bean = new DownloadPeopleBean();
        bean.setOcLx(DownloadImageSettingBean.DOWNLOAD_PEOPLE_NOT);
        bean.setOcXzyhbm(res.getOcRmyhbm());
        bean.setVcTxwjlj(res.getVcTxwjlj());
        bean.setVcSjh(res.getVcSjh());
        bean.setVcXm(res.getVcXm());
        return bean;
    }
}
