/*
 * Shows a tracking screen for claimed products. It reads up to four string extras, picks a user
 * type from them, and fills a ViewPager2 with one SaleEventHBTrackFragment, or with three when no
 * activity or series code was passed. Filter pickers are built the first time they are needed, and
 * their selections go to whichever fragment tabIndex points at. Page changes keep tabIndex current
 * and send a title string through EventSender. onInitLayout must run before
 * applyStatusBarIfEnabled and onInitListeners, because both rely on binding, userType and the
 * codes it sets.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.TabFragmentAdapter
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventcollect.EventSender
import cn.lanrinix.common.model.DataBean
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.widget.ItemPickerPopup
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.fragment.SaleEventHBTrackFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.TabViewPager2Binding
import app.extras.StringExtra

class SaleEventHongbaoTrackActivity : BaseFragmentActivity(), ITitleHead {
    // Intent extras shared with the search and batch screens
    companion object {
        /**
         * Delegated extras, read from the incoming intent in onInitLayout and written onto the
         * intents for the search and batch screens.
         */
        var Intent.ocHdbm: String? by StringExtra()
        var Intent.ocGwdm: String? by StringExtra()
        var Intent.ocCpxlbm: String? by StringExtra()
        var Intent.ocCpxlmc: String? by StringExtra()
    }

    private lateinit var binding: TabViewPager2Binding

    private var activityCode: String? = null
    private var tabIndex: Int = 0
    /**
     * True only when userType is 1. It decides whether the second and third pages and the tab
     * strip exist.
     */
    private var isSaleMode: Boolean = false
    /**
     * Built on first use and then reused for later taps.
     */
    private var haveStatusPicker: ItemPickerPopup? = null
    private var saleStatusPicker: ItemPickerPopup? = null
    private var giveStatusPicker: ItemPickerPopup? = null
    private var postCode: String? = null
    private var productSeriesCode: String? = null
    private var productSeriesName: String? = null

    private val fragments = ArrayList<Fragment>()
    /**
     * Mutable because onInitLayout adjusts it by user type before any picker is built. For type 2
     * it gains codes "05" and "06" (seven entries). For type 3, removeAt(1) drops "01", leaving
     * "", "02", "03", "04", "08".
     */
    private val statusItems = mutableListOf(
        DataBean("", "全部"),
        DataBean("01", "待预约"),
        DataBean("02", "待受理"),
        DataBean("03", "待检查"),
        DataBean("04", "在途中"),
        DataBean("08", "已完成"),
    )
    private val saleItems = listOf(
        DataBean("", "全部"),
        DataBean("1", "转售中"),
        DataBean("2", "已转售"),
    )
    private val giveItems = listOf(
        DataBean("", "全部"),
        DataBean("1", "转赠中"),
        DataBean("2", "已转赠"),
    )
    /**
     * Stays 1 unless onInitLayout finds an activity or series code.
     */
    private var userType = 1
    private val headSetting = HeadSetting()

    /**
     * The listener reads tabIndex when an item is chosen, so the filter goes to the page showing
     * at that moment.
     */
    private fun showStatusPicker() {
        if (haveStatusPicker == null) {
            haveStatusPicker = ItemPickerPopup(this, "产品状态：", statusItems, binding.headFragment)
            haveStatusPicker?.setItemSelectListener(object : ItemPickerPopup.ItemSelectListener {
                override fun onItemSelected(item: DataBean) {
                    (fragments[tabIndex] as SaleEventHBTrackFragment).filterByStatus(item.code)
                }
            })
        }
        haveStatusPicker?.show()
    }

    private fun showSaleStatusPicker() {
        if (saleStatusPicker == null) {
            saleStatusPicker =
                ItemPickerPopup(this, "产品状态：", saleItems, binding.headFragment)
            saleStatusPicker?.setItemSelectListener(object : ItemPickerPopup.ItemSelectListener {
                override fun onItemSelected(item: DataBean) {
                    (fragments[tabIndex] as SaleEventHBTrackFragment).filterByStatus(item.code)
                }
            })
        }
        saleStatusPicker?.show()
    }

    private fun showGiveStatusPicker() {
        if (giveStatusPicker == null) {
            giveStatusPicker =
                ItemPickerPopup(this, "产品状态：", giveItems, binding.headFragment)
            giveStatusPicker?.setItemSelectListener(object : ItemPickerPopup.ItemSelectListener {
                override fun onItemSelected(item: DataBean) {
                    (fragments[tabIndex] as SaleEventHBTrackFragment).filterByStatus(item.code)
                }
            })
        }
        giveStatusPicker?.show()
    }

    /**
     * Each tab index maps to its own picker and any other index does nothing. Outside sale mode
     * only page 0 exists, so only the status picker can appear.
     */
    private fun showFilterPicker() {
        when (tabIndex) {
            0 -> showStatusPicker()
            1 -> showSaleStatusPicker()
            2 -> showGiveStatusPicker()
        }
    }

    /**
     * The series code goes in through this class's extra and the name through the batch screen's
     * own vcCpxlmc extra.
     */
    private fun openBatch() {
        val intent = Intent(this, SaleEventHBTrackBatchActivity::class.java)
        intent.ocCpxlbm = productSeriesCode
        with(SaleEventHBTrackBatchActivity) { intent.vcCpxlmc = productSeriesName }
        startActivity(intent)
    }

    /**
     * In sale mode the text follows the selected tab. Otherwise one fixed string is sent whatever
     * the page.
     */
    private fun updateTitle() {
        if (isSaleMode) {
            val string = when (tabIndex) {
                0 -> getString(R.string.SaleEventHongbaoTrackActivity_have)
                1 -> getString(R.string.SaleEventHongbaoTrackActivity_sale)
                2 -> getString(R.string.SaleEventHongbaoTrackActivity_give)
                else -> ""
            }
            EventSender.getInstance().sendSingleData(string)
        } else {
            EventSender.getInstance().sendSingleData(getString(R.string.format_promotion_track_owned))
        }
    }

    /**
     * Builds the pages from fields set in onInitLayout. The first page gets activityCode as its
     * first argument only for type 2, and productSeriesCode otherwise. For type 3 that means the
     * series code is passed twice.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        val names = listOf("我已有的", "我转售的", "我赠送的")
        fragments.add(
            SaleEventHBTrackFragment(
                if (userType == 2) activityCode else productSeriesCode,
                postCode,
                productSeriesCode,
                userType,
                2,
                1,
            ),
        )
        if (isSaleMode) {
            fragments.add(
                SaleEventHBTrackFragment(
                    activityCode,
                    postCode,
                    productSeriesCode,
                    userType,
                    2,
                    2,
                ),
            )
            fragments.add(
                SaleEventHBTrackFragment(
                    activityCode,
                    postCode,
                    productSeriesCode,
                    userType,
                    2,
                    3,
                ),
            )
        }
        binding.viewPager2.setAdapter(TabFragmentAdapter(this, fragments))
        // names always has three labels. With a single page, only position 0 is looked up.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = names[position]
        }).attach()
        // Tabs are hidden when only one page was added.
        binding.tabLayout.visibility = if (isSaleMode) View.VISIBLE else View.GONE
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Opens search with the current codes. pageFragment is tabIndex plus one (0 becomes 1, 1
        // becomes 2, 2 becomes 3), which matches the last argument the fragments were built with.
        binding.linearLayout.setOnClickListener {
            val intent = Intent(this, SaleEventHBTrackSearchActivity::class.java)
            intent.ocHdbm = activityCode
            intent.ocGwdm = postCode
            intent.ocCpxlbm = productSeriesCode
            // userType goes across as a string, for example 3 becomes "3".
            with(SaleEventHBTrackSearchActivity) { intent.userType = userType.toString() }
            with(SaleEventHBTrackSearchActivity) {
                intent.pageFragment = when (tabIndex) {
                    1 -> 2
                    2 -> 3
                    else -> 1
                }
            }
            startActivity(intent)
        }
        binding.alphaText1.setOnClickListener {
            showFilterPicker()
        }
        // Keeps tabIndex in step with the pager, since the pickers and the refresh button index
        // fragments with it.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabIndex = position
                updateTitle()
            }
        })
        // Refreshes only the page being shown.
        binding.alphaText2.setOnClickListener {
            (fragments[tabIndex] as SaleEventHBTrackFragment).refresh()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TabViewPager2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras stay null, and TextUtils.isEmpty treats null and "" alike in the type
        // check below.
        activityCode = intent.ocHdbm
        postCode = intent.ocGwdm
        productSeriesCode = intent.ocCpxlbm
        productSeriesName = intent.ocCpxlmc
        // 2: opened for an activity code, 3: opened for a product series, 1: own products
        userType = when {
            // The activity code is checked first, so when both codes are present the type is 2.
            !TextUtils.isEmpty(activityCode) -> 2
            !TextUtils.isEmpty(productSeriesCode) -> 3
            else -> 1
        }
        isSaleMode = userType == 1

        when (userType) {
            2 -> {
                // Adds two extra filter codes to the first-tab list before that picker is built.
                statusItems.add(DataBean("05", "转售中"))
                statusItems.add(DataBean("06", "转赠中"))
                binding.text.setText(R.string.format_promotion_track_need_report_with_application)
            }

            3 -> {
                // Gives the header a right-side label. The right action leads to openBatch through
                // doRightImageClick.
                headSetting.strRight = "批量"
                statusItems.removeAt(1)
                binding.text.setText(R.string.format_promotion_track_need_report_with_application)
            }

            else -> {
                binding.text.setText(R.string.format_promotion_track_need_report)
            }
        }

        showTitleHeadFragment("已领取产品跟踪", this)
    }

    /**
     * Returns the same instance every time, so the right label set in onInitLayout stays in place.
     * The left icon is applied again on each call.
     */
    override fun getHeadSetting(): HeadSetting {
        headSetting.setLeftImageRes(R.drawable.ic_svg_arrow_back)
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        openBatch()
    }

}
