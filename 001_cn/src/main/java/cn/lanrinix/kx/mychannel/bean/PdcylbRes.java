/*
 * Splits a channel's members into three lists: regular members, leads and those awaiting review.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

/**
 * 频道成员列表：正式成员、主角和待审核成员
 */
public class PdcylbRes {
    /**
     * None of the lists is initialized, so each one is null unless it was filled.
     */
    private List<PdcyxxRes> actList; // 正式成员
    private List<PdcyxxRes> zjxxList; // 主角
    private List<PdcyxxRes> dshList; // 待审核成员

    public List<PdcyxxRes> getActList() {
        return actList;
    }

    public List<PdcyxxRes> getZjxxList() {
        return zjxxList;
    }

    public List<PdcyxxRes> getDshList() {
        return dshList;
    }
}
