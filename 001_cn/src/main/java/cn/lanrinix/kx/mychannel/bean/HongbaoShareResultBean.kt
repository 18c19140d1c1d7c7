/*
 * Pairs a nullable ByjSkxxRes with a type string that defaults to empty.
 */
package cn.lanrinix.kx.mychannel.bean

import cn.lanrinix.kx.qmk.model.ByjSkxxRes

data class HongbaoShareResultBean(
    var skxx: ByjSkxxRes? = null,
    var type: String = ""
)
