/*
 * Holds one event record as nullable string fields that default to empty strings, plus a mutable
 * list of HbxxRes that defaults to empty. Companion constants define the string codes "1" and "2"
 * under two name groups.
 */
package cn.lanrinix.kx.mychannel.bean

import cn.lanrinix.kx.zlty.model.HbxxRes

data class HongbaoEventDetail(
        var ocHdbm: String? = "",
        var vcMc: String? = "",
        var vcFxtbwjlj: String? = "",
        var vcYxrq: String? = "",
        var ocHdlx: String? = "",
        var type: String? = "",
        var ocGqbz: String? = "",
        var ocSlbm: String? = "",
        var hbxxList: MutableList<HbxxRes>? = mutableListOf()
) {
    /**
     * Both groups reuse "1" and "2", so a bare value can't tell which group it came from.
     */
    companion object {
        const val HONGBAO_TYPE_GROUP = "1"
        const val HONGBAO_TYPE_NORMAL = "2"
        const val HONGBAO_CANYU_YES = "1"
        const val HONGBAO_CANYU_NO = "2"
    }
}
