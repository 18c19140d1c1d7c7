/*
 * One page of wallet records: the rows on this page and total, the record count across all pages.
 * total is 0 when absent.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

/**
 * 频道钱包充值/收益清单的一页
 */
public class PdczRes {
    private List<ChannelQbczRes> rows; // 本页记录
    private int total; // 记录总数

    public List<ChannelQbczRes> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
