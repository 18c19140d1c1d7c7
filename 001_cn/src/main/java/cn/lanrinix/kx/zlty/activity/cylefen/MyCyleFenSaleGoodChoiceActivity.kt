/*
 * Lets the user pick goods for a category pair from a paged, searchable list and returns the picks
 * to the caller. Codes already chosen come in as a JSON string extra, are parsed into checkedCodes
 * and seed both the adapter's check marks and the title's "继续(n)" button. The adapter reports
 * every selection change back through its listener, which replaces checkedCodes and refreshes the
 * button. requestGoodList fetches 20 rows per page using the shared page counter. Load-more
 * advances the counter, and a reset sets it back to 1. Confirming hands back the codes together
 * with the matching loaded beans.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import app.sale.adapter.MyShopGoodAdapter2
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.CyleFenSaleApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import com.scwang.smart.refresh.footer.ClassicsFooter
import app.binding.SearchRefreshBinding
import decoration.SpaceItemDecoration2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class MyCyleFenSaleGoodChoiceActivity : BaseFragmentActivity(), ITitleHead {

    companion object {
        var Intent.ocCpqbm by StringExtra() // 大分类编码
        var Intent.ocCpxlbm by StringExtra()

        var Intent.listCheck by StringExtra() // 已经选择的商品

        /**
         * The chosen codes are sent as one JSON string because the extra holds a String;
         * onInitLayout parses it back with JsonUtils.toListBean.
         */
        fun newIntent(
            context: Context,
            ocCpqbm: String?,
            ocCpxlbm: String?,
            listCheck: List<String>
        ): Intent {
            val intent = Intent(context, MyCyleFenSaleGoodChoiceActivity::class.java)
            intent.ocCpqbm = ocCpqbm
            intent.ocCpxlbm = ocCpxlbm
            intent.listCheck = JsonUtils.toJson(listCheck)
            return intent
        }
    }


    // 大分类编码
    private var categoryCode: String? = ""

    // 商品子分类编码
    private var subCategoryCode: String? = ""


    // 分页
    private var page = 1
    private val goods: MutableList<SaleJiShouMyShopGoodBean> = ArrayList()
    private var adapter: MyShopGoodAdapter2? = null
    /**
     * The adapter callback replaces the whole list rather than editing it, so this always holds
     * the adapter's latest selection.
     */
    private var checkedCodes: List<String> = ArrayList() //点击确定选择的code

    private val api = CyleFenSaleApi()
    private lateinit var binding: SearchRefreshBinding

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SearchRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)

        categoryCode = intent.ocCpqbm
        subCategoryCode = intent.ocCpxlbm


        val listCheck = intent.listCheck
        checkedCodes = JsonUtils.toListBean(listCheck, String::class.java)
        // These are set before showTitleHeadFragment receives this ITitleHead, whose
        // getHeadSetting returns the same object; two preset codes give "继续(2)" enabled, and none
        // gives "继续(0)" disabled.
        headSetting.strRight = "继续(${checkedCodes.size})"
        headSetting.isRightEnabled = checkedCodes.size > 0


        showTitleHeadFragment("选择商品", this)
    }

    override fun getHeadSetting(): HeadSetting {

        return headSetting.apply {
            leftImageRes = R.drawable.img_00ee
        }
    }

    private val headSetting = HeadSetting()

    override fun onInitListeners() {
        super.onInitListeners()
        // 加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, and onError steps it back, so a failed
            // load-more asks for the same page again next time.
            page++
            requestGoodList()
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = MyShopGoodAdapter2(this, goods, "", 1)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh is off, so only the load-more footer pages forward; a reload from page 1
        // comes through the emptyText click instead.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))

        // The preset codes are handed to the adapter so they show as checked before any list data
        // arrives.
        adapter?.setCheckedCodes(checkedCodes)
        adapter?.setListener(object : MyShopGoodAdapter2.MyShopGoodListener {
            override fun onCodeClicked(code: String?) {}

            override fun onCheckedCodesChanged(listCheck: List<String>) {
                checkedCodes = listCheck
                titleHeadFragment.setRightEnabled(checkedCodes.size > 0)
                titleHeadFragment.setRightText("继续(" + checkedCodes.size + ")")
            }
        })
        // Tapping emptyText reloads from page 1, and repeat taps within 500 ms are ignored.
        binding.emptyText.setOnClickListener(
            ThrottledClickListener(
                binding.emptyText,
                (500).toLong(),
                this
            )
        )

        resetAndRequest()
    }

    /**
     * This is internal so ThrottledClickListener can call it; page 1 makes onSuccess clear the old
     * goods instead of appending to them.
     */
    internal fun resetAndRequest() {
        page = 1
        requestGoodList()
    }

    private fun finishRefreshAndLoad() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    // 商品列表
    private fun requestGoodList() {
        val map = HashMap<String, Any?>()
        map["ocCpxlbm"] = subCategoryCode // 大分类 小分类 ， 加载时候的 edit 也同步上去
        map["ocCpqbm"] = categoryCode // 大分类 小分类
        map["page"] = page // 分页
        map["rows"] = 20 // 分页
        // The search box is read on every request, so later pages use whatever text it holds at
        // that moment.
        map["vcMc"] = EditTextUtils.getText(binding.searchInput)
        api.queryCpqSjcpxxs(map, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                // On page 1 the counter stays at 1.
                if (page > 1) page--
                finishRefreshAndLoad()
            }

            override fun onSuccess(data: String?) {
                val localData =
                    JsonUtils.toListBean(data, SaleJiShouMyShopGoodBean::class.java)
                // Page 1 replaces the list and later pages append to it; loading page 3 with 20
                // rows takes goods from 40 to at most 60.
                if (page == 1) goods.clear()
                goods.addAll(localData)
                adapter?.setData(goods)
                finishRefreshAndLoad()
            }
        }, this)
    }

    /**
     * The result follows checkedCodes order, and a code matching several loaded items adds each of
     * them. A preset code whose good is on a page that was never loaded stays in "data" but gets
     * no bean in "data1".
     */
    override fun doRightImageClick() {
        // 回调给外面数据
        val list = ArrayList<SaleJiShouMyShopGoodBean>()
        for (checkedCode in checkedCodes) {
            for (item in goods) {
                if (checkedCode == item.ocSjcpxbm) {
                    list.add(item)
                }
            }
        }

        val intent = Intent()
        intent.putExtra("data", JsonUtils.toJson(checkedCodes))
        intent.putExtra("data1", JsonUtils.toJson(list))
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun doLeftImageClick() {
        finish()
    }
}
