/*
 * Screen listing the pickup tracking records for one distribution code. createIntent stores the
 * code as an Intent extra. onInitLayout inflates the layout, then applyStatusBarIfEnabled attaches
 * an OrderFenFaTakeAdapter and calls loadDetails. That call fetches the records for the code and
 * hands them to the adapter.
 */
package cn.lanrinix.kx.zlty.activity

import app.adapter3.OrderFenFaTakeAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.OrderApi
import app.binding.RecyclerPageBinding
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.DividerItemDecoration
import cn.lanrinix.kx.zlty.model.OrderFenFaTakeDetailBean
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

/**
 * {@link app.adapter3.OrderFenFaTakeAdapter} 领取跟踪明细
 */
class MyOrderFenFaTakeDetailActivity: BaseFragmentActivity() {

    companion object IntentHelper {

        /**
         * Delegate backing the Intent.ocFfbm extension, so createIntent and loadDetails share one
         * extra key.
         */
        private val ocFfbmExtra = StringExtra()

        var Intent.ocFfbm by ocFfbmExtra

        fun createIntent(context: Context, ocFfbm: String?): Intent {
            return Intent(context, MyOrderFenFaTakeDetailActivity::class.java).apply {
                this.ocFfbm = ocFfbm
            }
        }
    }

    private lateinit var binding: RecyclerPageBinding

    private var adapter: OrderFenFaTakeAdapter? = null

    /**
     * Replaced by each successful load; the adapter receives the new list through setData.
     */
    private var items: MutableList<OrderFenFaTakeDetailBean> = mutableListOf()

    /**
     * 领取跟踪明细——》领取跟踪明细
     */
    private fun loadDetails() {

        // The loading dialog is shown here and hidden in both callbacks, success or error.
        showLoadingDialog(true)

        // Read from the launching Intent on each call rather than cached in a field.
        val ocFfbm = intent.ocFfbm

        OrderApi().queryOrderFfxxLymxs(ocFfbm, object : HttpErrorSubscriber<Any>() {

            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                items = JsonUtils.toListBean(json, OrderFenFaTakeDetailBean::class.java)
                adapter?.setData(items)
            }

            override fun onError(code: String?, msg: String?) {
                 ToastUtils.showToast(msg)
                 showLoadingDialog(false)
            }

        }, this)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // Uses the lateinit binding, which onInitLayout must already have assigned or this access
        // throws.
        binding!!.recyclerList.layoutManager = LinearLayoutManager(this)
        binding!!.recyclerList.addItemDecoration(DividerItemDecoration(this))
        adapter = OrderFenFaTakeAdapter(this, items)
        binding!!.recyclerList.adapter = adapter

        loadDetails()
    }

    override fun onInitListeners() {
        super.onInitListeners()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerPageBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        showOnlyBackTitle("领取跟踪明细")
    }
}
