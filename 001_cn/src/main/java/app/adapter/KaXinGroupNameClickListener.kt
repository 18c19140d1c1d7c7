/*
 * Debounced click handler for a group's name view. It passes the row's bean to the adapter's
 * listener via callOnNameClick.
 */
package app.adapter

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import android.widget.TextView
import app.adapter.KaXinGroupAdapter.Companion.callOnNameClick
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.bean.ChannelKaXinGroupBean

/**
 * @desc: 直接点击名称
 */
class KaXinGroupNameClickListener(
    private val clickView: View,
    private val intervalMillis: Long,
    private val adapter: KaXinGroupAdapter,
    private val bean: ChannelKaXinGroupBean?,
) : OnClickListener {

    override fun onClick(view: View?) {
        val current = System.currentTimeMillis()
        val last = clickView.lastClickTime
        // Same rule as the action view: more than intervalMillis since the last accepted tap, or
        // any Checkable view. The stored time moves only when a tap is accepted.
        if (current - last > intervalMillis || clickView is Checkable) {
            clickView.lastClickTime = current
            (clickView as TextView)
            with(adapter) {
                callOnNameClick(bean)
            }
        }
    }
}
