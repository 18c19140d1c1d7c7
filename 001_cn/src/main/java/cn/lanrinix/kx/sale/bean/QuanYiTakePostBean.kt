/*
 * A data holder for the fields sent when a member benefit is taken or bought with a gift, with one
 * extra setter.
 */
package cn.lanrinix.kx.sale.bean

import cn.lanrinix.kx.order.bean.ShopGoodAddressNumberBean

/**
 * 会员权益商品领取/买送提交的信息
 */
data class QuanYiTakePostBean(
    var ocQybm: String? = "",
    var ocQylqbm: String? = "",
    var ocHykbm: String? = "",
    var ocTdbm: String? = "",
    var ocDzbm: String? = "",
    var ocDxfsbs: String? = "",//是否需支付
    var nLqsl: Int? = 0,
    var ocJlbm: String? = "",
    var ocRlbm: String? = "",
    var dzspList: MutableList<ShopGoodAddressNumberBean>? = null//多地址时每个地址的数量
) {
    /**
     * Kotlin names the property's setter setNLqsl. This adds the setnLqsl spelling, which writes
     * the same field.
     */
    fun setnLqsl(nLqsl: Int?) {
        this.nLqsl = nLqsl
    }
}
