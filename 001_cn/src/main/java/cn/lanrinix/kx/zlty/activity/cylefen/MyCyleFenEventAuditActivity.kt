/*
 * Shows a paged list of circle events for review, queried with the intent's ocQcbm and the fixed
 * type code, and lets the reviewer approve or reject each one. onInitLayout builds the view and
 * reads the extra, and applyStatusBarIfEnabled wires the adapter and refresh listeners, then
 * starts the first load. loadData fetches one page into the shared dataList, replacing it on page
 * 1 and appending otherwise. Approve goes through a confirm dialog and reject through a reason
 * dialog. Both call submitAudit, which reloads from page 1 when the server reports success.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import cn.lanrinix.kx.R

import app.adapter3.CyleFenEventAdapter
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.CyleFenSaleApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText
import cn.lanrinix.kx.zlty.model.CyleFenEventListBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.binding.RefreshListBinding9
import app.dialog.SimpleDialog
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

/**
 * 圈层活动审核清单
 */
class MyCyleFenEventAuditActivity : BaseFragmentActivity() {
    /**
     * Assigned in onInitLayout. applyStatusBarIfEnabled and the load callbacks use it, so they
     * must run after that assignment or the lateinit access throws.
     */
    private lateinit var binding: RefreshListBinding9
    private val repository: CyleFenSaleApi = CyleFenSaleApi()
    /**
     * Filled from the ocQcbm extra and sent as the first argument of every list query.
     */
    private var activityId: String? = ""
    /**
     * One-based page index. Value 1 tells loadData to replace the list instead of appending.
     */
    private var page = 1
    /**
     * The same list instance is handed to the adapter, and item clicks index into it by position.
     */
    private val dataList: MutableList<CyleFenEventListBean> = ArrayList()
    private var adapter: CyleFenEventAdapter? = null
    /**
     * Sent unchanged with every list query.
     */
    private var typeCode = "05"
    companion object {

        private val extraDelegate = StringExtra()

        /**
         * Stores a string in the intent extras through the StringExtra delegate. createIntent
         * writes it and onInitLayout reads it back.
         */
        var Intent.ocQcbm: String? by extraDelegate

        fun createIntent(context: Context, ocQcbm: String?): Intent {
            val intent = Intent(context, MyCyleFenEventAuditActivity::class.java)
            intent.ocQcbm = ocQcbm
            return intent
        }
    }
    /**
     * 提交审核意见
     */
    fun submitAudit(ocQcbm: String?, status: String?, reason: String? = "") {
        // Status is "1" from the approve confirmation and "0" with a reason from the reject
        // dialog. The loading dialog is closed on both the error and success paths.
        showLoadingDialog(true)
        repository.doQcHdxxShcl(ocQcbm, status, reason, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val resultBean =
                    JsonUtils.fromJson(data, TypeMsgBean::class.java)
                // Only type "1" counts as success and reloads from page 1, so the list reflects
                // the audit result. Any other type shows the server message and leaves the list as
                // it is.
                if (resultBean.type == "1") {
                    ToastUtils.showToast("圈层活动审核成功")
                    resetAndReload()
                } else {
                    ToastUtils.showToast(resultBean.msg)
                }
            }
        }, this)
    }

    private fun hideLoading(){
        // Both are finished because the same callbacks serve pull-to-refresh and load-more.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * 重置后操作
     */
    private fun resetAndReload(){
        // Resetting to 1 makes the next successful load clear dataList before adding rows.
        this.page = 1
        loadData()
    }

    /**
     * 拒绝
     */
    private fun showRejectDialog(ocQcbm: String?) {
        val reasonDialog = SimpleDialog(this, R.layout.dialog_reject_reason_layout, true)
        val dialogCancel = reasonDialog.findViewById(R.id.dialogCancel) as ImageView
        val dialogTitle = reasonDialog.findViewById(R.id.dialogTitle) as TextView
        val reasonEditText = reasonDialog.findViewById(R.id.et_reason) as XzbqAndHzzsEditText
        val rejectBtn = reasonDialog.findViewById(R.id.btnReject) as TextView
        val submitBtn = reasonDialog.findViewById(R.id.btnSubmit) as TextView
        // 500ms 内的重复点击不处理
        dialogCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click is handled only if more than 500 ms have passed since the last handled click
            // on this view. For example, taps at 1000 ms and 1300 ms run only the first. A
            // Checkable view skips the check.
            if (currentTimeMillis - dialogCancel.lastClickTime > 500L || dialogCancel is Checkable) {
                dialogCancel.lastClickTime = currentTimeMillis
                reasonDialog.dismiss()
            }
        }
        dialogTitle.text = "圈层活动审核"
        reasonEditText.hint = (("请填写审核不通过原因"))
        // Only closes the dialog. No audit is sent.
        rejectBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rejectBtn.lastClickTime > 500L || rejectBtn is Checkable) {
                rejectBtn.lastClickTime = currentTimeMillis
                reasonDialog.dismiss()
            }
        }
        submitBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - submitBtn.lastClickTime > 500L || submitBtn is Checkable) {
                submitBtn.lastClickTime = currentTimeMillis
                val reason = EditTextUtils.getText(reasonEditText)
                // Trimming rejects a whitespace-only reason. The toast shows and the dialog stays
                // open for editing.
                if (TextUtils.isEmpty(reason.trim())) {
                    ToastUtils.showToast("审核不通过原因不能为空")
                } else {
                    // The reason is sent untrimmed. The dialog closes right away, before the
                    // server replies.
                    submitAudit(ocQcbm, "0", reason)
                    reasonDialog.dismiss()
                }
            }
        }
    }

    private fun openDetailPage(bean: CyleFenEventListBean?) {
        startActivity(MyCyleFenEventDetailActivity.createIntent(this, bean))
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("圈层活动审核清单")
        // Must be read before applyStatusBarIfEnabled triggers the first loadData.
        activityId = intent.ocQcbm
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = CyleFenEventAdapter(this, dataList)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // onDetailClick opens the reject dialog. onJoinClick asks for confirmation, then approves
        // with status "1".
        adapter?.setListener(object: CyleFenEventAdapter.OnEventActionListener{
            override fun onDetailClick(bean: CyleFenEventListBean?) {
                // 拒绝
                showRejectDialog(bean?.ocHdbm)
            }

            override fun onJoinClick(bean: CyleFenEventListBean?) {
                // 通过
                showCancelableConfirmDialog(
                    "确认审核通过圈层活动【" + bean?.vcMc + "】"
                ) {
                    submitAudit(bean?.ocHdbm, "1")
                }
            }

        })
        // Opens the detail screen with the bean currently at that position in dataList.
        adapter?.setOnItemClickListener { _, position ->
            openDetailPage(dataList[position])
        }
        // 加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request, so a successful response is appended after
            // the rows already shown.
            page++
            loadData()
        }
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            resetAndReload()
        }
        // First load uses page 1.
        loadData()
    }

    private fun loadData() {
        repository.queryQcHdxxs(activityId, this@MyCyleFenEventAuditActivity.typeCode, page, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                hideLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                val bjFhclBeanList =
                    JsonUtils.fromJsonList(data, CyleFenEventListBean::class.java)
                // For example, a page 2 response is added after the page 1 rows, while a page 1
                // response replaces everything.
                if (page == 1) {
                    dataList.clear()
                }
                dataList.addAll(bjFhclBeanList)
                // The adapter gets the same list it already holds, after it has been modified.
                adapter?.setData(dataList)
            }
        }, this)
    }
}
