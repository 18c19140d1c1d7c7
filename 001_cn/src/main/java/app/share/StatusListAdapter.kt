/*
 * Each position's type picks its label. A tap reports the entry's view and its position, which the
 * caller maps back through its own shareTypes.
 */
package app.share

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The entries of the share sheet: 1 WeChat friends, 2 WeChat moments, 3 send as a card in the app.
 */
class StatusListAdapter(private val context: Context, private val shareTypes: List<Int>) :
    RecyclerView.Adapter<StatusListAdapter.ViewHolder>() {

    /**
     * Until a listener is set, taps do nothing.
     */
    private var listener: ((View, Int) -> Unit)? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(context)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.CENTER
        // The padding is in pixels, so row height varies with screen density.
        textView.setPadding(0, 24, 0, 24)
        textView.setTextColor(Color.DKGRAY)
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any other type still gets a row, blank but tappable. E.g. [1, 3] shows 微信好友 then 卡信, and
        // tapping 卡信 reports position 1.
        holder.textView.text = when (shareTypes[position]) {
            1 -> "微信好友"
            2 -> "朋友圈"
            3 -> "卡信"
            else -> ""
        }
        // The position is read at tap time, so it stays right after items move. It can be
        // NO_POSITION while a change is pending, and it is passed on as is.
        holder.textView.setOnClickListener { listener?.invoke(it, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = shareTypes.size
}
