/*
 * Holds two integer counts, two amount strings and two coupon-info lists, all defaulted so the
 * class can be built with no arguments.
 */
package cn.lanrinix.kx.sale.bean

data class ShopCouponBean(
        var nKyhbsl:Int=0,
        var nBkyhbsl:Int =0,
        var vcDkje:String?="",
        var nHyyhje:String?="",
        var kyhbList:MutableList<ShopCouponInfoBean>? =ArrayList(),
        var bkyhbList:MutableList<ShopCouponInfoBean>? =ArrayList()
){
    /**
     * Methods named get/set plus a lowercase n get JVM names distinct from the property-generated
     * getNBkyhbsl-style accessors, so both sets coexist and act on the same fields.
     */
    fun getnBkyhbsl(): Int {
        return nBkyhbsl
    }

    fun getnHyyhje(): String? {
        return nHyyhje
    }

    fun getnKyhbsl(): Int {
        return nKyhbsl
    }

    fun setnBkyhbsl(nBkyhbsl: Int) {
        this.nBkyhbsl = nBkyhbsl
    }

    fun setnHyyhje(nHyyhje: String?) {
        this.nHyyhje = nHyyhje
    }

    fun setnKyhbsl(nKyhbsl: Int) {
        this.nKyhbsl = nKyhbsl
    }
}
