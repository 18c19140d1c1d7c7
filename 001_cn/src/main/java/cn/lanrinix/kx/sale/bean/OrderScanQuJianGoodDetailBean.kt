/*
 * Data class of nullable string fields plus a mutable list of OrderScanQuJianGoodBaseInfoBean
 * items, all defaulting to empty.
 */
package cn.lanrinix.kx.sale.bean

/**
 * copy() reuses the same jcspxxList instance, so changing the list affects both copies.
 */
data class OrderScanQuJianGoodDetailBean(

    var ocOrderbm: String? = "",
    var vcCpmc: String? = "",
    var nSl: String? = "",
    var nJcspZsl: String? = "",
    var vcNc: String? = "",
    var message: String? = "",
    var type: String? = "",
    var jcspxxList: MutableList<OrderScanQuJianGoodBaseInfoBean> = mutableListOf()
) {
    // Accessors spelled with a lower-case "n", next to the generated getNSl/getNJcspZsl ones
    fun getnJcspZsl(): String? {
        return nJcspZsl
    }

    fun getnSl(): String? {
        return nSl
    }

    /**
     * Writes the same property that setNJcspZsl writes.
     */
    fun setnJcspZsl(nJcspZsl: String?) {
        this.nJcspZsl = nJcspZsl
    }

    fun setnSl(nSl: String?) {
        this.nSl = nSl
    }
}
