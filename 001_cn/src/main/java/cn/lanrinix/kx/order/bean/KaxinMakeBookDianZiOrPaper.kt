/*
 * Holds a post bean, a detail bean and two strings in one mutable data object; every property is
 * nullable.
 */
package cn.lanrinix.kx.order.bean

import cn.lanrinix.kx.mychannel.bean.KaxinMakeBookDetailBean
import cn.lanrinix.kx.mychannel.bean.MakeBookByStylePostBean

data class KaxinMakeBookDianZiOrPaper(
    var postBean: MakeBookByStylePostBean? = null,
    var makeBookDetailBean: KaxinMakeBookDetailBean? = null,
    var ocYhpdbm: String? = "",
    var vcGuiGe: String? = ""
)
