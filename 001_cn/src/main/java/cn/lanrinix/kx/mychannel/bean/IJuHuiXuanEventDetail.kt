/*
 * Callbacks that report the chosen condition, the taken count, and completion with success and
 * hasMore flags.
 */
package cn.lanrinix.kx.mychannel.bean

import cn.lanrinix.kx.sale.bean.EventTakeInfoBean

interface IJuHuiXuanEventDetail {
    fun takeChoiceCondition(bean: JuHuiXuanBean?)
    fun showHasTakeNumber(info: EventTakeInfoBean)
    fun takeComplete(bean: JuHuiXuanBean?, success: Boolean, hasMore: Boolean)
}
