/*
 * Binds team member rows with an avatar, name, time and level text, and shows management fields
 * only to a viewer whose type is "01", and only on rows other than the viewer's own. Two throttled
 * click listeners forward to an optional OnVipTeamActionListener: tv_et reports the row's adapter
 * position through onItemAction, and tv_eet hands over the bound bean through onUserSelected.
 * Until setActionListener supplies a listener, both clicks are accepted but do nothing.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cn.lanrinix.common.utils.UserInfoHelper
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyVipTeamUserBean
import image.ImageLoader

class VipTeamAdapter constructor(
    context: Context,
    list: MutableList<MyVipTeamUserBean>,
    ocYhlx:String?
) : BaseListAdapter<MyVipTeamUserBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_vip_team_list
    }
    /**
     * The viewer's user type, fixed for the adapter's lifetime; it gates the management section in
     * bindData.
     */
    private val user_type:String? = ocYhlx
    /**
     * Read once at construction from UserInfoHelper and used to tell which row is the viewer's
     * own; a change of user needs a new adapter.
     */
    private var user_id:String = UserInfoHelper(context).userInfo.ocYhbm
    interface OnVipTeamActionListener {
        fun onItemAction(position: Int)
        fun onUserSelected(user: MyVipTeamUserBean?)
    }

    private var listener: OnVipTeamActionListener? = null

    /**
     * Passing null detaches the listener; clicks then stop reaching the host.
     */
    fun setActionListener(listener: OnVipTeamActionListener?) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyVipTeamUserBean?) {
        val iv = holder?.getImageView(R.id.iv_avatar)
        val tvname = holder?.getTextView(R.id.tv_nc)
        val tvlevel = holder?.getTextView(R.id.tv_ulevel)
        val tvtime = holder?.getTextView(R.id.tv_time_detail)
        val tvet = holder?.getTextView(R.id.tv_et)
        val tvagent = holder?.getTextView(R.id.tv_agent)
        val tvEet = holder?.getTextView(R.id.tv_eet)
        val layAg =  holder?.getView<LinearLayout>(R.id.tv_agentlay) as LinearLayout
        ImageLoader.loadAvatar(iv, bean?.vcTxwjlj, mContext)
        tvname?.text = bean?.vcXm
        tvtime?.text = bean?.dtTjsj
        tvlevel?.text = bean?.vcYhlx

        // For example, with user_type "01" and a row whose ocYhbm differs from user_id, the agent
        // layout shows with nTdfybl plus "%", and tv_et shows only if that row's ocYhlx is "02".
        // Any other case hides both.
        if(user_type =="01" && user_id != bean?.ocYhbm){
            tvet?.isVisible = bean?.ocYhlx=="02"
            layAg.visibility =  View.VISIBLE
            tvagent?.text = "管理费用比例：${bean?.nTdfybl}%"
        }else{
            tvet?.isVisible =false
            layAg.visibility =  View.GONE
        }



        // Attached on every bind, but a hidden tv_et cannot be clicked, so the action only fires
        // on rows where the branch above showed it.
        tvet?.setOnClickListener(
            PositionClickListener(tvet, 500, this, holder)
        )
        // Unlike tv_et, tv_eet is not gated above, so every row can report its bean through
        // onUserSelected.
        tvEet?.setOnClickListener(
            VipTeamItemClickListener(tvEet, 500, this, bean)
        )

    }
    class PositionClickListener(private val target: View,
                                private val interval: Long,
                                private val adapter: VipTeamAdapter,
                                private val holder: BaseViewHolder?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks that follow the previous one within the interval
            if (currentTime - target.lastClickTime > interval || target is Checkable
                ) {
                target.lastClickTime = currentTime
                val textV = target as TextView
                if( adapter.listener !=null){
                    // The position is read from the holder at click time, not captured at bind
                    // time.
                    adapter.listener!!.onItemAction(holder!!.adapterPosition)
                }
            }
        }

    }

    class VipTeamItemClickListener(private val target: View,
                                 private val interval: Long,
                                 private val adapter: VipTeamAdapter,
                                   private val bean:MyVipTeamUserBean?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks that follow the previous one within the interval
            if (currentTime - target.lastClickTime > interval || target is Checkable
                ) {
                target.lastClickTime = currentTime
                val textV = target as TextView
                if( adapter.listener !=null){
                    // Hands over the bean captured when the row was bound; it may be null if the
                    // bind received null.
                    adapter.listener!!.onUserSelected(bean)
                }
            }
        }

    }
}
