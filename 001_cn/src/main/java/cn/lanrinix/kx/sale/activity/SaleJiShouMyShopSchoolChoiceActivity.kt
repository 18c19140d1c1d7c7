/*
 * Lets the user pick schools for a shop from a refreshable, pageable list and returns the checked
 * ones to the caller as JSON under the "data" extra. A caller uses start with a result launcher,
 * passing the shop code and the already chosen items as JSON extras. onInitLayout reads those
 * extras and inflates binding, which applyStatusBarIfEnabled relies on when it wires the list. The
 * school fetch waits until the view model's dmList arrives, and the confirm button follows whether
 * any school is checked.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.CheckableSchoolAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.RefreshListener
import cn.lanrinix.common.listener.RefreshLoadListener
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.widget.DividerItemDecoration
import cn.lanrinix.kx.sale.R
import cn.lanrinix.kx.sale.bean.ShopEventSchoolInfoBean
import app.binding.RefreshListBinding as AuditActivityBinding
import app.extras.StringExtra
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.viewmodel.BannerRepository

class SaleJiShouMyShopSchoolChoiceActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: AuditActivityBinding

    private val viewModel by viewModels<BannerRepository>()

    private var adapter: CheckableSchoolAdapter? = null

    private var ocShopCode: String = ""

    private var choiceList: List<ShopEventSchoolInfoBean> = ArrayList()

    private val headSetting = HeadSetting()

    companion object {

        // The launching and launched sides share these extras through the same StringExtra-backed
        // extension properties.
        var Intent.ocShopbm: String? by StringExtra()
        var Intent.listChoice: String? by StringExtra()

        fun start(
            launcher: ActivityResultLauncher<Intent>,
            context: Context,
            ocShopbm: String?,
            listChoice: List<ShopEventSchoolInfoBean>
        ) {
            val intent = Intent(context, SaleJiShouMyShopSchoolChoiceActivity::class.java)
            intent.ocShopbm = ocShopbm
            // The list travels as one JSON string and is parsed back with toListBean in
            // onInitLayout.
            intent.listChoice = JsonUtils.toJson(listChoice)
            launcher.launch(intent)
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        //加载数据
        adapter = CheckableSchoolAdapter(this, ArrayList())
        // These ocZybm codes of the passed-in choices go to setDataWithChecked with every loaded
        // school list, so earlier selections show as checked.
        val checkedList = ArrayList<String?>()
        choiceList.forEach {
            checkedList.add(it?.ocZybm)
        }
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this))
        binding.recyclerView.adapter = adapter
        // Every schoolList emission, from a first load, refresh or load-more, is handed to the
        // adapter and then hides the loading dialog.
        viewModel.schoolList.observe(this) {
            adapter?.setDataWithChecked(it, checkedList)
            //隐藏进度条
            showLoadingDialog(false)
        }
        // Schools are requested only after dmList delivers, so loadDmList below is what starts the
        // first fetch.
        viewModel.dmList.observe(this) {
            //初始化数据
            viewModel.refreshSchools(ocShopCode)
            //显示进度条
            showLoadingDialog(true)
        }
        viewModel.loadDmList()
        // The confirm button is re-evaluated on each check change and is disabled once nothing is
        // checked.
        adapter?.setCheckListener {
            //选中列表改变
            getTitleHeadFragment().setRightEnabled(!adapter?.getCheckedSchools().isNullOrEmpty())
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnLoadMoreListener(object : RefreshLoadListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                super.onLoadMore(refreshLayout)
                viewModel.loadMoreSchools(ocShopCode)
            }
        })
        binding.refreshLayout.setOnRefreshListener(object : RefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                viewModel.refreshSchools(ocShopCode)
            }
        })
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = AuditActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //获取数据
        ocShopCode = intent.ocShopbm!!
        choiceList = JsonUtils.toListBean(intent.listChoice, ShopEventSchoolInfoBean::class.java)
        // Until the first check change, the confirm button's state comes from whether any choices
        // were passed in.
        headSetting.isRightEnabled = !choiceList.isNullOrEmpty()
        showTitleHeadFragment("指定资源清单", this)
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.mipmap.icon_back
        headSetting.strRight = "确定"
        return headSetting
    }

    override fun doRightImageClick() {
        val intent = Intent()
        intent.putExtra("data", JsonUtils.toJson(adapter?.getCheckedSchools()))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun doLeftImageClick() {
        // Finishing without setResult returns RESULT_CANCELED, so the caller keeps its previous
        // selection.
        finish()
    }

}
