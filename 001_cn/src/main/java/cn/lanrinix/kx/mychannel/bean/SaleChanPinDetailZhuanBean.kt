package cn.lanrinix.kx.mychannel.bean

data class SaleChanPinDetailZhuanBean(
        var ocZrxxbm: String? = "",//转让编号 受让编号
        var ocLx: String? = "",//来源 02 APP  03 微营销  其他
        var nSpje: String? = "",//商品金额
        var ocZt: String? = "",//状态  1 转让中 2 转让结束(已领)  4已领
        var ocCpbm: String? = ""//产品编码
        ,var isSelf: Boolean= false
) {
    // Accessors whose names start with a lower-case "n"
    fun getnSpje(): String? = nSpje

    /**
     * Setter spelled with lower-case "n" to match getnSpje for callers using that name.
     */
    fun setnSpje(nSpje: String?) {
        this.nSpje = nSpje
    }

    /**
     * Status codes are strings; "3" has no constant, and "4" also means taken.
     */
    companion object {
        const val STATUS_ZHUAN_ING = "1"
        const val STATUS_ZHUAN_END = "2"
        const val STATUS_ZHUAN_HAS_TAKE = "4"
        const val STATUS_ZHUAN_OUT_TIME = "5"
    }
}
