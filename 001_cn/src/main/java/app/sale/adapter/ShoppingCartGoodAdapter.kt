/*
 * Binds each shopping-cart good to a row with name, icon, price, a quantity stepper and a
 * selection checkbox, and turns the row's taps into GoodActionListener callbacks keyed by the
 * good's ocGwcspbm code. Selection and quantity changes are written back into the bean first and
 * then reported as single-entry maps, so the list data matches what the callbacks receive. The
 * isShouQing flag is fixed for the whole adapter: it hides the stepper and checkbox, dims the
 * rows, and sends icon and row taps to onShopClicked instead of onDetailClicked.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.SelectNumberLayout
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.ShoppingCartGoodDetailBean
import image.ImageLoader

class ShoppingCartGoodAdapter(context: Context, list: List<ShoppingCartGoodDetailBean?>?, private val isShouQing: Boolean) :
    BaseListAdapter<ShoppingCartGoodDetailBean?>(context, list) {
    /**
     * Receives selection, quantity, delete and navigation events; it can be set to null to stop
     * them.
     */
    private var listener: GoodActionListener? = null
    /**
     * Told only that some checkbox changed, without any data, and always before listener gets the
     * map.
     */
    private var checkedListener: CheckedListener? = null

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        bean: ShoppingCartGoodDetailBean?
    ) {
        val priceTv = holder?.getView(R.id.tv_price) as TextView
        val nameTv = holder.getTextView(R.id.tv_name)
        val markTv = holder.getTextView(R.id.tv_origin_price)
        val deleteBtn = holder.getTextView(R.id.tv_delete)
        val slnum = holder.getView(R.id.slnum) as SelectNumberLayout
        val cbChecked = holder.getView(R.id.cb_checked) as CheckBox
        val ivIcon = holder.getImageView(R.id.iv_icon)
        val ivMark = holder.getImageView(R.id.iv_mark)
        val rlSlbs = holder.getView(R.id.rl_slbs) as RelativeLayout
        val fd = holder.getView(R.id.fd) as LinearLayout
        nameTv.text = bean?.vcSjmc
        bean?.getnSysl()?.let { slnum.maxNumber = it }
        bean?.getnSl()?.let { slnum.setCurrentNumber(it) }
        ImageLoader.loadImage(mContext, bean?.vcTbwjlj, ivIcon)
        // With an empty or null member price (getnHyje), the product price leads and the max price
        // is shown struck through; otherwise the member price leads and the product price follows
        // with its label and the mark image.
        if (TextUtils.isEmpty(bean?.getnHyje())) {
            priceTv.text = "￥" + NumberUtils.formatMoneyString(bean?.getnCpje())
            markTv.text = "原价：￥" + NumberUtils.formatMoneyString(bean?.getnCpjeMax())
            // Assigning flags replaces every paint flag, which is why anti-aliasing is turned back
            // on in the next line.
            markTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
            markTv.paint.isAntiAlias = true //抗锯齿
            ivMark.visibility = View.GONE
        } else {
            priceTv.text = "￥" + NumberUtils.formatMoneyString(bean?.getnHyje())
            markTv.text = "￥" + NumberUtils.formatMoneyString(bean?.getnCpje()) + " 青禾价"
            // Setting the flags to anti-alias alone clears any strike-through that a reused row
            // carries over from the other branch.
            markTv.paint.flags = Paint.ANTI_ALIAS_FLAG //去掉中划线
            markTv.paint.isAntiAlias = true //抗锯齿
            ivMark.visibility = View.VISIBLE
            ImageLoader.loadImage(mContext, bean?.vcHyjYxwjlj, ivMark)
        }
        // Both branches set alpha because rows are reused; every row is dimmed to 0.6 when
        // isShouQing is true.
        if (isShouQing) {
            rlSlbs.visibility = View.GONE
            cbChecked.visibility = View.GONE
            holder.itemView.alpha = 0.6f
        } else {
            rlSlbs.visibility = View.VISIBLE
            cbChecked.visibility = View.VISIBLE
            holder.itemView.alpha = 1f
        }
        // Only "1" checks the box; null or any other value shows it unchecked.
        cbChecked.isChecked = bean?.ocXzbs == "1"
        // CheckBox is Checkable, so the 500 ms guard never blocks here. The box has already
        // toggled when this runs, so isChecked is the new state: checking good A1 sends {"A1":
        // "1"}. The !! throws if the bean or its code is null.
        cbChecked.setOnClickListener {
            // 500ms 内防止重复点击，可勾选控件不受限制
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - cbChecked.lastClickTime > 500L || cbChecked is Checkable) {
                cbChecked.lastClickTime = currentTimeMillis
                val map: MutableMap<String, String> = LinkedHashMap()
                if (cbChecked.isChecked) {
                    map[bean?.ocGwcspbm!!] = "1"
                } else {
                    map[bean?.ocGwcspbm!!] = "0"
                }
                // The bean holds the new flag before either listener runs.
                bean.ocXzbs = map[bean.ocGwcspbm]
                checkedListener?.onCheckedChanged()
                listener?.onCheckChanged(map)
            }
        }
        // This handler has no debounce: each stepper change updates the bean's quantity and sends
        // one entry, so setting good A1 to 3 sends {"A1": "3"}.
        slnum.setOnSelectChangeListener(object : SelectNumberLayout.NumberChangeListener {
            override fun onNumberChanged(number: Int) {
                bean?.setnSl(number)
                val map: MutableMap<String, String> = LinkedHashMap()
                map[bean?.ocGwcspbm!!] = number.toString()
                listener?.onNumberChanged(map)
            }
        })

        // Delete reports a one-element code list with isAdd false; a null code is passed on as
        // null.
        deleteBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - deleteBtn.lastClickTime > 500L || deleteBtn is Checkable) {
                deleteBtn.lastClickTime = currentTimeMillis
                val codes: MutableList<String?> = ArrayList()
                codes.add(bean?.ocGwcspbm)
                listener?.onSelectionChanged(codes, false)
            }
        }

        // Icon and fd taps route the same way: to the detail callback when isShouQing is false,
        // otherwise to onShopClicked with the shop code, shop name and ocCpqbm.
        ivIcon.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ivIcon.lastClickTime > 500L || ivIcon is Checkable) {
                ivIcon.lastClickTime = currentTimeMillis
                if (!isShouQing) {
                    listener?.onDetailClicked(bean)
                } else {
                    listener?.onShopClicked(bean?.ocShopbm, bean?.vcShopnc, bean?.ocCpqbm)
                }
            }
        }

        val itemView = holder.itemView
        // Calls the listener only when isShouQing is true, but an accepted tap still resets the
        // timer in either mode.
        itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - itemView.lastClickTime > 500L || itemView is Checkable) {
                itemView.lastClickTime = currentTimeMillis
                if (isShouQing) {
                    listener?.onShopClicked(bean?.ocShopbm, bean?.vcShopnc, bean?.ocCpqbm)
                }
            }
        }

        fd.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - fd.lastClickTime > 500L || fd is Checkable) {
                fd.lastClickTime = currentTimeMillis
                if (!isShouQing) {
                    listener?.onDetailClicked(bean)
                } else {
                    listener?.onShopClicked(bean?.ocShopbm, bean?.vcShopnc, bean?.ocCpqbm)
                }
            }
        }
    }


    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.listitem_shopping_cart_good
    }

    fun setListener(listener: GoodActionListener?) {
        this.listener = listener
    }

    fun setCheckedListener(listenerChecked: CheckedListener) {
        checkedListener = listenerChecked
    }

    /**
     * Carries no arguments; the bean already holds its new ocXzbs value when this fires.
     */
    interface CheckedListener {
        fun onCheckedChanged()
    }

    /**
     * Values reach these callbacks through safe calls and may be null, except the map keys, which
     * are forced non-null.
     */
    interface GoodActionListener {
        /**
         * 商品选中状态变化
         *
         * @param cartCode 添加或移除的商品编码列表
         * @param isAdd    true表示添加，false表示移除
         */
        fun onSelectionChanged(cartCode: List<String?>, isAdd: Boolean)

        /**
         * 商品选中状态变化
         */
        fun onCheckChanged(listMap: Map<String, String>)

        /**
         * 商品数量修改
         *
         */
        fun onNumberChanged(listMap: Map<String, String>)

        /**
         * 商店被点击
         */
        fun onShopClicked(
            shopId: String?,
            shopName: String?,
            excreplacecode: String?
        )

        /**
         * 商品详情被点击
         */
        fun onDetailClicked(bean: ShoppingCartGoodDetailBean?)
    }
}
