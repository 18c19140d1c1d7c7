/*
 * Shows one row per SaleChangLinDetailBean with five text fields. The base adapter takes the
 * single row layout from getItemLayoutId and calls bindData for each position. bindData copies the
 * time, name, phone and user code as given. The amount alone is passed through
 * NumberUtils.formatThousands before it is shown.
 */
package app.sale.adapter

import android.content.Context
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleChangLinDetailBean

/**
 * 畅邻计划详情适配器
 * 用于显示畅邻计划的明细信息
 */
class ChangLinDetailAdapter(context: Context, dataList: List<SaleChangLinDetailBean?>) :
    BaseListAdapter<SaleChangLinDetailBean?>(context, dataList) {

    override fun getItemLayoutId(viewType: Int): Int {
        // 使用畅邻详情列表项布局
        return R.layout.item_changlin_3month_detail
    }

    /**
     * Every view lookup and field read goes through ?., so a null holder or item does not throw: a
     * null item passes null to each setText.
     */
    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleChangLinDetailBean?) {
        // 获取视图组件
        val tvDateTime = holder?.getTextView(R.id.tvDateTime)   // 操作时间
        val tvName = holder?.getTextView(R.id.tv_name)          // 用户姓名
        val tvPhone = holder?.getTextView(R.id.tvPhone)         // 用户手机号
        val tvAmount = holder?.getTextView(R.id.tvAmount)       // 金额
        // The user-code text goes into the view whose id is tvGroupName, so the id and this field
        // must stay paired if the layout changes.
        val tvUserCode = holder?.getTextView(R.id.tvGroupName)  // 用户编号

        // 设置用户信息
        tvDateTime?.setText(item?.dtCzrq)                                   // 操作时间
        tvName?.setText(item?.vcXm)                                         // 用户姓名
        tvPhone?.setText(item?.vcSjh)                                       // 手机号码
        tvAmount?.setText(NumberUtils.formatThousands(item?.getnJkje()))    // 格式化金额显示
        tvUserCode?.setText(item?.ocUserid)                                 // 用户编号
    }
}
