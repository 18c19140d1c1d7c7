/*
 * Binds one event participant row with the user name, phone number, booking time, entry time and
 * review status. The entry-time block is shown only when an entry time exists, so users who have
 * booked but not entered show no empty entry line. It sets no click handling.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CyleFenEventJoinUserBean

class EventJoinUserAdapter(
    context: Context, list: MutableList<CyleFenEventJoinUserBean>?
) : BaseListAdapter<CyleFenEventJoinUserBean>(context, list) {

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?, position: Int, bean: CyleFenEventJoinUserBean?
    ) {
        val tvYonghuming = holder?.getTextView(R.id.tv_mc)
        val tvShoujihao = holder?.getTextView(R.id.tv_shoujihao)
        val tvYuyueshijian = holder?.getTextView(R.id.tv_yuyueshijian)
        val tvRuchangshijian = holder?.getTextView(R.id.tv_ruchangshijian)
        val tvShenheZhuangtai = holder?.getTextView(R.id.tv_zhuangtai)
        // The entry-time text and its surrounding layout are handled separately: the text is
        // always set, and this container's visibility decides whether it shows.
        val llRuchang = holder?.getView<LinearLayout>(R.id.ll_ruchang) as LinearLayout

        tvYonghuming?.text = bean?.vcYhmc
        tvShoujihao?.text = bean?.vcSjh
        tvYuyueshijian?.text = bean?.dtYysj
        tvRuchangshijian?.text = bean?.dtRcsj
        tvShenheZhuangtai?.text = bean?.vcZt
        // TextUtils.isEmpty treats both null and "" as empty, so either value hides the block,
        // while any non-empty time such as "10:00" shows it.
        llRuchang?.visibility =
            if (TextUtils.isEmpty(bean?.dtRcsj)) View.GONE else View.VISIBLE
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_quan_ceng_event_join_user
    }


}
