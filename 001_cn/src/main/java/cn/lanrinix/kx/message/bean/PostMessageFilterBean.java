/*
 * Builds the query for picking recipients: an ocGwdm code, a selection type, optional sex and
 * level filters, a category name, and three lists of codes. Only zybmList is created on first
 * read. The other two lists stay null until a setter provides them.
 */
package cn.lanrinix.kx.message.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>明确用户传用户数据实体类</p>
 */

public class PostMessageFilterBean {

    //（经销商，销售顾问都传）
    private String ocGwdm;
    //查询用户类型01：筛选02：多选
    public static final String FILTER_TYPE_FILTER = "01" ;
    public static final String FILTER_TYPE_CHOICE = "02" ;
    /**
     * Nothing ties this field to the two constants above, so any string is stored.
     */
    private String ocTjlx ;
    //用户性别（01：男02：女），查询用户列表时筛选时用
    private String ocSex ;
    //用户级别（01：未审核02：一级客户03：二级客户）查询用户列表时筛选时用
    private String ocYhjb ;
    //推荐类别名称，查询用户推荐列表时用
    private String vcPltjmc ;
    //数值类别分点 （2：年龄1：SUV 2：中级SUV 3：紧凑级SUV 4：中级车 5：紧凑级车 6：豪华车 7：小型车，（当ocSex为空才传此字段））
    private List<String> sznlfdList ;
    //用户编码 （当从经销商或顾问处点击消息列表中的某个项时，此项必传，单个用户，不是筛选用户时也要传）
    private List<String> yhbmList ;
    //学校编码，本次发送用户是哪些类别的数据，如果为空，代表用户所有年级的用户都给传，成员可多个，年级可以传学校类别，代表传该学校的所有年级学生,
    // （当顾问指定班级里的全体学生时，需要传班级编码（作废，只传zybmList））
    private List<String> zybmList ;

    /**
     * Creates and stores an empty list on the first call, so a caller can add to the returned list
     * directly and the items stay in this bean.
     */
    public List<String> getZybmList() {
        if (zybmList == null) {
            zybmList = new ArrayList<>() ;
        }
        return zybmList;
    }

    public String getOcGwdm() {
        return ocGwdm;
    }

    public String getOcSex() {
        return ocSex;
    }

    public String getOcTjlx() {
        return ocTjlx;
    }

    public String getOcYhjb() {
        return ocYhjb;
    }

    /**
     * Unlike getZybmList, this returns null when the list was never set, so a caller must check
     * before iterating.
     */
    public List<String> getSznlfdList() {
        return sznlfdList;
    }

    public String getVcPltjmc() {
        return vcPltjmc;
    }

    /**
     * Also null when unset; no empty list is created here.
     */
    public List<String> getYhbmList() {
        return yhbmList;
    }

    public void setOcGwdm(String ocGwdm) {
        this.ocGwdm = ocGwdm;
    }

    public void setOcSex(String ocSex) {
        this.ocSex = ocSex;
    }

    public void setOcTjlx(String ocTjlx) {
        this.ocTjlx = ocTjlx;
    }

    public void setOcYhjb(String ocYhjb) {
        this.ocYhjb = ocYhjb;
    }

    public void setSznlfdList(List<String> sznlfdList) {
        this.sznlfdList = sznlfdList;
    }

    public void setVcPltjmc(String vcPltjmc) {
        this.vcPltjmc = vcPltjmc;
    }

    public void setYhbmList(List<String> yhbmList) {
        this.yhbmList = yhbmList;
    }

    /**
     * Replaces the list reference. Passing null makes the next getZybmList call create a fresh
     * empty list.
     */
    public void setZybmList(List<String> zybmList) {
        this.zybmList = zybmList;
    }
}
