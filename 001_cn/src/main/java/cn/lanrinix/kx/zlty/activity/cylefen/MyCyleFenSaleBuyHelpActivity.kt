/*
 * Screen with two tabs, supply and purchase requests, that share one search bar and a publish
 * button in the title bar. onInitLayout inflates the views and reads helpType from the launching
 * intent. applyStatusBarIfEnabled then builds both fragments with that helpType and links them to
 * the tabs. The search button and every page switch send the current query through
 * applySearchQuery to whichever fragment is showing. Publishing opens a separate screen, and when
 * it returns RESULT_OK the query is applied again so the visible list reloads.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import app.adapter3.TabPagerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.api3.CyleFenSaleApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.floorgoods.fragment.BuyHelpFragment
import cn.lanrinix.kx.floorgoods.fragment.SaleBuyHelpFragment
import cn.lanrinix.kx.zlty.model.ChanPinGroupBean
import app.binding.SearchBarBinding
import app.binding.TabPagerBinding5
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class MyCyleFenSaleBuyHelpActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: TabPagerBinding5
    private lateinit var  bindingSearch:SearchBarBinding
    /**
     * Order matters: index 0 must be the SaleBuyHelpFragment and index 1 the BuyHelpFragment,
     * because applySearchQuery casts by position to match the tab order.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    private var helpType:String?
    private var publishForm:CyleFenSaleApi
    /**
     * Filled by checkAndPublishSupply from the server response and passed into the supply publish
     * intent, so it is only meaningful after that call succeeds.
     */
    private var productGroups:List<ChanPinGroupBean>

    init {

        helpType = String()
        publishForm = CyleFenSaleApi()
        productGroups = mutableListOf()
    }
    /**
     * Registered as a field so registration happens while the activity is being constructed, as
     * androidx requires; registering later, once the activity is started, throws.
     */
    private val saleLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            applySearchQuery()
        }
    }
    private val buyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            applySearchQuery()
        }
    }
    /**
     * Fetches the user's product groups before opening the supply publish screen. The loading
     * dialog is hidden on both the error and success paths.
     */
    private fun checkAndPublishSupply() {
        showLoadingDialog(true)
        publishForm.queryUserGlCpqxxs(
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String, message: String) {
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }

                override fun onSuccess(value: String) {
                    showLoadingDialog(false)
                    productGroups = JsonUtils.toListBean(value, ChanPinGroupBean::class.java)
                    // Supply can only be published against a product group, so an empty list stops
                    // here with a toast instead of opening the form.
                    if (productGroups.size > 0) {
                        openSalePublish()
                    } else {
                        ToastUtils.showToast("用户没有绑定产品群，无法发布供应信息")
                    }
                }
            },
            this
        )

    }

    /**
     * Reads the search box and sends it to the fragment on the current page. The two fragments
     * expose different methods, search and setKeyword, so each needs its own cast.
     */
    private fun applySearchQuery() {
        val query = EditTextUtils.getText(bindingSearch.searchEditText)
        if (binding.pager.currentItem == 0) {
            (fragments[0] as SaleBuyHelpFragment).search(query)
        } else {
            (fragments[1] as BuyHelpFragment).setKeyword(query)
        }
    }

    private fun openBuyPublish() {
        val intent = MyCyleFenPublishBuyHelpActivity.createIntent(this, helpType)
        buyLauncher.launch(intent)
    }

    private fun openSalePublish() {
        val intent = MyCyleFenPublishSaleHelpActivity.createIntent(this, helpType, productGroups)
        saleLauncher.launch(intent)
    }
    companion object LaunchHelper {
        /**
         * Carries helpType through the intent as a string extra via the StringExtra delegate;
         * createIntent writes it and onInitLayout reads it back.
         */
        var Intent.ocQcbm: String? by StringExtra()

        fun createIntent(context: Context, helpType: String?): Intent =
            Intent(context, MyCyleFenSaleBuyHelpActivity::class.java).apply {
                ocQcbm = helpType
            }
    }
    /**
     * Uses bindingSearch and binding, which are lateinit, so onInitLayout must already have
     * assigned them or this throws.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        bindingSearch.searchEditText.setHint("请输入互助标题名称")

        val names: List<String> = listOf("供应", "求购")
        fragments.add(SaleBuyHelpFragment(this.helpType))  // 传入 helpType
        fragments.add(BuyHelpFragment(this.helpType))  // 传入 helpType

        val adapter = TabPagerAdapter(supportFragmentManager, fragments, names)
        binding.pager.adapter = adapter
        binding.tabs.setupWithViewPager(binding.pager)

        // 关键：监听页面切换
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // 切换时清空搜索框
                bindingSearch.searchEditText.setText("")

                // 切换后以空查询刷新当前页
                 applySearchQuery()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // 给搜索按钮添加防抖，防止快速重复点击
        bindingSearch.actionText.setOnClickListener(
            ThrottledClickListener(
                bindingSearch.actionText,
                500, // 防抖间隔 500ms
                this@MyCyleFenSaleBuyHelpActivity
            )
        )
       }

    /**
     * Drops clicks that come too soon after the last accepted one, keeping the time on the view
     * itself. For example, with a 500 ms interval and the last click at 1000, a click at 1400 (gap
     * 400) is ignored, while one at 1600 (gap 600) runs the search and records 1600.
     */
    class ThrottledClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val activity: MyCyleFenSaleBuyHelpActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val last = target.lastClickTime

            if (now - last > intervalMillis || target is Checkable) {
                target.lastClickTime = now
                (target as AlphaTextView).let { activity.applySearchQuery() }
            }
        }
    }
    override fun onInitLayout() {
        super.onInitLayout()
        binding = TabPagerBinding5.inflate(layoutInflater)
        // Binds the search bar to the same root view, so the search bar lives inside the
        // TabPagerBinding5 layout rather than being inflated separately.
        bindingSearch = SearchBarBinding.bind(binding.root)
        setContentView(binding.root)
        showTitleHeadFragment("圈层供求互助", this)

        //从intent中获取helpType
        helpType = intent.ocQcbm
    }


    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            setLeftImageRes(R.drawable.ic_back)
            setStrRight("发布")
        }
    }

    override fun doLeftImageClick() {

        finish()
    }

    /**
     * Handles the "发布" text set in getHeadSetting. Tab 0 first checks the user's product groups,
     * while tab 1 opens the purchase form directly.
     */
    override fun doRightImageClick() {
        if (binding.pager.currentItem == 0) {
            checkAndPublishSupply()
        } else {
            openBuyPublish()
        }
    }
}
