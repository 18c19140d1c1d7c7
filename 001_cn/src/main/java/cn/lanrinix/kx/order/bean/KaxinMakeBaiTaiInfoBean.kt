/*
 * Mutable holder that pairs price and show post beans with a title and a count, each nullable with
 * a default.
 */
package cn.lanrinix.kx.order.bean

import cn.lanrinix.kx.mychannel.bean.KaxinMakeBaitaiPricePostBean
import cn.lanrinix.kx.mychannel.bean.MakeShowPostBean

data class KaxinMakeBaiTaiInfoBean(
    var pricePostBean: KaxinMakeBaitaiPricePostBean? = null,
    var postBean: MakeShowPostBean? = null,
    var mTitle: String? = "",
    var totalNumber: Int? = 0
)
