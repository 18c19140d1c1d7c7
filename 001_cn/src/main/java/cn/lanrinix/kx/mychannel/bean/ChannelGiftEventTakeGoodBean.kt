package cn.lanrinix.kx.mychannel.bean

/**
 * Amount nJe is text while count nFs is an Int; both may be null.
 */
data class ChannelGiftEventTakeGoodBean(
        var vcPlmc:String? = "",//品类名称
        var vcGgmc:String? = "",//规格名称
        var nFs:Int? = 0,//数量
        var nJe:String? = ""//金额
) {
        // Accessors with a lower-case letter after get/set, alongside the generated ones
        fun getnFs(): Int? = nFs

        fun getnJe(): String? = nJe

        /**
         * Writes the same nFs property as the generated setter.
         */
        fun setnFs(nFs: Int?) {
                this.nFs = nFs
        }

        fun setnJe(nJe: String?) {
                this.nJe = nJe
        }
}
