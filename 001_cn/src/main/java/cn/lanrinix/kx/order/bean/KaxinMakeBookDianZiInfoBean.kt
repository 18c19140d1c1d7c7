/*
 * Mutable holder for a KaxinMakeBookBean, a mutable list of cover-choice strings and an ocBjsjfs
 * string.
 */
package cn.lanrinix.kx.order.bean

import cn.lanrinix.kx.qmk.model.KaxinMakeBookBean

data class KaxinMakeBookDianZiInfoBean(
    var makeBookBean: KaxinMakeBookBean? = null,
    var listCoverChoice: MutableList<String>? = mutableListOf(),
    var ocBjsjfs: String? = ""
)
