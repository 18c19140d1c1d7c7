/*
 * Shows the user's own category applications as a paged, pull-to-refresh list. Tapping an item
 * opens the modify screen, and the title's right button opens the apply screen; both are started
 * through result launchers, and a RESULT_OK from either resets to page 1 and fetches again.
 * requestList is the single fetch path: page 1 replaces the list, later pages append to it, and a
 * failure undoes the page bump. applyList backs the adapter, so it is changed in place and handed
 * back through setData.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.QinXuanApplyAdapter
import app.api3.ProductInfoApi
import app.binding.RefreshListBinding9
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.QinXuanApplyListBean
import decoration.SpaceItemDecoration2

class MyQinXuanApplyListActivity : BaseFragmentActivity() , ITitleHead {

    private lateinit var binding: RefreshListBinding9
    private var adapter: QinXuanApplyAdapter? = null
    /**
     * This one instance is given to the adapter and also indexed by the click listener, so it is
     * only cleared and refilled, never reassigned.
     */
    private var applyList: MutableList<QinXuanApplyListBean> = ArrayList();
    private val api = ProductInfoApi()
    /**
     * One-based page index sent to the API; reloadFirstPage resets it to 1 and load-more
     * increments it.
     */
    private var page = 1

    /**
     * registerForActivityResult has to run before the activity starts, so the launchers are
     * property initializers.
     */
    private val modifyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if(result.resultCode== RESULT_OK){
            reloadFirstPage()
        }
    }

    private fun reloadFirstPage() {
        page=1;
        requestList()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("我的亲选品类", this)
    }

    /**
     * Reads the lateinit binding, so onInitLayout must already have inflated it or this throws.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        binding.list.run {
            layoutManager = LinearLayoutManager(this@MyQinXuanApplyListActivity)
            addItemDecoration(SpaceItemDecoration2())
            adapter = QinXuanApplyAdapter(
                this@MyQinXuanApplyListActivity,
                applyList
            ).also { adapter ->
                this@MyQinXuanApplyListActivity.adapter = adapter
            }.apply {
                setOnItemClickListener { view, position ->
                    val intent = MyQinXuanApplyModifyActivity.createIntent(this@MyQinXuanApplyListActivity,applyList[position])
                    modifyLauncher.launch(intent)
                }
            }
        }
        binding.refreshLayout.run {
            setOnRefreshListener {
                reloadFirstPage()
            }
            // Load-more bumps the page before requesting; a failed request steps it back, so the
            // next load-more asks for the same page again.
            setOnLoadMoreListener{
                page++
                requestList()
            }
        }
        requestList()
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        val intent = Intent(this,MyQinXuanApplyActivity::class.java)
        applyLauncher.launch(intent)
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        // back icon
        headSetting.leftImageRes = R.drawable.img_00ee
        headSetting.strRight = "申请"
        return headSetting
    }

    /**
     * Both are called because one callback ends either a refresh or a load-more, and which one was
     * running is not tracked.
     */
    private fun stopRefreshing() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    private fun requestList(){
        api.pagedQueryUserQxplpzs(page, object : HttpErrorSubscriber<String?>(){
            override fun onError(code: String?, message: String?) {
                stopRefreshing()
                // For example, a failed load-more of page 3 steps back to 2, while a failure on
                // page 1 leaves it at 1.
                if (page > 1) {
                    page--
                }
                ToastUtils.showToast(message)
            }

            override fun onSuccess(data: String?) {
                stopRefreshing()
                val result = JsonUtils.parseList(data,QinXuanApplyListBean::class.java)
                // Page 1 (first load or refresh) replaces the contents; page 3, for example,
                // appends to what pages 1 and 2 loaded.
                if (page == 1) {
                    applyList.clear()
                }
                applyList.addAll(result)
                adapter?.setData(applyList)
            }

        },this)
    }
    /**
     * Declared after doRightImageClick but still initialized at construction, before any click can
     * launch it.
     */
    private val applyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if(result.resultCode== RESULT_OK){
            reloadFirstPage()
        }
    }
}
