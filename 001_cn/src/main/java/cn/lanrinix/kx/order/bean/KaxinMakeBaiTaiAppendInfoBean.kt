/*
 * Mutable holder for a KaxinMakeBaitaiInfoBean list, a MakeBookDetailBean and nMakeNumber, each
 * nullable with a default.
 */
package cn.lanrinix.kx.order.bean

import cn.lanrinix.kx.qmk.model.KaxinMakeBaitaiInfoBean
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean

data class KaxinMakeBaiTaiAppendInfoBean(
    var listBaiTai: List<KaxinMakeBaitaiInfoBean>? = mutableListOf(),
    var makeBookDetailBean: MakeBookDetailBean? = null,
    var nMakeNumber: Int? = 0
)
