/*
 * Binds each member-benefit bean to a row showing its icon, name, description, amount, a labelled
 * price, a claimable count and a set of action buttons, and routes button taps to a
 * VipQuanYiDetailListener. What the row shows depends first on the card's ocQylx code, passed in
 * with cardDetail. For codes "05" and "06" it then depends on each entry of the bean's cspzList.
 * Four throttled click classes share one pattern: they ignore taps within the interval of the last
 * accepted tap on the same view, then call one listener method with the row's bean, reading the
 * listener from the adapter at tap time.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyVipCardDetailQuanYiBean
import cn.lanrinix.kx.zlty.model.MyVipQuanYiDetailBean
import image.ImageLoader

class VipQuanYiDetailAdapter(
    context: Context,
    list: MutableList<MyVipQuanYiDetailBean>,
    private val cardDetail: MyVipCardDetailQuanYiBean?,
    private val incomeProportion: Double?
) : BaseListAdapter<MyVipQuanYiDetailBean>(context, list) {

    // 回调接口
    interface VipQuanYiDetailListener {
        fun onUseCoupon(bean: MyVipQuanYiDetailBean?)
        fun onBuyCoupon(bean: MyVipQuanYiDetailBean?)
        fun onViewDetail(bean: MyVipQuanYiDetailBean?)
        fun onRedeem(bean: MyVipQuanYiDetailBean?)
    }

    private var listener: VipQuanYiDetailListener? = null

    fun setListener(listener: VipQuanYiDetailListener?) {
        this.listener = listener
    }

    /**
     * Calls onRedeem, not onUseCoupon; bindData attaches it to btnLq.
     */
    class ThrottledClickUseCoupon(
        private val target: View,
        private val intervalMillis: Long,
        private val adapter: VipQuanYiDetailAdapter,
        private val bean: MyVipQuanYiDetailBean?
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // 点击节流
            val currentTime = System.currentTimeMillis()
            val lastTime = target.lastClickTime

            // Checkable targets always pass; otherwise a tap passes only when more than
            // intervalMillis has elapsed since the last accepted one, so with 500 ms and a last
            // accepted tap at 2000, the next tap must come at 2501 or later.
            if (currentTime - lastTime > intervalMillis || target is Checkable) {
                target.lastClickTime = currentTime

                // A null listener makes the tap do nothing, but the timestamp above has already
                // been updated.
                adapter.listener?.onRedeem(bean)
            }
        }
    }

    /**
     * Attached to btnBuy, which only the cspzList type "03" block reveals.
     */
    class ThrottledClickBuyCoupon(
        private val target: View,
        private val intervalMillis: Long,
        private val adapter: VipQuanYiDetailAdapter,
        private val bean: MyVipQuanYiDetailBean?
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // 点击节流
            val currentTime = System.currentTimeMillis()
            val lastTime = target.lastClickTime

            if (currentTime - lastTime > intervalMillis|| target is Checkable) {
                target.lastClickTime = currentTime

                adapter.listener?.onBuyCoupon(bean)
            }
        }
    }

    /**
     * Attached to btnView, inside the type "02" block.
     */
    class ThrottledClickViewDetail(
        private val target: View,
        private val intervalMillis: Long,
        private val adapter: VipQuanYiDetailAdapter,
        private val bean: MyVipQuanYiDetailBean?
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // 点击节流
            val currentTime = System.currentTimeMillis()
            val lastTime = target.lastClickTime

            if (currentTime - lastTime > intervalMillis || target is Checkable) {
                target.lastClickTime = currentTime

                adapter.listener?.onViewDetail(bean)
            }
        }
    }

    /**
     * Calls onUseCoupon, not onRedeem; bindData attaches it to btnView2 in the type "04" block.
     */
    class ThrottledClickRedeem (
        private val target: View,
        private val intervalMillis: Long,
        private val adapter: VipQuanYiDetailAdapter,
        private val bean: MyVipQuanYiDetailBean?
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // 点击节流
            val currentTime = System.currentTimeMillis()
            val lastTime = target.lastClickTime

            if (currentTime - lastTime > intervalMillis || target is Checkable) {
                target.lastClickTime = currentTime

                adapter.listener?.onUseCoupon(bean)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyVipQuanYiDetailBean?) {
            // 根据 ID 找到对应的 View

            val ivQy = holder?.getImageView(R.id.iv_qy)
            val tvQyName = holder?.getTextView(R.id.tv_qy_name)
            val tvQyDesc = holder?.getTextView(R.id.tv_address)

            val tvQyEffectiveTime = holder?.getTextView(R.id.tv_qy_effective_time)

            val btnLq = holder?.getTextView(R.id.btn_lq)
            val btnBuy = holder?.getTextView(R.id.btn_buy)


            val tvQyKlsl = holder?.getTextView(R.id.tv_qy_klsl)

            val tvPlayTime = holder?.getTextView(R.id.tv_play_time)
            val tvPlayTime2 = holder?.getTextView(R.id.tv_play_time2)
            val tvPlace = holder?.getTextView(R.id.tv_place)
            val tvPrice = holder?.getTextView(R.id.tv_price)

            val btnView = holder?.getTextView(R.id.btn_view)
            val btnView2 = holder?.getTextView(R.id.btn_view2)
            val btnView3 = holder?.getTextView(R.id.btn_view3)
            val tvLhqPrice = holder?.getTextView(R.id.tv_lhq_price)
            val tvLhqSl = holder?.getTextView(R.id.tv_lhq_sl)

            val tvQyJgbt = holder?.getTextView(R.id.tv_qy_jgbt)
            val tvQyJg = holder?.getTextView(R.id.tv_qy_jg)
            // These casts throw if holder is null or the layout lacks the view; after the first
            // one, holder is smart-cast to non-null.
            val ll_ys_ycy = holder?.getView<LinearLayout>(R.id.ll_ys_ycy) as LinearLayout
            val ll_check_ycy = holder?.getView<LinearLayout>(R.id.ll_check_ycy) as LinearLayout
            val ll_lhq = holder?.getView<LinearLayout>(R.id.ll_lhq) as LinearLayout
            val ll_ycg = holder?.getView<LinearLayout>(R.id.ll_ycg) as LinearLayout

            val imgURL = bean?.vcTbwjlj

            ImageLoader.load(
                mContext,
                imgURL,
                ivQy)


            tvQyName?.text = bean?.vcQymc

            tvQyDesc?.text = bean?.vcMsxx

            val price = bean?.nQyd

            // price?.toString() passes null when nQyd is null; trimming the trailing zeros is left
            // to NumberUtils.
            tvPrice?.text = NumberUtils.trimTrailingZeros(price?.toString())

            // TextUtils.isEmpty is true for both null and "", so a bean with no member price shows
            // the standard nCpje price and label. A bean with nHyje set shows that price under the
            // member label instead.
            if (TextUtils.isEmpty(bean?.nHyje)) {
                //会员价金额为空
                tvQyJgbt?.text = "禾岚价："
                tvQyJg?.text = "￥" + NumberUtils.formatMoneyString(bean?.nCpje)
            } else {
                //会员价金额不为空
                tvQyJgbt?.text = "会员价："
                tvQyJg?.text = "￥" + NumberUtils.formatMoneyString(bean?.nHyje)
            }

            // This default count row may be changed below: branches "04", "05"/"06" and the else
            // branch set its visibility again.
            if (bean?.nSl != null) {
                tvQyKlsl?.text = "可领数量：" + bean.nSl
                tvQyKlsl?.visibility = View.VISIBLE
            } else {
                tvQyKlsl?.visibility = View.GONE
            }


            // A null cardDetail makes the subject null and lands in the else branch, so inside the
            // string branches cardDetail is smart-cast to non-null.
            when (cardDetail?.ocQylx) {
                "01" -> {
                    // The claim button shows only when no incomeProportion was passed in.
                    if (incomeProportion == null) {
                        btnLq?.visibility = View.VISIBLE
                    } else {
                        btnLq?.visibility = View.GONE
                    }
                }

                "02" -> {
                    // ocLqpc "01" with nYlqysl equal to 1 hides the button. ocLqpc "06" shows it
                    // unless the bean's count is known to be zero or less, so nSl 0 hides it and
                    // null shows it. Any other ocLqpc shows it.
                    if (cardDetail.ocLqpc == "01" && cardDetail.nYlqysl == 1) {
                        btnLq?.visibility = View.GONE
                    } else if (cardDetail.ocLqpc == "06"){
                        btnLq?.visibility = if (bean?.nSl == null || bean.nSl!! > 0) View.VISIBLE else View.GONE
                    } else {
                        btnLq?.visibility = View.VISIBLE
                    }
                }

                "04" -> {
                    //是否可领
                    if (cardDetail.ocLqbs == "0") {
                        btnLq?.visibility = View.GONE
                    } else {
                        // A null nSl hides the button, as does a count of 0 or less.
                        btnLq?.visibility =
                            if (bean?.nSl != null && bean.nSl!! > 0) View.VISIBLE else View.GONE
                    }

                    // Unlike the default above, this branch shows the count row, price and
                    // effective-time text for every bean, whatever its nSl.
                    tvQyKlsl?.text = "可领数量：" + bean?.nSl
                    tvQyKlsl?.visibility = View.VISIBLE
                    tvPrice?.visibility = View.VISIBLE
                    tvQyEffectiveTime?.visibility = View.VISIBLE
                }

                "05", "06" -> {
                    // Every block and field that types "03", "04" and "02" can reveal is hidden
                    // first, so a recycled row shows only the blocks named by this bean's
                    // cspzList. An empty or null list leaves them all hidden.
                    btnLq?.visibility = View.GONE
                    tvQyKlsl?.visibility = View.GONE
                    ll_ys_ycy.visibility = View.GONE
                    ll_check_ycy.visibility = View.GONE
                    ll_lhq.visibility = View.GONE
                    tvPrice?.visibility = View.GONE
                    tvQyEffectiveTime?.visibility = View.GONE
                    //设置创收政策数据
                    bean?.cspzList?.forEach { item ->
                        // 判断创收类型
                        when (item.ocCslx) {
                            "03" -> {
                                // Type "03" fills the ll_ys_ycy block with the amount nShopBtje;
                                // if cspzList holds two entries of one type, the later entry's
                                // values win.
                                ll_ys_ycy.visibility = View.VISIBLE
                                val rebatePrice = NumberUtils.trimTrailingZeros(item.nShopBtje)
                                tvPlayTime?.text =
                                    "￥" + rebatePrice

                                // A null remainder keeps the remainder label's space with
                                // INVISIBLE and shows the buy button. A known remainder is shown,
                                // and only exactly 0 hides the button: nSl 0 gives "余量:0" with
                                // btnBuy gone, while nSl 3 keeps the button.
                                if (item.nSl == null) {
                                    // 余量为空
                                    tvPlayTime2?.visibility = View.INVISIBLE
                                    btnBuy?.visibility = View.VISIBLE
                                }else{
                                    // 余量不为空
                                    tvPlayTime2?.visibility = View.VISIBLE
                                    tvPlayTime2?.text = "余量:" + item.nSl
                                    btnBuy?.visibility =
                                        if (item.nSl == 0) View.GONE else View.VISIBLE

                                }
                            }

                            "04" -> {
                                // Type "04" uses ll_check_ycy, with btnView3 as the remainder
                                // label and btnView2 as the action, and follows the same null and
                                // zero rules as type "03".
                                ll_check_ycy.visibility = View.VISIBLE
                                tvPlace?.text =
                                    "￥" + NumberUtils.trimTrailingZeros(item.nShopBtje)

                                if (item.nSl == null) {
                                    // 余量为空
                                    btnView3?.visibility = View.INVISIBLE
                                    btnView2?.visibility = View.VISIBLE
                                } else {
                                    // 余量不为空
                                    btnView3?.visibility = View.VISIBLE

                                    btnView3?.text = "余量:" + item.nSl
                                    btnView2?.visibility =
                                        if (item.nSl == 0) View.GONE else View.VISIBLE

                                }
                            }

                            "02" -> {
                                // Type "02" uses ll_lhq, with tvLhqSl as the remainder label and
                                // btnView as the action, under the same rules.
                                ll_lhq.visibility = View.VISIBLE
                                tvLhqPrice?.text =
                                    "￥" + NumberUtils.trimTrailingZeros(item.nShopBtje)
                                if (item.nSl == null) {
                                    // 余量为空
                                    tvLhqSl?.visibility = View.INVISIBLE
                                    btnView?.visibility = View.VISIBLE
                                }else{
                                    // 余量不为空
                                    tvLhqSl?.visibility = View.VISIBLE
                                    tvLhqSl?.text = "余量:" + item.nSl
                                    btnView?.visibility =
                                        if (item.nSl == 0) View.GONE else View.VISIBLE

                                }
                            }
                        }
                    }
                }

                else -> {
                    // Any other ocQylx, or a null cardDetail, hides the claim button and the
                    // count; the cspz blocks are not touched here.
                    btnLq?.visibility = View.GONE
                    tvQyKlsl?.visibility = View.GONE
                }
            }

            // Listeners are attached on every bind, whether or not the button is visible, and each
            // captures this row's bean and a 500 ms interval. Replacing them on rebind keeps a
            // recycled row from acting on its previous bean.
            btnLq?.setOnClickListener(ThrottledClickUseCoupon(btnLq, 500, this,bean))

            btnBuy?.setOnClickListener(ThrottledClickBuyCoupon(btnBuy, 500, this,bean))

            btnView?.setOnClickListener(ThrottledClickViewDetail(btnView, 500, this,bean))

            btnView2?.setOnClickListener(ThrottledClickRedeem(btnView2, 500, this,bean))

    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.rcv_item_vip_quan_yi_detail
    }
}
