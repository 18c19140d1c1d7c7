/*
 * Binds each school-class record to one list row, filling its text lines from the bean and showing
 * or hiding the edit/delete row and status line by the record's ocZt code. The code shown on tv_xl
 * goes through ShopManager.translateCode before display. Edit and delete taps are debounced per
 * view and passed to the single SchoolClassListener given to setListener; until one is set, the
 * taps are dropped.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolClassInfoBean
import app.shop.ShopManager

class SchoolClassAdapter(context: Context, list: List<SaleMyShopSchoolClassInfoBean?>) :
    BaseListAdapter<SaleMyShopSchoolClassInfoBean?>(context, list) {
    /**
     * Single receiver for both edit and delete taps; each setListener call replaces it rather than
     * adding another.
     */
    private var listener: SchoolClassListener? = null
    private var dmList: MutableList<DmModel?> = mutableListOf()
    fun setListener(listener: SchoolClassListener) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: SaleMyShopSchoolClassInfoBean?) {
        val vcXumc = holder?.getTextView(R.id.tv_xy_xb)
        val vcZymc = holder?.getTextView(R.id.tv_zy)
        val vcBj = holder?.getTextView(R.id.tv_bj)
        val vcXz = holder?.getTextView(R.id.tv_xz)
        val vcXllx = holder?.getTextView(R.id.tv_xl)
        val ocZt = holder?.getTextView(R.id.tv_zt)
        val tvEdit = holder?.getTextView(R.id.tv_edit)
        val tvDel = holder?.getTextView(R.id.tv_delete)
        val tvRxbynf = holder?.getTextView(R.id.tv_rxbynf)
        val llOpera: LinearLayout = holder?.getView(R.id.ll_opera) as LinearLayout
        // Null bean fields print as the text "null" in these string templates, so a missing nRxnf
        // gives "null年".
        vcXumc?.text = "院系：${bean?.vcXymc}${bean?.vcXmc}"
        vcZymc?.text = "专业：${bean?.vcZymc}"
        vcBj?.text = "班级：${bean?.vcBjmc}"
        vcXz?.text = "学制：" + "${bean?.nXz}年"
        tvRxbynf?.text = "入学-毕业年份：" + "${bean?.nRxnf}年-" + "${bean?.nBynf}年"
        vcXllx?.text = "教育学历：${translateEducation(bean?.ocXllx)}"
        var status = ""
        // Codes "0" and "2" show the operation row and the status line, with "2" appending the
        // vcShxx reason; "1" hides both, and its status text stays empty.
        when (bean?.ocZt){
            "0" -> {
                llOpera.visibility = View.VISIBLE
                ocZt?.visibility = View.VISIBLE
                status = "待审核"
            }
            "1" -> {
                llOpera.visibility = View.GONE
                ocZt?.visibility = View.GONE
            }
            "2" -> {
                llOpera.visibility = View.VISIBLE
                ocZt?.visibility = View.VISIBLE
                status = "未通过审核，原因为：" +  "${bean?.vcShxx}"
            }
        }
        ocZt?.text = status
        // Edit taps within 500 ms of the last accepted one are ignored: a tap accepted at 1000 ms
        // blocks one at 1300 ms but not one at 1600 ms. A TextView is not Checkable, so the bypass
        // never applies here.
        tvEdit?.setOnClickListener {
            // 500ms 内防止重复点击，可勾选控件不受限制
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvEdit.lastClickTime > 500L || tvEdit is Checkable) {
                tvEdit.lastClickTime = currentTimeMillis
                listener?.onItemClicked(bean)
            }
        }
        tvDel?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvDel.lastClickTime > 500L || tvDel is Checkable) {
                tvDel.lastClickTime = currentTimeMillis
                listener?.onActionClicked(bean)
            }
        }
    }

    /**
     * Returns whatever translateCode gives; a null result shows as "null" in the education label.
     */
    private fun translateEducation(value: String?): String? {
        return ShopManager.getInstance().translateCode(value)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.listitem_school_class
    }

    /**
     * Both callbacks receive the bound bean, which may be null, not the row position.
     */
    interface SchoolClassListener {
        /**
         * 编辑被点击
         */
        fun onItemClicked(bean: SaleMyShopSchoolClassInfoBean?)

        /**
         * 删除被点击
         */
        fun onActionClicked(bean: SaleMyShopSchoolClassInfoBean?)
    }

    companion object
}
