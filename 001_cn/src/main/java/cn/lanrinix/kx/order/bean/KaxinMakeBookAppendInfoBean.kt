/*
 * Mutable holder for a MakeBookDetailBean, an ocZzxxbm string and nMakeNumber, all nullable.
 */
package cn.lanrinix.kx.order.bean

import cn.lanrinix.kx.qmk.model.MakeBookDetailBean

data class KaxinMakeBookAppendInfoBean(
    var makeBookDetailBean: MakeBookDetailBean? = null,
    var ocZzxxbm: String? = "",
    var nMakeNumber: Int? = 0
)
