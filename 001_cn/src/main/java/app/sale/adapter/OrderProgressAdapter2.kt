/*
 * Binds each order-progress entry into a two-line row: the processing time dtClsj and the
 * description vcMsxx. There is no click or selection logic.
 */
package app.sale.adapter

import android.content.Context
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.SaleChanPinOrderProgressBean

/**
 * 订单进度信息适配器
 * 用于显示订单处理的进度时间线
 * 
 * @param context 上下文
 * @param list 订单进度信息列表
 */
class OrderProgressAdapter2(context: Context, list: MutableList<SaleChanPinOrderProgressBean>) :
    BaseListAdapter<SaleChanPinOrderProgressBean?>(context, list) {

    override fun getItemLayoutId(viewType: Int): Int {
        // 使用订单进度信息项布局
        return R.layout.item_sale_order_progress_info
    }

    /**
     * All lookups and field reads use ?., so a null holder sets nothing and a null entry passes
     * null text to both views instead of throwing.
     */
    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleChanPinOrderProgressBean?) {
        // 获取布局中的视图组件
        val tvTime = holder?.getTextView(R.id.tv_time)      // 时间显示
        val tvName = holder?.getTextView(R.id.tv_time_desc) // 进度描述显示

        // 设置时间和描述内容
        tvTime?.setText(item?.dtClsj)    // 处理时间
        tvName?.setText(item?.vcMsxx)    // 处理信息描述
    }
}
