/*
 * Shows a paged, pull-to-refresh list of goods for one ocQcbm and ocLx, and lets the user put
 * goods on or off the shelf or record an audit result. lazyLoad wires the adapter and refresh
 * callbacks, then loadGoods fetches page pageIndex and either replaces goods (page 1) or appends
 * to it. Adapter actions go through ShelfActionListener to a confirm prompt or the audit dialog,
 * which end in updateShelfStatus or submitAuditResult. A server reply with type "1" resets to page
 * 1 and reloads. Each request sets setActivityFlag before it is sent and passes false to it in
 * both callbacks.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter3.GoodManageAdapter
import app.api3.CyleFenSaleApi
import app.binding.RefreshListBinding10
import app.dialog.SimpleDialog
import app.http.HttpErrorSubscriber
import app.titlehead.LazyFragment

import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ConfirmDialog
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.zlty.model.CyleFenGoodManageBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean

class CyleFenGoodManageFragment() : LazyFragment() {

    /**
     * Stores both keys in arguments, so the getters below can read them back after the framework
     * re-creates the fragment through the no-arg constructor.
     */
    constructor(ocQcbm: String, ocLx: String) : this() {
        arguments = bundleOf("ocQcbm" to ocQcbm, "ocLx" to ocLx)
    }

    /**
     * Read on every access: requireArguments throws if no arguments were set, and !! throws if the
     * key is missing, so the fragment must be built with the two-argument constructor.
     */
    private val ocQcbm get() = requireArguments().getString("ocQcbm")!!
    private val ocLx get() = requireArguments().getString("ocLx")!!

    private var binding: RefreshListBinding10? = null
    private var adapter: GoodManageAdapter? = null
    /**
     * The list handed to the adapter; loadGoods clears it or appends to it, and item clicks index
     * into it by position.
     */
    private val goods: MutableList<CyleFenGoodManageBean> = mutableListOf()

    /**
     * Page number starting at 1. It is reset to 1 on refresh, on visibility and after a successful
     * action, and incremented on load more.
     */
    private var pageIndex = 1
    private val api = CyleFenSaleApi()

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RefreshListBinding10.inflate(layoutInflater)
        return binding?.root
    }

    override fun lazyLoad() {
        // emptyText serves as the total-count label filled on page 1, so it stays visible even
        // when rows exist.
        binding?.emptyText?.visibility = View.VISIBLE

        adapter = GoodManageAdapter(context, goods, ocLx)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        adapter?.setListener(ShelfActionListener())
        // Opens the detail screen for the clicked row's ocSjcpxbm; !! throws if the row has none.
        adapter?.setOnItemClickListener { _, position ->
            openGoodDetail(goods[position].ocSjcpxbm!!)
        }

        binding?.refreshLayout?.setOnRefreshListener { layout ->
            pageIndex = 1
            loadGoods(false)
        }
        // pageIndex advances before the request, so onSuccess appends instead of clearing.
        // Example: after page 1, one load more asks for page 2 and adds its rows below.
        binding?.refreshLayout?.setOnLoadMoreListener { layout ->
            pageIndex++
            loadGoods(false)
        }
        loadGoods(true)
    }

    /** 商品上架、审核、下架操作的回调处理 */
    private inner class ShelfActionListener : GoodManageAdapter.OnGoodActionListener {

        override fun onOnShelf(ocSjcpxbm: String?) {
            setActivityTitle("是否要上架该商品？", ConfirmDialog.ConfirmDialogListener { putOnShelf(ocSjcpxbm!!) })
        }

        override fun onProcess(ocSjcpxbm: String?) {
            showAuditDialog(ocSjcpxbm!!)
        }

        override fun onOffShelf(ocSjcpxbm: String?) {
            setActivityTitle("是否要下架该商品？", ConfirmDialog.ConfirmDialogListener { takeOffShelf(ocSjcpxbm!!) })
        }
    }

    /**
     * Off-shelf sends ocSjbs "0" and on-shelf sends "1"; updateShelfStatus chooses its success
     * toast from the same value.
     */
    fun takeOffShelf(ocSjcpxbm: String) {
        updateShelfStatus(ocSjcpxbm, "0")
    }

    fun putOnShelf(ocSjcpxbm: String) {
        updateShelfStatus(ocSjcpxbm, "1")
    }

    /**
     * Each time the fragment becomes visible, page 1 is reloaded with flag false, which replaces
     * the list.
     */
    override fun onVisible() {
        pageIndex = 1
        loadGoods(false)
    }

    override fun onInvisible() {}

    /**
     * flag goes to setActivityFlag before the request. Both callbacks pass false and end the
     * refresh and load-more animations. On page 1 the total label is set and goods is cleared
     * before page.rows is added. Example: total 25 shows the count and page 1's rows, then page 2
     * is appended to them.
     */
    private fun loadGoods(flag: Boolean) {
        setActivityFlag(flag)
        api.queryQcxxSjcpxxs(ocQcbm,ocLx, pageIndex, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                setActivityFlag(false)
                finishRefreshAndLoadOf()
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(json: String?) {
                setActivityFlag(false)
                val page = JsonUtils.parsePage(json, CyleFenGoodManageBean::class.java)

                if (pageIndex == 1) {
                    binding?.emptyText?.text = "商品总数：${page.total}"
                    goods.clear()
                }
                goods.addAll(page.rows)

                // setData is given the whole accumulated list, not only the new page.
                adapter?.setData(goods)
                finishRefreshAndLoadOf()
            }
        },this)
    }

    /**
     * Called after every load, whether it succeeded or failed, because the same load can come from
     * a pull refresh or a load more.
     */
    private fun finishRefreshAndLoadOf() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
    }

    private fun openGoodDetail(ocSjcpxbm: String) {
        startActivity(SaleJiShouShopGoodDetailActivity.createSimpleIntent(context!!, ocSjcpxbm))
    }

    /**
     * Sends the shelf change for one good in the current ocQcbm. Only a reply whose type is "1"
     * counts as success and reloads page 1 with flag true. Any other type shows the server's msg
     * and leaves the list unchanged; errors only show msg.
     */
    private fun updateShelfStatus(ocSjcpxbm: String, ocSjbs: String) {
        val map = HashMap<String, Any>()
        map["ocQcbm"] = ocQcbm
        map["ocSjcpxbm"] = ocSjcpxbm
        map["ocSjbs"] = ocSjbs
        setActivityFlag(true)
        api.doQcSjcpxxSxjcl(map, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                setActivityFlag(false)

            }

            override fun onSuccess(json: String?) {
                setActivityFlag(false)
                val msgBean = JsonUtils.parseObject(json, TypeMsgBean::class.java)
                if (msgBean.type == "1") {
                    ToastUtils.showToast(if (ocSjbs == "1") "圈层商品上架处理成功" else "圈层商品下架处理成功")
                    resetAndLoad()
                } else {
                    ToastUtils.showToast(msgBean.msg)
                }
            }
        },this)
    }

    /**
     * ocShtgbs is "1" for pass and "0" for fail, and ocSjbs and vcShxx come from the audit dialog.
     * The reply is handled the same way as in updateShelfStatus.
     */
    private fun submitAuditResult(ocSjcpxbm: String, ocShtgbs: String, ocSjbs: String, vcShxx: String) {
        val map = HashMap<String, Any>()
        map["ocQcbm"] = ocQcbm
        map["ocSjcpxbm"] = ocSjcpxbm
        map["ocShtgbs"] = ocShtgbs
        map["ocSjbs"] = ocSjbs
        map["vcShxx"] = vcShxx
        setActivityFlag(true)
        api.doQcSjcpxxShcl(map, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                setActivityFlag(false)
            }

            override fun onSuccess(json: String?) {
                setActivityFlag(false)
                val msgBean = JsonUtils.parseObject(json, TypeMsgBean::class.java)
                if (msgBean.type == "1") {
                    ToastUtils.showToast("圈层上架商品审核成功")
                    resetAndLoad()
                } else {
                    ToastUtils.showToast(msgBean.msg)
                }
            }
        },this)
    }

    /**
     * Returning to page 1 makes the reload replace goods instead of appending a page.
     */
    private fun resetAndLoad() {
        pageIndex = 1
        loadGoods(true)
    }

    /**
     * The checked state of cbShenHeTongGuo decides which inputs are visible and what
     * AuditConfirmClickListener submits.
     */
    private fun showAuditDialog(ocSjcpxbm: String) {
        val dialog = SimpleDialog(context, R.layout.dialog_choose_two_card, true)

        val ivClose = dialog.findViewById(R.id.iv_close) as ImageView
        val cbShenHeTongGuo = dialog.findViewById(R.id.cb_shen_he_tong_guo) as CheckBox
        val cbShangJia = dialog.findViewById(R.id.cb_shang_jia) as CheckBox
        val etCont = dialog.findViewById(R.id.et_cont) as EditText
        val tvCancel = dialog.findViewById(R.id.tv_cancel) as TextView
        val tvOk = dialog.findViewById(R.id.tv_ok) as TextView
        val llShangJia = dialog.findViewById(R.id.ll_shang_jia) as LinearLayout


        // Close and cancel only dismiss the dialog, each with a 500 ms guard against repeated
        // taps.
        ivClose.setOnClickListener(DebouncedImageClickListener( ivClose, 500L, dialog))
        tvCancel.setOnClickListener(DebouncedTextClickListener(tvCancel, 500L, dialog))
        // 审核通过时显示上架选项，不通过时填写原因
        cbShenHeTongGuo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                etCont.visibility = View.GONE
                llShangJia.visibility = View.VISIBLE
            } else {
                etCont.visibility = View.VISIBLE
                llShangJia.visibility = View.GONE
            }
        }

        tvOk.setOnClickListener(
            AuditConfirmClickListener(
                tvOk, 500L,
                etCont, cbShenHeTongGuo, ocSjcpxbm, dialog, cbShangJia
            )
        )

    }

    /**
     * Dismisses only if more than intervalMillis has passed since the last accepted click on
     * target, stored through the lastClickTime extension; a Checkable target skips the time check.
     * Example with 500 ms: a tap at 1000 is accepted, 1300 is ignored, and 1600 passes again.
     */
    private class DebouncedTextClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val dialog: SimpleDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val lastClickTime = target.lastClickTime
            if (now - lastClickTime > intervalMillis || target is Checkable) {
                target.lastClickTime = now
                val textView = target as TextView
                dialog.dismiss()
            }
        }
    }

    /**
     * Same time guard and dismiss as DebouncedTextClickListener, here used for the close image.
     */
    private class DebouncedImageClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val dialog: SimpleDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val lastClickTime = target.lastClickTime
            if (now - lastClickTime > intervalMillis || target is Checkable) {
                target.lastClickTime = now
                val imageView = target as ImageView
                dialog.dismiss()
            }
        }
    }

    /**
     * Inner so that it can call submitAuditResult on the enclosing fragment.
     */
    private inner class AuditConfirmClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val etCont: EditText,
        private val cbShenHeTongGuo: CheckBox,
        private val ocSjcpxbm: String,
        private val dialog: SimpleDialog,
        private val cbShangJia: CheckBox
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val lastClickTime = target.lastClickTime
            // The same time guard keeps a double tap on OK within intervalMillis from sending two
            // audit requests.
            if (now - lastClickTime > intervalMillis || target is Checkable) {
                target.lastClickTime = now
                val textView = target as TextView

                val vcShxx = EditTextUtils.getText(etCont)
                // Fail path: a reason is required. With empty text only a toast is shown and the
                // dialog stays open; a reason sends ocShtgbs "0" and ocSjbs "0".
                if (!cbShenHeTongGuo.isChecked) {
                    if (TextUtils.isEmpty(vcShxx)) {
                        ToastUtils.showToast("审核不通过原因不能为空")
                    } else {
                        submitAuditResult(
                            ocSjcpxbm, "0", "0", vcShxx
                        )
                        dialog.dismiss()
                    }
                } else {
                    // Pass path: the reason field is ignored and sent as empty text. cbShangJia
                    // decides whether the good also goes on the shelf ("1") or not ("0").
                    val ocSjbs = if (cbShangJia.isChecked) "1" else "0"
                    submitAuditResult(
                        ocSjcpxbm, "1", ocSjbs, ""
                    )
                    dialog.dismiss()
                }
            }
        }
    }

}
