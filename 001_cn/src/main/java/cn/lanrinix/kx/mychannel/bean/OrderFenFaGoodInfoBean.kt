package cn.lanrinix.kx.mychannel.bean

/**
 * Des:海补订单下的分发物信息
 */
data class OrderFenFaGoodInfoBean(
        var ocFfbm: String? = "",//分发编码，唯一码
        var vcSjmc: String? = "",//商品名称
        var vcSjmsxx: String? = "",//商品明细信息
        var vcTbwjlj: String? = "",//图片路径
        var ocQjfs: String? = "",//取件方式  (转单前为快递发货，

        // 转单后为上门自提)
        var nZrje: String? = "",//转让金额
        var ocLqlx: String? = "",//领取类型  (规范领取避免自提)
        var nLqsl: Int? = 0//领取数量


) {
    // Accessors whose names start with a lower-case "n"
    fun getnLqsl(): Int? = nLqsl

    /**
     * Explicit accessors keep the lower-case "n" in the name (getnLqsl); callers using that name,
     * rather than the generated getNLqsl, depend on them.
     */
    fun setnLqsl(nLqsl: Int?) {
        this.nLqsl = nLqsl
    }

    fun getnZrje(): String? = nZrje

    fun setnZrje(nZrje: String?) {
        this.nZrje = nZrje
    }

    companion object {
        /**
         * Compared as a string code, so the leading zero matters: "01" does not equal "1".
         */
        const val OCLQLX_FREE_TAKE = "01";//领取类型（01 免费领取，02 现金购买，03 兑换购买，04 拍卖）
        const val OCLQLX_TRANSFER = "09";//转单领取

    }
}
