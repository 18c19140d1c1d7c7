/*
 * A channel scene definition: the scene code, the scene name, and the path of its icon image.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 频道场景定义
 */
public class PdxxCjdyRes {
    private String ocPdcjbm; // 场景编码
    private String vcCjmc; // 场景名称
    private String vcPdtbwjlj; // 场景图标

    public String getOcPdcjbm() {
        return ocPdcjbm;
    }

    public String getVcCjmc() {
        return vcCjmc;
    }

    public String getVcPdtbwjlj() {
        return vcPdtbwjlj;
    }
}
