/*
 * Shows a paged, pull-to-refresh list of entries fetched by queryUserHykQysByFilters, using values
 * copied from the launching Intent, and lets the user pick one entry through the header's right
 * button. When ocKlqsjbs is "1", the pick opens MyVipQuanYiTakeActivity. Otherwise a confirm
 * dialog leads to doHykQyqrcl. Either path that ends in success sets RESULT_OK and finishes this
 * screen. onInitLayout must fill binding and the copied extras before applyStatusBarIfEnabled
 * builds the adapter and loads data, and pageIndex is shared state between the refresh listeners
 * and loadPageData.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.VipRightsAdapter
import app.api3.JserviceApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.IncomeUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyVipCardStatusBean
import cn.lanrinix.kx.zlty.model.MyVipQuanYiDetailBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean

class MyVipQuanYiQueRenActivity : BaseFragmentActivity(), ITitleHead {
    
    /**
     * Holds Intent extension properties together with createIntent, so the launcher and
     * onInitLayout read and write the same extras.
     */
    companion object IntentArgs {
        // Intent extras passed to this screen
        var Intent.ocQyzbm by StringExtra()
        var Intent.ocHykbm by StringExtra()
        var Intent.ocQylqbm by StringExtra()
        var Intent.ocKlqsjbs by StringExtra()
        var Intent.ocQybm by StringExtra()
        var Intent.ocQylx by StringExtra()
        var Intent.ocQyczlx by StringExtra()
        /**
         * The status bean travels as a JSON string because StringExtra stores text; onInitLayout
         * parses it back into a MyVipCardStatusBean.
         */
        var Intent.mVipStatusBean by StringExtra()
        
        fun createIntent(context: Context, ocQyzbm: String?, ocHykbm: String?, ocQylqbm: String?, ocQybm: String?, ocKlqsjbs: String?, mVipStatusBean: MyVipCardStatusBean?, ocQylx: String?, ocQyczlx: String?): Intent {
            return Intent(context, MyVipQuanYiQueRenActivity::class.java).also {
                it.ocQyzbm = ocQyzbm
                it.ocHykbm = ocHykbm
                it.ocQylqbm = ocQylqbm
                it.ocKlqsjbs = ocKlqsjbs
                it.ocQyczlx = ocQyczlx
                it.ocQybm = ocQybm
                it.ocQylx = ocQylx
                it.mVipStatusBean = JsonUtils.toJson(mVipStatusBean)
            }
        }
    }
    
    /**
     * Assigned in onInitLayout; any access before that throws, so every method using binding must
     * run after layout setup.
     */
    private lateinit var binding: RefreshListBinding9
    
    private var adapter: VipRightsAdapter? = null
    
    private var vipCardStatus: MyVipCardStatusBean? = null
    
    /**
     * These "" defaults are overwritten in onInitLayout with the Intent values, which can be null,
     * so later code handles null with ?: or == checks.
     */
    private var ocQyzbm: String? = ""
    
    private var ocHykbm: String? = ""
    
    private var ocQylqbm: String? = ""
    
    private var ocQybm: String? = ""
    
    private var ocKlqsjbs: String? = ""
    
    private var ocQylx: String? = ""
    
    private var ocQyczlx: String? = ""
    
    private var network = JserviceApi()
    
    /**
     * One-based page number; a value of 1 tells loadPageData to replace the list instead of
     * appending to it.
     */
    private var pageIndex = 1
    
    /**
     * The adapter receives this same list in its constructor and again through setData after every
     * load.
     */
    private var dataList: MutableList<MyVipQuanYiDetailBean> = ArrayList()
    
    /**
     * Called on both success and error so that the refresh and load-more indicators always stop.
     */
    private fun finishRefreshAndLoadMore() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }
    
    
    /**
     * A null code is sent as "". The loading dialog is closed on both outcomes. Only a response
     * type of "1" counts as success; any other type shows the server message and keeps the screen
     * open.
     */
    private fun submitEquityConfirm(equityCode: String?) {
        showLoadingDialog(true)
        val param = HashMap<String, Any>()
        param["ocQybm"] = equityCode ?: ""
        param["ocHykbm"] = ocHykbm ?: ""
        param["ocQylqbm"] = ocQylqbm ?: ""
        network.doHykQyqrcl(param, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }
            
            override fun onSuccess(res: String?) {
                showLoadingDialog(false)
                val data = JsonUtils.fromJson(res, TypeMsgBean::class.java)
                if (data.type == "1") {
                    ToastUtils.showToast("权益确认成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast(data.msg)
                }
            }
        }, this)
    }
    
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity starts; an OK result from the take screen is passed back to this screen's caller.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    
    private fun reloadFirstPage() {
        this.pageIndex = 1
        loadPageData()
    }
    
    /**
     * If checkTakeable returns false, nothing is launched here.
     */
    private fun openTakeActivity(bean: MyVipQuanYiDetailBean?) {
        if (IncomeUtils.checkTakeable(vipCardStatus, ocQylx, bean?.getnQyd()?.toDouble())) {
            val intent = MyVipQuanYiTakeActivity.createIntent(this, bean, vipCardStatus, ocHykbm, ocQylqbm, ocQyczlx)
            resultLauncher.launch(intent)
        }
    }
    

    
    /**
     * Uses binding, so it relies on onInitLayout having run first; it attaches the list and
     * requests the first page.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = VipRightsAdapter(this, this.dataList, ocQybm)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        loadPageData()
        
    }
    
    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener { reloadFirstPage() }
        binding.refreshLayout.setOnLoadMoreListener {
            // Increments before loading, so the request asks for the next page, for example 1 to
            // 2, and the result is appended.
            pageIndex += 1
            loadPageData()
        }
    }
    
    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        ocQyzbm = intent.ocQyzbm
        ocHykbm = intent.ocHykbm
        ocQylqbm = intent.ocQylqbm
        ocQybm = intent.ocQybm
        ocKlqsjbs = intent.ocKlqsjbs
        ocQylx = intent.ocQylx
        ocQyczlx = intent.ocQyczlx
        vipCardStatus = JsonUtils.fromJson(intent.mVipStatusBean, MyVipCardStatusBean::class.java)
        // headSetting is a field initializer, so it already exists here; the label and title both
        // follow isDirectTake.
        headSetting.setStrRight(if (isDirectTake()) "下一步" else "确认")
        showTitleHeadFragment(
            if (isDirectTake()) "专属服务权益确认领取" else "专属服务权益确认",
            this@MyVipQuanYiQueRenActivity
        )
    }
    
    override fun doRightImageClick() {
        // The right header button acts only on the adapter's current selection; with nothing
        // selected it shows a toast and stops.
        val bean = adapter?.getSelectedBean()
        if (bean == null) {
            ToastUtils.showToast("请选择权益")
            return
        }
        if (isDirectTake()) {
            openTakeActivity(bean)
        } else {
            // The submit runs only after the user accepts the dialog.
            showCancelableConfirmDialog("权益确认后不能修改") {
                submitEquityConfirm(bean.ocQybm)
            }
        }
    }
    
    private val headSetting = HeadSetting()
    
    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.drawable.nav_back_g
        return headSetting
    }
    
    override fun doLeftImageClick() {
        this.finish()
    }
    
    /**
     * Only the exact string "1" selects the take flow; null or any other value selects the confirm
     * flow.
     */
    private fun isDirectTake(): Boolean {
        return ocKlqsjbs == "1"
    }
    
    /**
     * Two filter arguments are always sent as "". On success, page 1 clears dataList before
     * adding, so a refresh replaces the list, while page 2 or higher appends.
     */
    private fun loadPageData() {
        network.queryUserHykQysByFilters(ocQyzbm, "", ocQylx, ocHykbm, "", pageIndex, object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    finishRefreshAndLoadMore()
                }
                
                override fun onSuccess(result: String?) {
                    finishRefreshAndLoadMore()
                    val data = JsonUtils.parseList(result, MyVipQuanYiDetailBean::class.java)
                    if (pageIndex == 1) {
                        dataList.clear()
                    }
                    dataList.addAll(data)
                    adapter?.setData(dataList)
                }
            }, this
        )
        
    }
}
