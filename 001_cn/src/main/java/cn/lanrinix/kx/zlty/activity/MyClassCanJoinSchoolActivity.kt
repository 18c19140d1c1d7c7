/*
 * Lists schools that can be joined, with keyword search and paged loading through
 * ClassListViewModel, whose classList LiveData drives the adapter and an empty-state view.
 * Choosing a school opens a class picker for it through joinLauncher, and a RESULT_OK from that
 * picker is passed back to this screen's caller and closes this screen too. Tapping the title text
 * opens a screen for adding a school. List setup and the first load, with an empty keyword, happen
 * in applyStatusBarIfEnabled.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.ClassCanJoinAdapter
import app.binding.RefreshListBinding8
import app.binding.SearchBarBinding
import classes.ClassListViewModel
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.common.utils.textString
import cn.lanrinix.kx.zlty.model.MyClassCanJoinBean
import decoration.SpaceItemDecoration2
import keyboard.KeyboardUtils

class MyClassCanJoinSchoolActivity : BaseFragmentActivity() {
    private val viewModel: ClassListViewModel by viewModels()
    private lateinit var binding: RefreshListBinding8
    private lateinit var bindingSearch: SearchBarBinding

    // Passes a successful result from the class screen back to the caller and closes this one
    private val joinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(it.resultCode)
            finish()
        }
    }

    /**
     * Holds the list the adapter last received; item clicks index into it, so it is replaced
     * together with adapter.setData on each emission.
     */
    private var schools: List<MyClassCanJoinBean> = mutableListOf()

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding8.inflate(layoutInflater)
        bindingSearch = SearchBarBinding.bind(binding.root)
        bindingSearch.searchEditText.hint = "请输入学校名称"
        binding.titleText.text = "添加学校"
        setContentView(binding.root)
        showOnlyBackTitle("学校信息")
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.titleText.setOnDebouncedClick {
            startActivity(Intent(this, MyClassJoinAddSchoolActivity::class.java))
        }
        bindingSearch.actionText.setOnDebouncedClick {
            // Starts a new query with the typed text; an empty field repeats the initial start("")
            // call.
            viewModel.start(bindingSearch.searchEditText.textString())
            KeyboardUtils.hideKeyboard(currentFocus)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        val adapter = ClassCanJoinAdapter(this, schools)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.adapter = adapter

        viewModel.classList.observe(this) {
            // Both indicators are stopped on every emission because the same observer serves
            // refresh and load-more results; a null value still stops them but keeps the old list.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            it?.let {
                schools = it
                adapter.setData(schools)
                // linearContent is shown only when the list is empty, for example after a search
                // that matches no school.
                if (it.isEmpty()) {
                    binding.linearContent.visibility = View.VISIBLE
                } else {
                    binding.linearContent.visibility = View.GONE
                }
            }
        }

        adapter.setOnItemClickListener { _, position ->
            val bean = schools[position]
            val intentStart = MyClassCanJoinClassBySchoolActivity.createIntent(
                this,
                bean.ocZybm,
                bean.vcMc,
            )
            joinLauncher.launch(intentStart)
        }
        viewModel.start("")
    }


}
