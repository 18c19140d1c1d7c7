/*
 * Maps a JSON object whose keys "1", "2" and "3" each hold a list of ChannelGroupBean onto the
 * fields left, center and right, with plain getters and setters.
 */
package cn.lanrinix.kx.manager.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ChannelGroupResultBean {


    @JsonProperty("1")
    private List<ChannelGroupBean> left;
    @JsonProperty("2")
    private List<ChannelGroupBean> center;
    @JsonProperty("3")
    private List<ChannelGroupBean> right;

    public List<ChannelGroupBean> getCenter() {
        return center;
    }

    public List<ChannelGroupBean> getLeft() {
        return left;
    }

    public List<ChannelGroupBean> getRight() {
        return right;
    }

    public void setCenter(List<ChannelGroupBean> center) {
        this.center = center;
    }

    public void setLeft(List<ChannelGroupBean> left) {
        this.left = left;
    }

    public void setRight(List<ChannelGroupBean> right) {
        this.right = right;
    }
}
