/*
 * Pairs two DmModel references, dm1 and dm2. Each is set and read on its own through plain
 * accessors with no checks.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.common.model.DmModel;

public class RmgxRes {
    private DmModel dm1;
    private DmModel dm2;

    public DmModel getDm1() {
        return dm1;
    }

    public DmModel getDm2() {
        return dm2;
    }

    public void setDm1(DmModel dm1) {
        this.dm1 = dm1;
    }

    public void setDm2(DmModel dm2) {
        this.dm2 = dm2;
    }
}
