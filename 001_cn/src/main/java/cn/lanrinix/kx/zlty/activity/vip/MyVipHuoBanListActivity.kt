/*
 * Shows a paged, pull-to-refresh list of partner records for the code carried in the launching
 * Intent, and opens the order screen for a tapped row. onInitLayout inflates the binding and reads
 * that code. applyStatusBarIfEnabled then builds the adapter, sets the refresh and load-more
 * listeners and starts the first request, so it must run after onInitLayout, because the lateinit
 * binding would otherwise throw. Each response goes through loadData, which replaces or extends
 * the shared beans list depending on page.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.VipPartnerAdapter
import app.api3.JserviceApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyVipHuoBanListBean

class MyVipHuoBanListActivity : BaseFragmentActivity() {
    companion object ListArgs {
       /**
        * Kept as a string extra on the Intent through the StringExtra delegate; createIntent
        * writes it and onInitLayout reads it back.
        */
       var Intent.ocHykbm: String? by StringExtra()

        fun createIntent(context: Context,ocHykbm:String?): Intent {
            return Intent(context, MyVipHuoBanListActivity::class.java).also {
                it.ocHykbm=ocHykbm
            }
        }
    }
    /**
     * Stays empty when the Intent carries no code, and is still sent to the query as is.
     */
    private var partnerCode=""
    private lateinit var binding: RefreshListBinding9
    /**
     * The same list instance is handed to the adapter and read by the click handler, so positions
     * index straight into it.
     */
    private val beans= mutableListOf<MyVipHuoBanListBean>()
    private var adapter:VipPartnerAdapter?=null
    private var api= JserviceApi()
    /**
     * Starts at 1; a successful response while page is 1 replaces the list instead of appending.
     */
    private var page=1

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter=VipPartnerAdapter(this,beans)
        binding.list.layoutManager=LinearLayoutManager(this)
        binding.list.adapter=adapter
        adapter?.setOnItemClickListener { view, position -> openOrder(beans[position]) }
        binding.refreshLayout.setOnRefreshListener {
            page=1
            loadData(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Page is raised before the request and lowered on error, so a failed load-more
            // asks for that page again on the next pull.
            page++
            loadData(false)
        }
        // Only this first load passes true, so only the first load shows the loading dialog.
        loadData(true)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding=RefreshListBinding9.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        showOnlyBackTitle("专属服务伙伴清单")
        partnerCode=intent.ocHykbm ?: ""
    }

    private fun finishRefreshAndLoad() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun loadData(showLoading: Boolean) {
        showLoadingDialog(showLoading)
        api.queryHykXjCpqUsers(partnerCode,page,object :HttpErrorSubscriber<Any>(){
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                // Keeps page at least 1: a failed load-more from 1 to 2 goes back to 1, while a
                // failed refresh at 1 stays at 1.
                if (page > 1) {
                    page--
                }
                showLoadingDialog(false)
                finishRefreshAndLoad()
            }

            override fun onSuccess(string: String) {
                finishRefreshAndLoad()
                showLoadingDialog(false)
                val array=JsonUtils.parseList(string,MyVipHuoBanListBean::class.java)
                // For example, after a refresh the rows are cleared and refilled, while a page 3
                // response is appended after the rows of pages 1 and 2.
                if(page==1){
                    beans.clear()
                }
                beans.addAll(array)
                adapter?.setData(beans)
            }
        },this)
    }

    private fun openOrder(bean: MyVipHuoBanListBean) {
        // Passes the partner code together with the tapped row's ocYhbm, which the order screen
        // stores under its ocGmyhbm extra.
        startActivity(MyVipHuoBanUserOrderActivity.createIntent(this,partnerCode,bean.ocYhbm))
    }
}
