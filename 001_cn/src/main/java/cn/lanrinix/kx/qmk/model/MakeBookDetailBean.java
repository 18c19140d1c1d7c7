/*
 * Carries one 制书 business-detail record as String fields with plain accessors. It also adds one
 * static helper that turns a font category code and a sub-code into display text taken from string
 * resources. The class is Serializable and every instance field is a String, so Java serialization
 * can write and read an instance with no extra handling. The TYPE_MAKE_* and USE_FONT_* codes are
 * plain Strings. Only getUseFontName compares anything against them, and it compares its
 * arguments, never the instance fields, so code using the fields must do its own comparisons.
 */
package cn.lanrinix.kx.qmk.model;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 制书业务明细数据model
 **/
public class MakeBookDetailBean implements Serializable {

    /**
     * A fixed serialVersionUID means Java serialization checks this value instead of one computed
     * from the class shape. Adding or removing fields therefore keeps older serialized data
     * readable, with new fields coming back null. Changing this number makes older streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 制书类型-制书
     **/
    public static final String TYPE_MAKE_BOOK = "02";

    /**
     * 制书类型-展示卡
     **/
    public static final String TYPE_MAKE_SHOW = "04";

    /**
     * 制书类型-合成大图
     **/
    public static final String TYPE_MAKE_GROUP_PHOTO = "05";

    /**
     * 制书类型-电子书
     **/
    public static final String TYPE_MAKE_ELECTRONIC = "06";

    /**
     * 使用设计师自选字体
     **/
    public static final String USE_FONT_DESIGNER_CHOICE = "1";

    /**
     * Has the same value "1" as USE_FONT_DESIGNER_CHOICE, but getUseFontName matches it against
     * the subType argument rather than against categories.
     */
    public static final String USE_FONT_CODE_DESIGNER_CHOICE = "1";

    /**
     * 使用推荐字体
     **/
    public static final String USE_FONT_SENDER = "3";

    /**
     * 使用自己字体
     **/
    public static final String USE_FONT_SELF = "2";

    /**
     * All these fields are null until set, and no setter validates or trims its input.
     */
    private String ocBjsjfs;
    private String ocBslx;
    private String ocCpbm;
    private String ocDzbm;
    private String ocFmbz;
    private String ocFmsjfs;
    private String ocGglx;
    private String ocNylx;
    private String ocOrderbm;
    private String ocPdbm;
    private String ocQjfs;
    private String ocSmpzbs;
    private String ocSyztbm;
    private String ocSyztfg;
    private String ocSyztlx;
    private String ocTpsjfs;
    private String ocTxlzzbm;
    private String ocYhpdbm;
    private String ocYzzxxbm;
    private String ocZdfs;
    private String ocZqcddbm;
    private String ocZqszdqbm;
    private String ocZt;
    private String ocZylx;
    private String ocZzlx;
    private String vcBjsjfs;
    private String vcBsggms;
    private String vcBtmc;
    private String vcBzxzymc;
    private String vcDzxx;
    private String vcFmbt;
    private String vcFmsjfs;
    private String vcKddh;
    private String vcKdgsmc;
    private String vcMc;
    private String vcReceivingMode;
    private String vcSjrsjh;
    private String vcSjrxm;
    private String vcTbwjlj;
    private String vcTpsjfs;
    private String vcZqcddlxdh;
    private String vcZqcddmc;
    private String vcZzwcXcy;
    /**
     * nSl, nZzcs and nZzfs are Strings here, while MakeBookProgressBean declares nSl and nZzfs as
     * int. Copying between the two beans needs an explicit conversion, and Integer.parseInt throws
     * NumberFormatException on null, empty or non-numeric text.
     */
    private String nSl;
    private String nZzcs;
    private String nZzfs;


    /**
     * Chooses a font label from categories first, then subType. Unknown or null categories return
     * an empty string and never touch context. For "1", "2" or "3", context must be non-null
     * because getString is called on it. The result is never null, since the default is "" and
     * Context.getString returns a non-null string.
     */
    public static String getUseFontName(Context context, String categories, String subType) {
        //1:设计师自选，2：自己的字体，3：推荐字体
        String result = "";
        // Calling equals on the constant keeps a null categories value from throwing; it simply
        // falls through every branch to the "" default.
        if (USE_FONT_DESIGNER_CHOICE.equals(categories)) {
            result = context.getString(R.string.channel_use_font_designer_choice);
        } else if (USE_FONT_SELF.equals(categories)) {
            // TextUtils.isEmpty is true for both null and "", so either one means "not set". For
            // category "2", any non-empty subType selects channel_use_font_self, because only the
            // presence of subType matters here, not its value.
            if (TextUtils.isEmpty(subType)) {
                result = context.getString(R.string.channel_use_font_self_no_set);
            } else {
                result = context.getString(R.string.channel_use_font_self);
            }
        } else if (USE_FONT_SENDER.equals(categories)) {
            // Category "3" with a null or empty subType gives channel_use_font_sender_no_set
            // before any sub-code comparison runs.
            if (TextUtils.isEmpty(subType)) {
                result = context.getString(R.string.channel_use_font_sender_no_set);
            } else {
                // Example: categories "3" with subType "1" yields
                // channel_use_font_sender_designer_choice, while categories "3" with subType "2"
                // or any other non-empty text yields channel_use_font_sender_use_self.
                if (USE_FONT_CODE_DESIGNER_CHOICE.equals(subType)) {
                    result = context.getString(R.string.channel_use_font_sender_designer_choice);
                } else {
                    result = context.getString(R.string.channel_use_font_sender_use_self);
                }
            }
        }
        return result;
    }

    public String getOcBjsjfs() {
        return ocBjsjfs;
    }

    public String getOcBslx() {
        return ocBslx;
    }

    public String getOcCpbm() {
        return ocCpbm;
    }

    public String getOcDzbm() {
        return ocDzbm;
    }

    public String getOcFmbz() {
        return ocFmbz;
    }

    public String getOcFmsjfs() {
        return ocFmsjfs;
    }

    public String getOcGglx() {
        return ocGglx;
    }

    public String getOcNylx() {
        return ocNylx;
    }

    public String getOcOrderbm() {
        return ocOrderbm;
    }

    public String getOcPdbm() {
        return ocPdbm;
    }

    public String getOcQjfs() {
        return ocQjfs;
    }

    public String getOcSmpzbs() {
        return ocSmpzbs;
    }

    public String getOcSyztbm() {
        return ocSyztbm;
    }

    public String getOcSyztfg() {
        return ocSyztfg;
    }

    public String getOcSyztlx() {
        return ocSyztlx;
    }

    public String getOcTpsjfs() {
        return ocTpsjfs;
    }

    public String getOcTxlzzbm() {
        return ocTxlzzbm;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getOcYzzxxbm() {
        return ocYzzxxbm;
    }

    public String getOcZdfs() {
        return ocZdfs;
    }

    public String getOcZqcddbm() {
        return ocZqcddbm;
    }

    public String getOcZqszdqbm() {
        return ocZqszdqbm;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getOcZylx() {
        return ocZylx;
    }

    public String getOcZzlx() {
        return ocZzlx;
    }

    public String getVcBjsjfs() {
        return vcBjsjfs;
    }

    public String getVcBsggms() {
        return vcBsggms;
    }

    public String getVcBtmc() {
        return vcBtmc;
    }

    public String getVcBzxzymc() {
        return vcBzxzymc;
    }

    public String getVcDzxx() {
        return vcDzxx;
    }

    public String getVcFmbt() {
        return vcFmbt;
    }

    public String getVcFmsjfs() {
        return vcFmsjfs;
    }

    public String getVcKddh() {
        return vcKddh;
    }

    public String getVcKdgsmc() {
        return vcKdgsmc;
    }

    public String getVcMc() {
        return vcMc;
    }

    public String getVcReceivingMode() {
        return vcReceivingMode;
    }

    public String getVcSjrsjh() {
        return vcSjrsjh;
    }

    public String getVcSjrxm() {
        return vcSjrxm;
    }

    public String getVcTbwjlj() {
        return vcTbwjlj;
    }

    public String getVcTpsjfs() {
        return vcTpsjfs;
    }

    public String getVcZqcddlxdh() {
        return vcZqcddlxdh;
    }

    public String getVcZqcddmc() {
        return vcZqcddmc;
    }

    public String getVcZzwcXcy() {
        return vcZzwcXcy;
    }

    /**
     * Returns raw text, so any arithmetic needs parsing first. The value may be null or
     * non-numeric, since setnSl accepts anything.
     */
    public String getnSl() {
        return nSl;
    }

    public String getnZzcs() {
        return nZzcs;
    }

    public String getnZzfs() {
        return nZzfs;
    }

    public void setOcBjsjfs(String ocBjsjfs) {
        this.ocBjsjfs = ocBjsjfs;
    }

    public void setOcBslx(String ocBslx) {
        this.ocBslx = ocBslx;
    }

    public void setOcCpbm(String ocCpbm) {
        this.ocCpbm = ocCpbm;
    }

    public void setOcDzbm(String ocDzbm) {
        this.ocDzbm = ocDzbm;
    }

    public void setOcFmbz(String ocFmbz) {
        this.ocFmbz = ocFmbz;
    }

    public void setOcFmsjfs(String ocFmsjfs) {
        this.ocFmsjfs = ocFmsjfs;
    }

    public void setOcGglx(String ocGglx) {
        this.ocGglx = ocGglx;
    }

    public void setOcNylx(String ocNylx) {
        this.ocNylx = ocNylx;
    }

    public void setOcOrderbm(String ocOrderbm) {
        this.ocOrderbm = ocOrderbm;
    }

    public void setOcPdbm(String ocPdbm) {
        this.ocPdbm = ocPdbm;
    }

    public void setOcQjfs(String ocQjfs) {
        this.ocQjfs = ocQjfs;
    }

    public void setOcSmpzbs(String ocSmpzbs) {
        this.ocSmpzbs = ocSmpzbs;
    }

    public void setOcSyztbm(String ocSyztbm) {
        this.ocSyztbm = ocSyztbm;
    }

    public void setOcSyztfg(String ocSyztfg) {
        this.ocSyztfg = ocSyztfg;
    }

    public void setOcSyztlx(String ocSyztlx) {
        this.ocSyztlx = ocSyztlx;
    }

    public void setOcTpsjfs(String ocTpsjfs) {
        this.ocTpsjfs = ocTpsjfs;
    }

    public void setOcTxlzzbm(String ocTxlzzbm) {
        this.ocTxlzzbm = ocTxlzzbm;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setOcYzzxxbm(String ocYzzxxbm) {
        this.ocYzzxxbm = ocYzzxxbm;
    }

    public void setOcZdfs(String ocZdfs) {
        this.ocZdfs = ocZdfs;
    }

    public void setOcZqcddbm(String ocZqcddbm) {
        this.ocZqcddbm = ocZqcddbm;
    }

    public void setOcZqszdqbm(String ocZqszdqbm) {
        this.ocZqszdqbm = ocZqszdqbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setOcZylx(String ocZylx) {
        this.ocZylx = ocZylx;
    }

    public void setOcZzlx(String ocZzlx) {
        this.ocZzlx = ocZzlx;
    }

    public void setVcBjsjfs(String vcBjsjfs) {
        this.vcBjsjfs = vcBjsjfs;
    }

    public void setVcBsggms(String vcBsggms) {
        this.vcBsggms = vcBsggms;
    }

    public void setVcBtmc(String vcBtmc) {
        this.vcBtmc = vcBtmc;
    }

    public void setVcBzxzymc(String vcBzxzymc) {
        this.vcBzxzymc = vcBzxzymc;
    }

    public void setVcDzxx(String vcDzxx) {
        this.vcDzxx = vcDzxx;
    }

    public void setVcFmbt(String vcFmbt) {
        this.vcFmbt = vcFmbt;
    }

    public void setVcFmsjfs(String vcFmsjfs) {
        this.vcFmsjfs = vcFmsjfs;
    }

    public void setVcKddh(String vcKddh) {
        this.vcKddh = vcKddh;
    }

    public void setVcKdgsmc(String vcKdgsmc) {
        this.vcKdgsmc = vcKdgsmc;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setVcReceivingMode(String vcReceivingMode) {
        this.vcReceivingMode = vcReceivingMode;
    }

    public void setVcSjrsjh(String vcSjrsjh) {
        this.vcSjrsjh = vcSjrsjh;
    }

    public void setVcSjrxm(String vcSjrxm) {
        this.vcSjrxm = vcSjrxm;
    }

    public void setVcTbwjlj(String vcTbwjlj) {
        this.vcTbwjlj = vcTbwjlj;
    }

    public void setVcTpsjfs(String vcTpsjfs) {
        this.vcTpsjfs = vcTpsjfs;
    }

    public void setVcZqcddlxdh(String vcZqcddlxdh) {
        this.vcZqcddlxdh = vcZqcddlxdh;
    }

    public void setVcZqcddmc(String vcZqcddmc) {
        this.vcZqcddmc = vcZqcddmc;
    }

    public void setVcZzwcXcy(String vcZzwcXcy) {
        this.vcZzwcXcy = vcZzwcXcy;
    }

    /**
     * Stores any text unchecked; nothing here enforces that the value is numeric.
     */
    public void setnSl(String nSl) {
        this.nSl = nSl;
    }

    public void setnZzcs(String nZzcs) {
        this.nZzcs = nZzcs;
    }

    public void setnZzfs(String nZzfs) {
        this.nZzfs = nZzfs;
    }
}
