package app.adapter3

import android.content.Context
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.model.DmModelNewBean
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder

class ModelAdapter(
    context: Context, list: List<DmModelNewBean>?
) : BaseListAdapter<DmModelNewBean>(context, list) {

    private var listener: OnModelSelectedListener? = null


    interface OnModelSelectedListener {
        fun onModelSelected(code: String?)
    }

    /**
     * Drops a click that comes within debounceTime ms of the last accepted click on the same view.
     * The timestamp is kept per view through ClickUtils.
     */
    class DebouncedClickListener(
        private val view: View,
        private val debounceTime: Long,
        private val adapter: ModelAdapter,
        private val item: DmModelNewBean?
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = view.lastClickTime

            // Example with a 500 ms window and the last accepted click at 1000: a click at 1400 is
            // ignored and one at 1501 passes. Checkable views always pass. The stored time changes
            // only on an accepted click.
            if (currentTime - lastClickTime > debounceTime || view is Checkable) {
                view.lastClickTime = currentTime
                // The listener is read at click time, so calling setListener after the rows are
                // bound still takes effect.
                adapter.listener?.onModelSelected(item?.ocDm)
            }
        }
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: DmModelNewBean?) {
        val logo = holder?.getImageView(2131297182)
        val name = holder?.getTextView(2131298931)

        logo?.setImageResource(getIconResId(item?.ocDm))
        name?.text = item?.vcMc

        holder?.itemView?.apply {
            // A new listener is made on each bind, so a recycled row reports its current item's
            // code and not the one it showed before.
            setOnClickListener(DebouncedClickListener(
                this,
                500,
                this@ModelAdapter,
                item
            ))
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return 2131493385
    }

    /**
     * Null or unknown codes return 0, so no icon is set. Some codes share one icon.
     */
    private fun getIconResId(ocDm: String?): Int {
        return when (ocDm) {
            "QCEWM" -> 2131231202
            "QCCYXX" -> 2131231206
            "QCSPGL" -> 2131231203
            "QCGQHZ" -> 2131231212
            "QCWZGL" -> 2131231209
            "QCHD" -> 2131231199
            "QCCYXX_PT" -> 2131231206
            "QCXX_CK" -> 2131231204
            "QCXX_XG" -> 2131231204
            "QCWZSH" -> 2131231208
            "QCJRFX" -> 2131231205
            "QCHDSH" -> 2131231200
            "QCJRSH" -> 2131231214
            "QCQY" -> 2131231211
            "FHCL" -> 2131231210
            "DDXXCK" -> 2131231210
            "YYCL" -> 2131231201
            "GRXX" -> 2131231213
            "GRSPGL" -> 2131231207
            else -> 0
        }
    }

    fun setListener(listener: OnModelSelectedListener?) {
        this.listener = listener
    }
}
