/*
 * Holds one after-sales message with its type, text, phone number, after-sales type list and
 * cumulative request count, all defaulting to empty or zero.
 */
package cn.lanrinix.kx.mychannel.bean

/**
 *    desc   : 售后信息
 */
data class OrderAftercareBean(
    var ocOrderbm: String? = "",//售后申请Id

    var type: String? = "",//消息类型



    var msg: String? = "",//消息内容
    var vcSjh: String? = "",//手机号
    var shlxList: MutableList<OrderAftercareTypeBean>? = mutableListOf(),//售后类型
    var nSl: Int? = 0//累计申请数量
) {
    /**
     * Explicit lowercase-n accessor that reads the same nSl property as Kotlin's generated getNSl;
     * it can return null.
     */
    fun getnSl(): Int? = nSl

    fun setnSl(nSl: Int?) {
        this.nSl = nSl
    }
}
