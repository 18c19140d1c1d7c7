/*
 * Holds one coupon's data as mutable properties that default to empty strings and zeros. It adds
 * getnXxx/setnXxx accessors for the three n-prefixed doubles and a public clone.
 */
package cn.lanrinix.kx.sale.bean

data class ShopCouponInfoBean(
    var ocJlxxbm: String? = "",
    var ocHblx: String? = "",
    var vcMc: String? = "",
    var ocDybz: String? = "",
    var vcXsxx: String? = "",
    var vcYxrq: String? = "",
    var vcBkyMsxx: String? = "",
    var checked: String? = "",
    var dkje: Double = 0.0,
    var nZdsyje: Double = 0.0,
    var nZkbl: Double = 0.0,
    var nSybl: Double = 0.0 //使用比例
) : Cloneable {

    // Accessors in the getnXxx/setnXxx form, alongside the property accessors
    fun getnSybl(): Double {
        return nSybl
    }

    fun getnZdsyje(): Double {
        return nZdsyje
    }

    fun getnZkbl(): Double {
        return nZkbl
    }

    fun setnSybl(nSybl: Double) {
        this.nSybl = nSybl
    }

    fun setnZdsyje(nZdsyje: Double) {
        this.nZdsyje = nZdsyje
    }

    fun setnZkbl(nZkbl: Double) {
        this.nZkbl = nZkbl
    }

    /**
     * super.clone() is a shallow field copy. The Strings are immutable and the Doubles are
     * primitives, so reassigning a property on the copy leaves the original unchanged.
     */
    public override fun clone(): ShopCouponInfoBean {
        return super.clone() as ShopCouponInfoBean
    }
}
