package cn.lanrinix.kx.zlty.model

/**
 * 圈层的加入信息；ocZt 0 为待审核
 */
data class CyleFenJoinInfoBean(
    var vcCpqmc: String? = "",//圈层名称
    var vcCpqms: String? = "",//圈层描述
    var nCysl: String? = "",//成员数量
    var vcZt: String? = "",//状态名称
    var ocZt: String? = "",//状态
) {
    fun getnCysl(): String? {
        return nCysl
    }
}
