/*
 * Pairs a ByjSkxxRes with a tag string and a count, all read only through getters; the count stays
 * 0 when the two-argument constructor is used.
 */
package app.event;

import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

/**
 * 包装计数的Skxx对象的类
 */
public class CountedSkxx {
    private String tag;
    private ByjSkxxRes skxx;
    private int count;

    public CountedSkxx(String tag, ByjSkxxRes skxx) {
        this.tag = tag;
        this.skxx = skxx;
    }

    public CountedSkxx(String tag, ByjSkxxRes skxx, int count) {
        this.tag = tag;
        this.skxx = skxx;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public ByjSkxxRes getSkxx() {
        return skxx;
    }

    public String getTag() {
        return tag;
    }
}
