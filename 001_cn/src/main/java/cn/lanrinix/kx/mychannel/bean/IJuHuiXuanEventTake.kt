/*
 * Take handler contract: init supplies the activity, bean and detail callback, while onDestroy and
 * useYouHuiQuan default to no-ops that implementers may skip.
 */
package cn.lanrinix.kx.mychannel.bean

import cn.lanrinix.common.activity.BaseFragmentActivity

interface IJuHuiXuanEventTake {
    fun init(activity: BaseFragmentActivity, bean: JuHuiXuanBean?, detail: IJuHuiXuanEventDetail?)
    fun onDestroy(){}
    fun useYouHuiQuan(){}

    fun take(code: String?, phone: String?)

}
