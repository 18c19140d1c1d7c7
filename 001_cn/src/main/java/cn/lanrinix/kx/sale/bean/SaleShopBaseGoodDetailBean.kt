package cn.lanrinix.kx.sale.bean

/**
 * nSl holds the quantity as a String, so any arithmetic needs parsing and a check for null or
 * empty values first.
 */
data class SaleShopBaseGoodDetailBean(
    var ocCpbm:String?="",
    var nSl:String?="",
    var vcCpmc:String?="",
    var vcFdsxpz:String?=""     //属性配置
) {
    // Lower-case accessors for nSl alongside the generated getNSl/setNSl
    fun getnSl(): String? {
        return nSl
    }

    fun setnSl(nSl: String?) {
        this.nSl = nSl
    }
}
