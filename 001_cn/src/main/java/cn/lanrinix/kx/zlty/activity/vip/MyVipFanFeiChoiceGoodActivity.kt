/*
 * Lets the user search a product list for one vip code and send the picked product back to the
 * calling screen. The code arrives as an intent extra and is read in onInitLayout. It is then sent
 * with the search box text on every query. The first query runs at layout time, and later ones run
 * from the search bar's action text. Each successful response replaces the list the adapter shows.
 * Picking a row stores it in selectedGood and enables the right title button, which returns the
 * choice as the activity result and closes the screen.
 */
package cn.lanrinix.kx.zlty.activity.vip

import app.adapter3.JiShouMyShopGoodAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.JserviceApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import app.binding.RefreshRecyclerBinding4
import app.binding.SearchBarBinding
import decoration.SpaceItemDecoration2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class MyVipFanFeiChoiceGoodActivity : BaseFragmentActivity(), ITitleHead {

    companion object {

        /**
         * Intent extra backed by StringExtra; createIntent writes it and onInitLayout copies it
         * into vipCode.
         */
        var Intent.ocQylqbm by StringExtra()

        fun createIntent(context: Context, ocQylqbm: String?): Intent {
            return Intent(context, MyVipFanFeiChoiceGoodActivity::class.java)
                .apply {
                    this.ocQylqbm = ocQylqbm
                }
        }

    }

    private lateinit var binding: RefreshRecyclerBinding4

    private lateinit var bindingSearch: SearchBarBinding

    private var adapter: JiShouMyShopGoodAdapter? = null

    private var apiClient = JserviceApi()

    /**
     * Stays empty when the extra is missing, and is then sent as an empty code with every search.
     */
    private var vipCode = ""

    /**
     * Starts as empty rather than null and is set only from the adapter's selection callback.
     * doRightImageClick returns whatever it holds, and the right button stays disabled until that
     * callback has run once.
     */
    private var selectedGood: String? = ""

    /**
     * Each successful search replaces this list instead of appending to it.
     */
    private var goods = mutableListOf<SaleJiShouMyShopGoodBean>()

    /**
     * Reads binding and bindingSearch, which are lateinit, so onInitLayout must already have run
     * or these accesses throw.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        bindingSearch.searchEditText.hint = "请输入商品名称"
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        binding.recyclerList.addItemDecoration(SpaceItemDecoration2())
        adapter = JiShouMyShopGoodAdapter(this, goods)
        binding.recyclerList.adapter = adapter
        adapter?.setListener(object : JiShouMyShopGoodAdapter.OnGoodSelectedListener {
            override fun onGoodSelected(good: String?) {
                selectedGood = good
                // A good has been picked, so the "continue" button may be used
                getTitleHeadFragment().setRightEnabled(true)
            }
        })
    }

    override fun onInitListeners() {
        super.onInitListeners()
        bindingSearch.actionText.setOnDebouncedClick {
            searchGoods()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshRecyclerBinding4.inflate(layoutInflater)
        // The search bar is bound onto the same root view, so both bindings work on one inflated
        // layout.
        bindingSearch = SearchBarBinding.bind(binding.root)
        setContentView(binding.root)
        showTitleHeadFragment("选择商品", this)
        vipCode = intent.ocQylqbm ?: ""
        // The adapter is nullable here. If this response arrives before the adapter is built, it
        // only replaces goods, and the adapter is later constructed from that same list.
        searchGoods()
    }

    override fun doRightImageClick() {
        setResult(Activity.RESULT_OK, Intent().apply {
            // The chosen value goes back under the extra key "1", so the caller must read that key
            // from the result intent.
            putExtra("1", selectedGood)
        })
        finish()
    }

    override fun getHeadSetting() = HeadSetting().apply {
        leftImageRes = R.drawable.img_00ee
        strRight = "继续"
        // Starting disabled keeps the result from being returned before any row is selected.
        isRightEnabled = false
    }

    private fun searchGoods() {
        // Sends the current search text with vipCode. On failure only a toast appears, and the
        // previous list stays on screen.
        apiClient.queryHykfxSjcpxxs(vipCode, EditTextUtils.getText(bindingSearch.searchEditText), object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String) {
                goods = JsonUtils.toListBean(value, SaleJiShouMyShopGoodBean::class.java)
                adapter?.setData(goods)
            }
            override fun onError(errorCode: String, errorMsg: String) {
                ToastUtils.showToast(errorMsg)
            }
        }, this)
    }

    override fun doLeftImageClick() {
        finish()
    }

}
