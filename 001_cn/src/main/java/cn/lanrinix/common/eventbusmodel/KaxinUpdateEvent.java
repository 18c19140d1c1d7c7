/*
 * Event posted after a kaxin edit succeeds, carrying the kaxin's code and the changed content as a
 * KxChangedRes, both set once in the constructor.
 */
package cn.lanrinix.common.eventbusmodel;

import cn.lanrinix.kx.mychannel.bean.KxChangedRes;

/**
 * 卡信修改成功：卡信编码和修改后的内容
 */
public class KaxinUpdateEvent {
    private String ocByjslbm;
    private KxChangedRes kxChangedRes;

    public KaxinUpdateEvent(String ocByjslbm, KxChangedRes kxChangedRes) {
        this.ocByjslbm = ocByjslbm;
        this.kxChangedRes = kxChangedRes;
    }

    public String getOcByjslbm() {
        return ocByjslbm;
    }

    public KxChangedRes getKxChangedRes() {
        return kxChangedRes;
    }
}
