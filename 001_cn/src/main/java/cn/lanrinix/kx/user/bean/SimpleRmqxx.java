/*
 * Holds one contact entry for list display: getSortName picks the text a sorting list keys on
 * according to sortKey, and the Parcelable part carries the entry between Android components. Only
 * four string fields cross a Parcel, written and read in the same order. Every other field,
 * including sortKey, checked, isAdd and the SlideView reference, comes back at its default after a
 * round trip. The SlideView is left out of Jackson serialization, and the remaining fields are
 * reached through plain getters and setters that store values without checks.
 */
package cn.lanrinix.kx.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanrinix.common.model.ISort;
import cn.lanrinix.common.widget.SlideView;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

/**
 * 简单(联系人信息)
 */
public class SimpleRmqxx implements ISort, Parcelable {

    /**
     * Values for sortKey read by getSortName; any other number falls through to the default branch
     * and sorts by vcXm.
     */
    public final static int SORT_BY_XM = 1;
    public final static int SORT_BY_SZQY = 2;
    public final static int SORT_BY_GX = 3;

    private String ocRmlxbm;
    private String ocSfkx;

    private String ocZcyhbz;

    private String ocRmqxxbm;

    private String ocRmyhbm;

    private String vcXm;

    private String vcTxwjlj;

    private String vcSjh;
    private String vcRmgxmc;
    private String ocRmgxbm;

    private String vcSzdqmc;

    private Date dtZhfsyqmsj;

    private long lasttime;

    /**
     * Starts at SORT_BY_XM and is not parceled, so a copy made from a Parcel sorts by vcXm until
     * setSortKey is called.
     */
    private int sortKey = SORT_BY_XM;

    private int nJjcs = 0;//进击次数

    private boolean checked = false;
    /**
     * 是否为 +
     */
    private boolean isAdd = false;
    /**
     * Kept out of Jackson output because it refers to a view object; it is also not parceled, so
     * copies made from a Parcel hold null here.
     */
    @JsonIgnore
    private SlideView slideView;

    @Override
    public String getSortName() {
        // Returns the selected field as stored, which may be null if it was never set; for example
        // sortKey 3 returns vcRmgxmc, and sortKey 7 returns vcXm.
        switch (sortKey) {
            case SORT_BY_SZQY:// 按号码排序
                return vcSjh;
            case SORT_BY_GX:// 按关系排序
                return vcRmgxmc;
            case SORT_BY_XM:// 按名字排序
            default:
                return vcXm;

        }
    }

    public static final Creator<SimpleRmqxx> CREATOR = new Creator<SimpleRmqxx>() {
        @Override
        public SimpleRmqxx createFromParcel(Parcel source) {
            // Reads must follow the exact order of writeToParcel: ocRmqxxbm, ocRmyhbm, vcXm,
            // vcSjh; reordering either side shifts every value into the wrong field.
            SimpleRmqxx xx = new SimpleRmqxx();
            xx.ocRmqxxbm = source.readString();
            xx.ocRmyhbm = source.readString();
            xx.vcXm = source.readString();
            xx.vcSjh = source.readString();
            return xx;
        }

        @Override
        public SimpleRmqxx[] newArray(int size) {
            return new SimpleRmqxx[size];
        }


    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only these four strings; adding a field here needs a matching read at the same
        // position in createFromParcel.
        dest.writeString(ocRmqxxbm);
        dest.writeString(ocRmyhbm);
        dest.writeString(vcXm);
        dest.writeString(vcSjh);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getDtZhfsyqmsj() {
        return dtZhfsyqmsj;
    }

    public long getLasttime() {
        return lasttime;
    }

    public String getOcRmgxbm() {
        return ocRmgxbm;
    }


    public String getOcRmlxbm() {
        return ocRmlxbm;
    }


    public String getOcRmqxxbm() {
        return ocRmqxxbm;
    }

    public String getOcRmyhbm() {
        return ocRmyhbm;
    }

    public String getOcSfkx() {
        return ocSfkx;
    }

    public String getOcZcyhbz() {
        return ocZcyhbz;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public int getSortKey() {
        return sortKey;
    }


    public String getVcRmgxmc() {
        return vcRmgxmc;
    }


    public String getVcSjh() {
        return vcSjh;
    }

    public String getVcSzdqmc() {
        return vcSzdqmc;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcXm() {
        return vcXm;
    }

    public int getnJjcs() {
        return nJjcs;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDtZhfsyqmsj(Date dtZhfsyqmsj) {
        this.dtZhfsyqmsj = dtZhfsyqmsj;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    public void setOcRmgxbm(String ocRmgxbm) {
        this.ocRmgxbm = ocRmgxbm;
    }

    public void setOcRmlxbm(String ocRmlxbm) {
        this.ocRmlxbm = ocRmlxbm;
    }

    public void setOcRmqxxbm(String ocRmqxxbm) {
        this.ocRmqxxbm = ocRmqxxbm;
    }

    public void setOcRmyhbm(String ocRmyhbm) {
        this.ocRmyhbm = ocRmyhbm;
    }

    public void setOcSfkx(String ocSfkx) {
        this.ocSfkx = ocSfkx;
    }

    public void setOcZcyhbz(String ocZcyhbz) {
        this.ocZcyhbz = ocZcyhbz;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }


    public void setVcRmgxmc(String vcRmgxmc) {
        this.vcRmgxmc = vcRmgxmc;
    }


    public void setVcSjh(String vcSjh) {
        this.vcSjh = vcSjh;
    }

    public void setVcSzdqmc(String vcSzdqmc) {
        this.vcSzdqmc = vcSzdqmc;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcXm(String vcXm) {
        this.vcXm = vcXm;
    }

    public void setnJjcs(int nJjcs) {
        this.nJjcs = nJjcs;
    }

}
