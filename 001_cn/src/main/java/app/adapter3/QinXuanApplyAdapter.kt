/*
 * Shows each application row with its category name, time, optional review message and a status
 * label chosen from a status code.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.QinXuanApplyListBean

class QinXuanApplyAdapter(context: Context, list: MutableList<QinXuanApplyListBean>):
    BaseListAdapter<QinXuanApplyListBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_qin_xuan_apply_list;
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: QinXuanApplyListBean?) {
        val tvTitle = holder?.getTextView(R.id.tv_title);
        val tvTime = holder?.getTextView(R.id.tv_time);
        val tvStatus = holder?.getTextView(R.id.tv_status);
        val tvContent = holder?.getTextView(R.id.tv_content);

        tvTitle?.text = bean?.vcPlmc;
        tvTime?.text = bean?.dtSqsj;
        // The review message is hidden when it is null or empty, and it is set visible again
        // otherwise.
        if (TextUtils.isEmpty(bean?.vcShxx)){
            tvContent?.visibility = View.GONE;
        } else {
            tvContent?.text = bean?.vcShxx;
            tvContent?.visibility = View.VISIBLE;
        }

        // Codes "1", "2" and "3" map to under review, approved and not passed. Any other code,
        // including null, leaves tvStatus with whatever text it held before.
        when(bean?.ocZt){
            "1" -> tvStatus?.text = "审核中";
            "2" -> tvStatus?.text = "已获批";
            "3" -> tvStatus?.text = "未通过";
        }
    }
}
