package cn.lanrinix.kx.mychannel.bean

/**
 * Every field is nullable even with a default, so a payload that sends null overwrites the
 * default; the counts and the amount can be null here, and the amount is kept as text.
 */
data class ChannelGiftEventDetailBean(
        var ocHdbm:String? = "",//活动编码
        var vcMc:String? = "",//活动名称
        var vcMsxx:String? = "",//描述信息
        var vcTbwjlj:String? = "",//图标文件路径
        var vcCjwjlj:String? = "",//冲减文件路径
        var vcHdsj:String? = "",//活动时间
        var nSl:Int? = 0,//可领取数量
        var nYlqsl:Int? = 0,//已领取数量
        var nYlqje:String? = ""//已领取金额
) {
        // Accessors with a lower-case letter after get/set, alongside the generated ones
        fun getnSl(): Int? = nSl

        fun getnYlqje(): String? = nYlqje

        fun getnYlqsl(): Int? = nYlqsl

        /**
         * Matches the lower-case accessor name pattern; assigns the same property the generated
         * setter writes.
         */
        fun setnSl(nSl: Int?) {
                this.nSl = nSl
        }

        fun setnYlqje(nYlqje: String?) {
                this.nYlqje = nYlqje
        }

        fun setnYlqsl(nYlqsl: Int?) {
                this.nYlqsl = nYlqsl
        }
}
