package cn.lanrinix.kx.sale.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter3.TabPagerAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.kx.R
import cn.lanrinix.kx.message.bean.SalesmanIdBean
import cn.lanrinix.kx.sale.fragment.SaleHongbaoFragment
import cn.lanrinix.kx.sale.utils.JobPositionPopup
import com.google.android.material.tabs.TabLayout

/**
 * 促销工具: the red packets (to take / taken) and the promotion events of the user's post in a
 * product group's shop. The post is picked from the head; the lists follow it.
 */
class SaleToolsActivity : BaseFragmentActivity(), ITitleHead {

    private var salesman: SalesmanIdBean? = null
    private var salesmanSelector: JobPositionPopup? = null
    private var hongbaoFragment: SaleHongbaoFragment? = null
    private var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lists load by the post, which is asked for again, so the ones the system kept are
        // not restored ahead of it: they are built anew once the post is known.
        super.onCreate(null)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        setContentView(R.layout.activity_sale_tools)
        showTitleHeadFragment(getString(R.string.SaleToolsActivity), this)
        viewPager = findViewById(R.id.view_pager)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        salesmanSelector = JobPositionPopup(this, "01", intent.getStringExtra(EXTRA_CPQBM), intent.getStringExtra(EXTRA_SHOPBM))
        salesmanSelector?.setOnSelectedListener(object : JobPositionPopup.OnSalesmanSelectedListener {
            override fun onSelected(salesman: SalesmanIdBean) {
                applySalesman(salesman)
            }
        })
        // The lists are built once the first post is known, since they load by its code.
        salesmanSelector?.loadSalesmen()
    }

    private fun applySalesman(bean: SalesmanIdBean) {
        val first = salesman == null
        salesman = bean
        titleHeadFragment?.setSecTitle("-${bean.vcGwmcdn}-")
        if (first) {
            setupViewPager()
        }
    }

    private fun setupViewPager() {
        hongbaoFragment = newHongbaoFragment(1)
        val fragments = arrayListOf<Fragment>(hongbaoFragment!!, newHongbaoFragment(0))
        val titles = arrayListOf(getString(R.string.sale_tools_hongbao), getString(R.string.sale_tools_event))
        viewPager?.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(viewPager)
    }

    private fun newHongbaoFragment(type: Int): SaleHongbaoFragment {
        val fragment = SaleHongbaoFragment()
        fragment.arguments = Bundle().apply { putInt("type", type) }
        return fragment
    }

    fun getSalesman(): SalesmanIdBean? = salesman

    fun getSelectedGangWei(): SalesmanIdBean? = salesman

    /**
     * After a red packet is taken: its list turns to the taken ones.
     */
    fun switchToHasReceive() {
        viewPager?.currentItem = 0
        hongbaoFragment?.view?.findViewById<RadioButton>(R.id.rbtn_has_take)?.isChecked = true
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.icon_back)
        headSetting.strRight = getString(R.string.sale_tools_post)
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        titleHeadFragment?.rightText?.let { salesmanSelector?.show(it) }
    }

    companion object {
        private const val EXTRA_CPQBM = "ocCpqbm"
        private const val EXTRA_SHOPBM = "ocShopbm"

        fun createIntent(context: Context, ocCpqbm: String?, ocShopbm: String?): Intent {
            val intent = Intent(context, SaleToolsActivity::class.java)
            intent.putExtra(EXTRA_CPQBM, ocCpqbm)
            intent.putExtra(EXTRA_SHOPBM, ocShopbm)
            return intent
        }
    }
}
