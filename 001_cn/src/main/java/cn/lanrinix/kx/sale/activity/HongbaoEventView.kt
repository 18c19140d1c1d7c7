/*
 * Contract for a screen that exposes its host activity, can refresh, and displays a loaded
 * HongbaoEventDetail.
 */
package cn.lanrinix.kx.sale.activity

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.mychannel.bean.HongbaoEventDetail

/**
 * 红包活动视图
 */
interface HongbaoEventView {
    val context: BaseFragmentActivity
    fun onRefresh()
    fun showEventDetail(bean: HongbaoEventDetail)
}
