/*
 * Shows the goods for one shop and zymx code, taken from intent extras, using MyShopViewModel for
 * loading and status changes. onInitLayout reads the extras, and applyStatusBarIfEnabled builds
 * the adapter, observes goodsList and starts the first load. Pull-to-refresh reloads the list,
 * while load-more asks the viewmodel for the next batch, and every goodsList emission replaces the
 * adapter's data. The header's right text opens SaleShopClassGoodShangJiaActivity for a result,
 * and RESULT_OK reloads the list. Tapping a good asks for confirmation and then calls
 * changeShopStatus, and a true shopStatusResult reloads the list.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.sale.adapter.MyShopGoodAdapter2
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import app.viewmodel.MyShopViewModel
import app.binding.RefreshListBinding9 as AuditActivityBinding
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import decoration.SpaceItemDecoration2
import app.extras.StringExtra

class SaleMyShopClassHasShangJiaActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * Holds whatever list goodsList last emitted; it is passed to the adapter at construction and
     * again on each update.
     */
    private var goodList: List<SaleJiShouMyShopGoodBean> = mutableListOf()

    private var adapter: MyShopGoodAdapter2? = null

    private val viewModel: MyShopViewModel by viewModels()

    private lateinit var binding: AuditActivityBinding

    private var shopCode:String? = ""
    private var zymxCode:String? = ""
    private var className:String? = ""

    /**
     * Registered as a property initializer so it exists before the activity starts, as AndroidX
     * requires for result launchers.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleResult)

    override fun onInitLayout() {
        super.onInitLayout()
        binding = AuditActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("班级上架商品", this)
        // These codes are passed unchanged to the viewmodel, the shelving screen and the adapter,
        // so they must be read before applyStatusBarIfEnabled builds the adapter.
        shopCode = intent.ocShopbm
        zymxCode = intent.ocZymxbm
        className = intent.vcBjmc
    }

    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            loadGoods()
        }
    }

    override fun doRightImageClick() {
        // Launched for a result so that a successful shelving brings the user back to a reloaded
        // list through handleResult.
        val intent = SaleShopClassGoodShangJiaActivity.buildIntent(this, shopCode, zymxCode, className)
        resultLauncher.launch(intent)
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.strRight = "上架"
        headSetting.setLeftImageRes(R.mipmap.ic_back)
        return headSetting
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Any status result closes the dialog opened in requestOffShelf, but only true triggers a
        // reload.
        viewModel.shopStatusResult.observe(this) {
            showLoadingDialog(false)
            if (it) {
                loadGoods()
            }
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The adapter gets shopCode as it is when this runs, with mode 2.
        adapter = MyShopGoodAdapter2(this, goodList, shopCode, 2)
        adapter?.setListener(ShelfOffListener(this))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addItemDecoration(SpaceItemDecoration2())
        binding.list.adapter = adapter
        // One LiveData serves both refresh and load-more, so both spinners are stopped on every
        // emission; a null value stops them but keeps the current list.
        viewModel.goodsList.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            it?.let {
                goodList = it
                adapter?.setData(goodList)
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            loadGoods()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMoreGoodsList(shopCode, zymxCode)
        }
        // First load, run after the observer is attached.
        loadGoods()
    }

    private fun loadGoods() {
        viewModel.refreshGoodsList(shopCode, zymxCode)
    }

    override fun doLeftImageClick() {
        finish()
    }

    /**
     * Nested rather than inner, so it takes the activity explicitly; being inside the class it can
     * still reach private members through requestOffShelf.
     */
    class ShelfOffListener(private val activity: SaleMyShopClassHasShangJiaActivity) : MyShopGoodAdapter2.MyShopGoodListener {
        override fun onCodeClicked(s: String?) {
            // Nothing is sent unless the user confirms the dialog.
            activity.showCancelableConfirmDialog("是否下架该商品？") {
                requestOffShelf(activity, s)
            }
        }
    }

    companion object {
        // Launch parameters stored as intent extras
        private var Intent.ocShopbm by StringExtra()
        private var Intent.ocZymxbm by StringExtra()
        private var Intent.vcBjmc by StringExtra()

        /**
         * For example, createIntent(ctx, "S1", "Z1", "C1") gives an intent whose ocShopbm,
         * ocZymxbm and vcBjmc extras hold those three values, which onInitLayout reads back.
         */
        fun createIntent(context: Context, ocShopbm: String?, ocZymxbm: String?, vcBjmc: String?): Intent {
            val intent = Intent(context, SaleMyShopClassHasShangJiaActivity::class.java)
            intent.ocShopbm = ocShopbm
            intent.ocZymxbm = ocZymxbm
            intent.vcBjmc = vcBjmc
            return intent
        }

        fun requestOffShelf(activity: SaleMyShopClassHasShangJiaActivity, goodCode: String?) {
            activity.showLoadingDialog(true)
            // The argument order here is good code, zymx code, then shop code, unlike
            // refreshGoodsList, which takes shop code first.
            activity.viewModel.changeShopStatus(goodCode, activity.zymxCode, activity.shopCode)
        }
    }
}
