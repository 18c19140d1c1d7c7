/*
 * Shows a refreshable, paged list of team users that may allow picking entries. Extras are read in
 * onInitLayout. applyStatusBarIfEnabled then creates a TeamUserPresenterProxy from them and builds
 * the adapter, whose selectable mode is asked of that presenter, so the presenter has to exist
 * first. The presenter drives loading and pushes results back through loadData and showTitle,
 * while item clicks and selectBean send choices back to it. A successful return from request code
 * 303 reloads the list.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshFrameBinding
import app.extras.IntExtra
import app.extras.StringExtra
import app.sale.adapter.TeamUserAdapter
import app.sale.presenter.TeamUserPresenterProxy
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamUserBean
import app.sale.view.SaleQualificationTeamUserView
import app.sale.view.TeamUserPresenter
import decoration.SpaceItemDecoration2

class SaleQualificationTeamUserActivity : BaseFragmentActivity(), SaleQualificationTeamUserView {
    private lateinit var binding: RefreshFrameBinding
    private var ocCpqbm: String? = null
    private var ocShopbm: String? = null
    private var dataList = mutableListOf<SaleQualificationTeamUserBean>()
    private var adapter: TeamUserAdapter? = null
    private var pageType = 1
    private var presenter: TeamUserPresenter? = null
    /**
     * Read from the nMaxYxwjsl extra and passed unchanged to the presenter with every selected
     * bean.
     */
    private var nMaxYxwjsl = 0

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ocCpqbm = intent.ocCpqbm
        ocShopbm = intent.ocShopbm
        pageType = intent.pageType
        nMaxYxwjsl = intent.nMaxYxwjsl
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener {
            presenter?.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            presenter?.loadNextPage()
        }
        adapter?.setOnItemClickListener { _, position ->
            onItemSelected(position)
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // ocCpqbm is a required extra; launching without it throws here. A qualification opened
        // from the circle list has no shop code, so none is sent.
        presenter = TeamUserPresenterProxy(this, ocCpqbm!!, ocShopbm ?: "", pageType, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        // isSelectable is asked only once, when the adapter is built, and dataList is still empty
        // at this point.
        adapter = TeamUserAdapter(this, dataList, presenter?.isSelectable() == true)
        binding.recyclerView.adapter = adapter
        presenter?.refresh()
    }

    /**
     * Passes the clicked row position straight to the presenter and is the target of the click
     * listener set in onInitListeners.
     */
    fun onItemSelected(position: Int) {
        presenter?.onItemClick(position)
    }

    fun selectBean(bean: SaleQualificationTeamUserBean) {
        presenter?.onItemSelected(bean, nMaxYxwjsl)
    }

    companion object {
        var Intent.ocCpqbm by StringExtra()
        var Intent.ocShopbm by StringExtra()
        var Intent.nMaxYxwjsl by IntExtra()
        var Intent.pageType: Int by IntExtra()
        var Intent.recommendLevelName: String? by StringExtra()
    }

    /**
     * Reads the recommendLevelName extra from the intent on each call rather than keeping a copy.
     */
    override fun getRecommendLevelName2(): String? {
        return intent.recommendLevelName
    }

    override fun showTitle(title: String, iTitleHead: ITitleHead) {
        showTitleHeadFragment(title, iTitleHead)
    }

    override fun loadData(list: List<SaleQualificationTeamUserBean>) {
        adapter?.setData(list)
        finishRefresh()
    }

    /**
     * Stops both indicators, since loadData answers either a refresh or a load more.
     */
    private fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and results other than RESULT_OK leave the list as it is.
        if (requestCode == 303 && resultCode == RESULT_OK) presenter?.refresh()
    }
}
