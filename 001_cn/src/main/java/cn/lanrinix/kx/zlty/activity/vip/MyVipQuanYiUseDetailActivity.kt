/*
 * Shows a paged, refreshable list of detail records for one of three types, chosen by three tabs,
 * with a header showing that type's current balance. The launching Intent carries a card-status
 * object as JSON plus two codes, which onInitLayout reads before building the tabs.
 * applyStatusBarIfEnabled wires the list and refresh gestures and then loads type "01". Each tab
 * selection clears the list, sets the header from cardStatus, resets page to 1 and loads again.
 * loadData records the type and page it asked for, so a reply that settles after a tab switch
 * cannot disturb the newly selected tab.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.VipQuanYiUseDetailAdapter
import app.api3.JserviceApi
import app.binding.TabRefreshListBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyVipCardStatusBean
import cn.lanrinix.kx.zlty.model.MyVipQuanYiUseDetailBean
import com.google.android.material.tabs.TabLayout

class MyVipQuanYiUseDetailActivity : BaseFragmentActivity() {
    private lateinit var binding: TabRefreshListBinding
    private var adapter: VipQuanYiUseDetailAdapter? = null

    private var cardStatus: MyVipCardStatusBean? = null
    private var ocHykbm: String? = ""
    private var ocTdbm: String? = ""


    /**
     * Starts as "01" to match the first tab, which is the one applyStatusBarIfEnabled loads first.
     */
    private var tabType: String? = "01"

    private var requestHelper: JserviceApi = JserviceApi()
    /**
     * One-based page number, set back to 1 by pull-to-refresh and by every tab switch.
     */
    private var page: Int = 1
    /**
     * The same list instance is handed to the adapter and passed again to setData after each
     * change.
     */
    private var dataList: MutableList<MyVipQuanYiUseDetailBean> = mutableListOf()


    companion object {
        // Intent extension properties stored as string extras through StringExtra; bean holds JSON
        // text, not the object.
        var Intent.bean: String? by StringExtra()
        var Intent.ocHykbm: String? by StringExtra()
        var Intent.ocTdbm: String? by StringExtra()

        // The card status is serialized with JsonUtils.toJson so it can travel as a string extra;
        // ocTdbm defaults to an empty string.
        fun createIntent(context: Context, bean: MyVipCardStatusBean?, ocHykbm: String?, ocTdbm: String? = ""): Intent {
            return Intent(context, MyVipQuanYiUseDetailActivity::class.java).apply {
                this.bean = JsonUtils.toJson(bean)
                this.ocHykbm = ocHykbm
                this.ocTdbm = ocTdbm
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TabRefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("权益点明细")
        ocHykbm = intent.ocHykbm
        ocTdbm = intent.ocTdbm
        // cardStatus is read only to fill the balance header when a type is shown.
        cardStatus = JsonUtils.fromJson(intent.bean, MyVipCardStatusBean::class.java)
        // The tabs exist before the selection listener is attached, so TabLayout auto-selecting
        // the first added tab fires no callback; the first load comes from applyStatusBarIfEnabled
        // instead.
        initTabs()
    }

    override fun onInitListeners() {
        super.onInitListeners()

    }


    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        adapter = VipQuanYiUseDetailAdapter(this, dataList)

        binding.recycler.layoutManager = LinearLayoutManager(this)

        binding.recycler.adapter = adapter
        // Load-more advances the page; a failed load-more rolls it back, so the next try repeats
        // that page.
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            loadData()
        }
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadData()
        }
        // Relies on onInitLayout having already set binding and cardStatus.
        showBalanceQydVer2()
    }

    private fun loadData() {
        // Snapshot of the type and page for this request. Example: on the same tab, load-more to
        // page 3 fails, page is still 3, so it drops to 2; if the user switched tabs meanwhile,
        // the new tab's load owns page and it is left alone.
        val requestType = tabType
        val requestPage = page
        // Requests 20 rows per page.
        requestHelper.queryHykQydZjmxs(ocHykbm, tabType, ocTdbm, page, 20, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                if (requestType == tabType && requestPage > 1 && page == requestPage) {
                    page = requestPage - 1
                }
                showLoadingDialog(false)
                ToastUtils.showToast(message)
                stopRefresh()
                stopLoading()
            }

            override fun onSuccess(body: String?) {
                // A reply for a tab that is no longer selected is dropped, so it cannot overwrite
                // the list of the newly selected type.
                if (requestType != tabType) {
                    return
                }
                showLoadingDialog(false)
                var beans: List<MyVipQuanYiUseDetailBean> = JsonUtils.fromJsonList(body, MyVipQuanYiUseDetailBean::class.java)
                // Page 1 replaces the rows; any later page appends to them.
                if (page == 1) {
                    dataList.clear()
                }
                dataList.addAll(beans)
                adapter?.setData(dataList)
                stopRefresh()
                stopLoading()
            }
        }, this)
    }

    /**
     * onError and an accepted onSuccess call this together with stopLoading, so both the load-more
     * and refresh indicators end.
     */
    private fun stopRefresh() {
        binding.refreshLayout.finishLoadMore()
    }

    private fun stopLoading() {
        binding.refreshLayout.finishRefresh();
    }

    private fun initTabs() {
        // Each tab's tag is the type code that onTabSelected copies into tabType.
        var tab01 = binding.tabDaLei.newTab()
        tab01.setText("原始卡点")
        tab01.setTag("01")

        binding.tabDaLei.addTab(tab01)

        var tab02 = binding.tabDaLei.newTab()
        tab02.setText("创收卡点")
        tab02.setTag("02")

        binding.tabDaLei.addTab(tab02)
        var tab03 = binding.tabDaLei.newTab()
        tab03.setText("降本卡点")
        tab03.setTag("03")

        binding.tabDaLei.addTab(tab03)


        binding.tabDaLei.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab's tag holds the type code sent with the request
                tabType = tab?.tag.toString()
                // Each type shows its own balance field; any tag other than "01" or "02" falls
                // through to the third type.
                when (tabType) {
                    "01" -> {
                        showBalanceQydVer2()
                    }

                    "02" -> {
                        showBalanceVer2()
                    }

                    else -> {
                        showBalance3()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    @SuppressLint("SetTextI18n")
    private fun showBalanceVer2() {
        // The list is emptied before loading so the previous type's rows are not shown while page
        // 1 of this type loads.
        dataList.clear()
        adapter?.setData(dataList)
        binding.text.text = "当前余量：" + NumberUtils.trimTrailingZeros(cardStatus?.getnQyd2Ver2())
        showLoadingDialog(true)
        page = 1
        loadData()
    }
    @SuppressLint("SetTextI18n")
    private fun showBalance3() {
        dataList.clear()
        adapter?.setData(dataList)
        binding.text.text = "当前余量：" + NumberUtils.trimTrailingZeros(cardStatus?.getnQyd3())
        showLoadingDialog(true)
        page = 1
        loadData()
    }

    @SuppressLint("SetTextI18n")
    private fun showBalanceQydVer2() {
        dataList.clear()
        adapter?.setData(dataList)
        binding.text.text = "当前余量：" + NumberUtils.trimTrailingZeros(cardStatus?.getnQydVer2())
        showLoadingDialog(true)
        page = 1
        loadData()
    }

}
