/*
 * Lists PoiItem search results, highlights the search keyword in each title and shows the
 * straight-line distance from a stored location. Row taps are reported to a PoiActionListener.
 * updateData replaces the rows and stores the location and keyword that later binds read, so each
 * new result list should come with its matching location and keyword. Whole-row taps go through
 * the throttled onClick helper, whose window is shared with the other adapters.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.lanrinix.common.utils.TextFormatUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem

class PoiSearchAdapter(
    context: Context,
    list: List<PoiItem>
) : BaseListAdapter<PoiItem>(context, list) {

    /**
     * location and keyword are set only through updateData and stay null until it is called. While
     * they are null, binds skip both highlighting and distance.
     */
    private var location: Location? = null
    private var keyword: String? = null
    private var listener: PoiActionListener? = null

    interface PoiActionListener {
        fun onPoiClick(item: PoiItem?)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, `item`: PoiItem?) {
        val tvName: TextView? = holder?.getTextView(R.id.tvName)
        val tvDesc: TextView? = holder?.getTextView(R.id.tvDesc)
        val tvDistance: TextView? = holder?.getTextView(R.id.tvDistance)
        tvDesc?.text = item?.snippet
        // Only the first occurrence is colored. Because contains succeeded, indexOf is never -1,
        // so the span runs from index to index plus keyword length. For example, keyword "park" in
        // "City park" covers 5 to 9.
        if (keyword?.isNotEmpty() == true && item?.title?.contains(keyword ?: "") == true) {
            val index = item?.title?.indexOf(keyword ?: "")
            val len = keyword?.length
            val spanTItle = SpannableString(item?.title)
            spanTItle.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorPrimaryDark
                    )
                ),
                index ?: 0, (index ?: 0) + (len ?: 0), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvName?.text = spanTItle
        } else {
            tvName?.text = item?.title
        }
        val lat = item?.latLonPoint?.latitude
        val lng = item?.latLonPoint?.longitude
        // Distance text is written only when the item has both coordinates and a location has been
        // stored.
        if (null != lat && null != lng && location != null) {
            val start = LatLng(
                location?.latitude ?: 0.0,
                location?.longitude ?: 0.0
            )
            val end = LatLng(lat, lng)
            // calculateLineDistance returns meters. Under 1000 the value is rounded to whole
            // meters, so 350.6 shows as 351米. Otherwise it is shown in kilometers to one decimal,
            // so 2345 shows as 2.3公里, using the locale-aware formatter.
            val d = AMapUtils.calculateLineDistance(start, end)
            if (d < 1000) {
                tvDistance?.text = "${TextFormatUtils.formatLocale("%.0f", d)}米"
            } else {
                tvDistance?.text =
                        "${TextFormatUtils.formatLocale("%.1f", d / 1000)}公里"
            }
        }
        // The handler sits on the whole itemView, so a tap anywhere in the row reports the item,
        // not a tap on one child view.
        holder?.itemView?.onClick {
            listener?.onPoiClick(item)
        }
    }

    fun updateData(
        list: MutableList<PoiItem>?,
        location: Location?,
        keyword: String?
    ) {
        super.setData(list)
        this.location = location
        this.keyword = keyword
    }

    fun setListener(listener: PoiActionListener) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_poisearch
    }

}

// Ignores repeated clicks within [time] ms; Checkable views always pass through.
private inline fun <T : View> T.onClick(time: Long = 500L, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}
