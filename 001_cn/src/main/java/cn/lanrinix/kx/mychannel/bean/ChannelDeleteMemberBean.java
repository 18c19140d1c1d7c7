/*
 * Holds a string flag and two lists for a member-delete request, with accessors that do no
 * validation.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class ChannelDeleteMemberBean {

    private String ocXgbz;
    /**
     * Both list setters keep the caller's reference, so later edits to that list are visible
     * through the getters. An unset list reads back as null.
     */
    private List<String> values;
    private List<ChannelMemberTypeBean> list;

    public List<ChannelMemberTypeBean> getList() {
        return list;
    }

    public String getOcXgbz() {
        return ocXgbz;
    }

    public List<String> getValues() {
        return values;
    }

    public void setList(List<ChannelMemberTypeBean> list) {
        this.list = list;
    }

    public void setOcXgbz(String ocXgbz) {
        this.ocXgbz = ocXgbz;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
