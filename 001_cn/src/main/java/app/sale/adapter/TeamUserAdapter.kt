/*
 * Lists team members with avatar, name, join time, level and recommendation status. Tapping the
 * status hands the member to SaleQualificationTeamUserActivity.selectBean when that activity is
 * the adapter's context. The constructor flag clickable only controls whether the check image is
 * shown.
 */
package app.sale.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamUserBean
import cn.lanrinix.kx.sale.activity.SaleQualificationTeamUserActivity
import image.ImageLoader

class TeamUserAdapter(context: Context, list: MutableList<SaleQualificationTeamUserBean>?, private val clickable:Boolean) : BaseListAdapter<SaleQualificationTeamUserBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_view_team_user
    }
    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleQualificationTeamUserBean) {
        val mImageIcon = holder?.getImageView(R.id.img_head)
        val imageChecked = holder?.getImageView(R.id.image_checked)
        val tvName = holder?.getTextView(R.id.tv_name)
        val tvJoinDate = holder?.getTextView(R.id.tv_join_date)
        val tvLevel = holder?.getTextView(R.id.tv_level)
        val tvPositionStatus = holder?.getTextView(R.id.tv_position_status)
        ImageLoader.display(mContext, item.vcTxwjlj, mImageIcon)
        tvName?.text = item.vcXm
        tvJoinDate?.text = "加入时间：" + item.dtTjsj
        tvLevel?.text = item.vcYhjb
        imageChecked?.visibility=if(clickable) View.VISIBLE else View.GONE
        // ocJjbz "1" shows 已举荐 and "0" shows 举荐. Any other value, null included, clears the text
        // so a recycled row drops its previous label.
        if (item.ocJjbz == "1") {
            tvPositionStatus?.text = "已举荐"
        } else if (item.ocJjbz == "0") {
            tvPositionStatus?.text = "举荐"
        } else {
            tvPositionStatus?.text = ""
        }
        // The listener is attached on every bind whatever clickable is, and it captures this
        // bind's item. It does nothing when the context is of any other type.
        tvPositionStatus?.setOnClickListener {
            if(mContext is SaleQualificationTeamUserActivity){
                (mContext as SaleQualificationTeamUserActivity).selectBean(item)
            }
        }
    }
}
