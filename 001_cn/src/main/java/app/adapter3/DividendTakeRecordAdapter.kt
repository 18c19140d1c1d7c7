/*
 * Fills one row of a dividend take record list with the formatted created-rights points, the
 * purchase quantity, an avatar image, the arrival status, the nickname and the take time. It only
 * shows data and sets no click handling.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyVipQuanYiFenFaTakeDetailBean
import image.ImageLoader

class DividendTakeRecordAdapter(
    context: Context, list: MutableList<MyVipQuanYiFenFaTakeDetailBean>
) : BaseListAdapter<MyVipQuanYiFenFaTakeDetailBean>(context, list) {

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?, position: Int, bean: MyVipQuanYiFenFaTakeDetailBean?
    ) {
        val tvJiesuanshijian = holder?.getTextView(R.id.tv_jiesuanshijian)
        val tvZhuangtai = holder?.getTextView(R.id.tv_zhuangtai)
        val tvLingquanshu = holder?.getTextView(R.id.tv_lingquanshu)
        val tvTuanduiqingkuang = holder?.getTextView(R.id.tv_tuanduiqingkuang)
        // tvXingming holds the view with id tv_sj and shows dtLqsj below.
        val tvXingming = holder?.getTextView(R.id.tv_sj)
        val imageView = holder?.getImageView(R.id.imageView)

        // The points value goes through NumberUtils.formatMoneyString before the label is added.
        tvJiesuanshijian?.text =
            "创收权益点：" + NumberUtils.formatMoneyString(bean?.nSjcsqyd)
        // A null nLqsl shows as the text "null" after the label, following Kotlin string
        // concatenation.
        tvLingquanshu?.text = "购买数量：" + bean?.nLqsl
        ImageLoader.loadImage(this.mContext, bean?.vcTxwjlj, imageView)
        // Only the exact code "1" shows as arrived; any other value, including null, shows as not
        // arrived.
        tvZhuangtai?.text = if (bean?.ocZt == "1") "已到账" else "未到账"
        tvTuanduiqingkuang?.text = bean?.vcNc
        tvXingming?.text = bean?.dtLqsj
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_dividend_record
    }
}
