/*
 * Lets the user pick one or several classes of a shop from a paged, searchable list and hands the
 * choice back to the caller. buildIntent packs the shop code, the already checked codes as JSON
 * and the choice mode into the intent. onInitLayout reads these back, then applyStatusBarIfEnabled
 * wires the adapter, the view model and the search and load-more triggers. The adapter's selection
 * callback keeps checkedList current, and the right title action turns it into a JSON result and a
 * joined name string.
 */
package cn.lanrinix.kx.sale.activity

import keyboard.KeyboardUtils
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding8
import app.binding.SearchBarBinding
import app.extras.BooleanExtra
import app.extras.StringExtra
import app.sale.adapter.CheckableClassAdapter
import app.viewmodel.MyShopViewModel
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.MyClassListByShopBean
import decoration.SpaceItemDecoration2

class SaleMyShopClassShangJiaCheckActivity : BaseFragmentActivity(), ITitleHead {

    private val viewModel: MyShopViewModel by viewModels()
    private lateinit var binding: RefreshListBinding8
    private lateinit var bindingSearch: SearchBarBinding
    /**
     * Class codes currently selected; seeded from the intent's JSON and replaced whenever the
     * adapter reports a change.
     */
    private var checkedList: List<String> = arrayListOf()
    /**
     * Latest list emitted by the view model; used to resolve codes to names when returning.
     */
    private var classList: List<MyClassListByShopBean> = arrayListOf()

    private var shopCode: String? = ""

    override fun getHeadSetting(): HeadSetting {
            return HeadSetting().apply {
                strRight = "继续"
                leftImageRes = R.drawable.o_end_preimgstart
            }
        }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding8.inflate(layoutInflater)
        bindingSearch = SearchBarBinding.bind(binding.root)
        setContentView(binding.root)
        showTitleHeadFragment("班级选择", this)
        shopCode = intent.ocShopbm
        // listCheck holds the JSON written by buildIntent, decoded back into a list of codes.
        checkedList = JsonUtils.toListBean(intent.listCheck, String::class.java)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // 1 = single choice, 2 = multiple choice
        val mode = if (intent.isSingleChoice) 1 else 2

        bindingSearch.searchEditText.hint = "请输入班级名称"


        val adapter = CheckableClassAdapter(this, classList).apply {
            setMode(mode)
            // Preselects the passed-in codes so earlier choices show as checked.
            replaceSelected(checkedList)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.adapter = adapter
        viewModel.classList.observe(this) {
            // The load-more indicator is stopped on every emission, even a null one that leaves
            // the list unchanged.
            binding.refreshLayout.finishLoadMore()
            it?.let {
                classList = it
                adapter.setData(classList)
            }
        }

        adapter.setSelectionListener(object : CheckableClassAdapter.SelectionListener {
            override fun onSelectionChanged(codes: List<String?>?) {
                // Null codes are dropped before counting, so three non-null codes show as "继续(3)".
                val checkedList = codes.orEmpty().filterNotNull()
                titleHeadFragment.setRightText("继续(${checkedList.size})")
                this@SaleMyShopClassShangJiaCheckActivity.checkedList = checkedList
            }
        })
        viewModel.refreshClassList(shopCode, "")
        binding.refreshLayout.setOnLoadMoreListener {
            val search = EditTextUtils.getText(bindingSearch.searchEditText)
            // Load-more reuses the current search text so later pages follow the same filter.
            viewModel.loadNextClassPage(shopCode, search)
        }
        // Debounced to 500 ms; a search restarts the list from a refresh instead of appending.
        bindingSearch.actionText.setOnDebouncedClick(500L) {
            val search = EditTextUtils.getText(bindingSearch.searchEditText)
            viewModel.refreshClassList(shopCode, search)
            KeyboardUtils.hideKeyboard(bindingSearch.searchEditText)
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        if (checkedList.isEmpty()) {
            ToastUtils.showToast("请选择班级")
            return
        }
        val names = StringBuilder()
        // Names follow classList order, not selection order, and a checked code whose class is not
        // in classList adds no name.
        classList.forEach {
            val code = it.ocZymxbm
            if (checkedList.contains(code)) {
                names.append(it.vcBjmc).append("，")
            }
        }
        if (names.isNotEmpty()) {
            // Removes the trailing full-width comma, e.g. classes A and B give "A，B".
            names.delete(names.length - 1, names.length)
        }

        Intent().apply {
            putExtra("data", JsonUtils.toJson(checkedList))
            putExtra("dataName", names.toString())

            // The result must be set before finish so the caller receives "data" (JSON codes) and
            // "dataName".
            setResult(RESULT_OK, this)
            finish()
        }
    }

    companion object IntentExtras {
        var Intent.ocShopbm: String? by StringExtra()
        var Intent.listCheck: String? by StringExtra()
        var Intent.isSingleChoice: Boolean by BooleanExtra("", false)

        /**
         * isSingleChoice defaults to false, which the activity maps to multiple-choice mode.
         */
        fun buildIntent(context: Context, ocShopbm: String?, listCheck: List<String?>, isSingleChoice: Boolean = false): Intent {
            return Intent(context, SaleMyShopClassShangJiaCheckActivity::class.java)
                .apply {
                    this.ocShopbm = ocShopbm
                    this.isSingleChoice = isSingleChoice
                    this.listCheck = JsonUtils.toJson(listCheck)
                }
        }
    }
}
