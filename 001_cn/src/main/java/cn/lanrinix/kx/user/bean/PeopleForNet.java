/*
 * Holds one person record as received from the network, mostly as strings, and offers three ways
 * to read it out. The getters from getDtTjsj to getnZqjjl turn null or the literal text "null"
 * into an empty string, while the getters from getDtCsrq onward return the stored value as is.
 * toRmqxx copies the raw fields into an Rmqxx, widening the id to Long and parsing nZqjjl to an
 * int. writeToParcel and the private Parcel constructor move a subset of the fields between
 * Android components, and both must handle the same fields in the same order.
 */
package cn.lanrinix.kx.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.TextFormatUtils;

import java.util.Date;
import java.util.List;

public class PeopleForNet implements Parcelable {
    /**
     * Kept as an int here but widened to Long when copied into Rmqxx.
     */
    private int nId;
    private String ocRmqxxbm;
    private String ocYhbm;
    private String ocRmlxbm;
    private String ocRmyhbm;
    private String ocRmgxbm;
    private String ocZybm;
    private String vcSjh;
    /**
     * Kept as raw text, unlike dtCsrq, which is held as a Date.
     */
    private String dtTjsj;
    private String vcXm;
    private String ocSex;
    private String ocXsxxmc;
    private String ocXszymc;
    private String vcXh; // 学号
    private String ocSzdqbm;
    private String ocSzdqmc;
    private String ocXxdz;
    private String ocCddbm;
    private String ocQq;
    private String ocWeixiid;
    private String vcBysjh;
    private Date dtCsrq;    // 出生日期
    private String vcNc;
    private String vcYzbm;
    private String ocQjbs;
    /**
     * Held as text even though Rmqxx stores it as an int; it is parsed only in toRmqxx.
     */
    private String nZqjjl;
    private String ocSfkx;
    private String ocZt;
    private String vcTxwjlj; // 头像文件地址
    private String ocOperaZt;
    /**
     * Boxed so it can stay null; toRmqxx copies it as is, but the parcel does not carry it.
     */
    private Integer nJjcs;
    private String ocSznlfd;
    private String ocZcyhbz;
    private String ocQttz;
    private String ocRmbq;
    private String ocShnl;
    private String ocXgtd;
    private String ocXqah;
    private String ocXx;
    private String ocXz;
    private String ocZytc;
    /**
     * Set only through setZpxxList; neither toRmqxx nor the parcel carries it.
     */
    private List<String> zpxxList;

    /**
     * Leaves every reference field null and nId at 0, for callers that fill the object through
     * setters.
     */
    public PeopleForNet() {

    }

    /**
     * Treats both a real null and the four-letter text "null" as absent, so a value that arrives
     * as the string "null" comes back as "". Each getter down to getnZqjjl repeats this rule.
     * Calling "null".equals first never throws, even when the field is null.
     */
    public String getDtTjsj() {
        return "null".equals(dtTjsj) || dtTjsj == null ? "" : dtTjsj;
    }

    public String getOcCddbm() {
        return "null".equals(ocCddbm) || ocCddbm == null ? "" : ocCddbm;
    }

    public String getOcOperaZt() {
        return "null".equals(ocOperaZt) || ocOperaZt == null ? "" : ocOperaZt;
    }

    public String getOcQjbs() {
        return "null".equals(ocQjbs) || ocQjbs == null ? "" : ocQjbs;
    }

    public String getOcQq() {
        return "null".equals(ocQq) || ocQq == null ? "" : ocQq;
    }

    public String getOcRmgxbm() {
        return "null".equals(ocRmgxbm) || ocRmgxbm == null ? "" : ocRmgxbm;
    }

    public String getOcRmlxbm() {
        return "null".equals(ocRmlxbm) || ocRmlxbm == null ? "" : ocRmlxbm;
    }

    public String getOcRmqxxbm() {
        return "null".equals(ocRmqxxbm) || ocRmqxxbm == null ? "" : ocRmqxxbm;
    }

    public String getOcRmyhbm() {
        return "null".equals(ocRmyhbm) || ocRmyhbm == null ? "" : ocRmyhbm;
    }

    public String getOcSex() {
        return "null".equals(ocSex) || ocSex == null ? "" : ocSex;
    }

    public String getOcSfkx() {
        return "null".equals(ocSfkx) || ocSfkx == null ? "" : ocSfkx;
    }

    public String getOcSzdqbm() {
        return "null".equals(ocSzdqbm) || ocSzdqbm == null ? "" : ocSzdqbm;
    }

    public String getOcSzdqmc() {
        return "null".equals(ocSzdqmc) || ocSzdqmc == null ? "" : ocSzdqmc;
    }

    public String getOcWeixiid() {
        return "null".equals(ocWeixiid) || ocWeixiid == null ? "" : ocWeixiid;
    }

    public String getOcXsxxmc() {
        return "null".equals(ocXsxxmc) || ocXsxxmc == null ? "" : ocXsxxmc;
    }

    public String getOcXszymc() {
        return "null".equals(ocXszymc) || ocXszymc == null ? "" : ocXszymc;
    }

    public String getOcXxdz() {
        return "null".equals(ocXxdz) || ocXxdz == null ? "" : ocXxdz;
    }

    public String getOcYhbm() {
        return "null".equals(ocYhbm) || ocYhbm == null ? "" : ocYhbm;
    }

    public String getOcZt() {
        return "null".equals(ocZt) || ocZt == null ? "" : ocZt;
    }

    public String getOcZybm() {
        return "null".equals(ocZybm) || ocZybm == null ? "" : ocZybm;
    }

    public String getVcBysjh() {
        return "null".equals(vcBysjh) || vcBysjh == null ? "" : vcBysjh;
    }

    public String getVcNc() {
        return "null".equals(vcNc) || vcNc == null ? "" : vcNc;
    }

    public String getVcSjh() {
        return "null".equals(vcSjh) || vcSjh == null ? "" : vcSjh;
    }

    public String getVcTxwjlj() {
        return "null".equals(vcTxwjlj) || vcTxwjlj == null ? "" : vcTxwjlj;
    }

    public String getVcXh() {
        return "null".equals(vcXh) || vcXh == null ? "" : vcXh;
    }

    public String getVcXm() {
        return "null".equals(vcXm) || vcXm == null ? "" : vcXm;
    }

    public String getVcYzbm() {
        return "null".equals(vcYzbm) || vcYzbm == null ? "" : vcYzbm;
    }

    /**
     * Returns the text form; the only numeric reading of it happens in toRmqxx.
     */
    public String getnZqjjl() {
        return "null".equals(nZqjjl) || nZqjjl == null ? "" : nZqjjl;
    }

    /**
     * Builds a fresh Rmqxx from the raw fields rather than the cleaned getters, so a field holding
     * the text "null" is passed on as that text. Fields with no setter call here, such as dtTjsj,
     * ocQttz or zpxxList, are left unset on the result.
     */
    public Rmqxx toRmqxx() {
        Rmqxx rmqxx = new Rmqxx();
        // Widens through a string: nId 42 becomes "42" and then 42L.
        rmqxx.setnId(Long.valueOf("" + nId));
        rmqxx.setOcRmqxxbm(ocRmqxxbm);
        rmqxx.setOcYhbm(ocYhbm);
        rmqxx.setOcRmyhbm(ocRmyhbm);
        rmqxx.setOcRmlxbm(ocRmlxbm);
        rmqxx.setOcRmgxbm(ocRmgxbm);
        rmqxx.setOcZybm(ocZybm);
        rmqxx.setVcSjh(vcSjh);
        rmqxx.setVcXm(vcXm);
        rmqxx.setOcSex(ocSex);
        rmqxx.setOcXsxxmc(ocXsxxmc);
        rmqxx.setOcXszymc(ocXszymc);
        rmqxx.setVcXh(vcXh);
        rmqxx.setOcSzdqbm(ocSzdqbm);
        rmqxx.setOcSzdqmc(ocSzdqmc);
        rmqxx.setOcXxdz(ocXxdz);
        rmqxx.setOcCddbm(ocCddbm);
        rmqxx.setOcQq(ocQq);
        rmqxx.setOcWeixiid(ocWeixiid);
        rmqxx.setVcBysjh(vcBysjh);
        rmqxx.setDtCsrq(dtCsrq);
        rmqxx.setVcNc(vcNc);
        rmqxx.setVcYzbm(vcYzbm);
        rmqxx.setOcQjbs(ocQjbs);
        // Skips the setter when nZqjjl has no text, leaving that Rmqxx field untouched; "15" would
        // be parsed to 15 through parseIntSafe.
        if (TextFormatUtils.hasText(nZqjjl))
            rmqxx.setnZqjjl(TextFormatUtils.parseIntSafe(nZqjjl));
        rmqxx.setOcSfkx(ocSfkx);
        rmqxx.setOcZt(ocZt);
        rmqxx.setVcTxwjlj(vcTxwjlj);
        rmqxx.setOcOperaZt(ocOperaZt);
        rmqxx.setOcZcyhbz(ocZcyhbz);
        rmqxx.setnJjcs(nJjcs);
        rmqxx.setOcSznlfd(ocSznlfd);
        return rmqxx;
    }

    /**
     * The write order is a contract with the Parcel constructor below, which reads each value back
     * by position. Adding, removing or reordering a field here needs the same change there.
     * ocZcyhbz, nJjcs, ocQttz, ocRmbq, ocShnl, ocXgtd, ocXqah, ocXx, ocXz, ocZytc and zpxxList are
     * not written, so a copy rebuilt from the parcel holds null for them.
     */
    public void writeToParcel(Parcel dest, int flags) {


        // nId goes first as a raw int; every value after it is written as a string.
        dest.writeInt(this.nId);
        dest.writeString(this.ocRmqxxbm);
        dest.writeString(this.ocYhbm);
        dest.writeString(this.ocRmlxbm);
        dest.writeString(this.ocRmyhbm);
        dest.writeString(this.ocRmgxbm);
        dest.writeString(this.ocZybm);
        dest.writeString(this.vcSjh);
        dest.writeString(this.dtTjsj);
        dest.writeString(this.vcXm);
        dest.writeString(this.ocSex);
        dest.writeString(this.ocXsxxmc);
        dest.writeString(this.ocXszymc);
        dest.writeString(this.vcXh);
        dest.writeString(this.ocSzdqbm);
        dest.writeString(this.ocSzdqmc);
        dest.writeString(this.ocXxdz);
        dest.writeString(this.ocCddbm);
        dest.writeString(this.ocQq);
        dest.writeString(this.ocWeixiid);
        dest.writeString(this.vcBysjh);
        // The birth date crosses as yyyy-MM-dd text, so any time of day is dropped. The
        // constructor parses it back with the same pattern, so the two patterns must stay equal.
        dest.writeString(DateUtils.formatDate(dtCsrq, "yyyy-MM-dd"));
        dest.writeString(this.vcNc);
        dest.writeString(this.vcYzbm);
        dest.writeString(this.ocQjbs);
        dest.writeString(this.nZqjjl);
        dest.writeString(this.ocSfkx);
        dest.writeString(this.ocZt);
        dest.writeString(this.vcTxwjlj);
        dest.writeString(this.ocOperaZt);
        dest.writeString(this.ocSznlfd);
    }

    /**
     * Returning 0 tells Android the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A mismatch would shift every later value
     * into the wrong field and misalign the int read for nId.
     */
    private PeopleForNet(Parcel in) {
        nId = in.readInt();
        ocRmqxxbm = in.readString();
        ocYhbm = in.readString();
        ocRmlxbm = in.readString();
        ocRmyhbm = in.readString();
        ocRmgxbm = in.readString();
        ocZybm = in.readString();
        vcSjh = in.readString();
        dtTjsj = in.readString();
        vcXm = in.readString();
        ocSex = in.readString();
        ocXsxxmc = in.readString();
        ocXszymc = in.readString();
        vcXh = in.readString();
        ocSzdqbm = in.readString();
        ocSzdqmc = in.readString();
        ocXxdz = in.readString();
        ocCddbm = in.readString();
        ocQq = in.readString();
        ocWeixiid = in.readString();
        vcBysjh = in.readString();
        // Reverses the formatting done in writeToParcel, using the same yyyy-MM-dd pattern.
        dtCsrq = DateUtils.parseDate(in.readString(), "yyyy-MM-dd");
        vcNc = in.readString();
        vcYzbm = in.readString();
        ocQjbs = in.readString();
        nZqjjl = in.readString();
        ocSfkx = in.readString();
        ocZt = in.readString();
        vcTxwjlj = in.readString();
        ocOperaZt = in.readString();
        ocSznlfd = in.readString();
    }

    /**
     * Android looks up this factory by the field name CREATOR when it unparcels the object, so the
     * name and its public static modifiers must stay.
     */
    public static final Creator<PeopleForNet> CREATOR = new Creator<PeopleForNet>() {
        // Delegates to the private constructor, the only code that reads a parcel into this type.
        public PeopleForNet createFromParcel(Parcel source) {
            return new PeopleForNet(source);
        }

        // Used when Android unparcels arrays; every slot starts as null.
        public PeopleForNet[] newArray(int size) {
            return new PeopleForNet[size];
        }
    };

    /**
     * Unlike the cleaned getters above, this getter and the ones after it return the stored value
     * unchanged, null included.
     */
    public Date getDtCsrq() {
        return dtCsrq;
    }

    public String getOcQttz() {
        return ocQttz;
    }

    public String getOcRmbq() {
        return ocRmbq;
    }

    public String getOcShnl() {
        return ocShnl;
    }

    public String getOcSznlfd() {
        return ocSznlfd;
    }

    public String getOcXgtd() {
        return ocXgtd;
    }

    public String getOcXqah() {
        return ocXqah;
    }

    public String getOcXx() {
        return ocXx;
    }

    public String getOcXz() {
        return ocXz;
    }

    public String getOcZcyhbz() {
        return ocZcyhbz;
    }

    public String getOcZytc() {
        return ocZytc;
    }

    public List<String> getZpxxList() {
        return zpxxList;
    }

    /**
     * Returns 0 when no id has been set or read from a parcel.
     */
    public int getnId() {
        return nId;
    }

    public Integer getnJjcs() {
        return nJjcs;
    }

    public void setDtCsrq(Date dtCsrq) {
        this.dtCsrq = dtCsrq;
    }

    public void setDtTjsj(String dtTjsj) {
        this.dtTjsj = dtTjsj;
    }

    public void setOcCddbm(String ocCddbm) {
        this.ocCddbm = ocCddbm;
    }

    public void setOcOperaZt(String ocOperaZt) {
        this.ocOperaZt = ocOperaZt;
    }

    public void setOcQjbs(String ocQjbs) {
        this.ocQjbs = ocQjbs;
    }

    public void setOcQq(String ocQq) {
        this.ocQq = ocQq;
    }

    public void setOcQttz(String ocQttz) {
        this.ocQttz = ocQttz;
    }

    public void setOcRmbq(String ocRmbq) {
        this.ocRmbq = ocRmbq;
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

    public void setOcSex(String ocSex) {
        this.ocSex = ocSex;
    }

    public void setOcSfkx(String ocSfkx) {
        this.ocSfkx = ocSfkx;
    }

    public void setOcShnl(String ocShnl) {
        this.ocShnl = ocShnl;
    }

    public void setOcSzdqbm(String ocSzdqbm) {
        this.ocSzdqbm = ocSzdqbm;
    }

    public void setOcSzdqmc(String ocSzdqmc) {
        this.ocSzdqmc = ocSzdqmc;
    }

    public void setOcSznlfd(String ocSznlfd) {
        this.ocSznlfd = ocSznlfd;
    }

    public void setOcWeixiid(String ocWeixiid) {
        this.ocWeixiid = ocWeixiid;
    }

    public void setOcXgtd(String ocXgtd) {
        this.ocXgtd = ocXgtd;
    }

    public void setOcXqah(String ocXqah) {
        this.ocXqah = ocXqah;
    }

    public void setOcXsxxmc(String ocXsxxmc) {
        this.ocXsxxmc = ocXsxxmc;
    }

    public void setOcXszymc(String ocXszymc) {
        this.ocXszymc = ocXszymc;
    }

    public void setOcXx(String ocXx) {
        this.ocXx = ocXx;
    }

    public void setOcXxdz(String ocXxdz) {
        this.ocXxdz = ocXxdz;
    }

    public void setOcXz(String ocXz) {
        this.ocXz = ocXz;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setOcZcyhbz(String ocZcyhbz) {
        this.ocZcyhbz = ocZcyhbz;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setOcZybm(String ocZybm) {
        this.ocZybm = ocZybm;
    }

    public void setOcZytc(String ocZytc) {
        this.ocZytc = ocZytc;
    }

    public void setVcBysjh(String vcBysjh) {
        this.vcBysjh = vcBysjh;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }

    public void setVcSjh(String vcSjh) {
        this.vcSjh = vcSjh;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcXh(String vcXh) {
        this.vcXh = vcXh;
    }

    public void setVcXm(String vcXm) {
        this.vcXm = vcXm;
    }

    public void setVcYzbm(String vcYzbm) {
        this.vcYzbm = vcYzbm;
    }

    public void setZpxxList(List<String> zpxxList) {
        this.zpxxList = zpxxList;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }

    public void setnJjcs(Integer nJjcs) {
        this.nJjcs = nJjcs;
    }

    /**
     * Stores the text unparsed; toRmqxx turns it into an int later, and only when it has text.
     */
    public void setnZqjjl(String nZqjjl) {
        this.nZqjjl = nZqjjl;
    }
}
