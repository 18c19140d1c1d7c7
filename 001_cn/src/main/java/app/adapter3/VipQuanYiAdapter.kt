/*
 * Binds benefit records into rows. ocQyczlx picks the quantity and price labels, ocZt picks the
 * status text, time line and action button, and ocCpbsbm picks an optional reward button. Taps
 * leave through OnVipQuanYiActionListener. A logo tap goes to onClaimClick, debounced by 500 ms
 * through the lastClickTime stored on the logo view. The reward button goes to onBreakRewardClick
 * or onLendRewardClick. Each bind resets or sets visibility for the views that a branch uses,
 * because recycled rows keep whatever the previous item left. Every callback does nothing until
 * setListener supplies a listener.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyVipQuanYiHasTakeDetailBean
import image.ImageLoader

class VipQuanYiAdapter(context: Context, list: List<MyVipQuanYiHasTakeDetailBean> ) : BaseListAdapter<MyVipQuanYiHasTakeDetailBean>(context, list) {
    /**
     * Read when a click happens, not when the row is bound, so a listener set later still receives
     * events.
     */
    private var listener: OnVipQuanYiActionListener ?= null

    class VipQuanYiClickListener(
        private val view: View,
        private val debounceTime: Long,
        private val adapter: VipQuanYiAdapter,
        private val item: MyVipQuanYiHasTakeDetailBean?
    ) : View.OnClickListener {

        /**
         * The listener is rebuilt on each bind. The timestamp lives on the view, so the debounce
         * window carries across rebinds.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = view.lastClickTime

            // The gap must exceed the window. For example, 400 ms after an accepted tap is
            // dropped, and 600 ms later passes. Checkable views are never debounced.
            if (currentTime - lastClickTime > debounceTime || view is Checkable) {
                view.lastClickTime = currentTime
                adapter.listener?.onClaimClick(item)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: MyVipQuanYiHasTakeDetailBean?) {
        //取值
        val qianbaoLogo = holder?.getImageView(R.id.qianbao_logo)
        val qianbaoMc = holder?.getTextView(R.id.tv_vip_name)
        val qianbaoDescription = holder?.getTextView(R.id.description)
        val qianbaoZhuangtai = holder?.getTextView(R.id.tv_quan_yi_status)
        val qianbaoLqsj = holder?.getTextView(R.id.tv_take_date)
        val qianbaoLqsl = holder?.getTextView(R.id.tv_quan_yi_take_number)
        val qianbaoQymc = holder?.getTextView(R.id.type_label)
        val qianbaoGdc2description = holder?.getTextView(R.id.tv_quan_yi_dian_tips)
        val qianbaoGdc2value = holder?.getTextView(R.id.tv_quan_yi_dian)
        val qianbaoGdc3description = holder?.getTextView(R.id.tv_bu_tie_price_tips)
        val qianbaoGdc3value = holder?.getTextView(R.id.tv_bu_tie_price)
        val qianbaoActionBtn = holder?.getTextView(R.id.qianbao_action_btn)
        val qianbaoBtn1 = holder?.getTextView(R.id.qianbao_btn1)
        //赋值
        ImageLoader.loadImage(mContext, item?.vcTbwjlj, qianbaoLogo)
        qianbaoQymc?.text = item?.vcQymc
        qianbaoDescription?.text = item?.vcMsxx

        // The quantity line shows only for a count above zero. A null or zero count hides it,
        // while the type branch below still sets its text.
        if (item?.getnLqsl() != null && item.getnLqsl()!! > 0){
            qianbaoLqsl?.visibility = View.VISIBLE
        } else {
            qianbaoLqsl?.visibility = View.GONE
        }

        // Types "01", "02" and "04" each get their own labels. Any other type leaves these texts
        // as they were.
        when(item?.ocQyczlx) {
            "01" -> {
                qianbaoLqsl?.text = "领取数量：" + item?.getnLqsl() + "份"
                // Type "01" hides the second price pair and uses the third pair for the deduction.
                qianbaoGdc2description?.visibility = View.GONE
                qianbaoGdc2value?.visibility = View.GONE
                qianbaoGdc3description?.text = "领取扣点："
                // The value is converted to Double and passed through NumberUtils.formatDecimal
                // before display.
                qianbaoGdc3value?.text = item?.getnQydVer2()?.let { NumberUtils.formatDecimal(it.toDouble()) }.toString()
            }

            "02" -> {
                qianbaoLqsl?.text = "自购数量：" + item?.getnLqsl() + "份"
                // Types "02" and "04" show both pairs again, since a recycled row may have hidden
                // them under type "01".
                qianbaoGdc2description?.visibility = View.VISIBLE
                qianbaoGdc2value?.visibility = View.VISIBLE
                qianbaoGdc2description?.text = "自购价："
                // The price is shown with a ￥ prefix, formatted the same way as the deduction.
                qianbaoGdc2value?.text = "￥" + item?.getnQydVer2()?.let { NumberUtils.formatDecimal(it.toDouble())}
                qianbaoGdc3description?.text = "全额补贴："
                // The third pair shows the getnShopBtje amount rather than the deduction used by
                // type "01".
                qianbaoGdc3value?.text = "￥" + item?.getnShopBtje()?.let { NumberUtils.formatDecimal(it.toDouble())}
            }

            "04" -> {
                qianbaoLqsl?.text = "买送数量：" + item?.getnLqsl() + "份"
                qianbaoGdc2description?.visibility = View.VISIBLE
                qianbaoGdc2value?.visibility = View.VISIBLE
                qianbaoGdc2description?.text = "买送价："
                qianbaoGdc2value?.text = "￥" + item?.getnQydVer2()?.let { NumberUtils.formatDecimal(it.toDouble())}
                qianbaoGdc3description?.text = "全额补贴："
                qianbaoGdc3value?.text = "￥" + item?.getnShopBtje()?.let { NumberUtils.formatDecimal(it.toDouble())}
            }
        }

        qianbaoMc?.text = item?.vcMc
        // Reset before the status switch, so the extra button appears only for status "03" with
        // reward code "15" or "14".
        qianbaoBtn1?.text = ""
        qianbaoBtn1?.visibility = View.GONE
        when (item?.ocZt) {
            "01" -> {
                // The ocKlqsjbs flag "1" shows the pending state with no time line. Any other
                // value shows dtKlqsj and a different button label.
                if (item?.ocKlqsjbs == "1") {
                    qianbaoZhuangtai?.text = "待领取"  //待领取
                    qianbaoLqsj?.visibility = View.GONE
                    qianbaoActionBtn?.text = "去领取"
                } else {
                    qianbaoZhuangtai?.text = "未到时间"
                    qianbaoLqsj?.visibility = View.VISIBLE
                    qianbaoLqsj?.text = "可领取时间：" + item?.dtKlqsj
                    qianbaoActionBtn?.text = "去确认"
                }
                // Status "01" shows the action button in both cases, unlike "02"/"09", which hide
                // it when the flag is not "1".
                qianbaoActionBtn?.visibility = View.VISIBLE
            }

            "02", "09" -> {
                // The same flag check as "01", but here a flag other than "1" hides the action
                // button.
                if (item?.ocKlqsjbs == "1") {
                    qianbaoZhuangtai?.text = "待领取"  //待领取
                    qianbaoLqsj?.visibility = View.GONE
                    qianbaoActionBtn?.visibility = View.VISIBLE
                    qianbaoActionBtn?.text = "领取"
                } else {
                    qianbaoZhuangtai?.text = "未到时间"
                    qianbaoLqsj?.visibility = View.VISIBLE
                    qianbaoLqsj?.text = "可领取时间：" + item?.dtKlqsj
                    qianbaoActionBtn?.visibility = View.GONE
                }
            }

            "03" -> { //已领取
                qianbaoZhuangtai?.text = "已领取" //更新状态

                //更新领取时间
                qianbaoLqsj?.visibility = View.VISIBLE
                qianbaoLqsj?.text = "领取时间：" + item?.dtLqsj

                //更新领取按钮
                qianbaoActionBtn?.visibility = View.VISIBLE
                qianbaoActionBtn?.text = "订单信息"

                // The reward code decides whether the second button appears and what it says. The
                // click handler below switches on the same codes.
                when(item?.ocCpbsbm) {
                    "15" -> {
                        qianbaoBtn1?.text = "裂变奖励"
                        qianbaoBtn1?.visibility = View.VISIBLE
                    }

                    "14" -> {
                        qianbaoBtn1?.text = "出借奖励"
                        qianbaoBtn1?.visibility = View.VISIBLE
                    }

                    else -> {
                        qianbaoBtn1?.text = ""
                        qianbaoBtn1?.visibility = View.GONE
                    }
                }
            }

            "04" -> {
                // Status "04" always shows the not-yet-time state. It does not check ocKlqsjbs.
                qianbaoZhuangtai?.text = "未到时间"
                qianbaoLqsj?.visibility = View.VISIBLE
                qianbaoLqsj?.text = "可领取时间：" + item?.dtKlqsj
                qianbaoActionBtn?.visibility = View.GONE
            }

            "05" -> { //待支付
                qianbaoZhuangtai?.text = "待付款"
                qianbaoLqsj?.visibility = View.GONE
                qianbaoActionBtn?.visibility = View.VISIBLE
                qianbaoActionBtn?.text = "去付款"
            }

            "07" -> { //已过期
                qianbaoZhuangtai?.text = "已过期"
                qianbaoLqsj?.visibility = View.VISIBLE
                // Expired rows show dtGqsj and no action button.
                qianbaoLqsj?.text = "到期时间：" + item?.dtGqsj
                qianbaoActionBtn?.visibility = View.GONE
            }
        }

        // This handler is reassigned on every bind and dispatches on ocCpbsbm. Codes other than
        // "15" and "14" do nothing, and the button is hidden for them anyway.
        qianbaoBtn1?.setOnClickListener { view ->
            when (item?.ocCpbsbm) {
                "15" -> {
                    listener?.onBreakRewardClick(item)
                }

                "14" -> {
                    listener?.onLendRewardClick(item)
                }
            }
        }

        // Only the logo gets the debounced claim listener. The whole row and the action button get
        // no listener here.
        qianbaoLogo?.let {
            it.setOnClickListener(VipQuanYiClickListener(
                it,
                500,
                this@VipQuanYiAdapter,
                item
            ))
        }
    }

    /**
     * Every method receives the bound item, which may be null.
     */
    interface OnVipQuanYiActionListener {
        fun onClaimClick(item: MyVipQuanYiHasTakeDetailBean?)
        fun onBreakRewardClick(item: MyVipQuanYiHasTakeDetailBean?)
        fun onLendRewardClick(item: MyVipQuanYiHasTakeDetailBean?)
    }

    /**
     * Replaces any earlier listener. Passing null turns off every callback.
     */
    fun setListener(listener: OnVipQuanYiActionListener?) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_my_vip_quan_yi_has_take_detail
    }
}
