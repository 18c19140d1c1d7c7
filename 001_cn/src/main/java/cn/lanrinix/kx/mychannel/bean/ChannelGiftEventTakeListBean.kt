package cn.lanrinix.kx.mychannel.bean

/**
 * 返利活动-领取列表
 */
data class ChannelGiftEventTakeListBean (
        var ocHdmxbm:String? = "",//活动申请编码
        var vcFfyy:String? = "",//返还原因
        var vcZsrq:String? = "",//赠送日期
        var nFfsl:Int? = 0,//返还数量
        var nSpje:String? = ""//审批金额
) {
        // Accessors with a lower-case letter after get/set, alongside the generated ones
        fun getnFfsl(): Int? = nFfsl

        fun getnSpje(): String? = nSpje

        /**
         * Writes the same nFfsl property the generated setter uses; nSpje stays text and may be
         * null.
         */
        fun setnFfsl(nFfsl: Int?) {
                this.nFfsl = nFfsl
        }

        fun setnSpje(nSpje: String?) {
                this.nSpje = nSpje
        }
}
