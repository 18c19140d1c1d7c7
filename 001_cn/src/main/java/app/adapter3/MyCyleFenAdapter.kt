/*
 * Binds each MyCyleFenBean to a row showing an image loaded from vcTxwjlj plus name, description,
 * type and creation time. Taps on the join view are reported to a JoinActionListener. Every bind
 * hides the edit and delete views and forces the join view visible with fixed text, so rows from
 * this adapter offer only joining, although the layout also holds those other action views.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyCyleFenBean
import cn.lanrinix.common.utils.lastClickTime
import image.ImageLoader

class MyCyleFenAdapter(context: Context, list:List<MyCyleFenBean>?) : BaseListAdapter<MyCyleFenBean>(context,list) {

    interface JoinActionListener {
        fun onJoin(bean:MyCyleFenBean?)
    }

    private var listener:JoinActionListener?=null

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyCyleFenBean?) {
        val ivMedia=holder?.getImageView(R.id.ivMedia)
        val tvName=holder?.getTextView(R.id.tvName)
        val tvDesc=holder?.getTextView(R.id.tvDesc)
        val tvType=holder?.getTextView(R.id.tvType)
        val tvCreateTime=holder?.getTextView(R.id.tvCreateTime)
        val tvJoin=holder?.getTextView(R.id.tvJoin)
        val tvEdit=holder?.getTextView(R.id.tvEdit)
        val tvDelete=holder?.getTextView(R.id.tvDelete)

        ImageLoader.load(mContext,bean?.vcTxwjlj,ivMedia)

        tvName?.text=bean?.vcCpqmc
        tvDesc?.text=bean?.vcCpqms
        // Concatenating a String with a null bean or null field shows the literal text null after
        // the label.
        tvType?.text="圈层类型："+bean?.vcCpqlx

        tvDelete?.visibility= View.GONE
        tvEdit?.visibility= View.GONE
        tvCreateTime?.text="创建时间："+bean?.dtCjsj
        tvJoin?.text="加入"
        tvJoin?.visibility= View.VISIBLE

        // The listener is read at tap time, so setListener may be called after binding. A tap is
        // dropped if any throttled click elsewhere was accepted within the last 500 ms.
        tvJoin?.onClick { listener?.onJoin(bean) }

    }

    fun setListener(listener: JoinActionListener?) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_my_cylefen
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
