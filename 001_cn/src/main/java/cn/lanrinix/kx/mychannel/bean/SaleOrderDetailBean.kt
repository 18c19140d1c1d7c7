/*
 * Carries the Int nDdsl, the Double nZje and a list of Order, each nullable with zero or empty
 * defaults.
 */
package cn.lanrinix.kx.mychannel.bean

import cn.lanrinix.kx.zlty.model.Order

/**
 * 渠道商-订单详情
 */
data class SaleOrderDetailBean(
    var nDdsl: Int? = 0,
    var nZje: Double? = 0.00,
    var list: List<Order>? = arrayListOf()
) {
    /**
     * Adds the getnDdsl spelling beside Kotlin's generated getNDdsl.
     */
    fun getnDdsl(): Int? = nDdsl

    fun getnZje(): Double? = nZje

    fun setnDdsl(nDdsl: Int?) {
        this.nDdsl = nDdsl
    }

    fun setnZje(nZje: Double?) {
        this.nZje = nZje
    }
}
