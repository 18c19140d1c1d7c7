/*
 * Shows a pull-to-refresh, load-more list of schools for the shop code carried in the launching
 * Intent, and opens class management for a tapped item. The layout step binds the view and reads
 * the shop code. The status-bar step builds the adapter and observers, then requests the dm list,
 * whose arrival starts the first school refresh. The listener step wires paging and item clicks to
 * the view model.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.SchoolAdapter
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.RefreshListener
import cn.lanrinix.common.listener.RefreshLoadListener
import cn.lanrinix.common.widget.DividerItemDecoration
import app.binding.RefreshListBinding9 as AuditActivityBinding
import app.extras.StringExtra
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.viewmodel.BannerRepository

/**
 * Description：专业管理
 */
class SaleJiShouMyShopSchoolManageActivity : BaseFragmentActivity() {

    companion object ShopCodeExtractor {
        private val args = StringExtra()

        /**
         * Intent extension property delegated to the shared args object; callers set it on the
         * Intent before launching this screen.
         */
        var Intent.ocShopbm: String? by args
    }

    private lateinit var binding: AuditActivityBinding
    private var adapter: SchoolAdapter? = null
    private val viewModel: BannerRepository by viewModels()
    /**
     * Empty until onInitLayout copies the Intent value; every view-model request passes it.
     */
    private var shopCode = ""

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.apply {
            setOnLoadMoreListener(object : RefreshLoadListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    super.onLoadMore(refreshLayout)
                    viewModel.loadMoreSchools(shopCode)
                }
            })
            setOnRefreshListener(object : RefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    super.onRefresh(refreshLayout)
                    viewModel.refreshSchools(shopCode)
                }
            })
        }

        // 每一项点击事件
        adapter?.setOnItemClickListener { _, position ->
            val item = adapter?.getItem(position)
            SaleJiShouMyShopSchoolClassManagerActivity.start(
                this@SaleJiShouMyShopSchoolManageActivity,
                shopCode,
                item?.ocZybm,
                item?.vcMc
            )
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // 初始化刷新布局和数据
        adapter = SchoolAdapter(this, mutableListOf())
        binding.list.layoutManager =
            LinearLayoutManager(this)
        binding.list.addItemDecoration(
            DividerItemDecoration(
                this
            )
        )
        binding.list.adapter = adapter
        // 处理学校对象
        viewModel.schoolList.observe(this) { list ->
            adapter?.setData(list)
            // Each school-list emission hides the loading dialog shown when the dm list arrived.
            showLoadingDialog(false)
        }
        // 处理数据类型信息事件
        viewModel.dmList.observe(this) {
            // Every dm-list emission triggers a fresh school query, so each one also reloads the
            // list.
            viewModel.refreshSchools(shopCode)
            showLoadingDialog(true)
        }
        viewModel.loadDmList()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = AuditActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("班级信息管理")
        // Throws if the launching Intent carries no shop code.
        shopCode = intent.ocShopbm!!
    }
}
