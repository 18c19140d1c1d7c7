/*
 * Binds each MyVipQuanYiUseDetailBean to an item_qy_use_detail row, showing vcClms, dtClsj and
 * nZjdVer2 with trailing zeros trimmed. The score's colour depends on whether it is positive.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyVipQuanYiUseDetailBean

public class VipQuanYiUseDetailAdapter(context: Context, list: List<MyVipQuanYiUseDetailBean>) :
    BaseListAdapter<MyVipQuanYiUseDetailBean>(context, list) {

    override fun getItemLayoutId(sViewType: Int): Int {
        return R.layout.item_qy_use_detail
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(sHolder: BaseViewHolder?, sPosition: Int, sBean: MyVipQuanYiUseDetailBean?) {
        val tv_name = sHolder?.getTextView(R.id.tv_name)
        val tv_time = sHolder?.getTextView(R.id.tv_date)
        val tv_score = sHolder?.getTextView(R.id.tv_score)

        tv_name?.text = sBean?.vcClms
        tv_time?.text = sBean?.dtClsj
        tv_score?.text = NumberUtils.trimTrailingZeros(sBean?.nZjdVer2)

        // A score such as "5.50" parses to 5.5, which is above zero and gets color_3075fe; "0" or
        // "-3" gets color_dcb987. Both branches set a colour so a reused row never keeps the
        // previous item's colour.
        if (NumberUtils.parseDouble(sBean?.nZjdVer2)>0){
            tv_score?.setTextColor(ContextCompat.getColor(mContext, R.color.color_3075fe))
        }else{
            tv_score?.setTextColor(ContextCompat.getColor(mContext, R.color.color_dcb987))
        }


    }
}
