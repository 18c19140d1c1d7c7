/*
 * Debounced click handler for a media item's play icon. It reports the item's vcSpwjlj, or null
 * when the bean is null, to the adapter's OnMediaClickListener via callMediaClick.
 */
package app.adapter

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import android.widget.ImageView
import app.adapter.MediaDescriptionAdapter.Companion.callMediaClick
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventTakeMediaBean

class MediaThumbClickListener(
    private val clickView: View,
    private val intervalMillis: Long,
    private val adapter: MediaDescriptionAdapter,
    private val bean: ChannelGiftEventTakeMediaBean?
) : OnClickListener {
    override fun onClick(view: View?) {
        val current = System.currentTimeMillis()
        val last = clickView.lastClickTime
        // A tap passes when more than intervalMillis has elapsed since the last accepted tap, or
        // when the view is Checkable. Only an accepted tap updates the stored time.
        if (current - last > intervalMillis || clickView is Checkable) {
            clickView.lastClickTime = current
            (clickView as ImageView)
            with(adapter) {
                callMediaClick(bean?.vcSpwjlj)

            }
        }
    }
}
