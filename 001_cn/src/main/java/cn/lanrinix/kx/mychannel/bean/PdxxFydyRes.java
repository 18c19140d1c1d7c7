/*
 * Plain holder for five descriptive text strings attached to a 拍点 configuration, reached through
 * PdxxPzRes.getPdxxFydyRes; it has only getters and setters, and every field stays null until its
 * setter runs.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 拍点信息封装的飞语动议
 */
public class PdxxFydyRes {
    /**
     * 个人信息采集描述
     */
    private String vcGrxxcjms;

    /**
     * 推荐提醒描述
     */
    private String vcTjtxms;

    /**
     * 推荐语描述
     */
    private String vcTjwbms;

    /**
     * 文本内容提示
     */
    private String vcWbnrts;

    /**
     * 自编提名词
     */
    private String vcZbtms;

    /**
     * Getters return the stored String as is, and nothing here fills in defaults for unset text.
     */
    public String getVcGrxxcjms() {
        return vcGrxxcjms;
    }

    public String getVcTjtxms() {
        return vcTjtxms;
    }

    public String getVcTjwbms() {
        return vcTjwbms;
    }

    public String getVcWbnrts() {
        return vcWbnrts;
    }

    public String getVcZbtms() {
        return vcZbtms;
    }

    public void setVcGrxxcjms(String vcGrxxcjms) {
        this.vcGrxxcjms = vcGrxxcjms;
    }

    public void setVcTjtxms(String vcTjtxms) {
        this.vcTjtxms = vcTjtxms;
    }

    public void setVcTjwbms(String vcTjwbms) {
        this.vcTjwbms = vcTjwbms;
    }

    public void setVcWbnrts(String vcWbnrts) {
        this.vcWbnrts = vcWbnrts;
    }

    public void setVcZbtms(String vcZbtms) {
        this.vcZbtms = vcZbtms;
    }
}
