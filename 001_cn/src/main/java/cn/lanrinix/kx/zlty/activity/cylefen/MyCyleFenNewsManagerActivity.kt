/*
 * Shows a company's paged list of articles, where pull-to-refresh reloads from page one and
 * load-more appends the next page. Each row click, edit, delete and share action is routed by the
 * item's ocWzlx code to a detail, video, channel or editor screen, or to a server call. The
 * activity, the adapter and the network callbacks all work on the same newsList and pageNo.
 * Whenever an editor screen returns RESULT_OK or a delete succeeds, the list reloads from page one
 * and this activity sets RESULT_OK for its own caller.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import app.adapter3.QinXuanNewsAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.ProductInfoApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.sale.utils.ShareHelper
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsDetailActivity
import cn.lanrinix.kx.zlty.model.CompanyNewsDetail
import cn.lanrinix.kx.zlty.model.QinXuanNewsListBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class MyCyleFenNewsManagerActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: RefreshListBinding9
    private var adapter: QinXuanNewsAdapter? = null
    /**
     * Read from the Intent extra ocCpqbm in onInitLayout, then sent with every page query and
     * passed to the add screen.
     */
    private var companyCode: String? = ""
    private val newsApi = ProductInfoApi()
    /**
     * The adapter is built with this list and gets it back through setData after each page, so the
     * list is changed in place and never replaced.
     */
    private val newsList = mutableListOf<QinXuanNewsListBean>()
    /**
     * One-based page index, read by loadNewsPage when the response arrives; the value 1 means the
     * response replaces the list instead of being appended to it.
     */
    private var pageNo: Int = 1

    /**
     * The three editor launchers handle results the same way: RESULT_OK is passed up to this
     * activity's caller and the list reloads from page one.
     */
    private val channelUpdateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                reloadData()
            }
        }

    private val updateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                reloadData()
            }
        }

    private val videoUpdateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                reloadData()
            }
        }

    /**
     * Unlike the editor launchers, a successful add only reloads the list and does not set this
     * activity's own result.
     */
    private val addLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                reloadData()
            }
        }

    override fun onInitListeners() {
        super.onInitListeners()
        // The index is a position in newsList. Codes other than "01", "02" and "03" do nothing on
        // click.
        adapter?.setOnItemClickListener { view, index ->
            val bean = newsList[index]
            when (bean.ocWzlx) {
                "01" -> openCompanyDetail(bean)
                "02" -> playVideo(bean)
                "03" -> openChannel(bean.ocYhpdbm)
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("圈层文章信息", this)
        // The header fragment is shown before the extra is read, but companyCode is needed only
        // later, when pages load.
        companyCode = intent.ocCpqbm
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The adapter and its action listener are created here, and the first page is requested at
        // the end of this method.
        adapter = QinXuanNewsAdapter(this, newsList)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        adapter?.setListener(ItemActionListener(this))

        // 初始化刷新组件
        binding.refreshLayout.setOnRefreshListener {
            // A refresh resets to page one, so the response clears the list before adding the
            // rows.
            pageNo = 1
            loadNewsPage()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // pageNo goes up before the request, so after pages 1 and 2 the next load-more asks
            // for page 3 and its rows are appended.
            pageNo++
            loadNewsPage()
        }

        // 启动拉取一次
        loadNewsPage()
    }

    private fun loadNewsPage() {
        // The string "1" is a fixed argument of the paged query; responses come back through the
        // subscriber below.
        newsApi.pagedQueryWzxxs(companyCode, "1", pageNo, object :
            HttpErrorSubscriber<Any?>() {
            override fun onError(apiName: String?, errMsg: String?) {
                ToastUtils.showToast(errMsg)
                finishRefreshing()
            }

            override fun onSuccess(json: String?) {
                val pageList = JsonUtils.parseListFromJson(json, QinXuanNewsListBean::class.java)

                // pageNo is read when the response arrives, not when the request was sent. For
                // example, after a refresh sets it back to 1, the reply drops the three loaded
                // pages and keeps only the new first page.
                if (pageNo == 1) {
                    newsList.clear()
                }
                newsList.addAll(pageList)
                adapter?.setData(newsList)
                // Called on both success and error, so the refresh or load-more spinner always
                // stops.
                finishRefreshing()
            }

        }, this)
    }

    /**
     * Both are finished, because the caller does not know which gesture started the request.
     */
    private fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * Used after any change on the server, so the list shows fresh data from the top.
     */
    private fun reloadData() {
        pageNo = 1
        loadNewsPage()
    }

    fun deleteNews(newsCode: String?) {
        showLoadingDialog(true)
        // The loading dialog is dismissed in both callbacks before anything else is done.
        newsApi.deleteQcWzxx(newsCode, object : HttpErrorSubscriber<Any?>() {
            override fun onError(apiName: String?, errMsg: String?) {
                ToastUtils.showToast(errMsg)
                showLoadingDialog(false)
            }

            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                val typeMsg = JsonUtils.parseObjFromJson(json, TypeMsgBean::class.java)
                // A response type of "1" counts as success. Any other type leaves the list
                // unchanged and shows the server's message.
                if (typeMsg.type == "1") {
                    ToastUtils.showToast("成功删除文章信息")
                    // 刷新
                    reloadData()
                    setResult(Activity.RESULT_OK)
                } else {
                    ToastUtils.showToast(typeMsg.msg)
                }
            }
        }, this)
    }

    /**
     * Records the share on the server first. Share type "03" shares the returned ShareBean
     * directly through ShareHelper, and any other type passes it to the dialog's listener.
     */
    private fun shareNews(newsCode: String?, shareType: String?, listener: ShareUtils.ShareBeanListener?) {
        showLoadingDialog(true)
        newsApi.addWzffxx(newsCode, shareType, object : HttpErrorSubscriber<Any?>() {

            override fun onError(apiName: String?, errMsg: String?) {
                ToastUtils.showToast(errMsg)
                showLoadingDialog(false)
            }

            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                val shareBean = JsonUtils.parseObjFromJson(json, ShareBean::class.java)
                if (shareType == "03") {
                    ShareHelper.getInstance().share(this@MyCyleFenNewsManagerActivity, shareBean)
                } else {
                    listener?.onShareBean(shareBean)
                }
            }

        }, this)
    }

    private fun openChannel(newsCode: String?) {
        showLoadingDialog(true)
        // The item's ocYhpdbm arrives here as newsCode and is queried to get the channel data that
        // ChannelKxlistActivity needs.
        newsApi.queryYhpdxx(newsCode, object : HttpErrorSubscriber<Any?>() {
            override fun onError(apiName: String?, errMsg: String?) {
                ToastUtils.showToast(errMsg)
                showLoadingDialog(false)
            }

            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                val res = JsonUtils.parseObjFromJson(json, YhpdxxRes::class.java)
                // The user-info flag is set on the response before the channel list is opened with
                // it.
                res.setOcShowUserInfoFlag(true)
                openChannelList(res)
            }
        }, this)
    }

    private fun showShareDialog(newsCode: String?, isNotChannel: Boolean) {
        // The chosen share type comes back through onShareSelected and starts the server call in
        // shareNews.
        ShareHelper.getInstance().shareGood(this, object : ShareHelper.ShareGoodListener {
            override fun onShareSelected(ocFxlx: String, listener: ShareUtils.ShareBeanListener?) {
                shareNews(newsCode, ocFxlx, listener)
            }
        }, isNotChannel)
    }

    private fun openChannelList(res: YhpdxxRes) {
        startActivity(ChannelKxlistActivity.newMyChannelIntent(this, res))
    }

    private fun openNewsUpdate(bean: QinXuanNewsListBean) {
        val intent = MyCyleFenNewsUpdateActivity.createIntent(this, bean)
        // Goes through updateLauncher so that a saved edit reloads the list.
        updateLauncher.launch(intent)
    }

    private fun openVideoUpdate(bean: QinXuanNewsListBean) {
        val intent = MyCyleFenNewsVideoUpdateActivity.createIntent(this, bean)
        videoUpdateLauncher.launch(intent)
    }

    private fun openCompanyDetail(bean: QinXuanNewsListBean) {
        // Only the code, title and nBtzh are taken from the list item, and the third argument is
        // an empty string.
        val detail = CompanyNewsDetail(bean.ocWzbm, bean.vcTitle, "", nBtzh = bean.getnBtzh())
        MyCompanyNewsDetailActivity.start(this, detail)
    }

    private fun openChannelUpdate(bean: QinXuanNewsListBean) {
        val intent = MyCyleFenNewsChannelUpdateActivity.createIntent(this, bean)
        channelUpdateLauncher.launch(intent)
    }

    private fun playVideo(bean: QinXuanNewsListBean) {
        // The item's vcFdwjxxs is passed as the video content with the fixed value 1. The result
        // is not watched, so nothing reloads afterwards.
        startActivity(PlayVideoActivity.createIntentWithContent(this, bean.vcFdwjxxs, 1, bean.vcTitle))
    }

    override fun doLeftImageClick() {
        finish()
    }

    /**
     * The back icon leads to doLeftImageClick and the add icon to doRightImageClick.
     */
    override fun getHeadSetting(): HeadSetting? {
        val setting = HeadSetting()
        setting.setLeftImageRes(R.mipmap.ic_back)
        setting.setRightImageRes(R.mipmap.ic_add1)
        return setting
    }

    override fun doRightImageClick() {
        // The add screen gets the same company code that the list queries use.
        addLauncher.launch(MyCyleFenNewsAddActivity.createIntent(this, companyCode))
    }

    /**
     * Holds the activity and calls its private helpers. A null bean in onEdit does nothing, and
     * unknown ocWzlx codes are ignored, as in the row click.
     */
    class ItemActionListener(private val activity: MyCyleFenNewsManagerActivity) :
        QinXuanNewsAdapter.QinXuanNewsListener {

        override fun onEdit(bean: QinXuanNewsListBean?) {
            if (bean != null) {
                when (bean.ocWzlx) {
                    "01" -> activity.openNewsUpdate(bean)
                    "02" -> activity.openVideoUpdate(bean)
                    "03" -> activity.openChannelUpdate(bean)
                }
            }
        }

        override fun onDelete(bean: QinXuanNewsListBean?) {
            val title = "确认删除文章【" + bean?.vcTitle + "】?"
            // The delete request is sent only if the user confirms the dialog.
            activity.showCancelableConfirmDialog(title) {
                activity.deleteNews(bean?.ocWzbm)
            }
        }

        override fun onRetry(bean: QinXuanNewsListBean?) {
            // Every ocWzlx except "03" counts as not a channel, and that includes a null bean.
            val isNotChannel = bean?.ocWzlx != "03"
            activity.showShareDialog(bean?.ocWzbm, isNotChannel)
        }

    }

    companion object {
        /**
         * The extension property that createIntent writes and onInitLayout reads, kept through the
         * StringExtra delegate.
         */
        var Intent.ocCpqbm by StringExtra()

        fun createIntent(context: Context, ocCpqbm: String?): Intent {
            return Intent(context, MyCyleFenNewsManagerActivity::class.java).apply { this.ocCpqbm = ocCpqbm }
        }
    }

}
