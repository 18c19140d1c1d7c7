/*
 * Shows goods in adapter_jishoushop_good rows in one of two modes chosen by pageType. With 1, each
 * row shows a button whose throttled click hands the bean to the OnGoodClickListener. With any
 * other value, each row shows a checkbox, and a click anywhere on the row toggles the good's
 * ocCpbm code in the adapter's selection list. That list is shared state: bindData reads it to set
 * each checkbox, row clicks change it and pass the same instance to OnCheckedChangeListener, and
 * updateCheckedCodes replaces its contents and rebinds.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleJiShouShopBaseGoodBean
import image.ImageLoader

class ShopGoodAdapter2(context: Context, list: List<SaleJiShouShopBaseGoodBean>, private val pageType: Int = 1) :
    BaseListAdapter<SaleJiShouShopBaseGoodBean>(context, list) {
    /**
     * Holds the selected ocCpbm codes. It is only changed in place, so the instance handed to
     * onCheckedChanged stays live and shows later changes.
     */
    private var listCheck = mutableListOf<String>()

    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    interface OnCheckedChangeListener {
        fun onCheckedChanged(listCheck: MutableList<String>)
    }

    interface OnGoodClickListener{
        fun onGoodClick(good: SaleJiShouShopBaseGoodBean)
    }

    private var onGoodLong: OnGoodClickListener? = null
    override fun getItemLayoutId(viewType: Int) = R.layout.adapter_jishoushop_good

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        bean: SaleJiShouShopBaseGoodBean?
    ) {
        val imageView = holder?.getImageView(R.id.iv_good)
        val txtTime = holder?.getTextView(R.id.txt_time)
        val txtNumber = holder?.getTextView(R.id.txt_number)
        val txtCategory = holder?.getTextView(R.id.txt_category)
        val txtName = holder?.getTextView(R.id.txt_name)
        val txtMs = holder?.getTextView(R.id.txt_ms)
        val txtStockAndSale = holder?.getTextView(R.id.txt_stock_and_sale)
        val txtProfitAndSale = holder?.getTextView(R.id.txt_profit_and_sale)
        val txStatus = holder?.getTextView(R.id.txt_status)
        val btnLong = holder?.getTextView(R.id.tv_to_sale) // 商品点击区域
        // The cast needs a non-null holder and view, or it throws. Once it succeeds, holder is
        // smart-cast non-null, which is why holder.itemView below needs no ?.
        val checkBox = holder?.getView(R.id.cb_select) as CheckBox
        txStatus?.visibility = View.VISIBLE
        // Any status other than "1", null included, shows the awaiting-sale text.
        if (bean?.ocZt == "1") {
            txStatus?.text = "销售中"
        } else {
            txStatus?.text = "待销售"
        }
        if (pageType == 1) {
            checkBox.visibility = View.GONE
            btnLong?.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.VISIBLE
            btnLong?.visibility = View.GONE
            checkBox.isChecked = listCheck.contains(bean?.ocCpbm)
            val itemView = holder.itemView
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // 防止重复点击：500ms 内只响应一次
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - itemView.lastClickTime > 500L || itemView is Checkable) {
                        itemView.lastClickTime = currentTimeMillis
                        checkBox.toggle()
                        val id = bean?.ocCpbm
                        // Membership follows the list, not the checkbox: with ["A"], clicking row
                        // A empties the list, and then clicking row B gives ["B"]. A null code
                        // flips the checkbox but adds nothing.
                        if (listCheck.contains(id)) {
                            listCheck.remove(id)
                        }else{
                            bean?.ocCpbm?.let { listCheck.add(it) }
                        }
                        onCheckedChangeListener?.onCheckedChanged(listCheck)
                    }
                }

            })
        }

        txtTime?.text = bean?.dtCjsj
        ImageLoader.loadImage(mContext,bean?.vcTbwjlj,imageView)
        txtNumber?.text = "商品编码：${bean?.ocCpbm}"
        txtCategory?.text = "商品类别：${bean?.vcCplbxx}"
        txtName?.text = bean?.vcCpmc
        txtMs?.text = (bean?.vcCpmsxx)
        txtStockAndSale?.text = "入库数量/在库数量：${bean?.nKcsl}/${bean?.nSysl}"
        txtProfitAndSale?.text = "收入目标值/售卖标价：￥${bean?.nYhmbje}/￥${bean?.nCpje}"
        // This listener is set in both modes, although the button is hidden when pageType is not
        // 1; a click is dropped when bean is null.
        btnLong?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - btnLong.lastClickTime > 500L || btnLong is Checkable) {
                    btnLong.lastClickTime = currentTimeMillis
                    bean?.let { onGoodLong?.onGoodClick(it) } // 回调商品点击
                }
            }

        })
    }

    /**
     * Copies the given codes in, so the argument must not be the list handed to onCheckedChanged.
     * That list is this same instance, and clear() would empty it before addAll, leaving no
     * selection. The rebind then recomputes every checkbox from the new codes.
     */
    fun updateCheckedCodes(listCheck: MutableList<String>) {
        this.listCheck.clear()
        this.listCheck.addAll(listCheck)
        notifyDataSetChanged()
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    fun setOnGoodClickListener(onGoodLong: OnGoodClickListener) {
        this.onGoodLong = onGoodLong
    }
}
