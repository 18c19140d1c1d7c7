/*
 * Shows at most ten PdcyxxRes entries in item_team_member rows and sends row taps to a single
 * MemberActionListener. bindData uses ocYhbm to choose between two fixed icons and a loaded avatar
 * with a name. It then attaches a MemberClickListener that runs the same ocYhbm switch at tap time
 * to pick the callback. The adapter's listener is read only when a tap happens, so setListener can
 * be called before or after rows are bound.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes
import image.ImageLoader
import java.lang.Math as MathUtils

/**
 * 成员列表适配器
 * 最多显示10项
 */
class MemberListAdapter(context: Context, list: List<PdcyxxRes>) :
    BaseListAdapter<PdcyxxRes>(context, list) {

    companion object

    private var memberListener: MemberActionListener? = null

    interface MemberActionListener {
        fun onPrimaryClick()    // ocYhbm 为 "1" 的项点击
        fun onSecondaryClick()  // ocYhbm 为 "2" 的项点击
        fun onItemClick(res: PdcyxxRes?)  // 成员点击
    }

    /**
     * Caps the row count at ten whatever the list holds: 15 entries give 10 rows, 3 give 3, and an
     * empty list gives 0.
     */
    override fun getItemCount(): Int {
        // 最多返回10个位置
        return MathUtils.min(mData.size, 10)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, res: PdcyxxRes?) {
        val imgHead = holder?.getImageView(R.id.img_head)
        val tvItemName = holder?.getTextView(R.id.tv_item_name)

        // A null res falls to the else branch, so both the avatar load and the name receive null.
        when (res?.ocYhbm) {
            "1" -> {
                // 固定图标，不显示名称
                imgHead?.setImageResource(R.drawable.xiaoyuandian)
                tvItemName?.text = ""
            }
            "2" -> {
                // 固定图标，不显示名称
                imgHead?.setImageResource(R.drawable.jianhao)
                tvItemName?.text = ""
            }
            else -> {
                // 普通成员
                ImageLoader.loadImage(mContext, res?.vcTxwjlj, imgHead)
                tvItemName?.text = res?.vcCync
            }
        }

        // Each bind replaces the previous listener, so a tap reports the res from the latest bind.
        // The 500 is the debounce window in milliseconds.
        holder?.itemView?.setOnClickListener(
            MemberClickListener(holder.itemView, 500, res,this)
        )
    }

    class MemberClickListener(
        private val view: View,
        private val time: Long,
        private val res: PdcyxxRes?,
        private val adapter: MemberListAdapter
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val cur = System.currentTimeMillis()
            // A tap closer than the window to the last accepted tap is dropped and does not update
            // lastClickTime. With an accepted tap at 1000 ms, a tap at 1400 ms is ignored and one
            // at 1600 ms passes and stores 1600. Checkable views skip the check.
            if (cur - view.lastClickTime > time || view is Checkable) {
                view.lastClickTime = cur
                when (res?.ocYhbm) {
                    "1" -> {
                        adapter.memberListener?.onPrimaryClick()
                    }
                    "2" -> {
                        adapter.memberListener?.onSecondaryClick()
                    }
                    else -> {
                        // 普通成员点击
                        adapter.memberListener?.onItemClick(res)
                    }
                }
            }
        }
    }

    fun setListener(listener: MemberActionListener) {
        this.memberListener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_team_member
    }
}
