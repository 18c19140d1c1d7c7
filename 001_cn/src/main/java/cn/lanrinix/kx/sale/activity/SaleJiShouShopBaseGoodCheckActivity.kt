/*
 * A product picker screen that pages through a shop's goods from ShopApi.queryUserJcCpxxs,
 * filtered by the search input, and lets the user tick goods through ShopGoodAdapter2, keeping the
 * ticked codes in checkedCodes. onInitLayout inflates binding and reads the intent extras, and
 * applyStatusBarIfEnabled uses both, so the code needs onInitLayout to run first. The right title
 * button picks the loaded goods whose codes are ticked. Depending on the pageType set by one of
 * the two factory methods, it either opens the listing screen and relays that screen's OK result
 * back, or returns the goods as JSON under "data".
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.ShopGoodAdapter2
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.activity.SaleQualificationApplyActivity.Companion.ocCpqbm
import cn.lanrinix.kx.sale.activity.SaleQualificationOrderActivity.Companion.pageType
import cn.lanrinix.kx.sale.bean.SaleJiShouShopBaseGoodBean
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.binding.SearchRefreshBinding
import decoration.SpaceItemDecoration2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class SaleJiShouShopBaseGoodCheckActivity : BaseFragmentActivity(), ITitleHead {

    companion object {
        var Intent.ocShopCode by StringExtra()
        var Intent.ocCgdyxzbs by StringExtra()
        var Intent.listCheck by StringExtra()

        /**
         * Builds the continue-mode intent (pageType 1), which has no preselected codes; ocCgdyxzbs
         * is only passed on to the listing screen.
         */
        fun createIntent(context: Context, ocShopbm: String?, ocCpqbm: String?, ocCgdyxzbs: String?): Intent {
            val intent = Intent(context, SaleJiShouShopBaseGoodCheckActivity::class.java)
            intent.ocShopCode = ocShopbm
            intent.ocCpqbm = ocCpqbm
            intent.ocCgdyxzbs = ocCgdyxzbs
            intent.pageType = 1
            return intent
        }

        /**
         * Builds the return-mode intent (pageType 2); the preselected codes travel as one JSON
         * string and are decoded back to a list in onInitLayout.
         */
        fun createIntentWithChecks(
            context: Context,
            ocShopbm: String?,
            ocCpqbm: String?,
            listCheck: List<String>
        ): Intent {
            val intent = Intent(context, SaleJiShouShopBaseGoodCheckActivity::class.java)
            intent.ocShopCode = ocShopbm
            intent.ocCpqbm = ocCpqbm
            intent.listCheck = JsonUtils.toJson(listCheck)
            intent.pageType = 2
            return intent
        }
    }


    private lateinit var binding: SearchRefreshBinding
    private var presenter: ShopApi? = null
    private var ocShopCode: String? = null
    // Id of the next page to load; empty loads the first page
    private var pageId: String? = null
    private val goodList: MutableList<SaleJiShouShopBaseGoodBean> = mutableListOf()
    private var adapter: ShopGoodAdapter2? = null
    /**
     * Codes of ticked goods, compared with each good's ocCpbm; the adapter's list replaces this on
     * every change.
     */
    private var checkedCodes: List<String> = mutableListOf()
    private var qualificationCode: String? = null
    private var ocCgdyxzbs: String? = null
    // 1: continue to the listing page, otherwise return the selection to the caller
    private var mode = 1
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = ShopGoodAdapter2(this, goodList, 2)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        // Hands the adapter a copy of the preselected codes so they show as ticked when the first
        // page arrives.
        adapter?.updateCheckedCodes(checkedCodes.toMutableList())
        adapter?.setOnCheckedChangeListener(object : ShopGoodAdapter2.OnCheckedChangeListener {
            override fun onCheckedChanged(list: MutableList<String>) {
                this@SaleJiShouShopBaseGoodCheckActivity.checkedCodes = list
                // The button is enabled only while at least one good is ticked, and its label
                // carries the count, e.g. three ticks give "继续(3)".
                titleHeadFragment.setRightEnabled(list.isNotEmpty())
                titleHeadFragment.setRightText("继续(${list.size})")
            }
        })
        resetAndLoad()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener {
            resetAndLoad()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Load-more reuses pageId, which the previous successful response set, so it appends
            // the following page.
            loadGoods()
        }
        // Tapping the empty text reloads from the first page, ignoring repeat taps within 500 ms.
        binding.emptyText.setOnClickListener(DebouncedClickListener(binding.emptyText, 500, this))
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SearchRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("选择商品", this)
        presenter = ShopApi()
        ocShopCode = intent.ocShopCode
        qualificationCode = intent.ocCpqbm
        mode = intent.pageType
        ocCgdyxzbs = intent.ocCgdyxzbs
        // Only createIntentWithChecks sets listCheck, so continue mode starts with nothing ticked.
        if (!intent.listCheck.isNullOrEmpty()) {
            checkedCodes = JsonUtils.toListBean(intent.listCheck, String::class.java)
        }
    }


    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.img_00ee)
        // Starts disabled with a zero count to match the empty selection until the adapter reports
        // changes.
        headSetting.setStrRight("继续(0)")
        headSetting.setRightEnabled(false)
        return headSetting
    }

    private fun loadGoods() {
        // The search text is read on every call, so a load-more also uses whatever text is typed
        // now.
        val searchBar = EditTextUtils.getText(binding.searchInput)
        presenter?.queryUserJcCpxxs(
            ocShopCode,
            qualificationCode,
            searchBar,
            pageId,
            object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    // Closes the spinner and both refresh indicators; pageId is left unchanged, so
                    // the next load-more asks for the same page again.
                    showLoadingDialog(false)
                    ToastUtils.showToast(message)
                    finishRefreshing()
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    finishRefreshing()
                    val shopGoodPage = JsonUtils.toPage(result, SaleJiShouShopBaseGoodBean::class.java)
                    // An empty pageId marks a first-page load, so the list is cleared and the
                    // refresh replaces the rows instead of appending to them.
                    if (TextUtils.isEmpty(this@SaleJiShouShopBaseGoodCheckActivity.pageId)) {
                        this@SaleJiShouShopBaseGoodCheckActivity.goodList.clear()
                    }
                    this@SaleJiShouShopBaseGoodCheckActivity.goodList.addAll(shopGoodPage.rows)
                    this@SaleJiShouShopBaseGoodCheckActivity.adapter?.setData(this@SaleJiShouShopBaseGoodCheckActivity.goodList)
                    this@SaleJiShouShopBaseGoodCheckActivity.pageId = shopGoodPage.id
                }
            }, this)
    }

    private fun resetAndLoad() {
        // Empty string rather than null; TextUtils.isEmpty treats both the same in onSuccess.
        pageId = ""
        loadGoods()
    }

    private fun finishRefreshing() {
        // Both are finished because the shared callback does not know whether a pull-to-refresh or
        // a load-more started the request.
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }


    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        val result = mutableListOf<SaleJiShouShopBaseGoodBean>()
        // Only goods already loaded into goodList can be returned, so a ticked code whose good is
        // not on a loaded page is dropped.
        for (good in goodList) {
            if (checkedCodes.contains(good.ocCpbm)) {
                result.add(good)
            }
        }
        if (mode == 1) {
            // If the shop code or qualification code is null, the method returns without opening
            // anything; request code 1 is matched in onActivityResult.
            startActivityForResult(
                SaleJiShouShopGoodShangJiaActivity.buildListIntent(
                    this,
                    ocShopCode ?: return,
                    qualificationCode ?: return,
                    result,
                    ocCgdyxzbs
                ), 1
            )
        } else {
            // Return mode hands the selected goods back to the caller as a JSON array and closes.
            val intent = Intent()
            intent.putExtra("data", JsonUtils.toJson(result))
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Stores the last accepted click time on the target view itself, so the debounce state lives
     * with the view rather than with the listener.
     */
    class DebouncedClickListener(private val target: View, private val delayMillis: Long, private val activity: SaleJiShouShopBaseGoodCheckActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = target.lastClickTime
            // With a 500 ms delay, clicks at 1000 and 1300 ms reload only once, because 300 is not
            // greater than 500; a Checkable target is never debounced.
            if (currentTime - lastClickTime > delayMillis || target is Checkable) {
                target.lastClickTime = currentTime
                target as AlphaTextView
                activity.resetAndLoad()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the listing screen's OK result straight to this screen's caller and closes, so
        // both screens finish together.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

}
