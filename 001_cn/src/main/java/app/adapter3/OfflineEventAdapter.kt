/*
 * Binds each MyOfflineEventBean to an item_my_offline_event row and hands taps on the row's one
 * action button to an optional OfflineEventListener. bindData fills the text views and hides rows
 * whose data is empty. The ocHdztlx value decides which check-in sections appear, and ocZt decides
 * the button label. The click handler reads ocZt again to choose which callback to fire. Until
 * setListener has been called, taps are consumed and do nothing.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyOfflineEventBean

/**
 * 我的线下活动
 */
class OfflineEventAdapter(context: Context, list: MutableList<MyOfflineEventBean>) : BaseListAdapter<MyOfflineEventBean>(context, list) {

    /**
     * Every row uses the same layout, so viewType is not read.
     */
    override fun getItemLayoutId(viewType: Int) = R.layout.item_my_offline_event

    /**
     * Each callback gets the bean bound to the tapped row, typed nullable, so implementations must
     * accept null.
     */
    interface OfflineEventListener {
        fun onChannelClick(bean: MyOfflineEventBean?)
        fun onEntryCodeClick(bean: MyOfflineEventBean?)
        fun onCancelBookingClick(bean: MyOfflineEventBean?)
    }

    /**
     * Stays null until setListener runs, and each listener?. call below is then skipped.
     */
    private var listener: OfflineEventListener? = null
    fun setListener(listener: OfflineEventListener){
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, i: Int, bean: MyOfflineEventBean?) {
        val vTvEventName = holder?.getTextView(R.id.tv_event_name)
        val vTvEventTime = holder?.getTextView(R.id.tv_event_time)
        val vTvActivityTime = holder?.getTextView(R.id.tv_activity_time)
        val vTvAddress = holder?.getTextView(R.id.tv_address)
        val vTvStatus = holder?.getTextView(R.id.tv_status)
        val vTvBtnLeft = holder?.getTextView(R.id.tv_btn_left)
        val vTvCheckInMethod = holder?.getTextView(R.id.tv_check_in_method)
        val vTvZjr = holder?.getTextView(R.id.tv_zjr)
        val vTvZjrsf = holder?.getTextView(R.id.tv_zjrsf)
        // These casts require a non-null holder whose views are LinearLayouts, otherwise bindData
        // throws.
        val ll_zjxx = holder?.getView<LinearLayout>(R.id.ll_zjxx) as LinearLayout
        val ll_xxhdmc = holder?.getView<LinearLayout>(R.id.ll_xxhdmc) as LinearLayout
        val ll_zjms = holder?.getView<LinearLayout>(R.id.ll_zjms) as LinearLayout
        val ll_address = holder?.getView<LinearLayout>(R.id.ll_address) as LinearLayout
        vTvEventName?.setText(bean?.vcXxhdmc)
        // TextUtils.isEmpty counts null as empty, so a missing date hides the row rather than
        // showing a label with nothing after it.
        if(TextUtils.isEmpty(bean?.dtKfrq)){
            vTvEventTime?.visibility = View.GONE
        }else{
            vTvEventTime?.visibility = View.VISIBLE
            vTvEventTime?.setText("　活动日期："+bean?.dtKfrq)
        }
        // Only the start time decides visibility; the end time is appended after '至', so "09:00"
        // and "11:00" give "活动时间：09:00至11:00".
        if(TextUtils.isEmpty(bean?.gettKssj())){
            vTvActivityTime?.visibility = View.GONE
        }else{
            vTvActivityTime?.visibility = View.VISIBLE
            vTvActivityTime?.setText("　活动时间："+bean?.gettKssj()+'至'+bean?.gettJssj())
        }
        // Rows are recycled, so each branch sets all three sections; the "01" branch hides the
        // qualification sections a previous "02" item may have shown.
        when(bean?.ocHdztlx){
            "02" ->{//需要线下资质
                vTvCheckInMethod?.setText(bean?.vcZjmsxx)
                ll_zjxx.visibility = View.VISIBLE
                ll_zjms.visibility = View.VISIBLE
                ll_xxhdmc.visibility = View.VISIBLE
                vTvZjr?.setText(bean?.vcZjr)
                vTvZjrsf?.setText(bean?.vcZjrsf)
            }
            "01" ->{//自助入场
                vTvCheckInMethod?.setText("自助")
                ll_xxhdmc.visibility = View.VISIBLE
                ll_zjxx.visibility = View.GONE
                ll_zjms.visibility = View.GONE
            }
            else ->{
                ll_xxhdmc.visibility = View.GONE
                ll_zjxx.visibility = View.GONE
                ll_zjms.visibility = View.GONE
            }
        }
        if(TextUtils.isEmpty(bean?.vcXxhddz)){
            ll_address.visibility = View.GONE
        }else{
            ll_address.visibility = View.VISIBLE
            vTvAddress?.setText(bean?.vcXxhddz)
        }

        vTvStatus?.setText("　状　　态："+bean?.vcZt)
        // Starts empty, so an unlisted status, or "02" with an empty ocYhpdbm, leaves the button
        // with no text.
        var btnText = ""
        when(bean?.ocZt){
            "00" ->{
                btnText = "去预约"
            }
            "01" ->{//自助入场
                btnText = "入场二维码"
            }
            "05" ->{
                btnText = "去预约"
            }
            "02" ->{//频道
                if(!TextUtils.isEmpty(bean?.ocYhpdbm)){
                    btnText = "活动频道"
                }
            }
        }
        vTvBtnLeft?.setText(btnText)
        //点击事件，500 ms 内的重复点击被忽略
        vTvBtnLeft?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A view that implements Checkable passes this test on every tap, whatever the time
            // since the last one.
            if (currentTimeMillis - vTvBtnLeft.lastClickTime > 500L || vTvBtnLeft is Checkable) {
                vTvBtnLeft.lastClickTime = currentTimeMillis
                // Only "00", "01" and "02" are dispatched; "05" gets a label above but no branch
                // here, so tapping it does nothing.
                when(bean?.ocZt){
                    "00" ->{
                        listener?.onCancelBookingClick(bean)
                    }
                    "01" ->{//自助入场
                        listener?.onEntryCodeClick(bean)
                    }
                    "02" ->{//频道
                        listener?.onChannelClick(bean)
                    }
                }
            }
        }
    }
}
