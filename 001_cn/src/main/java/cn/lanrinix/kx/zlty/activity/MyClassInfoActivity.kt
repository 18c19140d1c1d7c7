/*
 * Shows the user's classes in a refreshable, pageable list and sends taps on to joining, viewing
 * or editing a class. List, join-check and class-info results all come back through
 * MyClassViewModel LiveData, which is observed in applyStatusBarIfEnabled. Several round trips end
 * with loadFirst, which reloads from the first page: a passed check, the add screen returning OK,
 * and any return from the can-join screen. A tapped item is stored in selectedBean so that its
 * vcMc can be passed as the name once classInfo arrives. onInitLayout must run before
 * applyStatusBarIfEnabled because binding is lateinit.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.activity.SaleMyShopSchoolClassAddActivity
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolClassInfoBean
import cn.lanrinix.kx.zlty.model.MyClassInfoBean

import classes.MyClassViewModel

import app.adapter3.MyClassAdapter
import app.binding.RefreshListBinding9

import decoration.SpaceItemDecoration2

/**
 * 我的班级信息：加入
 */
class MyClassInfoActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: RefreshListBinding9

    /**
     * Replaced by each non-null list from the view model; the adapter gets the same list through
     * setData.
     */
    private var classList: List<MyClassInfoBean> = ArrayList()
    private val viewModel by viewModels<MyClassViewModel>()

    /**
     * The loading dialog shown here is hidden only by the checkResult observer, so the dialog
     * stays up until that LiveData emits.
     */
    private fun joinClass(bean: MyClassInfoBean) {
        showLoadingDialog(true)
        viewModel.check(bean.ocZymxbm, bean.ocLx)
    }

    /**
     * Launchers are registered as property initializers because Activity Result launchers must be
     * registered before the activity starts. This one reloads on any return, whatever the result
     * code.
     */
    private val canJoinSchoolLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.loadFirst()
    }

    //班级信息
    private var selectedBean: MyClassInfoBean? = null
    /**
     * Opens the add screen in update mode for the fetched class, passing "PTYH" as the last
     * argument; name comes from selectedBean and may be null.
     */
    private fun startClassAdd(bean: SaleMyShopSchoolClassInfoBean, name: String?) {
        val intent = SaleMyShopSchoolClassAddActivity.createUpdateIntent(
            this, bean, name,
            "PTYH"
        )
        classAddLauncher.launch(intent)
    }

    private val classAddLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK reloads; a cancelled edit leaves the current list as it is.
                viewModel.loadFirst()
            }
        }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        //列表
        val adapter = MyClassAdapter(this, classList)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addItemDecoration(SpaceItemDecoration2())
        binding.list.adapter = adapter

        //刷新
        binding.refreshLayout.setOnRefreshListener { viewModel.loadFirst() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMore() }

        //校验
        viewModel.checkResult.observe(this) {
            showLoadingDialog(false)
            if (it) {
                viewModel.loadFirst()
            }
        }

        //列表
        viewModel.classList.observe(this) {
            // Both finish calls run on every emission, so a pending refresh or load-more stops
            // spinning even when the list is null.
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            if (it != null) {
                classList = it
                adapter.setData(it)
            }
        }
        //班级
        viewModel.classInfo.observe(this) {
            // Hides the dialog shown in onItemClick; a null result just closes the dialog without
            // opening the add screen.
            showLoadingDialog(false)
            if (it != null) {
                startClassAdd(it, selectedBean?.vcMc)
            }
        }

        //监听
        adapter.setOnClassActionListener(object : MyClassAdapter.OnClassActionListener {

            override fun onActionButtonClick(bean: MyClassInfoBean) {
                joinClass(bean)
            }

            override fun onItemClick(bean: MyClassInfoBean) {
                selectedBean = bean
                // Example: ocZt "1" opens the joined-detail screen and "0" does nothing. Any other
                // ocZt with ocLx "01" fetches class info, which leads to startClassAdd through the
                // classInfo observer; other ocLx values do nothing.
                if (bean.ocZt == "1") {
                    //已加入
                    val intent = MyClassHasJoinDetailActivity.createIntent(this@MyClassInfoActivity, bean)
                    startActivity(intent)
                } else if (bean.ocZt != "0") {
                    if (bean.ocLx == "01") {
                        showLoadingDialog(true)
                        viewModel.loadClassInfo(bean.ocZymxbm)
                    }
                }
            }
        })

        //加载
        viewModel.loadFirst()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("我的班级信息", this)
    }

    override fun onInitListeners() {
        super.onInitListeners()
    }

    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.leftImageRes = R.drawable.img_00ee
        setting.strRight = "加入"
        return setting
    }

    override fun doLeftImageClick() {
        finish()
    }

    /**
     * The list reloads when the can-join screen returns, through canJoinSchoolLauncher.
     */
    override fun doRightImageClick() {
        val intent = Intent(this, MyClassCanJoinSchoolActivity::class.java)
        canJoinSchoolLauncher.launch(intent)
    }
}
