/*
 * Shows the school classes of one shop and one zy code as a pull-to-refresh list, with add, edit
 * and delete. The launch values come from Intent extras in onInitLayout and are passed to every
 * viewModel list call. applyStatusBarIfEnabled starts a chain: loadDmList, then each dmList
 * emission refreshes the classes, then each schoolClassList emission fills the adapter and hides
 * the loading dialog. Add and edit open SaleMyShopSchoolClassAddActivity and refresh only on
 * RESULT_OK. Delete asks for confirmation, calls the viewModel, and refreshes when deleteResult
 * emits true. binding is lateinit, so onInitLayout must run before applyStatusBarIfEnabled.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.SchoolClassAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.RefreshListener
import cn.lanrinix.common.listener.RefreshLoadListener
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.widget.DividerItemDecoration
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolClassInfoBean
import app.binding.RefreshListBinding9 as AcActRefreshList9Binding
import app.extras.StringExtra
import app.viewmodel.SchoolClassViewModel

class SaleJiShouMyShopSchoolClassManagerActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: AcActRefreshList9Binding
    /**
     * Stays null until applyStatusBarIfEnabled creates it, so every use goes through a safe call.
     */
    private var adapter: SchoolClassAdapter? = null

    private val viewModel: SchoolClassViewModel by viewModels()

    // 启动参数
    private var shopBm: String? = ""
    /**
     * Sent with shopBm to refresh and load-more, and passed to the add screen.
     */
    private var zyBm: String? = ""
    /**
     * Used as the title text and passed to both the add and edit screens.
     */
    private var schoolName: String? = ""

    // 编辑：返回 RESULT_OK 时刷新列表
    private val launchEdit = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { r: ActivityResult ->
        if (r.resultCode == Activity.RESULT_OK) {
            // Reloads with the current shopBm and zyBm, so the list shows the saved edit.
            viewModel.refreshSchoolClasses(shopBm, zyBm)
        }
    }

    // 添加：返回 RESULT_OK 时刷新列表
    private val launchAdd = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { r: ActivityResult ->
        if (r.resultCode == Activity.RESULT_OK) {
            viewModel.refreshSchoolClasses(shopBm, zyBm)
        }
    }

    // ========= 生命周期 =========
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // 初始化适配器和 RecyclerView
        adapter = SchoolClassAdapter(this, ArrayList())
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addItemDecoration(DividerItemDecoration(this))
        binding.list.adapter = adapter

        // Each emission replaces the adapter data and closes the dialog opened by the dmList
        // observer.
        viewModel.schoolClassList.observe(this) { list ->
            showLoadingDialog(false)
            adapter?.setData(list)
        }
        // 字典加载完成后再拉取班级列表
        viewModel.dmList.observe(this) { _ ->
            viewModel.refreshSchoolClasses(shopBm, zyBm)
            showLoadingDialog(true)
        }

        // Starts the load chain; without this call the list is never requested.
        viewModel.loadDmList()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = AcActRefreshList9Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取传入参数
        shopBm = intent.ocShopbm
        zyBm = intent.ocZybm
        schoolName = intent.vcSchoolName

        // 以学校名称作为标题
        showTitleHeadFragment(schoolName, this@SaleJiShouMyShopSchoolClassManagerActivity)
    }

    override fun onInitListeners() {
        super.onInitListeners()

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(object : RefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                super.onRefresh(refreshLayout)
                viewModel.refreshSchoolClasses(shopBm, zyBm)
            }
        })

        // 上拉加载更多
        binding.refreshLayout.setOnLoadMoreListener(object : RefreshLoadListener {
            override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                super.onLoadMore(refreshLayout)
                // Passes the same codes as refresh, so paging continues the current list.
                viewModel.loadMoreSchoolClasses(shopBm, zyBm)
            }
        })

        // 列表项：点击编辑 / 删除
        adapter?.setListener(SchoolClassItemListener(this@SaleJiShouMyShopSchoolClassManagerActivity))

        // 删除结果：成功后刷新列表
        viewModel.deleteResult.observe(this) {
            // A false result leaves the list as it is, but the dialog is still closed below.
            if (it) {
                viewModel.refreshSchoolClasses(shopBm, zyBm)
            }
            showLoadingDialog(false)
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    private fun launchEditActivity(bean: SaleMyShopSchoolClassInfoBean?) {
        // A null bean returns early, so no edit screen opens.
        val i = SaleMyShopSchoolClassAddActivity.createUpdateIntent(this, bean ?: return, schoolName, shopBm)
        launchEdit.launch(i)
    }

    private fun onItemClick(bean: SaleMyShopSchoolClassInfoBean?) {
        launchEditActivity(bean)
    }

    private fun onItemDelete(bean: SaleMyShopSchoolClassInfoBean?) {
        // 确认后再删除
        showCancelableConfirmDialog("是否要删除该条班级信息?") {
            // Runs only after the user confirms; cancelling leaves the row.
            deleteSchoolClass(bean)
        }
    }

    fun deleteSchoolClass(bean: SaleMyShopSchoolClassInfoBean?) {
        showLoadingDialog(true)
        // The dialog stays open until deleteResult emits; a null bean sends a null ocZymxbm.
        viewModel.deleteSchoolClass(bean?.ocZymxbm)
    }

    override fun doRightImageClick() {
        // Unlike edit, add passes zyBm instead of a bean.
        val addIntent = SaleMyShopSchoolClassAddActivity.createAddIntent(
            this@SaleJiShouMyShopSchoolClassManagerActivity, zyBm, schoolName, shopBm
        )
        launchAdd.launch(addIntent)
    }

    // 列表项事件转发给 Activity
    private class SchoolClassItemListener(private val act: SaleJiShouMyShopSchoolClassManagerActivity)
        : SchoolClassAdapter.SchoolClassListener {

        /**
         * A row tap opens the edit screen.
         */
        override fun onItemClicked(bean: SaleMyShopSchoolClassInfoBean?) {
            act.onItemClick(bean)
        }

        /**
         * The row action button leads to the delete confirmation, not to edit.
         */
        override fun onActionClicked(bean: SaleMyShopSchoolClassInfoBean?) {
            act.onItemDelete(bean)
        }
    }

    // ===== 标题栏 =====
    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.img_00ee)
        // 右侧添加按钮文字
        headSetting.setStrRight("+添加")
        return headSetting
    }

    companion object {
        // Intent 附加参数
        var Intent.ocShopbm: String? by StringExtra()
        var Intent.ocZybm: String? by StringExtra()
        var Intent.vcSchoolName: String? by StringExtra()

        /**
         * Leaves the result unobserved; results are only handled for screens started from this
         * activity.
         */
        fun start(context: Context, ocShopbm: String?, ocZybm: String?, vcSchoolName: String?) {
            val intent = Intent(context, SaleJiShouMyShopSchoolClassManagerActivity::class.java)
            intent.ocShopbm = ocShopbm
            intent.ocZybm = ocZybm
            intent.vcSchoolName = vcSchoolName
            context.startActivity(intent)
        }
    }
}
