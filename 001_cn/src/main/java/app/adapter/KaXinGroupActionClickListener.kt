/*
 * Debounced click handler for a group row's action view. It passes the row's bean to the adapter's
 * listener via callOnActionClick.
 */
package app.adapter

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import android.widget.TextView
import app.adapter.KaXinGroupAdapter.Companion.callOnActionClick
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.bean.ChannelKaXinGroupBean

/**
 * @desc: 操作按钮点击事件
 */
class KaXinGroupActionClickListener(
    private val clickView: View,
    private val intervalMillis: Long,
    private val adapter: KaXinGroupAdapter,
    private val bean: ChannelKaXinGroupBean?,
) : OnClickListener {

    override fun onClick(view: View?) {
        val current = System.currentTimeMillis()
        val last = clickView.lastClickTime
        // A tap is accepted when more than intervalMillis has passed since the stored time, and
        // always for Checkable views. With 500 ms and a tap accepted at 1000, a tap at 1400 is
        // dropped and one at 1600 passes.
        if (current - last > intervalMillis || clickView is Checkable) {
            clickView.lastClickTime = current
            (clickView as TextView)
            with(adapter) {
                callOnActionClick(bean)
            }
        }
    }
}
