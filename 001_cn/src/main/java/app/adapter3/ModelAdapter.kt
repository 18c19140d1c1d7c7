/*
 * Shows each DmModelNewBean as a menu row with an icon picked from its ocDm code and its vcMc
 * label, and reports taps to the listener set through setListener. Every bind attaches a new
 * DebouncedClickListener to the row view. That listener reads and writes the view's lastClickTime,
 * so repeat taps within 500 ms are dropped. Until a listener is set, taps are accepted but nothing
 * is notified.
 */
package app.adapter3

import android.content.Context
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.model.DmModelNewBean
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder

class ModelAdapter(
    context: Context, list: List<DmModelNewBean>?
) : BaseListAdapter<DmModelNewBean>(context, list) {

    /**
     * Nullable. The click handler reads it at tap time, so a listener set after binding still
     * receives events.
     */
    private var listener: OnModelSelectedListener? = null


    interface OnModelSelectedListener {
        fun onModelSelected(code: String?)
    }

    class DebouncedClickListener(
        private val view: View,
        private val debounceTime: Long,
        private val adapter: ModelAdapter,
        private val item: DmModelNewBean?
    ) : View.OnClickListener {

        /**
         * The timestamp is stored on the view, not in this object. It survives the new listener
         * created on each rebind of the same row.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = view.lastClickTime

            // Checkable views skip the window. Example: if the last accepted tap was at 1000 ms, a
            // tap at 1300 ms gives 300, which is not above 500, so it is dropped. A tap at 1600 ms
            // passes.
            if (currentTime - lastClickTime > debounceTime || view is Checkable) {
                view.lastClickTime = currentTime
                // Sends only the ocDm code, which is null when the item is null.
                adapter.listener?.onModelSelected(item?.ocDm)
            }
        }
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: DmModelNewBean?) {
        val logo = holder?.getImageView(R.id.iv_icon)
        val name = holder?.getTextView(R.id.type_label)

        logo?.setImageResource(getIconResId(item?.ocDm))
        name?.text = item?.vcMc

        holder?.itemView?.apply {
            // Replacing the listener on every bind keeps a recycled row reporting its current item
            // rather than the one it showed before.
            setOnClickListener(DebouncedClickListener(
                this,
                500,
                this@ModelAdapter,
                item
            ))
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_my_quan_ceng_detail_menu
    }

    /**
     * Several codes share one drawable. Any unmatched code, including null, returns 0.
     */
    private fun getIconResId(ocDm: String?): Int {
        return when (ocDm) {
            "QCEWM" -> R.drawable.img_01e2
            "QCCYXX" -> R.drawable.img_01e6
            "QCSPGL" -> R.drawable.img_01e3
            "QCGQHZ" -> R.drawable.img_01ec
            "QCWZGL" -> R.drawable.img_01e9
            "QCHD" -> R.drawable.img_01df
            "QCCYXX_PT" -> R.drawable.img_01e6
            "QCXX_CK" -> R.drawable.img_01e4
            "QCXX_XG" -> R.drawable.img_01e4
            "QCWZSH" -> R.drawable.img_01e8
            "QCJRFX" -> R.drawable.img_01e5
            "QCHDSH" -> R.drawable.img_01e0
            "QCJRSH" -> R.drawable.img_01ee
            "QCQY" -> R.drawable.img_01eb
            "FHCL" -> R.drawable.img_01ea
            "DDXXCK" -> R.drawable.img_01ea
            "YYCL" -> R.drawable.img_01e1
            "GRXX" -> R.drawable.img_01ed
            "GRSPGL" -> R.drawable.img_01e7
            else -> 0
        }
    }

    fun setListener(listener: OnModelSelectedListener?) {
        this.listener = listener
    }
}
