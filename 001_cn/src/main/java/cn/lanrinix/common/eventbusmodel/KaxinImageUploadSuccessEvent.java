/*
 * Event posted when a kaxin's large image upload ends, carrying the kaxin bean and whether its
 * local image file still exists on the device.
 */
package cn.lanrinix.common.eventbusmodel;

import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

/**
 * 卡信大图上传结束：上传的卡信，以及本地图片是否还在（不在时上传作废）
 */
public class KaxinImageUploadSuccessEvent {
    private ByjSkxxRes bean;
    private boolean existImage;

    public KaxinImageUploadSuccessEvent(ByjSkxxRes bean, boolean existImage) {
        this.bean = bean;
        this.existImage = existImage;
    }

    public ByjSkxxRes getBean() {
        return bean;
    }

    public boolean isExistImage() {
        return existImage;
    }
}
