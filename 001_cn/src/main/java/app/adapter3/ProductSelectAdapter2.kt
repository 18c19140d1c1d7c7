/*
 * Lists products for single selection and keeps the chosen bean in selectedBean, which starts as
 * the constructor's mGoodBean. Each bind checks a row's checkbox when its ocSjbm equals the
 * selected bean's. A row tap replaces the selection, reports it to the listener set through
 * setOnCheckedChangeListener, then refreshes all rows so only the matching one stays checked. Row
 * text joins bean fields with fixed labels.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.EventCustomChanPinBean
import image.ImageLoader

class ProductSelectAdapter2(
    context: Context, list: MutableList<EventCustomChanPinBean>,
    mGoodBean: EventCustomChanPinBean?
) : BaseListAdapter<EventCustomChanPinBean>(context, list) {
    private var listener: ProductSelectListener? = null
    /**
     * The field is public and writable, but a change made here only shows after the rows are bound
     * again.
     */
    var selectedBean: EventCustomChanPinBean? = null

    init {
        selectedBean = mGoodBean

    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, i: Int, bean: EventCustomChanPinBean?) {
        val imgPic = holder?.getImageView(R.id.imgProduct)
        val tvTime = holder?.getTextView(R.id.tvTime)
        val tvCode = holder?.getTextView(R.id.tvCode)
        val tvTag = holder?.getTextView(R.id.tvTag)
        val tvProductName = holder?.getTextView(R.id.tvName)
        val tvDesc = holder?.getTextView(R.id.tvDesc)
        val tvCount = holder?.getTextView(R.id.tvCount)
        val tvPrice = holder?.getTextView(R.id.tvPrice)

        // The cast throws when holder is null, which lets holder be used without a safe call
        // below.
        val cb = holder?.getView<CheckBox>(R.id.cb) as CheckBox
        cb.visibility = View.VISIBLE
        // With no selection the left side is null, so a row shows as checked only if its own
        // ocSjbm is also null.
        cb.isChecked = selectedBean?.ocSjbm== bean?.ocSjbm
        // a click within 500 ms of the previous one is ignored
        holder.itemView.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                selectedBean = bean
                // The listener gets the new bean before the list refreshes. If no listener is set,
                // the tap only updates the selection.
                listener?.onCheckedChanged(selectedBean)
                notifyDataSetChanged()
            }
        }

        tvTime?.text = bean?.dtCzrq
        ImageLoader.load(mContext, bean?.vcTbwjlj, imgPic)
        tvCode?.text = "商品编码：" + bean?.ocSjcpxbm
        tvTag?.text = "商品类别：" + bean?.vcCplbxx
        tvProductName?.text = bean?.vcSjmc
        tvDesc?.text = bean?.vcSjmsxx
        // For example, values 10 and 3 give "上架数量/已售出：10/3". A null value prints as "null".
        tvCount?.text = "上架数量/已售出：" + bean?.getnFfsl() + "/" + bean?.getnScsl()
        tvPrice?.text = "售卖标价：￥" + bean?.getnCpje()
    }

    /**
     * A later call replaces the earlier listener.
     */
    fun setOnCheckedChangeListener(onCheckedChangeListener: ProductSelectListener) {
        listener = onCheckedChangeListener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.list_item_product_select2
    }

    interface ProductSelectListener {
        fun onCheckedChanged(bean: EventCustomChanPinBean?)
    }
}
