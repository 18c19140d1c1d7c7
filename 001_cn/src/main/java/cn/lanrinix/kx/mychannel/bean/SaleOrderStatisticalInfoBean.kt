/*
 * Holds vcTjyf and order-status strings plus the Int nDdsl and Double nZje, all nullable, with
 * lowercase-n accessors beside the generated ones.
 */
package cn.lanrinix.kx.mychannel.bean

/**
 * 渠道商-订单统计信息
 */
data class SaleOrderStatisticalInfoBean(
    var vcTjyf: String? = "",
    // 订单状态
    var ocZt: String? = "",
    var nDdsl: Int? = 0,
    var nZje: Double? = 0.00
) {
    fun getnDdsl(): Int? = nDdsl

    fun getnZje(): Double? = nZje

    fun setnDdsl(nDdsl: Int?) {
        this.nDdsl = nDdsl
    }

    fun setnZje(nZje: Double?) {
        this.nZje = nZje
    }
}
