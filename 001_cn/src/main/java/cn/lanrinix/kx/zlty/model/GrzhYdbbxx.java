/*
 * Assembles a monthly account report from GrzhmxRes entries: one summary for the previous month,
 * one for the year, and a list with one entry per month. The earliest and current year and month
 * are kept as separate Strings, so callers can derive the range of months that may be requested.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.List;

/**
 * 用户个人账户月度报表
 */
public class GrzhYdbbxx {
    /**
     * GrzhmxRes is reused here as an aggregate, so its amount fields hold totals rather than a
     * single movement.
     */
    private GrzhmxRes ytjxx;//用户上月统计信息
    private GrzhmxRes ntjxx;//年度统计信息
    private List<GrzhmxRes> grzhmxList;//各月统计信息
    /**
     * Year and month are separate Strings; nothing here orders them against curYear and curMonth,
     * so any comparison is left to callers.
     */
    private String minYear; //账户最小年份
    private String minMonth;//账户最小月份
    private String curYear; //当前年份
    private String curMonth;//当前月份

    public String getCurMonth() {
        return curMonth;
    }

    public String getCurYear() {
        return curYear;
    }

    public List<GrzhmxRes> getGrzhmxList() {
        return grzhmxList;
    }

    public String getMinMonth() {
        return minMonth;
    }

    public String getMinYear() {
        return minYear;
    }

    public GrzhmxRes getNtjxx() {
        return ntjxx;
    }

    public GrzhmxRes getYtjxx() {
        return ytjxx;
    }

    public void setCurMonth(String curMonth) {
        this.curMonth = curMonth;
    }

    public void setCurYear(String curYear) {
        this.curYear = curYear;
    }

    public void setGrzhmxList(List<GrzhmxRes> grzhmxList) {
        this.grzhmxList = grzhmxList;
    }

    public void setMinMonth(String minMonth) {
        this.minMonth = minMonth;
    }

    public void setMinYear(String minYear) {
        this.minYear = minYear;
    }

    public void setNtjxx(GrzhmxRes ntjxx) {
        this.ntjxx = ntjxx;
    }

    public void setYtjxx(GrzhmxRes ytjxx) {
        this.ytjxx = ytjxx;
    }
}
