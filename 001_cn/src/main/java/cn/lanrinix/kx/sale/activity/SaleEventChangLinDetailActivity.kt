/*
 * Shows reward tracking for one activity, identified by the ocHdbm extra. The page has a summary
 * of a count and a money total, and a paged detail list with pull-to-refresh and load-more. On
 * start, loadCount fills titleView and footerView, and loadDetails fills the list; both requests
 * are sent together. preId is the paging cursor shared by refresh, load-more and the response
 * handler. An empty preId means the next response replaces the list, and any other value means it
 * is appended.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.ChangLinDetailAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ActivityApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.SaleChangLinCountBean
import cn.lanrinix.kx.sale.bean.SaleChangLinDetailBean
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.binding.RefreshListBinding
import decoration.SpaceItemDecoration2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class SaleEventChangLinDetailActivity : BaseFragmentActivity(), ITitleHead {

    private val headSetting = HeadSetting()
    private lateinit var binding: RefreshListBinding
    /**
     * Empty means the next loadDetails call fetches the first page and clears dataList before
     * adding rows.
     */
    private var preId = ""
    private var ocHdbm: String? = ""
    /**
     * The adapter is given this same instance at creation and again after every page, so rows are
     * added here, not in the adapter.
     */
    private var dataList = mutableListOf<SaleChangLinDetailBean>()
    private var adapter: ChangLinDetailAdapter? = null
    private val dataLoader = ActivityApi()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = ChangLinDetailAdapter(this, dataList)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.adapter = adapter

        // Only loadCount shows the loading dialog. loadDetails reports progress only through the
        // refresh layout.
        loadCount()
        loadDetails()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setOnLoadMoreListener {
            loadDetails()
        }
        // 清空分页标记后从头加载
        binding.refreshLayout.setOnRefreshListener {
            // Resetting the cursor makes the response handler clear the list, so a refresh
            // replaces the rows instead of appending to them.
            preId = ""
            loadDetails()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // secTitle is set before showTitleHeadFragment is called with this page as the ITitleHead.
        ocHdbm = intent.ocHdbm
        headSetting.secTitle = intent.name
        showTitleHeadFragment("活动奖励跟踪", this)
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.drawable.common_head_back
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {

    }


    /**
     * Called on both success and error of loadDetails. Both indicators are finished because the
     * same request serves refresh and load-more.
     */
    private fun stopRefreshing() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    @SuppressLint("SetTextI18n")
    private fun loadCount() {
        // The dialog is hidden again in both onError and onSuccess.
        showLoadingDialog(true)
        dataLoader.loadActivityTpjkStats(ocHdbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtil.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val countBean = JsonUtils.parseObject(
                    data,
                    SaleChangLinCountBean::class.java
                )

                binding.titleView.text = "${countBean.getnCs()}"
                binding.footerView.text = NumberUtils.formatMoneyString(countBean.getnZje())

            }
        }, this)
    }

    private fun loadDetails() {
        dataLoader.queryActivityTpjks(ocHdbm, preId, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtil.showToast(message)
                stopRefreshing()
            }

            override fun onSuccess(data: String?) {
                stopRefreshing()
                val pageBean = JsonUtils.parsePage(data, SaleChangLinDetailBean::class.java)
                // Example: the first load has preId "". The list is cleared and, say, 10 rows are
                // added; the server returns cursor "a", so preId becomes "a". Load-more then sends
                // "a" and appends, giving 20 rows. If the server then returns an empty cursor,
                // preId stays "a" and load-more is turned off. A later refresh resets preId to ""
                // and starts over.
                if (TextUtils.isEmpty(preId)) {
                    dataList.clear()
                }
                dataList.addAll(pageBean.rows)
                adapter?.data = dataList
                // The cursor only moves forward when the server returns one. An empty value marks
                // the last page, so loading more stays off until a later page returns a cursor.
                binding.refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(pageBean.getPreId()))
                if (!TextUtils.isEmpty(pageBean.getPreId())) {
                    preId = pageBean.getPreId()
                }
            }
        }, this)
    }

    companion object {
        var Intent.ocHdbm: String? by StringExtra()
        var Intent.name: String? by StringExtra()

        /**
         * context is nullable. With null, the intent is built, but the safe call starts nothing.
         */
        fun start(context: Context?, ocHdbm: String, name: String) {
            val intent = Intent(context, SaleEventChangLinDetailActivity::class.java)
            intent.ocHdbm = ocHdbm
            intent.name = name
            context?.startActivity(intent)
        }
    }

}
