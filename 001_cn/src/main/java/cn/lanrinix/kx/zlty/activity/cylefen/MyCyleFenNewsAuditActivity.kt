/*
 * Shows a paged, pull-to-refresh list of articles awaiting review for the company code carried by
 * the launching intent, and lets the reviewer pass or reject each one. onInitLayout inflates the
 * binding and reads the code. applyStatusBarIfEnabled then wires the adapter and refresh callbacks
 * and starts the first load. onInitListeners adds item taps that open an article, a video or a
 * channel, depending on the article type. pageIndex and newsList are shared by every load path,
 * and a successful audit resets them to page 1 and sets RESULT_OK for the caller.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter3.SelectedNewsAdapter
import app.api3.ProductInfoApi
import app.binding.RefreshListBinding9
import app.dialog.SimpleDialog
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsDetailActivity
import cn.lanrinix.kx.zlty.model.CompanyNewsDetail
import cn.lanrinix.kx.zlty.model.QinXuanNewsListBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean

class MyCyleFenNewsAuditActivity : BaseFragmentActivity() {
    private val newsApi = ProductInfoApi()
    private var adapter: SelectedNewsAdapter? = null
    /**
     * The same list instance is handed to the adapter and refilled by loadNewsList, so positions
     * reported by the adapter index straight into it.
     */
    private val newsList = mutableListOf<QinXuanNewsListBean>()
    private var companyCode: String? = ""
    /**
     * One-based page number: page 1 replaces the list and higher pages append to it.
     */
    private var pageIndex = 1
    private lateinit var binding: RefreshListBinding9

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(this.layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("圈层文章审核")
        // Read here so the code is set before applyStatusBarIfEnabled triggers the first load that
        // sends it.
        companyCode = intent.ocCpqbm
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Uses binding, so it relies on onInitLayout having already inflated it, because the
        // lateinit field throws if it is read before assignment.
        adapter = SelectedNewsAdapter(this, newsList)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        adapter?.setListener(object : SelectedNewsAdapter.NewsActionListener {
            override fun onReject(item: QinXuanNewsListBean?) {//审核不通过
                showRejectDialog(item?.ocWzbm)
            }

            override fun onPass(item: QinXuanNewsListBean?) {//通过审核
                // Passing sends status "1" with an empty opinion, and only after the reviewer
                // confirms.
                showCancelableConfirmDialog("确认审核通过文章【" + item?.vcTitle + "】") {
                    auditNews(item?.ocWzbm, "1", "")
                }
            }
        })

        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh restarts from the first page, which makes onSuccess clear the old
            // rows.
            pageIndex = 1
            loadNewsList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // pageIndex is incremented before the request and rolled back in onError, so a
            // failed load-more asks for that page again next time.
            pageIndex += 1
            loadNewsList()
        }
        loadNewsList()
    }

    private fun loadNewsList() {
        // "2" is sent as a fixed argument with every page request.
        newsApi.pagedQueryWzxxs(companyCode, "2", pageIndex, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                // Keeps pageIndex at 1 or above. For example, a failed load of page 3 drops it
                // back to 2, while a failed page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--
                }
                finishRefresh()
            }

            override fun onSuccess(response: String?) {
                val list = JsonUtils.fromJsonList(response, QinXuanNewsListBean::class.java)
                // Example: page 1 returns 10 rows and replaces the list, then page 2 returns 10
                // more and the list grows to 20.
                if (pageIndex == 1) {
                    newsList.clear()
                }
                newsList.addAll(list)
                adapter?.setData(newsList)
                finishRefresh()
            }
        }, this)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // adapter is null until applyStatusBarIfEnabled runs, so if this callback comes first, the
        // safe call skips registering the item listener.
        adapter?.setOnItemClickListener { _, position ->
            val itemData = newsList[position]
            // A tap on an item of any type other than these three does nothing.
            when (itemData.ocWzlx) {
                "01" -> {//图文
                    openNewsDetail(itemData)
                }
                "02" -> {//视频
                    openVideo(itemData)
                }
                "03" -> {
                    // Type "03" needs a server lookup of the channel before ChannelKxlistActivity
                    // can be opened with the parsed result.
                    fetchChannelInfo(itemData.ocYhpdbm)
                }
            }
        }
    }

    private fun finishRefresh() {
        // Both are stopped because the same load callback serves pull-to-refresh and load-more.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun openNewsDetail(itemData: QinXuanNewsListBean) {
        MyCompanyNewsDetailActivity.start(this, CompanyNewsDetail(itemData.ocWzbm, itemData.vcTitle, "", nBtzh = itemData.getnBtzh()))
    }

    private fun openVideo(itemData: QinXuanNewsListBean) {
        startActivity(PlayVideoActivity.createIntentWithContent(this@MyCyleFenNewsAuditActivity, itemData.vcFdwjxxs, 1, itemData.vcTitle))
    }

    private fun fetchChannelInfo(guestCode: String?) {
        // The loading dialog is hidden in both the error and success callbacks once the request
        // returns.
        showLoadingDialog(true)
        newsApi.queryYhpdxx(guestCode, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(response: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(response, YhpdxxRes::class.java)
                openChannelList(bean)
            }
        }, this)
    }

    private fun openChannelList(bean: YhpdxxRes) {
        startActivity(ChannelKxlistActivity.newMyChannelIntent(this, bean))
    }

    private fun showRejectDialog(itemData: String?) {
        val mDialog = SimpleDialog(this, R.layout.zlty_news_audit_reject_dialog, true)
        val tvTitle = mDialog.findViewById(R.id.tv_title) as TextView
        val tvCancel = mDialog.findViewById(R.id.tv_cancel) as TextView
        val tvOk = mDialog.findViewById(R.id.tv_ok) as TextView
        val ivClose = mDialog.findViewById(R.id.iv_close) as ImageView
        val etInfo = mDialog.findViewById(R.id.et_info) as EditText
        tvTitle.setText("圈层文章审核")

        //防重复点击：500毫秒内的再次点击不处理
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A view that implements Checkable skips the time check and acts on every click.
            if (currentTimeMillis - ivClose.lastClickTime > 500L || ivClose is Checkable) {
                ivClose.lastClickTime = currentTimeMillis
                mDialog.dismiss()
            }
        }
        tvCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvCancel.lastClickTime > 500L || tvCancel is Checkable) {
                tvCancel.lastClickTime = currentTimeMillis
                mDialog.dismiss()
            }
        }

        etInfo.setHint("请填写审核不通过原因")
        tvOk.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvOk.lastClickTime > 500L || tvOk is Checkable) {
                tvOk.lastClickTime = currentTimeMillis
                var result = EditTextUtils.getText(etInfo)
                // A blank reason is refused with a toast, and the dialog stays open so the
                // reviewer can type one.
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showToast("审核不通过原因不能为空")
                } else {
                    // Rejection sends status "0" with the typed reason, and the dialog closes
                    // right away without waiting for the server.
                    auditNews(itemData, "0", result)
                    mDialog.dismiss()
                }
            }
        }
    }

    fun auditNews(ocWzbm: String?, sfqx: String?, shyj: String?) {
        showLoadingDialog(true)
        newsApi.doQcWzxxShcl(ocWzbm, sfqx, shyj, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(response: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(response, TypeMsgBean::class.java)
                // Only type "1" counts as success; any other type shows the server's msg and
                // leaves the list untouched.
                if (bean.type == "1") {
                    ToastUtils.showToast("圈层文章审核成功")
                    // The audited article's state has changed, so the list is refetched from page
                    // 1 rather than edited in place.
                    resetPageAndReload()
                    // Tells the launching screen that at least one article was audited.
                    setResult(Activity.RESULT_OK)
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }
        }, this)
    }

    private fun resetPageAndReload() {
        pageIndex = 1
        loadNewsList()
    }

    companion object {
        var Intent.ocCpqbm: String? by StringExtra()

        /**
         * Builds the launch intent carrying the company code that onInitLayout reads back through
         * ocCpqbm.
         */
        fun createIntent(context: Context, ocCpqbm: String?): Intent {
            val intent = Intent(context, MyCyleFenNewsAuditActivity::class.java)
            intent.ocCpqbm = ocCpqbm
            return intent
        }
    }
}
