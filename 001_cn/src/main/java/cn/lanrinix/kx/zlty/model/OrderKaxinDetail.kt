/*
 * Holds one order's fields as nullable strings that default to empty, plus three lists that
 * default to empty ArrayLists; as a data class, its equals, hashCode and copy cover every
 * constructor property.
 */
package cn.lanrinix.kx.zlty.model

import cn.lanrinix.kx.mychannel.bean.OrderProgressBean
import cn.lanrinix.kx.order.bean.KaxinSendPriceDetailBean

data class OrderKaxinDetail(

        var ocOrderbm: String? = "",//订单编码
        var ocZt: String? = "",//当前状态
        var vcZt: String? = "",//状态描述
        var dtCjsj: String? = "",//创建时间
        var ocDdlx: String? = "",//订单类型
        var nZje: String? = "",//总金额
        var vcXjxffs: String? = "",
        var ocZflx: String? = "",//支付类型
        var nPdqbje: String? = "",//判断全部金额
        var fpmxList: List<KaxinSendPriceDetailBean>? = ArrayList(), var mxList: List<OrderProgressBean>? = ArrayList(), var kxslList: List<OrderKaxinDataBean>? = ArrayList()) {

    /**
     * These lowercase-n accessors differ from Kotlin's generated getNPdqbje/setNPdqbje only by
     * case, so both pairs exist and share one backing property.
     */
    fun getnPdqbje(): String? = nPdqbje

    fun setnPdqbje(nPdqbje: String?) {
        this.nPdqbje = nPdqbje
    }

    fun getnZje(): String? = nZje

    fun setnZje(nZje: String?) {
        this.nZje = nZje
    }
}
