/*
 * Debounced click handler for a media image. It asks the adapter to fade the image's text panel in
 * or out, passing the text view and scroll view captured at bind time.
 */
package app.adapter

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.adapter.MediaDescriptionAdapter.Companion.callToggleDescription
import cn.lanrinix.common.utils.lastClickTime

class MediaToggleClickListener(
    private val clickView: View,
    private val intervalMillis: Long,
    private val adapter: MediaDescriptionAdapter,
    private val textView: TextView?,
    private val scrollView: NestedScrollView,
) : OnClickListener {
    override fun onClick(view: View?) {
        val current = System.currentTimeMillis()
        val last = clickView.lastClickTime
        // A tap needs more than intervalMillis since the last accepted tap, or a Checkable view.
        // With 500 ms, rapid double taps toggle only once.
        if (current - last > intervalMillis || clickView is Checkable) {
            clickView.lastClickTime = current
            (clickView as ImageView)
            with(adapter) {
                callToggleDescription(textView, scrollView)
            }
        }
    }
}
