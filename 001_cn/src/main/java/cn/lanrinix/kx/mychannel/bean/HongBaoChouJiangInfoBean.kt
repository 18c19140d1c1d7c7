/*
 * Holds a type code, a message and nullable jppz details, which default to null.
 */
package cn.lanrinix.kx.mychannel.bean

data class HongBaoChouJiangInfoBean(
    var type: String? = "",
    var msg: String? = "",
    var jppz: HongBaoJiangPinDetailBean? = null
) {
    companion object {
        const val TYPE_SUCCESS = "1"
    }
}
