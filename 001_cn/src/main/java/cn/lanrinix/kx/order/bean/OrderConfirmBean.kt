/*
 * Mutable data class carrying order-confirmation totals and two coupon lists, with the amounts
 * split between Double and String fields. Each n-prefixed field also gets hand-written getn/setn
 * methods that read or write the same backing field with no checks.
 */
package cn.lanrinix.kx.order.bean

import cn.lanrinix.kx.sale.bean.ShopCouponInfoBean

/**
 * 订单确认实体类
 */
data class OrderConfirmBean(
    var nZje: Double? = 0.0,                // 总金额
    var nKyhbsl: Int = 0,                   // 可用优惠券数量
    var nBkyhbsl: Int = 0,                  // 不可用优惠券数量
    var vcDkje: String? = "",               // 抵扣金额
    var vcQcbt: Double? = 0.0,
    var nHyje: String? = "",                // 会员金额
    var nDjje: String? = "",
    var vcTbwjlj: String? = "",
    var nShopBtje: String? = "",            // 店铺补贴金额
    var ocShopBtjeBs: String? = "",
    var nHyyhje: String? = "",              // 会员优惠
    var ocHyjqyDlqbs: String? = "",
    var ocHykbm: String? = "",              // 会员卡识别码
    var vcHykmc: String? = "",
    var kyhbList: MutableList<ShopCouponInfoBean>? = mutableListOf(),
    var bkyhbList: MutableList<ShopCouponInfoBean>? = mutableListOf(),
) {
    // 小写 n 开头的存取方法，与属性生成的存取方法并存
    fun getnZje(): Double? = nZje

    /**
     * Writes the same field as the property setter, so equals, hashCode and copy all see the
     * change.
     */
    fun setnZje(nZje: Double?) {
        this.nZje = nZje
    }

    /**
     * Java's Introspector keeps the generated getNKyhbsl as property NKyhbsl because it starts
     * with two capitals, while this lowercase-n form maps to nKyhbsl.
     */
    fun getnKyhbsl(): Int = nKyhbsl

    fun setnKyhbsl(nKyhbsl: Int) {
        this.nKyhbsl = nKyhbsl
    }

    fun getnBkyhbsl(): Int = nBkyhbsl

    fun setnBkyhbsl(nBkyhbsl: Int) {
        this.nBkyhbsl = nBkyhbsl
    }

    fun getnHyje(): String? = nHyje

    fun setnHyje(nHyje: String?) {
        this.nHyje = nHyje
    }

    fun getnDjje(): String? = nDjje

    fun setnDjje(nDjje: String?) {
        this.nDjje = nDjje
    }

    fun getnShopBtje(): String? = nShopBtje

    fun setnShopBtje(nShopBtje: String?) {
        this.nShopBtje = nShopBtje
    }

    fun getnHyyhje(): String? = nHyyhje

    fun setnHyyhje(nHyyhje: String?) {
        this.nHyyhje = nHyyhje
    }
}
