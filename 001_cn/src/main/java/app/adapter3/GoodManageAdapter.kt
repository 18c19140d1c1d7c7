/*
 * Shows goods in item_goodmanage rows and turns each row's tv_base view into one action button
 * whose label and click handler come from the constructor's type. Each bind builds a fresh click
 * listener that holds the row's item, the adapter and a 500 ms delay. On click, it forwards the
 * item's ocSjcpxbm to the adapter's single OnGoodActionListener, which is looked up only at that
 * moment.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CyleFenGoodManageBean
import image.ImageLoader

class GoodManageAdapter(mContext: Context?, mList: List<CyleFenGoodManageBean>, private val type: String?) : BaseListAdapter<CyleFenGoodManageBean>(mContext, mList) {

    /**
     * One listener is shared by all rows and read at click time, so setting it after binding still
     * takes effect. setListener and setOnGoodActionListener both write it, and the last call wins.
     */
    private var goodListener: OnGoodActionListener? = null

    fun setListener(l: OnGoodActionListener?) {
        goodListener = l
    }
    override fun getItemLayoutId(mViewType: Int): Int = R.layout.item_goodmanage

    @SuppressLint("SetTextI18n")
    override fun bindData(mViewHolder: BaseViewHolder?, mPosition: Int, mData: CyleFenGoodManageBean?) {
        val ivImage = mViewHolder?.getImageView(R.id.iv_orderimage)
        val tvTitle = mViewHolder?.getTextView(R.id.tv_title)
        val tvTip = mViewHolder?.getTextView(R.id.tv_tip)
        val tvType = mViewHolder?.getTextView(R.id.tv_time)
        val tvGoodDec = mViewHolder?.getTextView(R.id.tv_store_fee)
        val tvThreeText = mViewHolder?.getTextView(R.id.tv_storename)
        val tvKqzt = mViewHolder?.getTextView(R.id.tv_price)
        val tvKqlxpmc = mViewHolder?.getTextView(R.id.tv_contact)

        val tvBt=mViewHolder?.getTextView(R.id.tv_base)

        // The button is made visible on every bind, even when type matches none of the cases
        // below. In that case its text and click listener are left as the recycled view had them.
        tvBt?.visibility=View.VISIBLE

        ImageLoader.load(mContext, mData?.vcTbwjlj, ivImage)
        tvTitle?.text = mData?.dtTjsj

        tvTip?.text = "商品名称：${mData?.vcSjmc}"

        tvGoodDec?.text = "限购方式：${mData?.vcXgms}"
        tvThreeText?.text ="商品来源：${mData?.vcCpqmc}"
        tvKqzt?.text="已售出/上架数量：${mData?.nYlqsl}/${
        if (NumberUtils.parseInt(mData?.nFfsl) == 0) "未限制" else mData?.nFfsl}"

        tvType?.text = "圈层价：￥" + NumberUtils.formatMoneyString(mData?.nQcCpje)
       // Only ocSslx "02" labels nCpje as 原价. Every other value, null included, uses the 青禾价
       // label.
       if (mData?.ocSslx=="02"){
           tvKqlxpmc?.text = "原价：￥" + NumberUtils.formatMoneyString(mData?.nCpje)
       }else{
           tvKqlxpmc?.text = "青禾价：￥" + NumberUtils.formatMoneyString(mData?.nCpje)
       }
        // "01", "02" and "03" each choose the button label and the matching callback: onProcess,
        // onOffShelf or onOnShelf.
        when (type) {
            //处理
            "01" -> {
                tvBt?.text = "处理"
                tvBt?.setOnClickListener(ProcessClickListener(tvBt, 500, this, mData))
            }
            //下架
            "02" -> {
                tvBt?.text = "下架"
                tvBt?.setOnClickListener(OffShelfClickListener(tvBt, 500, this, mData))
            }
            //上架
            "03" -> {
                tvBt?.text = "上架"
                tvBt?.setOnClickListener(OnShelfClickListener(tvBt, 500, this, mData))
            }
        }

    }

    fun setOnGoodActionListener(listener: OnGoodActionListener) {
        this.goodListener = listener
    }

    /**
     * Debounces clicks. A click counts only if more than mDelay ms have passed since the last
     * accepted click on the same view, whose time is kept in the lastClickTime extension;
     * Checkable views skip this check. An accepted click calls onOnShelf with the bound item's
     * ocSjcpxbm, and does nothing while no listener is set.
     */
    class OnShelfClickListener(private val mView: View, private val mDelay: Long, private val mAdapter: GoodManageAdapter, private val mBean: CyleFenGoodManageBean?) : View.OnClickListener {
        override fun onClick(p0: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - mView.lastClickTime > mDelay || mView is Checkable) {
                mView.lastClickTime = currentTime
                val tvComments = mView as TextView
                mAdapter.goodListener?.onOnShelf(mBean?.ocSjcpxbm)

            }
        }
    }

    /**
     * Uses the same debounce as OnShelfClickListener; an accepted click calls onOffShelf.
     */
    class OffShelfClickListener(private val mView: View, private val mDelay: Long, private val mAdapter: GoodManageAdapter, private val mBean: CyleFenGoodManageBean?) : View.OnClickListener {
        override fun onClick(p0: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - mView.lastClickTime > mDelay || mView is Checkable) {
                mView.lastClickTime = currentTime
                val tvComments = mView as TextView
                mAdapter.goodListener?.onOffShelf(mBean?.ocSjcpxbm)

            }
        }
    }

    /**
     * Uses the same debounce; an accepted click calls onProcess with ocSjcpxbm, which is null when
     * the bound item is null.
     */
    class ProcessClickListener(private val mView: View, private val mDelay: Long, private val mAdapter: GoodManageAdapter, private val mBean: CyleFenGoodManageBean?) : View.OnClickListener {
        override fun onClick(p0: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - mView.lastClickTime > mDelay || mView is Checkable) {
                mView.lastClickTime = currentTime
                val tvComments = mView as TextView
                mAdapter.goodListener?.onProcess(mBean?.ocSjcpxbm)

            }
        }
    }

    /**
     * Each callback receives the item's ocSjcpxbm, not the item itself.
     */
    interface OnGoodActionListener {
        fun onProcess(bjcpxbm: String?)
        fun onOffShelf(bjcpxbm: String?)
        fun onOnShelf(bjcpxbm: String?)
    }
}
