/*
 * Lists group chats by name, vcMc, and reports taps on a row's name or action view to one
 * KaXinGroupListener. Each bind attaches fresh debounced click handlers that capture that row's
 * bean. The handlers call back through the companion's extension functions, which can reach the
 * private getListener.
 */
package app.adapter

import cn.lanrinix.kx.R

import android.content.Context
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.ChannelKaXinGroupBean

/**
 * @desc: 卡薪群聊适配器
 */
class KaXinGroupAdapter(context: Context, list: MutableList<ChannelKaXinGroupBean>) :
    BaseListAdapter<ChannelKaXinGroupBean>(context, list) {
    /**
     * Stays null until setListener is called; the safe calls in the companion drop any clicks
     * before then.
     */
    private var listener: KaXinGroupListener? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.channel_item_ka_xin_group
    }

    override fun bindData(holder: BaseViewHolder?, i: Int, bean: ChannelKaXinGroupBean?) {
        val nameText = holder?.getTextView(R.id.tv_title)
        val actionLayout = holder?.getTextView(R.id.layout_action)

        nameText?.text = bean?.vcMc

        //操作按钮点击事件
        actionLayout?.setOnClickListener(
            KaXinGroupActionClickListener(
                actionLayout,
                500L,
                this,
                bean
            )
        )

        //群聊名称点击事件
        nameText?.setOnClickListener(KaXinGroupNameClickListener(nameText, 500L, this, bean))
    }

    fun setListener(listener: KaXinGroupListener) {
        this.listener = listener
    }
    private fun getListener(): KaXinGroupListener? = this.listener


    companion object {
        //操作按钮和名称点击的回调定义
        fun KaXinGroupAdapter.callOnActionClick(group: ChannelKaXinGroupBean?) {
            getListener()?.onActionClick(group)
        }
        fun KaXinGroupAdapter.callOnNameClick(group: ChannelKaXinGroupBean?) {
            getListener()?.onNameClick(group)
        }
    }

    interface KaXinGroupListener {
        fun onActionClick(bean: ChannelKaXinGroupBean?)
        fun onNameClick(bean: ChannelKaXinGroupBean?)
    }

}
