/*
 * Shows the classes a user can join for the school and major codes carried in the launching
 * Intent, with search, paging, joining and a link to a screen for adding a class. onInitLayout
 * inflates the views and copies the Intent extras into majorCode and schoolCode.
 * applyStatusBarIfEnabled uses binding, so it needs that layout first; it wires the list and
 * observers and starts the first query. onInitListeners attaches the add, search and load-more
 * handlers. A successful join or a successful add both finish this screen with RESULT_OK.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.ClassJoinAdapter
import app.binding.RefreshListBinding7
import app.binding.SearchBarBinding
import app.extras.StringExtra
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.sale.activity.SaleMyShopSchoolClassAddActivity
import cn.lanrinix.kx.zlty.model.MyClassCanJoinClassBean
import keyboard.KeyboardUtils
import classes.JoinClassViewModel
import decoration.SpaceItemDecoration2

class MyClassCanJoinClassBySchoolActivity : BaseFragmentActivity() {

    /**
     * Both values travel as Intent string extras through StringExtra delegates, so createIntent
     * writes and onInitLayout reads them through the same delegates.
     */
    companion object Starter {
        private val ocZybmExtra = StringExtra()
        private val vcSchoolExtra = StringExtra()

        private var Intent.ocZybm: String? by ocZybmExtra
        private var Intent.vcSchool: String? by vcSchoolExtra

        fun createIntent(context: Context, ocZybm: String?, vcSchool: String?): Intent {
            return Intent(context, MyClassCanJoinClassBySchoolActivity::class.java).apply {
                this.ocZybm = ocZybm
                this.vcSchool = vcSchool
            }
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // The adapter starts with the empty beans list; each classList emission reassigns beans
        // and passes it to setData, so item clicks index into the list currently shown.
        val adapter = ClassJoinAdapter(this, beans)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.adapter = adapter
        viewModel.classList.observe(this) {
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            // A null emission only stops the refresh and load-more spinners and keeps the previous
            // list; an empty list shows linearLayout.
            if (it != null) {
                beans = it
                adapter.setData(beans)
                if (it.isEmpty()) {
                    binding.linearLayout.visibility = View.VISIBLE
                } else {
                    binding.linearLayout.visibility = View.GONE
                }
            }
        }
        viewModel.joinResult.observe(this) {
            // The loading dialog is hidden on every result, but only true closes the screen.
            showLoadingDialog(false)
            if (it) {
                setResult(RESULT_OK)
                finish()
            }
        }
        adapter.setOnItemClickListener { view, position ->
            val bean = beans[position]
            // The value "0" gets a toast and sends no request; any other value calls join with
            // ocZymxbm.
            if (bean.ocKjrbz == "0") {
                ToastUtils.showToast("您已在该班级中")
            } else {
                viewModel.join(bean.ocZymxbm)
                showLoadingDialog(true)
            }
        }
        // The first query uses an empty keyword; a search later restarts it with the typed text.
        viewModel.start(majorCode, "")
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Clicks within 500 ms of the previous one are ignored
        val addView = binding.alphaTextView
        addView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - addView.lastClickTime > 500L || addView is Checkable) {
                addView.lastClickTime = currentTimeMillis
                launchAddClass()
            }
        }
        val searchView = bindingSearch.actionText
        searchView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - searchView.lastClickTime > 500L || searchView is Checkable) {
                searchView.lastClickTime = currentTimeMillis
                val keyword = EditTextUtils.getText(bindingSearch.searchEditText)
                // Each search restarts the query for the same majorCode rather than filtering the
                // loaded list.
                viewModel.start(majorCode, keyword)
                KeyboardUtils.hideKeyboard(currentFocus)
            }
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            // Paging is left to the view model; the classList observer calls finishLoadMore when
            // data arrives.
            viewModel.loadMore()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding7.inflate(layoutInflater)
        // The search bar is bound from the same root, so its views must be part of the
        // RefreshListBinding7 layout.
        bindingSearch = SearchBarBinding.bind(binding.root)
        bindingSearch.searchEditText.hint = "请输入班级名称"
        setContentView(binding.root)
        schoolCode = intent.vcSchool
        majorCode = intent.ocZybm
        showOnlyBackTitle(schoolCode)
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts;
     * RESULT_OK from the add screen is passed on to this screen's caller.
     */
    private val resultLauncher = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun launchAddClass() {
        val intent = SaleMyShopSchoolClassAddActivity.createAddIntent(this, majorCode, schoolCode, "PTYH")
        resultLauncher.launch(intent)
    }

    private lateinit var binding: RefreshListBinding7
    private lateinit var bindingSearch: SearchBarBinding

    private var beans: List<MyClassCanJoinClassBean> = ArrayList()
    private val viewModel by viewModels<JoinClassViewModel>()

    /**
     * Both codes may become null after onInitLayout copies the Intent extras into them.
     */
    private var majorCode: String? = ""
    private var schoolCode: String? = ""
}
