/*
 * A read-only set of making-mode options: the maximum number of cards, plus settings for page
 * theme, layout, image, cover and background design, binding and inner page type. Each design
 * choice comes as an oc code with a vc display name beside it.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 其他参数配置（制作模式的版式、图片、封面、背景设计方式）
 */
public class KaxinMakeModeSettingInfoBean {
    /**
     * A boxed Integer, so it is null when absent. Unboxing a null into an int throws.
     */
    private Integer nMaxKxsl; // 最多卡信数量
    private String ocSyztlx; // 书页主题类型
    private String vcBsggms; // 版式规格描述
    private String vcTpsjfs; // 图片设计方式名称
    /**
     * The code goes with the vcTpsjfs name above it. The cover and background pairs follow the
     * same pattern.
     */
    private String ocTpsjfs; // 图片设计方式
    private String vcFmsjfs; // 封面设计方式名称
    private String ocFmsjfs; // 封面设计方式
    private String vcBjsjfs; // 背景设计方式名称
    private String ocBjsjfs; // 背景设计方式
    private String ocBslx; // 版式类型
    private String ocZdfs; // 装订方式
    private String ocNylx; // 内页类型

    public Integer getnMaxKxsl() {
        return nMaxKxsl;
    }

    public String getOcSyztlx() {
        return ocSyztlx;
    }

    public String getVcBsggms() {
        return vcBsggms;
    }

    public String getVcTpsjfs() {
        return vcTpsjfs;
    }

    public String getOcTpsjfs() {
        return ocTpsjfs;
    }

    public String getVcFmsjfs() {
        return vcFmsjfs;
    }

    public String getOcFmsjfs() {
        return ocFmsjfs;
    }

    public String getVcBjsjfs() {
        return vcBjsjfs;
    }

    public String getOcBjsjfs() {
        return ocBjsjfs;
    }

    public String getOcBslx() {
        return ocBslx;
    }

    public String getOcZdfs() {
        return ocZdfs;
    }

    public String getOcNylx() {
        return ocNylx;
    }
}
