/*
 * Bundles one KaxinMakeBookBean with a mutable list of ByjSkxxRes entries and a name string, all
 * nullable.
 */
package cn.lanrinix.kx.order.bean

import cn.lanrinix.kx.qmk.model.ByjSkxxRes
import cn.lanrinix.kx.qmk.model.KaxinMakeBookBean

data class KaxinMakeBookInfoBean(
    var bean: KaxinMakeBookBean? = null,
    var listKaxin: MutableList<ByjSkxxRes>? = mutableListOf(),
    var vcGuiGeName: String? = ""
)
