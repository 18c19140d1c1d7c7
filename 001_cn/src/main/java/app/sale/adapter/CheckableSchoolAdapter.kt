/*
 * Turns the school list into a multi-select list: each row shows a checkbox instead of the
 * selected icon, and per-position checked flags live in a SparseBooleanArray. setDataWithChecked
 * seeds those flags from a list of ocZybm ids on its first call only, then passes the data to the
 * base adapter. Row clicks flip the checkbox and the flag together and notify the check listener.
 * getCheckedSchools reads the flags back by index against mData.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import android.util.SparseBooleanArray
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.listener.ItemClickListener
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolManagerBean
import cn.lanrinix.kx.sale.bean.ShopEventSchoolInfoBean

class CheckableSchoolAdapter(context: Context, list: MutableList<SaleMyShopSchoolManagerBean>) :
    SchoolAdapter(context, list) {

    /**
     * Flags are keyed by list position, not by item, and a missing key reads as false. If the data
     * order changes after seeding, each flag stays with its position.
     */
    private var checkedStates = SparseBooleanArray()
    private var checkListener: ItemClickListener? = null
    /**
     * Makes later setDataWithChecked calls keep the user's toggles instead of re-seeding them from
     * the ids.
     */
    private var dataInitialized = false


    override fun bindData(holder: BaseViewHolder?, i: Int, bean: SaleMyShopSchoolManagerBean?) {
        super.bindData(holder, i, bean)

        val checkBox = holder?.getView(R.id.check_box) as CheckBox
        val selectedIcon = holder.getImageView(R.id.iv_selected)
        checkBox.visibility = View.VISIBLE
        selectedIcon.visibility = View.GONE

        // Recycled rows reuse checkbox views, so the stored flag has to overwrite whatever state
        // the view had before.
        checkBox.isChecked = checkedStates[i]

        val itemView = holder.itemView
        itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 500 ms, except on checkable views
            if (currentTimeMillis - itemView.lastClickTime > 500L || itemView is Checkable) {
                itemView.lastClickTime = currentTimeMillis
                // The view and the flag are flipped in the same step so the visible state and what
                // getCheckedSchools reports stay in step; i is the position captured when the row
                // was bound.
                checkBox.toggle()
                checkedStates.put(i, !checkedStates[i])
                checkListener?.onItemClick(i)
            }
        }

    }

    fun setCheckListener(listener: ItemClickListener) {
        this.checkListener = listener
    }

    fun getCheckedSchools(): List<ShopEventSchoolInfoBean> {
        val selected = mutableListOf<ShopEventSchoolInfoBean>()
        mData.forEachIndexed { index, item ->
            if (checkedStates[index]) {
                // Each selected row contributes only its ocZybm code and its vcMc name, in list
                // order.
                selected += ShopEventSchoolInfoBean(item.ocZybm, item.vcMc)
            }
        }
        return selected
    }

    fun setDataWithChecked(
        data: MutableList<SaleMyShopSchoolManagerBean>?,
        checkedIds: List<String?>
    ) {
        if(!dataInitialized){
            data?.forEachIndexed { index, item ->
                checkedStates.put(index, checkedIds.contains(item.ocZybm))
            }
            dataInitialized = true
        }
        super.setData(data)
    }
}
