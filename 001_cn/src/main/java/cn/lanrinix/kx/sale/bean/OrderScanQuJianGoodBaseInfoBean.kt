package cn.lanrinix.kx.sale.bean

data class OrderScanQuJianGoodBaseInfoBean(

    var vcCpmc: String? = "",
    var nSl: String? = ""
) {
    // Accessors spelled with a lower-case "n", next to the generated getNSl/setNSl
    fun getnSl(): String? {
        return nSl
    }

    /**
     * Both spellings read and write the one nSl property, so they always agree.
     */
    fun setnSl(nSl: String?) {
        this.nSl = nSl
    }
}
