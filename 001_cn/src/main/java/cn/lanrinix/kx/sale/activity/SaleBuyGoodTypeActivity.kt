/*
 * Shows a two-level picker of product categories and their subclasses, and returns the chosen
 * subclass to the caller. Categories go in a vertical list and the selected category's subclasses
 * appear as flexbox buttons. The intent's page extra picks one of five ShopApi queries. Each
 * successful query passes its JSON to onGoodTypesLoaded, which fills both adapters and preselects
 * the incoming code. binding is lateinit, so onInitLayout must run before applyStatusBarIfEnabled
 * or onInitListeners touch it; listeners attach only if the adapters already exist.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable

import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.ComListBinding4
import app.extras.BooleanExtra
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.SubclassButtonAdapter
import app.sale.adapter.SubclassSingleSelectAdapter
import api2.ShopApi

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodSubclassBean

import com.google.android.flexbox.FlexboxLayoutManager

open class SaleBuyGoodTypeActivity : BaseFragmentActivity() {

    private lateinit var binding: ComListBinding4
    /**
     * Starts empty and is replaced whole by each load; the category listener indexes into it, so
     * its positions must match categoryAdapter's.
     */
    private var goodTypes: List<SaleJiShouGoodSubclassBean> = ArrayList()
    private var categoryAdapter: SubclassSingleSelectAdapter? = null
    private var subclassAdapter: SubclassButtonAdapter? = null
    /**
     * Subclass code to preselect, read from the intent's ocCpxlbm extra; null or empty means
     * select the first category.
     */
    private var categoryCode: String? = null
    /**
     * Sent by the default-page query and by the page 4 query.
     */
    private var goodCode: String? = null
    /**
     * Read only by the page 5 query.
     */
    private var tjyhCode: String? = null
    protected var presenter: ShopApi? = null

    /**
     * All five loaders follow one pattern: show the dialog, query, and hide the dialog on either
     * outcome. On error they toast the message; on success they pass the raw response to
     * onGoodTypesLoaded.
     */
    private fun loadGoodTypesByGoodCode(addressCode: String, goodCode: String?) {
        showLoadingDialog(true)
        presenter?.queryAllKcgCpxlxxs(addressCode, goodCode, object : HttpErrorSubscriber<Any?>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                showLoadingDialog(false)
                ToastUtil.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                onGoodTypesLoaded(result)
            }
        }, this)
    }

    private fun loadGoodTypesByShopCode(shopCode: String) {
        showLoadingDialog(true)
        presenter?.queryBjxxKcgCpxlxxs(shopCode, object : HttpErrorSubscriber<Any?>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                showLoadingDialog(false)
                ToastUtil.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                onGoodTypesLoaded(result)
            }
        }, this)
    }

    /**
     * The shopCode argument is sent along with the tjyhCode field, not in place of it.
     */
    private fun loadGoodTypesByTjyhCode(shopCode: String) {
        showLoadingDialog(true)
        presenter?.queryQcxxKcgCpxlxxs(shopCode, tjyhCode, object : HttpErrorSubscriber<Any?>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                showLoadingDialog(false)
                ToastUtil.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                onGoodTypesLoaded(result)
            }
        }, this)
    }

    private fun loadGoodTypesByDzbm(dzbm: String) {
        showLoadingDialog(true)
        presenter?.queryKcgCpxlxxs(dzbm, object : HttpErrorSubscriber<Any?>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                showLoadingDialog(false)
                ToastUtil.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                onGoodTypesLoaded(result)
            }
        }, this)
    }

    private fun loadGoodTypesByCode() {
        showLoadingDialog(true)
        presenter?.queryHykKcgCpxlxxs(goodCode, object : HttpErrorSubscriber<Any?>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                showLoadingDialog(false)
                ToastUtil.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                onGoodTypesLoaded(result)
            }
        }, this)
    }

    /**
     * The result goes back in extras "data" (code) and "data1" (name); the show-all row sends
     * empty strings for both.
     */
    private fun finishWithResult(categoryCode: String?, categoryName: String?) {
        val intent = Intent().apply {
            putExtra("data", categoryCode)
            putExtra("data1", categoryName)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * If the parsed list is empty, the method returns before touching the adapters, so they keep
     * whatever they showed before. With no categoryCode, category 0 is selected and its subclasses
     * are shown. With a code found in category 1, that category's subclasses are shown with the
     * code highlighted and category 1 selected. If no subclass matches, the categories are listed
     * but no subclass data is set.
     */
    protected fun onGoodTypesLoaded(response: String?) {
        goodTypes = JsonUtils.toListBean(response, SaleJiShouGoodSubclassBean::class.java)
        if (goodTypes.isEmpty()) {
            return
        }
        categoryAdapter?.setData(goodTypes)

        if (TextUtils.isEmpty(categoryCode)) {
            categoryAdapter?.setSelectedPosition(0)
            subclassAdapter?.setData(goodTypes[0].xlList)
        } else {
            goodTypes.forEachIndexed { index, category ->
                // Stop searching this category's subclasses at the first match
                run subclassSearch@{
                    category.xlList?.forEachIndexed { _, subcategory ->
                        if (subcategory.ocCplxbm == categoryCode) {
                            subclassAdapter?.setData(category.xlList)
                            subclassAdapter?.setSelectedCode(subcategory.ocCplxbm)
                            categoryAdapter?.setSelectedPosition(index)
                            return@subclassSearch
                        }
                    }
                }
            }
        }
    }

    // The entry type stored in the intent decides which query is used
    open fun loadFromIntent() {
        // The mapping is page 1 to the dzbm query, 3 to the shop-code query, 4 to the goodCode
        // query, and 5 to the tjyh query. Any other value, including 2 from buildGoodTypeIntent,
        // uses the address-code query. If the extra a branch needs is null, let skips the call and
        // nothing loads.
        when (with(SaleJiShouShopGoodDetailActivity) { intent.page }) {
            1 -> with(SaleJiShouShopDetailActivity) { intent.ocShopCode }?.let {
                loadGoodTypesByDzbm(it)
            }
            3 -> with(SaleJiShouShopDetailActivity) { intent.ocShopCode }?.let {
                loadGoodTypesByShopCode(it)
            }
            4 -> loadGoodTypesByCode()
            5 -> with(SaleJiShouShopDetailActivity) { intent.ocShopCode }?.let {
                loadGoodTypesByTjyhCode(it)
            }
            else -> with(SaleBuyGoodActivity) { intent.mAddressCode }?.let {
                loadGoodTypesByGoodCode(it, goodCode)
            }
        }
    }

    /**
     * Both adapters start with the still-empty goodTypes; loadFromIntent then fetches the real
     * data asynchronously.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        categoryAdapter = SubclassSingleSelectAdapter(this, goodTypes)
        binding.recyclerView.adapter = categoryAdapter

        binding.secondRecyclerView.layoutManager = FlexboxLayoutManager(this)
        subclassAdapter = SubclassButtonAdapter(this, goodTypes)
        binding.secondRecyclerView.adapter = subclassAdapter

        loadFromIntent()
    }

    override fun onInitListeners() {
        super.onInitListeners()

        // it is the selected category position and is used directly as an index into goodTypes.
        categoryAdapter?.setOnItemSelectListener { subclassAdapter?.setData(goodTypes[it].xlList) }

        subclassAdapter?.setOnSelectListener(object : SubclassButtonAdapter.OnSubclassSelectListener {
            override fun onSelect(bean: SaleJiShouGoodSubclassBean?) {
                // Tapping a subclass button returns its code and name at once; there is no confirm
                // step.
                finishWithResult(bean?.ocCplxbm, bean?.vcCplxmc)
            }
        })

        binding.listItemView.setOnClickListener {
            with(it) {
                // Ignore repeated clicks within 500 ms
                val currentTime = System.currentTimeMillis()
                // Checkable views skip the time check entirely. lastClickTime is kept per view, so
                // each view throttles on its own.
                if (currentTime - this.lastClickTime > 500 || this is Checkable) {
                    this.lastClickTime = currentTime
                    finishWithResult("", "")
                }
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()

        binding = ComListBinding4.inflate(layoutInflater)
        setContentView(binding.root)
        // The title text reads "product categories".
        showOnlyBackTitle("商品分类")

        presenter = ShopApi()

        // The code comes from extension properties declared on other activities' companions,
        // brought into scope with with().
        categoryCode = with(SaleQualificationApplyGoodSubmitActivity) { intent.ocCpxlbm }
        goodCode = intent.ocCpqbm
        tjyhCode = intent.ocTjyhbm

        // Only buildGoodTypeIntent writes isShowAll explicitly; the other builders leave it to the
        // BooleanExtra default.
        if (intent.isShowAll) {
            binding.listItemView.visibility = View.VISIBLE
        } else {
            binding.listItemView.visibility = View.GONE
        }
    }

    /**
     * Each builder writes the page value plus exactly the extras that loadFromIntent's matching
     * branch reads. Keep the builders and the when branches in step.
     */
    companion object IntentHelper {

        var Intent.ocCpqbm by StringExtra()
        var Intent.ocTjyhbm by StringExtra()
        var Intent.isShowAll by BooleanExtra("", true)

        /**
         * Page 2 has no branch of its own and falls to the else branch. That branch reads
         * mAddressCode, written here from ocDzbm.
         */
        fun buildGoodTypeIntent(
            context: Context,
            ocDzbm: String?,
            ocCpxlbm: String?,
            ocCpqbm: String? = "",
            isShowAll: Boolean = true
        ): Intent {
            return Intent(context, SaleBuyGoodTypeActivity::class.java).apply {
                with(SaleBuyGoodActivity) { this@apply.mAddressCode = ocDzbm }
                with(SaleQualificationApplyGoodSubmitActivity) { this@apply.ocCpxlbm = ocCpxlbm }
                this.ocCpqbm = ocCpqbm
                this.isShowAll = isShowAll
                with(SaleJiShouShopGoodDetailActivity) { this@apply.page = 2 }
            }
        }

        /**
         * Page 3 stores ocZymxbm as ocShopCode for the shop-code query.
         */
        fun buildShopDetailIntent(
            context: Context,
            ocZymxbm: String?,
            ocCpxlbm: String?
        ): Intent {
            return Intent(context, SaleBuyGoodTypeActivity::class.java).apply {
                with(SaleJiShouShopDetailActivity) { this@apply.ocShopCode = ocZymxbm }
                with(SaleQualificationApplyGoodSubmitActivity) { this@apply.ocCpxlbm = ocCpxlbm }
                with(SaleJiShouShopGoodDetailActivity) { this@apply.page = 3 }
            }
        }

        /**
         * Page 5 stores both the shop code and ocTjyhbm, because that query sends the two
         * together.
         */
        fun buildTjyhIntent(
            context: Context,
            ocZymxbm: String?,
            ocCpxlbm: String?,
            ocTjyhbm: String?
        ): Intent {
            return Intent(context, SaleBuyGoodTypeActivity::class.java).apply {
                with(SaleJiShouShopDetailActivity) { this@apply.ocShopCode = ocZymxbm }
                with(SaleQualificationApplyGoodSubmitActivity) { this@apply.ocCpxlbm = ocCpxlbm }
                this.ocTjyhbm = ocTjyhbm
                with(SaleJiShouShopGoodDetailActivity) { this@apply.page = 5 }
            }
        }

        /**
         * Page 1 sends ocShopbm, through ocShopCode, to the dzbm query.
         */
        fun buildDeptIntent(
            context: Context,
            ocShopbm: String?,
            ocCpxlbm: String?
        ): Intent {
            return Intent(context, SaleBuyGoodTypeActivity::class.java).apply {
                with(SaleJiShouShopDetailActivity) { this@apply.ocShopCode = ocShopbm }
                with(SaleQualificationApplyGoodSubmitActivity) { this@apply.ocCpxlbm = ocCpxlbm }
                with(SaleJiShouShopGoodDetailActivity) { this@apply.page = 1 }
            }
        }

        /**
         * Page 4 sets no shop or address code; its query uses only ocCpqbm, read into goodCode.
         */
        fun buildCategoryIntent(context: Context, ocCpxlbm: String?, ocCpqbm: String?): Intent {
            return Intent(context, SaleBuyGoodTypeActivity::class.java).apply {
                with(SaleJiShouShopGoodDetailActivity) { this@apply.page = 4 }
                with(SaleQualificationApplyGoodSubmitActivity) { this@apply.ocCpxlbm = ocCpxlbm }
                this.ocCpqbm = ocCpqbm
            }
        }
    }
}
