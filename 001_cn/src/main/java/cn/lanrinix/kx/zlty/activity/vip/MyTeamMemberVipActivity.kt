/*
 * Shows a team's member-card rights as a paged, pull-to-refresh list, filtered by category tabs,
 * with the team's total reward in the header. Team code and name arrive as intent extras, and the
 * team code is sent with every request. Setup loads the categories, builds the tabs and then loads
 * page 1 of the first category. Each resume refreshes the status bean, which is passed to the
 * detail and history screens. Those screens are opened through result launchers, and any result of
 * `RESULT_OK` reloads page 1.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter3.VipCardRightsAdapter
import app.api3.JserviceApi
import app.binding.SmartRefreshListBinding2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

import contract.IntentResultContract

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.popup.PopupView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.MyVipCardDetailDaLei
import cn.lanrinix.kx.zlty.model.MyVipCardDetailQuanYiBean
import cn.lanrinix.kx.zlty.model.MyVipCardStatusBean

import com.google.android.material.tabs.TabLayout

class MyTeamMemberVipActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: SmartRefreshListBinding2

    private var adapter: VipCardRightsAdapter? = null
    /**
     * Written only by `loadStatus`, and stays null until that request succeeds, so screens opened
     * earlier receive null.
     */
    private var statusBean: MyVipCardStatusBean? = null
    /**
     * Built lazily on the first right-button tap and reused after that, so its items and click
     * handler are set only once.
     */
    private var popupView: PopupView? = null

    private var httpClient = JserviceApi()

    /**
     * Page that was last requested: load-more raises it before the request, and a failed load-more
     * lowers it again.
     */
    private var page = 1
    private var teamCode = ""
    private var teamName = ""
    /**
     * Category code sent with each rights request; an empty value comes from the extra category
     * that `loadCategories` appends.
     */
    private var selectedTypeCode = ""
    /**
     * This same list instance is handed to the adapter, so the item-click index reads the rows
     * currently shown.
     */
    private var rightsList: MutableList<MyVipCardDetailQuanYiBean> = ArrayList()

    /**
     * Both launchers react only to `RESULT_OK`; any other result leaves the list as it is.
     */
    private val hasTakeLauncher = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == RESULT_OK) {
            reloadFirstPage()
        }
    }
    private val detailLauncher = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == RESULT_OK) {
            reloadFirstPage()
        }
    }

    companion object Launcher {
        /**
         * Extension properties on `Intent` that read and write string extras through the
         * `StringExtra` delegate; `createIntent` sets both of them.
         */
        var Intent.ocTdbm by StringExtra()
        var Intent.vcTdmc by StringExtra()

        fun createIntent(context: Context, ocTdbm: String?, vcTdmc: String?) =
            Intent(context, MyTeamMemberVipActivity::class.java).apply {
                this.ocTdbm = ocTdbm
                this.vcTdmc = vcTdmc
            }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SmartRefreshListBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string, so the title and every request still have a
        // value.
        teamCode = intent.ocTdbm ?: ""
        teamName = intent.vcTdmc ?: ""

        showTitleHeadFragment(
            "${teamName}专属服务",
            this
        )
    }

    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()

        setting.setLeftImageRes(R.drawable.img_00ee)
        setting.setRightImageRes(R.drawable.img_00f2)

        return setting
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // The adapter is built here rather than in `onInitLayout`, and categories load only after
        // the list is wired, because the first page is requested when the tabs are set up.
        adapter = VipCardRightsAdapter(this, rightsList)

        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        binding.recyclerList.adapter = adapter

        adapter?.setListener(object : VipCardRightsAdapter.OnRightsSelectedListener {
            override fun onRightsSelected(bean: MyVipCardDetailQuanYiBean?) {
                openRightDetail(bean)
            }
        })

        // Tapping a row opens the history screen filtered by that row's codes, while the adapter's
        // own selection callback opens the detail screen.
        adapter?.setOnItemClickListener { view, position ->
            val bean = rightsList[position]
            openHasTakeWithCodes(bean.ocQyzbm, bean.ocQylx, bean.ocJlbm)
        }

        loadCategories()
    }

    override fun onInitListeners() {
        super.onInitListeners()

        binding.refreshLayout.setOnRefreshListener { reloadFirstPage() }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page counter rises before the request; if the request fails, `onError` lowers it
            // so the next load-more asks for the same page.
            page++
            loadRights(page)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the reward total and `statusBean` are refreshed after returning
        // from any child screen.
        loadStatus()
    }

    /**
     * Both calls are made, since the same callback ends a pull-to-refresh and a load-more.
     */
    private fun finishLoading() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    private fun setupCategoryTabs(list: List<MyVipCardDetailDaLei>) {
        binding.tabLayout.removeAllTabs()

        for (item in list) {
            val tab = binding.tabLayout.newTab()
            tab.setText(item.vcMc)
            tab.setTag(item.ocQydlbm)
            binding.tabLayout.addTab(tab)
        }

        // The listener is attached after the tabs are added, so selecting the first tab
        // automatically does not trigger a load; the two lines at the end load it instead.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectedTypeCode = tab?.tag.toString()
                reloadFirstPage()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The list cannot be empty here, because `loadCategories` always appends one entry before
        // calling this method.
        selectedTypeCode = list[0].ocQydlbm.toString()
        reloadFirstPage()
    }

    private fun loadRights(pageIndex: Int) {
        httpClient.queryUserHykQyzsByTdQydl(teamCode, selectedTypeCode, pageIndex, object :
            HttpErrorSubscriber<Any>() {
            override fun onSuccess(json: String?) {
                val result = JsonUtils.parseList(json, MyVipCardDetailQuanYiBean::class.java)

                // Page 1 replaces the rows and later pages append to them, so a refresh drops any
                // rows that were loaded earlier.
                if (pageIndex == 1) {
                    rightsList.clear()
                }

                rightsList.addAll(result)
                adapter?.setData(rightsList)
                finishLoading()
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                // The counter is rolled back only when it still matches the failed page. Example:
                // page 3 fails, so `page` goes from 3 back to 2. If a refresh has meanwhile reset
                // `page` to 1, it is left alone.
                if (pageIndex > 1 && page == pageIndex) {
                    page--
                }
                finishLoading()
            }
        }, this)
    }

    private fun reloadFirstPage() {
        page = 1
        loadRights(page)
    }

    private fun showMorePopup() {
        if (popupView == null) {
            popupView = PopupView(this)

            // The order of these items must match the `when` branches below, because the click is
            // reported only as a position.
            val items = mutableListOf("奖金明细", "权益转售分发管理", "已领权益清单")
            popupView?.setItemList(items)

            popupView?.setOnPopupItemClick(object : PopupView.OnPopupItemListener {
                override fun onPopupClick(position: Int) {
                    when (position) {
                        0 -> openJiangJinDetail()
                        1 -> openFenFaManager()
                        2 -> openHasTakeList()
                    }
                }
            })
        }

        // The popup is anchored to the right image button of the title head.
        popupView?.show(titleHeadFragment.rightImageButton)
    }

    private fun openFenFaManager() {
        startActivity(MyVipQuanYiFenFaManagerActivity.newIntent(this, "", teamCode))
    }

    private fun openHasTakeList() {
        startActivity(
            MyVipQuanYiHasTakeActivity.createIntent(
                this,
                statusBean,
                "",
                "",
                "",
                "",
                "",
                teamCode
            )
        )
    }

    private fun openJiangJinDetail() {
        startActivity(MyTeamJiangJinDetailActivity.createIntent(this, statusBean, teamCode))
    }

    private fun openRightDetail(bean: MyVipCardDetailQuanYiBean?) {
        val intent = MyVipQuanYiDetailActivity.createIntent(this, bean, statusBean, "", teamCode)
        detailLauncher.launch(intent)
    }

    private fun openHasTakeWithCodes(ocQyzbm: String?, ocQylx: String?, ocJlbm: String?) {
        val intent = MyVipQuanYiHasTakeActivity.createIntent(
            this,
            statusBean,
            ocQyzbm,
            "",
            null,
            ocQylx,
            ocJlbm,
            teamCode
        )
        hasTakeLauncher.launch(intent)
    }

    @SuppressLint("SetTextI18n")
    private fun showTotalReward(bean: MyVipCardStatusBean?) {
        // `nQyd2Ver2` is formatted even when the bean is null; the result then depends on how
        // `formatMoneyString` handles null.
        binding.titleText.text = "奖金总额：￥${NumberUtils.formatMoneyString(bean?.nQyd2Ver2)}"
    }

    private fun loadCategories() {
        httpClient.queryTdxxHykQydls(teamCode, object :
            HttpErrorSubscriber<Any>() {
            override fun onSuccess(json: String?) {
                val list = JsonUtils.parseList(json, MyVipCardDetailDaLei::class.java)
                // Appends a category with an empty code, shown last among the tabs, so the tab
                // setup always has at least one entry.
                list.add(MyVipCardDetailDaLei("", "全部"))
                setupCategoryTabs(list)
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
            }

        }, this)
    }

    private fun loadStatus() {
        httpClient.queryTdHykCsxx(teamCode, object :
            HttpErrorSubscriber<Any>() {
            override fun onSuccess(json: String?) {
                // The loading dialog is hidden on both success and error.
                showLoadingDialog(false)
                statusBean = JsonUtils.parseObject(json, MyVipCardStatusBean::class.java)
                showTotalReward(statusBean)
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

        }, this)
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        showMorePopup()
    }

}
