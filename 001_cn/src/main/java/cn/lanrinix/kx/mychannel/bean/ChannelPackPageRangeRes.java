/*
 * Groups four ChannelPageRangeRes values: three named for binding types (hardback ordinary,
 * hardback luxury and paperback) and one more named channelPageRangeRes. The accessors only store
 * and return the references. A range that was never set stays null, so callers must check it
 * before reading its numbers.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelPackPageRangeRes {

    private ChannelPageRangeRes hardbackOrdinaryPageRange;
    private ChannelPageRangeRes hardbackLuxuryPageRange;
    private ChannelPageRangeRes paperbackPageRange;
    /**
     * This field has the same name as its own type, so its accessors are getChannelPageRangeRes
     * and setChannelPageRangeRes.
     */
    private ChannelPageRangeRes channelPageRangeRes;

    public ChannelPageRangeRes getHardbackOrdinaryPageRange() {
        return hardbackOrdinaryPageRange;
    }

    public ChannelPageRangeRes getHardbackLuxuryPageRange() {
        return hardbackLuxuryPageRange;
    }

    public ChannelPageRangeRes getPaperbackPageRange() {
        return paperbackPageRange;
    }

    public ChannelPageRangeRes getChannelPageRangeRes() {
        return channelPageRangeRes;
    }

    public void setHardbackOrdinaryPageRange(ChannelPageRangeRes hardbackOrdinaryPageRange) {
        this.hardbackOrdinaryPageRange = hardbackOrdinaryPageRange;
    }

    public void setHardbackLuxuryPageRange(ChannelPageRangeRes hardbackLuxuryPageRange) {
        this.hardbackLuxuryPageRange = hardbackLuxuryPageRange;
    }

    public void setPaperbackPageRange(ChannelPageRangeRes paperbackPageRange) {
        this.paperbackPageRange = paperbackPageRange;
    }

    public void setChannelPageRangeRes(ChannelPageRangeRes channelPageRangeRes) {
        this.channelPageRangeRes = channelPageRangeRes;
    }
}
