/*
 * Binds CyleFenSaleBuyHelpBean items into item_sale_help rows in one of two modes, fixed by the
 * constructor's listType. In mode 1 the message head and content are shown along with the apply
 * marker, and any other value shows the contact and read-request controls instead. bindData fills
 * the texts, formats the price range and attaches four debounced click handlers, each of which
 * passes the item's ocHzbm to an optional SaleBuyHelpListener. Two of those handlers also set the
 * bean's ocYdbs to "1" and call notifyItemChanged, so the row rebinds and its unread marker is
 * hidden.
 */
package app.adapter3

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
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CyleFenSaleBuyHelpBean

/**
 * listType is fixed for the adapter's lifetime; 1 selects the "大家的帮助" layout and every other value
 * the "我的帮助" one.
 */
class SaleBuyHelpAdapter(context: Context?, list: MutableList<CyleFenSaleBuyHelpBean>, private val listType: Int) :
    BaseListAdapter<CyleFenSaleBuyHelpBean>(context, list) {
    /**
     * Null until setListener runs; while it is null, clicks still debounce and still mark items
     * read, but nothing is reported.
     */
    private var listener: SaleBuyHelpListener? = null
    override fun getItemLayoutId(viewType: Int) = R.layout.item_sale_help

    /**
     * Passing null detaches callbacks without removing the click handlers.
     */
    fun setListener(listener: SaleBuyHelpListener?) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, i: Int, bean: CyleFenSaleBuyHelpBean?) {
        val vTip = holder?.getTextView(R.id.item_sale_help_tv_tip)
        val vVCCpxlmc = holder?.getTextView(R.id.item_sale_help_tv_fl)
        val vHelp = holder?.getTextView(R.id.item_sale_help_tv_help)
        val vDes = holder?.getTextView(R.id.item_sale_help_tv_des)
        val vTvContact = holder?.getTextView(R.id.item_sale_help_tv_contact)
        val vTvIntroduction = holder?.getTextView(R.id.item_sale_help_tv_introduction)
        val vTvTime = holder?.getTextView(R.id.item_sale_help_tv_time)
        val vTvPrice = holder?.getTextView(R.id.item_sale_help_tv_price)
        val vVCCpmc = holder?.getTextView(R.id.item_sale_help_tv_product_title)
        val vOnRead = holder?.getTextView(R.id.item_sale_help_tv_on_read)
        val vTvApply = holder?.getTextView(R.id.item_sale_help_tv_is_on_apply)
        val ivIsOnReadOnRead = holder?.getImageView(R.id.item_sale_help_iv_is_on_read)
        val ivIsOnReadOnApply = holder?.getImageView(R.id.item_sale_help_iv_is_on_apply)
        // The casts require a non-null holder, otherwise bindData throws.
        val mLlMsgHead = holder?.getView<LinearLayout>(R.id.ll_msg_head) as LinearLayout
        val mLlMsgContent = holder?.getView<LinearLayout>(R.id.ll_msg_content) as LinearLayout
        vTip?.text = bean?.vcMc
        vVCCpxlmc?.text = bean?.vcCpxlmc
        vDes?.text = bean?.vcMsxx
        vTvTime?.text = bean?.dtCjsj
        // An empty bound becomes "不限", otherwise NumberUtils.formatMoneyString formats it; a min
        // that is empty with a max of "500" shows "不限至" followed by the formatted 500.
        val min = if (TextUtils.isEmpty(bean?.getnCpjeMin())) "不限" else {
            NumberUtils.formatMoneyString(bean?.getnCpjeMin())
        }
        val max = if (TextUtils.isEmpty(bean?.getnCpjeMax())) "不限" else {
            NumberUtils.formatMoneyString(bean?.getnCpjeMax())
        }
        // When both bounds are empty, a single "不限" replaces "不限至不限".
        if (TextUtils.isEmpty(bean?.getnCpjeMin()) && TextUtils.isEmpty(bean?.getnCpjeMax()))
            vTvPrice?.text = "不限"
        else
            vTvPrice?.text = min + "至" + max
        vVCCpmc?.text = bean?.vcCpmc
        when (listType) {
        //大家的帮助
            1 -> {
                mLlMsgContent.visibility = View.VISIBLE
                mLlMsgHead.visibility = View.VISIBLE
                vTvContact?.visibility = View.GONE
                vOnRead?.visibility = View.GONE
                vHelp?.text = "　求购说明："
                // The apply marker shows only when ocYdbs is exactly "0"; null or any other value
                // hides it.
                ivIsOnReadOnApply?.visibility = if (bean?.ocYdbs != "0") View.GONE else View.VISIBLE
            }
        //我的帮助
            else -> {
                // The read marker follows the same rule: visible only for ocYdbs "0".
                ivIsOnReadOnRead?.visibility = if (bean?.ocYdbs == "0") View.VISIBLE else View.GONE
                mLlMsgContent.visibility = View.GONE
                mLlMsgHead.visibility = View.GONE
                vTvIntroduction?.visibility = View.GONE
                vTvContact?.visibility = View.VISIBLE
                vOnRead?.visibility = View.VISIBLE
            }
        }
        // Each click is ignored when it follows the previous one on the same view within 500 ms
        //确定阅读
        vTvIntroduction?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - vTvIntroduction.lastClickTime > 500L || vTvIntroduction is Checkable) {
                vTvIntroduction.lastClickTime = currentTimeMillis
                // The listener is told first, and then the bean is marked read;
                // notifyItemChanged(i) rebinds position i so the marker logic above sees "1".
                listener?.onConfirm(bean?.ocHzbm)
                // This changes only the in-memory bean held by the list.
                bean?.ocYdbs = "1"
                notifyItemChanged(i)
            }
        }
        //详情
        vTvContact?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - vTvContact.lastClickTime > 500L || vTvContact is Checkable) {
                vTvContact.lastClickTime = currentTimeMillis
                // Detail and contact taps only forward the code; the row itself is not changed.
                listener?.onDetail(bean?.ocHzbm)
            }
        }
        //联系我
        vTvApply?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - vTvApply.lastClickTime > 500L || vTvApply is Checkable) {
                vTvApply.lastClickTime = currentTimeMillis
                listener?.onContact(bean?.ocHzbm)
            }
        }
        //申请阅读
        vOnRead?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - vOnRead.lastClickTime > 500L || vOnRead is Checkable) {
                vOnRead.lastClickTime = currentTimeMillis
                listener?.onApply(bean?.ocHzbm)
                // The same pattern as confirm: report, mark read, then rebind so the read marker
                // disappears.
                bean?.ocYdbs = "1"
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the actions they need;
     * each receives ocHzbm, which may be null.
     */
    interface SaleBuyHelpListener {
        //确认阅读
        fun onConfirm(ocHzbm: String?) {}

        //帮助详情
        fun onDetail(ocHzbm: String?) {}

        //联系我
        fun onContact(ocHzbm: String?) {}

        //申请阅读
        fun onApply(ocHzbm: String?) {}
    }

    companion object

}
