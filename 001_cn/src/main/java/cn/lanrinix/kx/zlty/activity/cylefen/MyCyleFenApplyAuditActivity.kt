/*
 * Lists pending join requests for one circle layer, identified by the ocQcbm extra, and lets the
 * user approve or reject each one. onInitLayout reads the code and sets the layout, and
 * applyStatusBarIfEnabled wires the adapter to an AuditActionListener and loads page 1. The
 * refresh and load-more listeners change pageNo and reload. Adapter actions open a confirm dialog
 * that leads to submitAudit with "1" or "0". When that succeeds with type "1", the list reloads
 * from page 1 and RESULT_OK tells the caller the data changed. pageNo and auditList are shared by
 * all of these paths.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.adapter3.CyleFenAuditAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.CyleFenSaleApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.CyleFenAuditBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import com.scwang.smart.refresh.layout.api.RefreshLayout

/** 入圈审核  */
class MyCyleFenApplyAuditActivity : BaseFragmentActivity() {

    // =====================
    //  Intent 封装
    // =====================

    companion object {

        /**
         * Backs the String extra ocQcbm on any Intent.
         */
        private val defaultStore = StringExtra()

        /** 圈层编码 */
        var Intent.ocQcbm by defaultStore

        /** 构造 Intent */
        fun createIntent(context: Context, ocQcbm: String?) =
            Intent(context, MyCyleFenApplyAuditActivity::class.java)
                .also {
                    // The code travels as the ocQcbm extra and is read back into qcbmCode in
                    // onInitLayout.
                    it.ocQcbm = ocQcbm
                }
    }

    // =====================
    //  页面
    // =====================

    /** 控件绑定 */
    private lateinit var binding: RefreshListBinding9

    /** 审核数据适配器 */
    private var auditAdapter: CyleFenAuditAdapter? = null
    /** 审核数据列表 */
    private val auditList: MutableList<CyleFenAuditBean> = mutableListOf()

    /** 当前页数 */
    private var pageNo = 1
    /** 接口 */
    private val apiClient = CyleFenSaleApi()
    /** 圈层编码 */
    private var qcbmCode: String? = ""

    /**
     * Ends both the refresh and the load-more gestures, so each response path can call this
     * without knowing which gesture started the request.
     */
    private fun finishLoading() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /** 审核 */
    fun submitAudit(cpqyhbm: String?, sfty: String) {
        // The dialog is closed on both the error path and the success path below.
        showLoadingDialog(true)
        apiClient.doQcYhxxShcl(cpqyhbm, sfty, object : HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                // Only type "1" counts as success; any other type shows msg and leaves the list
                // untouched.
                val typeMsgBean = JsonUtils.parseObject(data, TypeMsgBean::class.java)
                // After a successful audit the list is fetched again from page 1 rather than
                // edited locally.
                if (typeMsgBean.type == "1") {
                    // 回到第一页
                    pageNo = 1
                    // 重新加载数据
                    loadAuditList(true)
                    // 设置数据已刷新
                    setResult(Activity.RESULT_OK)
                } else {
                    ToastUtils.showToast(typeMsgBean.msg)
                }
            }

        }, this@MyCyleFenApplyAuditActivity)

    }

    /**
     * Fetches page pageNo for qcbmCode; page 1 replaces the contents of auditList, later pages
     * append to it, and the same list object goes to the adapter each time.
     */
    private fun loadAuditList(showLoadingDialog : Boolean) {
        // 显示等待弹窗
        showLoadingDialog(showLoadingDialog)
        // 接口
        apiClient.queryQcDshYhxxs(qcbmCode, pageNo, object : HttpErrorSubscriber<Any>(){

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                // Undoes the increment made by loadNextPage but never goes below 1; for example, a
                // failure on page 3 leaves pageNo at 2.
                if (pageNo > 1) {
                    pageNo--
                }
                showLoadingDialog(false)
                finishLoading()
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                finishLoading()
                // An empty page adds nothing, but the adapter is still given the list again.
                val auditListTmp = JsonUtils.parseList(data, CyleFenAuditBean::class.java)
                // 重新加载数据
                if (pageNo == 1) {
                    // Clearing after the response, not before the request, keeps the old rows on
                    // screen while a pull-to-refresh is running.
                    auditList.clear()
                }
                auditList.addAll(auditListTmp)
                auditAdapter?.setData(auditList)
            }
        }, this)
    }

    /** 审核内容监听 */
    class AuditActionListener(private val activity: MyCyleFenApplyAuditActivity): CyleFenAuditAdapter.AuditActionListener {

        /**
         * The two helpers differ only in the sfty flag, "1" to approve and "0" to reject; a null
         * bean sends a null code.
         */
        companion object {
            /** 圈成员审核 ————————————————————————————————— */
            private fun rejectMember(activity: MyCyleFenApplyAuditActivity, bean: CyleFenAuditBean?) {
                // 执行拒绝
                activity.submitAudit(bean?.ocCpqyhbm, "0")
            }

            /** 圈成员审核 ————————————————————————————————— */
            private fun approveMember(activity: MyCyleFenApplyAuditActivity, bean: CyleFenAuditBean?) {
                // 执行同意
                activity.submitAudit(bean?.ocCpqyhbm, "1")
            }
        }

        /**
         * The first action approves; the request is handed to the dialog as its callback instead
         * of being sent directly.
         */
        override fun onFirstAction(bean: CyleFenAuditBean?) {
            // 显示对话框
            val title = "确认同意成员【${bean?.vcYhmc}】加入圈层"
            activity.showCancelableConfirmDialog(title) { approveMember(activity, bean) }
        }

        /**
         * The second action rejects, through the same confirm-dialog path.
         */
        override fun onSecondAction(bean: CyleFenAuditBean?) {
            val title = "确认拒绝成员【${bean?.vcYhmc}】加入圈层"
            activity.showCancelableConfirmDialog(title) { rejectMember(activity, bean) }
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The adapter receives the same auditList instance that loadAuditList changes in place.
        auditAdapter = CyleFenAuditAdapter(this, auditList)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = auditAdapter
        auditAdapter?.apply {
            setListener(AuditActionListener(this@MyCyleFenApplyAuditActivity))
        }

        // Only the initial load shows the blocking dialog; refresh and load-more pass false and
        // depend on finishLoading to end their gesture.
        loadAuditList(true)
    }

    /** 重新加载第一页数据 */
    private fun reloadFirstPage(it: RefreshLayout) {
        // Reset before loading so that the response path clears auditList.
        pageNo = 1
        loadAuditList(false)
    }

    /** 加载后续页 */
    private fun loadNextPage(it: RefreshLayout) {
        // pageNo is advanced before the request and rolled back in onError, so a failed
        // load-more asks for that page again next time.
        pageNo++
        loadAuditList(false)
    }

    override fun onInitListeners() {
        super.onInitListeners()

        // 下拉刷新第一页
        binding.refreshLayout.setOnRefreshListener { reloadFirstPage(it) }

        // 加载后续页
        binding.refreshLayout.setOnLoadMoreListener { loadNextPage(it) }
    }

    /**
     * Also reads the circle code into qcbmCode, which every list request sends.
     */
    override fun onInitLayout() {
        super.onInitLayout()

        // 初始化布局
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置标题说明
        showOnlyBackTitle("圈层成员审核")

        // 接受初始化数据
        qcbmCode = intent.ocQcbm
    }
}
