/*
 * Wraps one SalesmanIdBean, which must always be supplied because the field has no default.
 */
package cn.lanrinix.kx.mychannel.bean

import cn.lanrinix.kx.message.bean.SalesmanIdBean

data class EventChangeGangWei(
        var event: SalesmanIdBean
)
