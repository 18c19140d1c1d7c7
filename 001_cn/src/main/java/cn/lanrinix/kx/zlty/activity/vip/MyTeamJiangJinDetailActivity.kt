/*
 * Shows a paged list of bonus detail records, reading a serialized card status bean and an ocTdbm
 * code from the launching Intent. onInitLayout inflates the layout and reads the extras.
 * applyStatusBarIfEnabled uses that binding, so it must run after onInitLayout; it wires the list
 * and both refresh listeners, then shows the total, which requests the first page. Each response
 * either replaces the shared useDetails list (page 1) or is appended to it, and both spinners are
 * stopped either way.
 */
package cn.lanrinix.kx.zlty.activity.vip

import app.adapter3.VipQuanYiUseDetailAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.JserviceApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyVipCardStatusBean
import cn.lanrinix.kx.zlty.model.MyVipQuanYiUseDetailBean
import app.binding.TabRefreshListBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MyTeamJiangJinDetailActivity : BaseFragmentActivity() {

    private lateinit var binding: TabRefreshListBinding
    private var cardStatus: MyVipCardStatusBean? = null
    private var adapter: VipQuanYiUseDetailAdapter? = null

    /**
     * Sent as the third request argument; it stays empty until onInitLayout overwrites it with the
     * extra, which may be null.
     */
    private var ocTdbm: String? = ""

    private var api = JserviceApi()
    /**
     * One-based page number; each request asks for 20 rows.
     */
    private var page = 1
    private var useDetails: MutableList<MyVipQuanYiUseDetailBean> = mutableListOf()

    /**
     * The page is advanced before the request is sent. A failed load-more rolls it back,
     * so the next load-more asks for the same page again.
     */
    private fun onLoadMore(it: RefreshLayout) {
        page++
        requestPage()
    }

    private fun onRefresh(it: RefreshLayout) {
        refresh()
    }

    /**
     * Both spinners are stopped because refresh and load-more share one request path, so the code
     * does not know which gesture started it.
     */
    private fun finishLoading() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    @SuppressLint("SetTextI18n")
    private fun showTotalPrize() {
        // If the bean extra failed to parse, cardStatus is null and null is passed to the
        // formatter.
        binding.text.text = "奖金总额：￥${NumberUtils.formatMoneyString(cardStatus?.getnQyd2Ver2())}"
        refresh()
    }

    /**
     * Resetting to 1 makes onSuccess clear the list before adding the new rows.
     */
    private fun refresh() {
        page = 1
        requestPage()
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The adapter gets the same list instance that onSuccess clears and fills.
        adapter = VipQuanYiUseDetailAdapter(this@MyTeamJiangJinDetailActivity, useDetails)
        binding.recycler.layoutManager = LinearLayoutManager(this@MyTeamJiangJinDetailActivity)
        binding.recycler.adapter = adapter
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        showTotalPrize()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TabRefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showOnlyBackTitle("奖金明细")
        ocTdbm = intent.ocTdbm
        cardStatus = JsonUtils.parseObject(intent.bean, MyVipCardStatusBean::class.java)

        binding.tabDaLei.visibility = View.GONE
    }

    private fun requestPage() {
        api.queryHykQydZjmxs(
            "",
            "",
            ocTdbm,
            page, 20,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    // This keeps page at least 1, so a failed first-page load stays on page 1.
                    if (page > 1) {
                        page--
                    }
                    finishLoading()
                }

                override fun onSuccess(data: String?) {
                    val list = JsonUtils.parseList(data, MyVipQuanYiUseDetailBean::class.java)
                    // For example, after three pages of 20, a refresh sets page to 1 and clears
                    // all 60 rows before adding new ones, while a load-more to page 4 appends.
                    if (page == 1) {
                        useDetails.clear()
                    }
                    useDetails.addAll(list)
                    adapter?.setData(useDetails)
                    finishLoading()
                }
            },
            this@MyTeamJiangJinDetailActivity
        )
    }

    companion object IntentArgs {

        private val beanDelegate = StringExtra()
        var Intent.bean: String? by beanDelegate

        private val ocTdbmDelegate = StringExtra()
        var Intent.ocTdbm: String? by ocTdbmDelegate

        /**
         * The bean is serialized to JSON so it travels as a string extra; onInitLayout parses it
         * back.
         */
        fun createIntent(
            context: Context,
            bean: MyVipCardStatusBean?,
            ocTdbm: String?
        ): Intent {
            val intent = Intent(context, MyTeamJiangJinDetailActivity::class.java)
            intent.bean = JsonUtils.toJSONString(bean)
            intent.ocTdbm = ocTdbm
            return intent
        }
    }

}
