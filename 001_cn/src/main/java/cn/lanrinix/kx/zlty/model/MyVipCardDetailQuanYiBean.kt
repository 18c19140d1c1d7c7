/*
 * Holds one benefit entry of a membership card as a mutable data class, with every field nullable
 * and given a default, so a bean built without some values keeps empty strings rather than nulls.
 * The companion constants name the code values for the claim method (ocQyczlx), claim batch
 * (ocLqpc) and status (ocZt).
 */
package cn.lanrinix.kx.zlty.model

/**
 * Only ocLqbs defaults to a non-empty value, "1", so an instance built without it counts as
 * claimable, while nYlqysl starts at 0.
 */
data class MyVipCardDetailQuanYiBean(
    var ocQyzbm: String? = "",//权益编码
    var ocZt: String? = "",//状态
    var ocQylx: String? = "",//类型--01停车时长类-5004；02洗车类-2005；03加油(加氢)类-3003；04商城类-6002；
    var vcMsxx: String? = "",//描述信息，在会员权益生成时填写该信息
    var ocLqpc: String? = "",//批次--01一次性；03月；04季；06不限
    var ocQyczlx: String? = "",//领取方式--01领取；02自行购买；03转售；04购买赠送；
    var ocJlbm: String? = "",//计量编码，停车时长是小时
    var ocLqbs: String? = "1",//领取标识(0不可领取，1可领取）
    var nYlqysl: Int? = 0,//已领取的数量
    var vcMc: String? = ""//名称
) {
    companion object {

        const val OCQYCZLX_TAKE = "01" // 领取权益方式：领取
        const val OCQYCZLX_BUY_SELF = "02" // 领取权益方式：自行购买
        const val OCQYCZLX_ZHUAN_SHOU = "03" // 领取权益方式：转售
        /**
         * "02,03" is one comma-joined string, so an equality check matches only that exact text,
         * never "02" or "03" alone.
         */
        const val OCQYCZLX_ZHUAN_SHOU_AND_BUY_SELF = "02,03" // 领取权益方式：转售兼自行购买
        const val OCQYCZLX_MAI_SONG = "04" // 领取权益方式：购买赠送

        const val OCLQPC_ONCE = "01" // 领取批次：一次性
        const val OCLQPC_MONTH = "03" // 领取批次：按月
        const val OCLQPC_SEASON = "04" // 领取批次：按季度
        const val OCLQPC_NO_LIMIT = "06" // 领取批次：不限

        const val OCZT_DAI_QUE_REN = "01" // 权益状态：待确认
        const val OCZT_DAI_LING_QU = "02" // 权益状态：待领取
        const val OCZT_NO_START = "04"  // 权益状态：未开始
        const val OCZT_DAI_JI_HUO = "08" // 权益状态：待激活
    }

    /**
     * Kotlin generates setNYlqysl and getNYlqysl for this property, and these add the lowercase-n
     * spellings for the same field.
     */
    fun setnYlqysl(nYlqysl: Int?) {
        this.nYlqysl = nYlqysl
    }
    fun getnYlqysl():Int? {
        return this.nYlqysl
    }
}
