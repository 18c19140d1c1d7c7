/*
 * Holds the user filters picked on a send screen as DataBean choices. toStr turns them into one
 * comma-joined label, and each of level, age regions, user types and gender is optional.
 */
package cn.lanrinix.kx.message.bean;

import cn.lanrinix.common.model.DataBean;

import java.util.ArrayList;

/**
 * <p>筛选用户类</p>
 */

public class SendFilterBean {

    private DataBean userLevel;

    private ArrayList<DataBean> userAgeRegion;

    private DataBean userGender;

    private ArrayList<DataBean> userTypeList;

    /**
     * Joins the names in a fixed order: level, age regions, user types, then gender. A null bean
     * throws NullPointerException on the first getter call.
     */
    public static String toStr(SendFilterBean bean){
        StringBuilder builder = new StringBuilder();
        if(bean.getUserLevel()!=null){
            builder.append(bean.getUserLevel().getName());
            builder.append(",");
        }

        // Null and empty lists are both skipped, so an empty selection adds no text.
        if(bean.getUserAgeRegion()!=null&&bean.getUserAgeRegion().size()>0){
            for (DataBean dataBean : bean.getUserAgeRegion()) {
                builder.append(dataBean.getName());
                builder.append(",");
            }
        }
        if(bean.getUserTypeList()!=null&&bean.getUserTypeList().size()>0){
            for (DataBean dataBean : bean.getUserTypeList()) {
                builder.append(dataBean.getName());
                builder.append(",");
            }
        }

        // Gender comes last and gets no trailing comma, so no trimming is needed when it is
        // present.
        if(bean.getUserGender()!=null){
            builder.append(bean.getUserGender().getName());
        }

        // Trims the single trailing comma left when gender is absent. For example, level "A" plus
        // one age "B" builds "A,B," and this returns "A,B". With nothing selected the result is an
        // empty string.
        if(builder.toString().endsWith(",")){
            builder.deleteCharAt(builder.lastIndexOf(","));
        }

        return builder.toString();
    }

    public ArrayList<DataBean> getUserAgeRegion() {
        return userAgeRegion;
    }

    public DataBean getUserGender() {
        return userGender;
    }

    public DataBean getUserLevel() {
        return userLevel;
    }

    public ArrayList<DataBean> getUserTypeList() {
        return userTypeList;
    }

    public void setUserAgeRegion(ArrayList<DataBean> userAgeRegion) {
        this.userAgeRegion = userAgeRegion;
    }

    public void setUserGender(DataBean userGender) {
        this.userGender = userGender;
    }

    public void setUserLevel(DataBean userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserTypeList(ArrayList<DataBean> userTypeList) {
        this.userTypeList = userTypeList;
    }
}
