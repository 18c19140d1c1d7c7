/*
 * Renders SaleJiShouMyShopGoodBean rows in item_sale_jishou_shopgood2 in one of two modes set by
 * the constructor's type. In type 1 each row shows a checkbox, and a tap toggles the bean's
 * ocSjcpxbm in checkedCodes, which is then pushed to the listener. In type 2 the checkbox is
 * hidden, a tap opens SaleJiShouShopGoodDetailActivity, and tv_msg appears for beans whose ocScbz
 * is "1". checkedCodes is read during bindData, so setCheckedCodes only affects rows bound after
 * the call.
 */
package app.sale.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import image.ImageLoader

class MyShopGoodAdapter2(
    context: Context, list: List<SaleJiShouMyShopGoodBean>?,
    private val ocShopbm: String?, private val type: Int
)
    : BaseListAdapter<SaleJiShouMyShopGoodBean>(
    context,
    list
) {
    /**
     * The listener is read only through safe calls when a click happens, so without one, clicks
     * still toggle selection but notify nobody.
     */
    private var listener: MyShopGoodListener? = null
    /**
     * checkedCodes is the source of truth for every checkbox in type 1. The listener receives this
     * same list object, not a copy.
     */
    private var checkedCodes: MutableList<String> = mutableListOf()

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_sale_jishou_shopgood2
    }

    /**
     * Builds the detail intent from the shop code given to the constructor plus three codes taken
     * from the tapped bean.
     */
    private fun openDetail(bean: SaleJiShouMyShopGoodBean) {
        val intent = SaleJiShouShopGoodDetailActivity.createGoodIntent(
            mContext,
            ocShopbm = ocShopbm,
            ocSjcpxbm = bean.ocSjcpxbm,
            ocSjbm = bean.ocSjbm,
            ocSjcplx = bean.ocSjcplx
        )
        mContext.startActivity(intent)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?,
        i: Int,
        bean: SaleJiShouMyShopGoodBean?
    ) {
        val ivIcon = holder?.getImageView(R.id.iv_icon) as ImageView
        val tvPrice = holder.getTextView(R.id.tv_price)
        val tvDate = holder.getTextView(R.id.tv_date)
        val tvName = holder.getTextView(R.id.tv_name)
        val tvInfo = holder.getTextView(R.id.tv_info)
        val tvCount = holder.getTextView(R.id.tv_count)
        val tvPrice2 = holder.getTextView(R.id.tv_price2)
        val tvZJCode = holder.getTextView(R.id.tv_zjcode)
        val tvZJCodePass = holder.getTextView(R.id.tv_zjcode_pass)
        val tvXjProgress = holder.getTextView(R.id.tv_xjprogress)
        val ivBaoShang = holder.getTextView(R.id.iv_baoshang)
        val ivXJDone = holder.getTextView(R.id.iv_xjdone)
        val tvCode = holder.getTextView(R.id.tv_code)
        val tvCate = holder.getTextView(R.id.tv_cate)
        val tvMsg = holder.getTextView(R.id.tv_msg)
        val layoutMsg = holder.getView(R.id.layout_msg) as LinearLayout
        val checkBox = holder.getView(R.id.checkBox) as CheckBox

        ImageLoader.load(mContext, bean?.vcTbwjlj, ivIcon)
        tvDate.text = bean?.dtCzrq
        tvCode?.text = "商品编码：${bean?.ocSjcpxbm}"
        tvCate?.text = "商品类别：${bean?.vcCplbxx}"
        tvName.text = bean?.vcSjmc
        tvInfo.text = bean?.vcSjmsxx
        // Nullable values are concatenated as they come, so counts 10 and 3 give "…：10/3", and a
        // missing count prints as null.
        tvCount.text =
            "上架数量/已售出：" + bean?.getnFfsl() + "/" + bean?.getnScsl()
        tvPrice2.text = "售卖标价：￥" + NumberUtils.formatMoneyString(
            bean?.getnCpje()
        )
        when(type) {
            1 -> {
                tvMsg.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
                // The checkbox is restored from checkedCodes rather than kept in the view, so a
                // reused row shows the selection of the bean now bound to it.
                checkBox.isChecked = checkedCodes.contains(bean?.ocSjcpxbm)
            }
            2 -> {
                tvMsg.text = "下架"
                tvMsg.visibility = if (bean?.ocScbz == "1") View.VISIBLE else View.GONE
                checkBox.visibility = View.GONE
            }
        }

        // These six views are hidden on every bind, whatever the type or the bean.
        tvXjProgress.visibility = View.GONE
        layoutMsg.visibility = View.GONE
        tvZJCodePass.visibility = View.GONE
        ivXJDone.visibility = View.GONE;
        ivBaoShang.visibility = View.GONE
        tvZJCode.visibility = View.GONE

        val itemView = holder.itemView
        // ignore repeated clicks within 500 ms
        itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The 500 ms window applies only when the view is not Checkable; a Checkable view
            // passes every tap.
            if (currentTimeMillis - itemView.lastClickTime > 500L || itemView is Checkable) {
                itemView.lastClickTime = currentTimeMillis
                when(type) {
                    1 -> {
                        // The box is flipped first and the list is then updated to match. A bean
                        // with a null code flips the box but leaves the list unchanged.
                        checkBox.toggle()
                        if (checkedCodes.contains(bean?.ocSjcpxbm)) {
                            bean?.ocSjcpxbm?.let { checkedCodes.remove(it) }
                        } else {
                            bean?.ocSjcpxbm?.let { checkedCodes.add(it) }
                        }
                        listener?.onCheckedCodesChanged(checkedCodes)
                    }
                    2 -> {
                        bean?.let { openDetail(it) }
                    }
                }
            }
        }
        // tv_msg taps report the bean's code in either mode, under the same 500 ms window as the
        // row.
        tvMsg.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvMsg.lastClickTime > 500L || tvMsg is Checkable) {
                tvMsg.lastClickTime = currentTimeMillis
                listener?.onCodeClicked(bean?.ocSjcpxbm)
            }
        }
    }

    fun setCheckedCodes(list: List<String>) {
        checkedCodes.clear()
        checkedCodes.addAll(list)
    }

    fun setListener(listener: MyShopGoodListener) {
        this.listener = listener
    }

    interface MyShopGoodListener {
        fun onCodeClicked(code: String?): Unit

        /**
         * This method has an empty default body, so implementers need only override onCodeClicked.
         */
        fun onCheckedCodesChanged(listCheck: List<String>) {
        }
    }

    companion object {

    }
}
