/*
 * Shows the user's VIP cards for one chosen product group. The screen first loads the product
 * groups and picks one: either the group whose code came in the launching Intent, or the first
 * group. It then loads that group's cards into the list. Tapping the title text opens a popup for
 * switching groups, which reloads the cards. Tapping a card opens the depository, the card detail,
 * or the goods detail page, and OK results from those pages either reload the list or close this
 * screen.
 */
package cn.lanrinix.kx.zlty.activity.vip

import app.adapter3.VipCardAdapter
import android.content.Intent
import android.widget.Checkable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.popup.PopupView
import cn.lanrinix.kx.sale.activity.SaleBuyGoodVipActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyVipCardInfoBean
import cn.lanrinix.kx.zlty.model.UserChanPinQunBean
import app.binding.RecyclerTitleBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.api3.JserviceApi

class MyVipCardActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: RecyclerTitleBinding
    private var adapter: VipCardAdapter? = null
    private var selectedProduct: UserChanPinQunBean? = null
    /**
     * Replaced on each card load; the click handler indexes this list, so it must stay the same
     * list the adapter was last given.
     */
    private var vipCards: List<MyVipCardInfoBean> = arrayListOf()
    private var products: List<UserChanPinQunBean> = arrayListOf()
    private val goodDetailApi = ShopApi()
    private val vipCardApi = JserviceApi()
    /**
     * Empty means no group was preselected; when it is non-empty, refreshAfterResult closes the
     * screen instead of reloading.
     */
    private var productCode: String = ""
    /**
     * Filled in the same order as products, so a popup position is also a valid index into
     * products; a null vcCpqmc throws here.
     */
    private val productNames: MutableList<String> = arrayListOf()

    /**
     * An OK result from the goods detail page reloads the cards and passes OK back to this
     * screen's caller.
     */
    private val goodDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            loadVipCardList()
            setResult(RESULT_OK)
        }
    }

    private fun collectProductNames() {
        products.forEach {
            productNames.add(it.vcCpqmc!!)
        }
    }

    private fun applyProductList(value: String) {
        products = JsonUtils.toListBean(value, UserChanPinQunBean::class.java)
        // An empty group list means no access, so the screen shows a toast and closes before
        // anything indexes products[0].
        if (products.isEmpty()) {
            ToastUtils.showToast("无权进入私人货架")
            finish()
            return
        }
        if (productCode.isEmpty()) {
            //未指定产品时默认选中第一个
            selectedProduct = products[0]
        } else {
            //产品气泡(上一页进入)
            products.forEach {
                // If several groups match, the last one wins; if none match, selectedProduct stays
                // null and the card query is sent with a null code.
                if (it.ocCpqbm == this.productCode) {
                    selectedProduct = it
                }
            }
        }
        collectProductNames()
        titleHeadFragment.setSecTitle(selectedProduct?.vcCpqmc)
        loadVipCardList()
        //500ms内重复点击不响应
        val titleText = titleHeadFragment.titleText
        titleText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps closer than 500 ms apart are ignored unless the view is Checkable; for example,
            // taps at 1000 and 1300 ms open the popup only once.
            if (currentTimeMillis - titleText.lastClickTime > 500L || titleText is Checkable) {
                titleText.lastClickTime = currentTimeMillis
                showProductPopup()
            }
        }

        val secText = titleHeadFragment.secondTitleText
        secText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - secText.lastClickTime > 500L || secText is Checkable) {
                secText.lastClickTime = currentTimeMillis
                showProductPopup()
            }
        }
    }

    private fun loadProductList() {
        showLoadingDialog(true)
        // The loading dialog is hidden in both callbacks, so a failed request does not leave it
        // showing.
        vipCardApi.queryHykCpqxxs(object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(value: String) {
                showLoadingDialog(false)
                applyProductList(value)
            }
        }, this)
    }

    private fun requestGoodDetail(ocHykbm: String?) {
        showLoadingDialog(true)
        goodDetailApi.queryHykSjcpxx(ocHykbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(value: String) {
                showLoadingDialog(false)
                // The response is turned into a ShopGoodDetailBean and handed straight to the
                // detail page launcher.
                openGoodDetailPage(JsonUtils.toBean(value, ShopGoodDetailBean::class.java))
            }
        }, this)
    }

    private val buyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A completed purchase goes through refreshAfterResult, which decides whether to reload or
        // close.
        if (it.resultCode == RESULT_OK) refreshAfterResult()
    }

    private fun loadVipCardList() {
        showLoadingDialog(true)
        vipCardApi.queryUserHyksVer2(selectedProduct?.ocCpqbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(value: String) {
                showLoadingDialog(false)
                // The parsed list becomes the new vipCards before the adapter is updated, so later
                // click positions match what is shown.
                vipCards = JsonUtils.toListBean(value, MyVipCardInfoBean::class.java)
                adapter?.setData(vipCards)
            }
        }, this)
    }

    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            loadVipCardList()
            setResult(RESULT_OK)
        }
    }

    private fun refreshAfterResult() {
        // The result is set before finish() so the caller receives OK in both branches.
        setResult(RESULT_OK)
        if (productCode.isNotEmpty()) {
            finish()
        } else {
            loadVipCardList()
        }
    }

    private fun showProductPopup() {
        val popView = PopupView(this).apply {
            setItemList(productNames)
            setCheckItem(selectedProduct?.vcCpqmc)
            setOnPopupItemClick(object : PopupView.OnPopupItemListener {
                override fun onPopupClick(position: Int) {
                    // Relies on productNames and products having the same order.
                    selectedProduct = products[position]
                    titleHeadFragment.setSecTitle(selectedProduct?.vcCpqmc)
                    loadVipCardList()
                }
            })
        }
        // The popup is anchored to the second title, which shows the current group's name.
        popView.show(titleHeadFragment.secondTitleText)
    }

    private fun openBuyGood() {
        // Passes the selected group's code, which may be null if no group matched.
        buyLauncher.launch(
            SaleBuyGoodVipActivity.createIntent(
                this,
                selectedProduct?.ocCpqbm,
            )
        )
    }

    /**
     * 商品详情
     */
    private fun openGoodDetailPage(bean: ShopGoodDetailBean) {
        goodDetailLauncher.launch(
            SaleJiShouShopGoodDetailActivity.createGoodDetailIntent(
                this,
                bean,
                ""
            )
        )
    }

    private fun openDepository() {
        startActivity(Intent(this, MyVipDepositoryActivity::class.java))
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The adapter is created here, before the product list request, and starts with the empty
        // vipCards list; onInitListeners attaches its listener only if the adapter already exists.
        adapter = VipCardAdapter(this, vipCards)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        loadProductList()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        adapter?.setOnItemClickListener { _, position ->
            val vipCard = vipCards[position]
            // Cards are routed three ways: the "WDCK" code opens the depository, ocZt "1" opens
            // the card detail, and any other card fetches goods detail.
            if (vipCard.ocHykbm == "WDCK") {
                openDepository()
            } else if (vipCard.ocZt == "1") {
                detailLauncher.launch(
                    MyVipCardDetailActivity.createIntent(
                        this,
                        vipCard,
                    )
                )
            } else {
                //请求商品信息
                requestGoodDetail(vipCard.ocHykbm)
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("私人货架", this)
        // Read here so that applyProductList can match it when the product list response arrives.
        productCode = intent.ocCpqbm ?: ""
    }

    override fun getHeadSetting(): HeadSetting {
        // The right-hand text button is wired to doRightImageClick, which starts the purchase
        // flow.
        return HeadSetting().apply {
            leftImageRes = R.drawable.back_white
            setStrRight("购买")
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        openBuyGood()
    }

    companion object {
        // 通过Intent传递的产品群编码
        var Intent.ocCpqbm by StringExtra()
    }
}
