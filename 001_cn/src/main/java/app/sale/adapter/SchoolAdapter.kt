/*
 * Binds each school row's name with its abbreviation, branch, type and address labels. The school
 * type code is translated through a dictionary that AppStorage.getUniversityTypes() loads on first
 * use. Every row uses the checkable school layout, which subclasses reuse.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.helper.AppStorage
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolManagerBean

open class SchoolAdapter(context: Context, list: MutableList<SaleMyShopSchoolManagerBean>) :
    BaseListAdapter<SaleMyShopSchoolManagerBean>(context, list) {

    /**
     * Starts empty rather than null so the first lookup triggers the load. If the load returns
     * null, later lookups skip the scan; if it returns empty, each lookup loads again.
     */
    private var dictList: MutableList<DmModel>? = mutableListOf()

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, i: Int, bean: SaleMyShopSchoolManagerBean?) {
        val name: TextView? = holder?.getTextView(R.id.tv_name)
        val position: TextView? = holder?.getTextView(R.id.tv_position)
        val type: TextView? = holder?.getTextView(R.id.tv_type)
        val address: TextView? = holder?.getTextView(R.id.tv_address)

        // Because these are string templates, a null bean or field prints as the text "null".
        name?.text = "${bean?.vcMc}(${bean?.vcJc})"
        position?.text = "分支机构：${bean?.vcFzjgmc}"
        type?.text = "学校类型：${lookupSchoolType(bean?.ocXxlx)}"
        address?.text = "学校地址：${bean?.vcAddress}"
    }

    /**
     * Scans the dictionary and returns vcMc of the first entry whose ocDm matches. Otherwise it
     * returns the code itself, so an unknown code "9" shows as "学校类型：9".
     */
    private fun lookupSchoolType(ocXxlx: String?): String? {
        if (dictList?.isEmpty() == true) {
            dictList = AppStorage.getUniversityTypes()
        }
        dictList?.forEach {
            if (it.ocDm == ocXxlx) return it.vcMc
        }
        return ocXxlx
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.layout_item_checkable_school
    }
}
