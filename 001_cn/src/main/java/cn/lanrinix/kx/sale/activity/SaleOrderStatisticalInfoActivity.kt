package cn.lanrinix.kx.sale.activity

import app.sale.adapter.SaleOrderStatisticAdapter
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.kx.mychannel.bean.SaleOrderStatisticalInfoBean
import contract.SaleOrderDetailView
import app.binding.RecyclerBinding
import app.extras.IntExtra
import app.extras.StringExtra
import app.sale.presenter.SaleOrderStatisticsDelegate

class SaleOrderStatisticalInfoActivity : BaseFragmentActivity(), SaleOrderDetailView {
    // Intent extras read by this screen
    companion object {
        var Intent.pageType by IntExtra()
        var Intent.ocCpqbm by StringExtra()
        var Intent.ocShopbm by StringExtra()
        var Intent.ocTdyhbm by StringExtra()
        var Intent.vcXm by StringExtra()
    }

    private lateinit var binding: RecyclerBinding

    private var adapter: SaleOrderStatisticAdapter? = null
    private var dataList: MutableList<SaleOrderStatisticalInfoBean> = arrayListOf()

    private var presenter: SaleOrderStatisticsDelegate? = null

    /**
     * Stays 1 only until onInitLayout overwrites it with the intent extra.
     */
    private var pageType: Int = 1
    private var ocCpqbm: String? = null
    private var ocShopbm: String? = null
    private var ocTdyhbm: String? = null
    private var vcXm: String? = null

    override fun showList(list: List<SaleOrderStatisticalInfoBean>) {
        adapter?.setData(list)
    }

    override fun showTitle(title: String, iTitleHead: ITitleHead) {
        showTitleHeadFragment(title, iTitleHead)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The adapter shares dataList, so a list handed to showList reaches the screen only once
        // this callback has created the adapter.
        adapter = SaleOrderStatisticAdapter(this, dataList)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Runs after onInitLayout has read the extras, so the binding exists here. The !! throws
        // if the launching intent carried no ocCpqbm extra; with no ocShopbm no shop code is sent.
        presenter = SaleOrderStatisticsDelegate(this, ocCpqbm!!, ocShopbm ?: "", pageType, this, ocTdyhbm)
        presenter?.loadData()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        // The binding has to be inflated here because applyStatusBarIfEnabled reads
        // binding.recyclerView.
        binding = RecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageType = intent.pageType
        ocCpqbm = intent.ocCpqbm
        ocTdyhbm = intent.ocTdyhbm
        vcXm = intent.vcXm
        ocShopbm = intent.ocShopbm
    }

    override fun openMonthOrders(position: Int) {
        // Does nothing if called before the presenter exists; vcXm is passed on every
        // call, not given to the constructor.
        presenter?.openOrderDetail(position, vcXm)
    }
}
