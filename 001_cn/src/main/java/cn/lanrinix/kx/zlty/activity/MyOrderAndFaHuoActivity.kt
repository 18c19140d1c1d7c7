/*
 * Shows the orders of one product group split across eight status tabs in a ViewPager. The group
 * bean arrives as JSON in the Intent; onInitLayout parses it and puts its name into the header
 * subtitle, and applyStatusBarIfEnabled later builds the tabs from its ocCpqbm. Each tab is an
 * OrderListFragment2 for one status code, paired by index with a string-resource title. A page
 * listener keeps selectedTab current, so rebuilding the tabs reopens the page the user last
 * viewed.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter3.TabPagerAdapter
import app.binding.TabPagerBinding2
import app.extras.StringExtra
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.floorgoods.fragment.OrderListFragment2
import cn.lanrinix.kx.zlty.model.MyCyleFenBean

class MyOrderAndFaHuoActivity : BaseFragmentActivity(), ITitleHead {

    companion object Launcher {
        var Intent.mCurrentBean by StringExtra()

        fun createIntent(context: Context, mCurrentBean: MyCyleFenBean?): Intent =
            Intent(context, MyOrderAndFaHuoActivity::class.java).also {
                it.mCurrentBean = JsonUtils.toJson(mCurrentBean)
            }
    }

    private lateinit var binding: TabPagerBinding2

    private var currentBean: MyCyleFenBean? = null

    /**
     * Held as a field so the secTitle set in onInitLayout survives getHeadSetting, which only adds
     * the back arrow.
     */
    private val headSetting = HeadSetting()

    /**
     * Starts at index 4, which is the fragment for status "01" under the zlty_order_dai_fa_huo
     * title.
     */
    private var selectedTab = 4

    private fun initTabs() {
        // Removes listeners from any earlier call, so repeated initTabs calls do not stack
        // duplicate page listeners.
        binding.viewPager.clearOnPageChangeListeners()
        // The status codes are not in numeric order: position i here must match titles[i] below,
        // so a reordering has to change both lists together.
        val fragments = arrayListOf<Fragment>().also { list ->
            list.add(OrderListFragment2("00", currentBean?.ocCpqbm))
            list.add(OrderListFragment2("06", currentBean?.ocCpqbm))
            list.add(OrderListFragment2("05", currentBean?.ocCpqbm))
            list.add(OrderListFragment2("04", currentBean?.ocCpqbm))
            list.add(OrderListFragment2("01", currentBean?.ocCpqbm))
            list.add(OrderListFragment2("02", currentBean?.ocCpqbm))
            list.add(OrderListFragment2("03", currentBean?.ocCpqbm))
            list.add(OrderListFragment2("07", currentBean?.ocCpqbm))
        }
        val titles = arrayListOf<String>().also {
            it.add(getString(R.string.zlty_order_unpaid))
            it.add(getString(R.string.zlty_order_dai_fen_fa))
            it.add(getString(R.string.zlty_order_dai_cheng_tuan))
            it.add(getString(R.string.zlty_order_dai_shi_yong))
            it.add(getString(R.string.zlty_order_dai_fa_huo))
            it.add(getString(R.string.zlty_order_dai_shou_huo))
            it.add(getString(R.string.zlty_order_has_complete))
            it.add(getString(R.string.zlty_order_has_close))
        }

        val tabAdapter = TabPagerAdapter(supportFragmentManager, fragments, titles)

        binding.viewPager.adapter = tabAdapter
        //为ViewPager设置关联
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Set before the listener is added, so this initial jump does not pass through
        // onPageSelected; later swipes and tab taps update selectedTab.
        binding.viewPager.currentItem = selectedTab

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectedTab = position
            }

        })
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        initTabs()
    }

    override fun onInitLayout() {
        super.onInitLayout()

        binding = TabPagerBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        currentBean = JsonUtils.fromJson(intent.mCurrentBean, MyCyleFenBean::class.java)
        headSetting.secTitle = currentBean?.vcCpqmc
        showTitleHeadFragment("订单与发货", this)
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.mipmap.b_arrow_left_2
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
    }

}
