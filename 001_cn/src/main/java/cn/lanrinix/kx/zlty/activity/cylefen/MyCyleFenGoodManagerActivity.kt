/*
 * Builds four tabs over a ViewPager for one ocQcbm. The first three tabs are
 * CyleFenGoodManageFragment instances with status codes "01", "02" and "03", and the fourth is an
 * OrderListFragment. onInitLayout reads the extra before calling initTabs, and TabLayoutMediator
 * labels each tab by its position.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import app.binding.TabViewPagerBinding2
import app.extras.StringExtra
import app.sale.adapter.TabFragmentAdapter

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.floorgoods.fragment.OrderListFragment
import cn.lanrinix.kx.floorgoods.fragment.CyleFenGoodManageFragment

import com.google.android.material.tabs.TabLayoutMediator

class MyCyleFenGoodManagerActivity : BaseFragmentActivity() {

    companion object {
        /**
         * This is private, so only this class can set or read the extra.
         */
        private var Intent.ocQcbm by StringExtra()
        fun getStartActIntent(context: Context, ocQcbm: String?) =
            Intent(context, MyCyleFenGoodManagerActivity::class.java).apply { this.ocQcbm = ocQcbm }
    }

    private var ocQcbm: String? = ""
    private lateinit var binding: TabViewPagerBinding2
    private var statusCode = "01"
    private val fragments = ArrayList<Fragment>()

    private fun initTabs() {
        // These names pair with fragments by index, so both lists must stay the same length; an
        // extra fragment would make the label lookup below go out of bounds.
        val tabNames = listOf("待审核", "销售中", "已下架", "已售出")
        fragments.apply {
            // A null ocQcbm becomes "" for the manage fragments, while the OrderListFragment
            // receives it unchanged.
            add(CyleFenGoodManageFragment(ocQcbm ?: "", "01"))
            add(CyleFenGoodManageFragment(ocQcbm ?: "", "02"))
            add(CyleFenGoodManageFragment(ocQcbm ?: "", "03"))
            add(OrderListFragment(ocQcbm))
        }
        val adapter = TabFragmentAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // bind the tab layout to the viewpager
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
    }

    override fun onInitLayout() {
        super.onInitLayout()

        binding = TabViewPagerBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        showOnlyBackTitle("圈层商品管理")

        // This must come before initTabs, because each fragment takes ocQcbm when it is
        // constructed.
        ocQcbm = intent.ocQcbm
        initTabs()

    }

}
