/*
 * Shows a list of PoiItem results, each row with its title and snippet and with the distance field
 * hidden, and reports a tapped row through PoiSelectListener. bindData gives each row a fresh
 * PoiClickListener on every bind. That listener drops taps that come within 500 ms of the last
 * accepted tap on the row, then passes the bound item to whatever listener the adapter holds at
 * tap time.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.content.Context
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import com.amap.api.services.core.PoiItem

class PoiAdapter(
    context: Context,
    list: MutableList<PoiItem>
) : BaseListAdapter<PoiItem>(context, list) {

    // 回调接口
    interface PoiSelectListener {
        fun onPoiSelected(poi: PoiItem?)
    }

    private var listener: PoiSelectListener? = null

    fun setListener(listener: PoiSelectListener) {
        this.listener = listener
    }


    class PoiClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val adapter: PoiAdapter,
        private val item: PoiItem?
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // 点击节流
            val currentTime = System.currentTimeMillis()
            val lastTime = target.lastClickTime

            // Checkable targets skip the interval check. Otherwise, with 500 ms and a last
            // accepted tap at 1000, a tap at 1400 is dropped and one at 1501 passes.
            if (currentTime - lastTime > intervalMillis || target is Checkable) {
                target.lastClickTime = currentTime

                adapter.listener?.onPoiSelected(item)

            }
        }
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: PoiItem?) {
        // 绑定数据
        val nameText = holder?.getTextView(R.id.tv_name)
        val addressText = holder?.getTextView(R.id.tv_address)
        val distanceText = holder?.getTextView(R.id.tv_distance)

        nameText?.text = item?.title
        addressText?.text = item?.snippet
        distanceText?.visibility = View.GONE
        // 点击事件
        holder?.itemView?.setOnClickListener(
            PoiClickListener(
            holder.itemView, 500, this, item)
        )


    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.rcv_item_poi
    }



}
