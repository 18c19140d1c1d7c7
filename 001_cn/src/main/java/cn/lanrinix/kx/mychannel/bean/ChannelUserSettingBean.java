/*
 * Collects a channel's settings into fourteen fields, each named with the pz_ prefix and exposed
 * through getPz_ and setPz_ accessors. Nine of them hold a ChannelUserSettingValueBean. The other
 * five use their own types, such as ChannelSettingKxSeeBean for pz_kxck and
 * ChannelSettingSendKaxinPriceBean for pz_fkfy. Nothing is defaulted, so any setting that was not
 * supplied reads as null, and callers must check each one.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelUserSettingBean {

    /**
     * This is the download setting. Its sub-keys are the DOWNLOAD_ constants below, which all
     * start with pz_ktxz_.
     */
    private ChannelDownloadSettingBean pz_ktxz;
    private ChannelUserSettingValueBean pz_qyjwsx;
    private ChannelUserSettingValueBean pz_ktfdck;
    /**
     * The member add and delete settings each use their own type, ChannelAddMemberBean and
     * ChannelDeleteMemberBean, instead of the shared value bean.
     */
    private ChannelAddMemberBean pz_ptcyjr;
    /**
     * The READ_ keys in ChannelSettingKxSeeBean share the prefix pz_kxck_ with this field's name.
     */
    private ChannelSettingKxSeeBean pz_kxck;
    private ChannelUserSettingValueBean pz_zyck;
    private ChannelUserSettingValueBean pz_kxds;
    private ChannelUserSettingValueBean pz_cjsz;
    private ChannelUserSettingValueBean pz_dmsz;
    private ChannelUserSettingValueBean pz_kxlb;
    private ChannelUserSettingValueBean pz_plxz;
    private ChannelUserSettingValueBean pz_jrpdsh;
    /**
     * The getValue of this bean formats the money string on read, unlike the plain value beans
     * around it.
     */
    private ChannelSettingSendKaxinPriceBean pz_fkfy;
    private ChannelDeleteMemberBean pz_sccy;

    /**
     * Four keys, each formed from the pz_ktxz field name plus an underscore and a suffix. They are
     * plain strings, and nothing in this class reads them.
     */
    public final static String DOWNLOAD_NUMBER = "pz_ktxz_xzcs";
    public final static String DOWNLOAD_TIME = "pz_ktxz_xzsc";
    public final static String DOWNLOAD_MODE = "pz_ktxz_xzfs";
    public final static String DOWNLOAD_MONEY = "pz_ktxz_xzfy";

    /**
     * The getters and setters are listed alphabetically, not in field order. Each one returns or
     * stores the reference exactly as given.
     */
    public ChannelUserSettingValueBean getPz_cjsz() {
        return pz_cjsz;
    }

    public ChannelUserSettingValueBean getPz_dmsz() {
        return pz_dmsz;
    }

    public ChannelSettingSendKaxinPriceBean getPz_fkfy() {
        return pz_fkfy;
    }

    public ChannelUserSettingValueBean getPz_jrpdsh() {
        return pz_jrpdsh;
    }

    public ChannelUserSettingValueBean getPz_ktfdck() {
        return pz_ktfdck;
    }

    public ChannelDownloadSettingBean getPz_ktxz() {
        return pz_ktxz;
    }

    public ChannelSettingKxSeeBean getPz_kxck() {
        return pz_kxck;
    }

    public ChannelUserSettingValueBean getPz_kxds() {
        return pz_kxds;
    }

    public ChannelUserSettingValueBean getPz_kxlb() {
        return pz_kxlb;
    }

    public ChannelUserSettingValueBean getPz_plxz() {
        return pz_plxz;
    }

    public ChannelAddMemberBean getPz_ptcyjr() {
        return pz_ptcyjr;
    }

    public ChannelUserSettingValueBean getPz_qyjwsx() {
        return pz_qyjwsx;
    }

    public ChannelDeleteMemberBean getPz_sccy() {
        return pz_sccy;
    }

    public ChannelUserSettingValueBean getPz_zyck() {
        return pz_zyck;
    }

    public void setPz_cjsz(ChannelUserSettingValueBean pz_cjsz) {
        this.pz_cjsz = pz_cjsz;
    }

    public void setPz_dmsz(ChannelUserSettingValueBean pz_dmsz) {
        this.pz_dmsz = pz_dmsz;
    }

    public void setPz_fkfy(ChannelSettingSendKaxinPriceBean pz_fkfy) {
        this.pz_fkfy = pz_fkfy;
    }

    public void setPz_jrpdsh(ChannelUserSettingValueBean pz_jrpdsh) {
        this.pz_jrpdsh = pz_jrpdsh;
    }

    public void setPz_ktfdck(ChannelUserSettingValueBean pz_ktfdck) {
        this.pz_ktfdck = pz_ktfdck;
    }

    public void setPz_ktxz(ChannelDownloadSettingBean pz_ktxz) {
        this.pz_ktxz = pz_ktxz;
    }

    public void setPz_kxck(ChannelSettingKxSeeBean pz_kxck) {
        this.pz_kxck = pz_kxck;
    }

    public void setPz_kxds(ChannelUserSettingValueBean pz_kxds) {
        this.pz_kxds = pz_kxds;
    }

    public void setPz_kxlb(ChannelUserSettingValueBean pz_kxlb) {
        this.pz_kxlb = pz_kxlb;
    }

    public void setPz_plxz(ChannelUserSettingValueBean pz_plxz) {
        this.pz_plxz = pz_plxz;
    }

    public void setPz_ptcyjr(ChannelAddMemberBean pz_ptcyjr) {
        this.pz_ptcyjr = pz_ptcyjr;
    }

    public void setPz_qyjwsx(ChannelUserSettingValueBean pz_qyjwsx) {
        this.pz_qyjwsx = pz_qyjwsx;
    }

    public void setPz_sccy(ChannelDeleteMemberBean pz_sccy) {
        this.pz_sccy = pz_sccy;
    }

    public void setPz_zyck(ChannelUserSettingValueBean pz_zyck) {
        this.pz_zyck = pz_zyck;
    }
}
