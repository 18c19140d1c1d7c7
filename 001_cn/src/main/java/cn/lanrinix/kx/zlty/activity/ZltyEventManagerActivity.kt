/*
 * Shows three event tabs (two SaleToolEventFragment lists created with 0 and 1, plus a
 * SaleEventFragment) under a header whose subtitle names a salesman picked from a
 * JobPositionPopup. onInitLayout reads the start tab and an optional JSON-encoded salesman from
 * the intent. applyStatusBarIfEnabled builds the popup and asks it to load salesmen. The pager is
 * built only when the popup first reports a selection through applySalesman. The right header
 * button opens the custom-create screen for the current salesman, and a successful result from it
 * moves to the third tab and refreshes it.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.adapter3.TabPagerAdapter
import app.binding.SecondTabPagerBinding
import app.extras.IntExtra
import app.extras.StringExtra
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.message.bean.SalesmanIdBean
import cn.lanrinix.kx.sale.fragment.SaleToolEventFragment
import cn.lanrinix.kx.sale.utils.JobPositionPopup
import cn.lanrinix.kx.floorgoods.fragment.SaleEventFragment

class ZltyEventManagerActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * Start tab index taken from the intent; it is applied only once, when the pager is first
     * built.
     */
    private var showPosition:Int=0

    /**
     * 销售人员信息
     */
    private var currentGangWeiBean: SalesmanIdBean? = null

    private lateinit var binding: SecondTabPagerBinding

    /**
     * 销售人员选择器
     */
    private var salesmanSelector: JobPositionPopup? = null

    /**
     * 第三个标签页
     */
    private var thirdFragment: SaleEventFragment? = null

    private var availableFragment: SaleToolEventFragment? = null
    private var claimedFragment: SaleToolEventFragment? = null

    private fun initSalesmanSelector() {
        salesmanSelector = JobPositionPopup(this, "01", "", "")

        // Preselects the position of the salesman passed in the intent; this is null when none was
        // passed.
        salesmanSelector?.setDefaultGwdm(currentGangWeiBean?.ocGwdm)

        salesmanSelector?.setOnSelectedListener(object : JobPositionPopup.OnSalesmanSelectedListener {
            override fun onSelected(bean: SalesmanIdBean) {
                // Stored before applySalesman so that doRightImageClick and getCurrentSalesman see
                // the new choice.
                currentGangWeiBean = bean;
                applySalesman(bean)
            }
        })

        // Nothing else builds the pager, so the tabs appear only after this load ends in an
        // onSelected callback.
        salesmanSelector?.loadSalesmen()
    }

    /**
     * 设置VP
     */
    private fun setupViewPager() {
        val titles = mutableListOf<String>()
        titles.add("可申领")
        titles.add("已申领")
        titles.add("自定义")

        // The titles list and the fragments list must stay in the same order, because the adapter
        // pairs them by index.
        availableFragment = SaleToolEventFragment.newInstance(0)
        claimedFragment = SaleToolEventFragment.newInstance(1)
        thirdFragment = SaleEventFragment()

        val fragments = ArrayList<Fragment>().apply {
            add(availableFragment!!)
            add(claimedFragment!!)
            add(thirdFragment!!)
        }

        val adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.viewPager.currentItem = showPosition
    }

    /**
     * 选择岗位
     */
    private var headClickListener: HeadClickListener? = null

    private fun applySalesman(salesmanIdBean: SalesmanIdBean?) {
        titleHeadFragment.setSecTitle("-${salesmanIdBean?.vcGwmcdn}-")
        // The null listener acts as a first-time flag: click handlers and the pager are set up
        // once, and later selections only change the subtitle.
        if (headClickListener == null) {
            headClickListener = HeadClickListener()
            titleHeadFragment.titleText.setOnClickListener(headClickListener)
            titleHeadFragment.secondTitleText.setOnClickListener(headClickListener)
            setupViewPager()
        }
    }

    /**
     * 主动展示TAB
     */
    fun showTab(nPosition:Int){
        binding.viewPager.currentItem = nPosition
        // Only indices 0 to 2 refresh a fragment; any other value just sets the pager item.
        when(nPosition){
            0-> availableFragment?.refreshEvents()
            1-> claimedFragment?.refreshEvents()
            2-> thirdFragment?.refreshList()
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        initSalesmanSelector()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SecondTabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("活动管理", this)

        showPosition = intent.nShowPosition
        // A missing or empty extra leaves the salesman null, and the right button then shows a
        // toast instead of opening the create screen.
        if(!TextUtils.isEmpty(intent.salesmanIdBean)){
            currentGangWeiBean = JsonUtils.fromJson(intent.salesmanIdBean, SalesmanIdBean::class.java)
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun onInitListeners() {
        super.onInitListeners()
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.img_00ee
        headSetting.strRight = "创建活动+"
        return headSetting
    }

    override fun doRightImageClick() {
        currentGangWeiBean?.let {
            val ocGwdm = it.ocGwdm
            val ocShopbm = it.ocShopbm
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(ZltyEventManagerCustomCreateActivity.newShopIntent(this,ocGwdm,ocShopbm), 1)
        } ?: ToastUtils.showToast("岗位不存在")
    }

    /**
     * 自定义子回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or other result leaves the tabs as they are.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            binding.viewPager.currentItem = 2;
            thirdFragment?.refreshList()
        }
    }

    fun getCurrentSalesman()= currentGangWeiBean

    /**
     * 点击人员选择
     */
    private inner class HeadClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Anchors the popup to the secondary title, which is also one of the two views that
            // open it.
            salesmanSelector?.show(titleHeadFragment.secondTitleText)
        }
    }

    companion object EventManagerNavigator {
        private val nShowPositionStore: IntExtra = IntExtra()
        private val salesmanIdStore: StringExtra = StringExtra()

        /**
         * These Intent extension properties read and write extras through the delegate stores, so
         * createIntent and onInitLayout use the same keys.
         */
        var Intent.nShowPosition: Int by nShowPositionStore
        var Intent.salesmanIdBean: String? by salesmanIdStore

        fun createIntent(context: Context, nShowPosition: Int, salesmanIdBean: SalesmanIdBean?): Intent {
            val intent = Intent(context, ZltyEventManagerActivity::class.java)
            intent.nShowPosition = nShowPosition
            // The bean is stored as JSON text and parsed back with JsonUtils.fromJson in
            // onInitLayout.
            intent.salesmanIdBean = JsonUtils.toJson(salesmanIdBean)
            return intent
        }
    }
}
