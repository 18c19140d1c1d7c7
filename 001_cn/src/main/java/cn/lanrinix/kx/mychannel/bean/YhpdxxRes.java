/*
 * A plain data record with private fields and a getter and setter for each, which Jackson maps to
 * and from JSON by accessor name. Most fields are strings, some are ints, and four are booleans.
 * Unset ints read as 0 and unset booleans as false. Unset strings read as null, except two that
 * start at "1". One field holds a UI widget and is kept out of JSON, so the same object can carry
 * both parsed data and view state.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.common.widget.SlideView;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class YhpdxxRes
{
    private String ocZt;
    /**
     * Starts at "1" rather than null, so this value and the next survive when the JSON omits them;
     * an explicit null in the JSON or a setter call still replaces them.
     */
    private String ocJrbz="1";
    private String ocJrbs="1";
    private String ocYhpdbm;
    private String ocQzbz;
    private String ocQzyhbm;
    private String ocPdcjbm;
    private String ocPdzbm;
    private String vcPdmc;
    private String ocYqmFlag;
    private String ocGlybz;
    private String ocZypdbz;
    private String ocDjbz;

    private String ocCjrbz;
    private String ocZdbz;
    /**
     * Primitive ints default to 0, so a missing JSON value can't be told apart from a real 0.
     */
    private int nSyts;
    private int nZdkxsl;
    private int nYxq;

    private String dtZhxxsj;

    private int nBbh;
    private String dtYxrq;

    private String ocYdbz;

    private String vcZhxxsj;
    private String ocTgbz;

    /**
     * Excluded from JSON in both directions: it is never written out and never filled by parsing,
     * so it stays null until setSlideView is called.
     */
    @JsonIgnore
    private SlideView slideView;


    private int nImgVer;

    private String ocPdbm;

    private String vcPdtbwjlj;
    private String vcPdmsxx;

    /**
     * The accessors are isNewDy()/setNewDy(), so Jackson derives the property name "newDy" from
     * them, not the field name "isNewDy"; JSON must use "newDy" for this value to bind.
     */
    private boolean isNewDy;

    private String ocLlfs;

    private String ocFkdmbz;

    /**
     * Read through isOcShowUserInfoFlag(), so the JSON property name stays "ocShowUserInfoFlag".
     */
    private boolean ocShowUserInfoFlag;

    /**
     * Like isNewDy, the accessors isShowSendDefault()/setShowSendDefault() expose this as
     * "showSendDefault" in JSON.
     */
    private boolean isShowSendDefault;


    public String getDtYxrq ()
    {
        return dtYxrq;
    }

    public void setDtYxrq (String dtYxrq)
    {
        this.dtYxrq = dtYxrq;
    }

    public String getVcZhxxsj ()
    {
        return vcZhxxsj;
    }

    public void setVcZhxxsj (String vcZhxxsj)
    {
        this.vcZhxxsj = vcZhxxsj;
    }

    public String getOcJrbz ()
    {
        return ocJrbz;
    }

    public void setOcJrbz (String ocJrbz)
    {
        this.ocJrbz = ocJrbz;
    }

    public String getOcJrbs ()
    {
        return ocJrbs;
    }

    public void setOcJrbs (String ocJrbs)
    {
        this.ocJrbs = ocJrbs;
    }

    public String getOcYhpdbm ()
    {
        return ocYhpdbm;
    }

    public void setOcYhpdbm (String ocYhpdbm)
    {
        this.ocYhpdbm = ocYhpdbm;
    }

    public String getOcQzbz ()
    {
        return ocQzbz;
    }

    public void setOcQzbz (String ocQzbz)
    {
        this.ocQzbz = ocQzbz;
    }

    public String getOcQzyhbm ()
    {
        return ocQzyhbm;
    }

    public void setOcQzyhbm (String ocQzyhbm)
    {
        this.ocQzyhbm = ocQzyhbm;
    }

    public String getOcPdcjbm ()
    {
        return ocPdcjbm;
    }

    public void setOcPdcjbm (String ocPdcjbm)
    {
        this.ocPdcjbm = ocPdcjbm;
    }

    public String getOcPdzbm ()
    {
        return ocPdzbm;
    }

    public void setOcPdzbm (String ocPdzbm)
    {
        this.ocPdzbm = ocPdzbm;
    }

    public String getVcPdmc ()
    {
        return vcPdmc;
    }

    public void setVcPdmc (String vcPdmc)
    {
        this.vcPdmc = vcPdmc;
    }

    public String getOcYqmFlag ()
    {
        return ocYqmFlag;
    }

    public void setOcYqmFlag (String ocYqmFlag)
    {
        this.ocYqmFlag = ocYqmFlag;
    }

    public String getOcGlybz ()
    {
        return ocGlybz;
    }

    public void setOcGlybz (String ocGlybz)
    {
        this.ocGlybz = ocGlybz;
    }

    public String getOcZypdbz ()
    {
        return ocZypdbz;
    }

    public void setOcZypdbz (String ocZypdbz)
    {
        this.ocZypdbz = ocZypdbz;
    }

    public String getOcDjbz ()
    {
        return ocDjbz;
    }

    public void setOcDjbz (String ocDjbz)
    {
        this.ocDjbz = ocDjbz;
    }

    public String getOcCjrbz ()
    {
        return ocCjrbz;
    }

    public void setOcCjrbz (String ocCjrbz)
    {
        this.ocCjrbz = ocCjrbz;
    }

    public String getOcZdbz ()
    {
        return ocZdbz;
    }

    public void setOcZdbz (String ocZdbz)
    {
        this.ocZdbz = ocZdbz;
    }

    /**
     * The getter names keep the lowercase "n" after "get", so the derived property name is
     * "nSyts", which matches the field name.
     */
    public int getnSyts ()
    {
        return nSyts;
    }

    public void setnSyts (int nSyts)
    {
        this.nSyts = nSyts;
    }

    public int getnZdkxsl ()
    {
        return nZdkxsl;
    }

    public void setnZdkxsl (int nZdkxsl)
    {
        this.nZdkxsl = nZdkxsl;
    }

    public int getnYxq ()
    {
        return nYxq;
    }

    public void setnYxq (int nYxq)
    {
        this.nYxq = nYxq;
    }

    public String getDtZhxxsj ()
    {
        return dtZhxxsj;
    }

    public void setDtZhxxsj (String dtZhxxsj)
    {
        this.dtZhxxsj = dtZhxxsj;
    }

    public int getnBbh ()
    {
        return nBbh;
    }

    public void setnBbh (int nBbh)
    {
        this.nBbh = nBbh;
    }

    public String getOcTgbz ()
    {
        return ocTgbz;
    }

    public void setOcTgbz (String ocTgbz)
    {
        this.ocTgbz = ocTgbz;
    }

    public SlideView getSlideView ()
    {
        return slideView;
    }

    public void setSlideView (SlideView slideView)
    {
        this.slideView = slideView;
    }

    public int getnImgVer ()
    {
        return nImgVer;
    }

    public void setnImgVer (int nImgVer)
    {
        this.nImgVer = nImgVer;
    }

    public String getOcPdbm ()
    {
        return ocPdbm;
    }


    public void setOcPdbm (String ocPdbm)
    {
        this.ocPdbm = ocPdbm;
    }

    public String getVcPdtbwjlj ()
    {
        return vcPdtbwjlj;
    }

    public void setVcPdtbwjlj (String vcPdtbwjlj)
    {
        this.vcPdtbwjlj = vcPdtbwjlj;
    }

    public String getVcPdmsxx ()
    {
        return vcPdmsxx;
    }


    public void setVcPdmsxx (String vcPdmsxx)
    {
        this.vcPdmsxx = vcPdmsxx;
    }


    public String getOcYdbz ()
    {
        return ocYdbz;
    }


    public void setOcYdbz (String ocYdbz)
    {
        this.ocYdbz = ocYdbz;
    }


    public String getOcZt ()
    {
        return ocZt;
    }


    public void setOcZt (String ocZt)
    {
        this.ocZt = ocZt;
    }


    public boolean isNewDy ()
    {
        return isNewDy;
    }


    /**
     * The parameter name differs from the field, so the assignment needs no "this." qualifier.
     */
    public void setNewDy (boolean newDy)
    {
        isNewDy = newDy;
    }

    public String getOcLlfs() {
        return ocLlfs;

    }

    public void setOcLlfs(String ocLlfs) {
        this.ocLlfs = ocLlfs;
    }

    public String getOcFkdmbz() {
        return ocFkdmbz;
    }

    public void setOcFkdmbz(String ocFkdmbz) {
        this.ocFkdmbz = ocFkdmbz;
    }

    public boolean isOcShowUserInfoFlag() {
        return ocShowUserInfoFlag;
    }

    public void setOcShowUserInfoFlag(boolean ocShowUserInfoFlag) {
        this.ocShowUserInfoFlag = ocShowUserInfoFlag;
    }

    public boolean isShowSendDefault() {
        return isShowSendDefault;
    }

    /**
     * Writes the field behind the "showSendDefault" property; the parameter lacks the "is" prefix,
     * so there is no shadowing.
     */
    public void setShowSendDefault(boolean showSendDefault) {
        isShowSendDefault = showSendDefault;
    }
}
