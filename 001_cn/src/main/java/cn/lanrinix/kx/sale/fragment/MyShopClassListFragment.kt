/*
 * Shows a searchable, paged list of one shop's classes and opens a class's detail screen when an
 * item is tapped. The shop code lives in the arguments bundle, so it survives re-creation and can
 * be swapped later through setShopCode. Nothing is wired until lazyLoad calls setupViews, which
 * binds the adapter, observes the view model's list and asks for the first page. After that,
 * searches, shop changes and load-more all go to the view model, and results come back only
 * through that observer.
 */
package cn.lanrinix.kx.sale.fragment

import app.sale.adapter.ClassListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.titlehead.LazyFragment
import app.binding.RefreshListBinding
import app.binding.SearchBarBinding
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.sale.activity.SaleMyShopClassHasShangJiaActivity
import cn.lanrinix.kx.zlty.model.MyClassListByShopBean
import decoration.SpaceItemDecoration2
import keyboard.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.viewmodel.MyShopViewModel

/**
 * 类 名：店铺班级列表界面
 */
class MyShopClassListFragment() : LazyFragment() {

    constructor(ocShopbm: String?) : this() {
        arguments = bundleOf("shopCode" to ocShopbm)
    }

    private var binding: RefreshListBinding? = null
    private var searchBinding: SearchBarBinding? = null
    /**
     * Read fresh from the arguments on each access, so a code stored by setShopCode is seen by
     * every later request; requireArguments throws if no bundle was ever set.
     */
    private val shopCode get() = requireArguments().getString("shopCode")
    private val viewModel by viewModels<MyShopViewModel>()

    private var classList: MutableList<MyClassListByShopBean> = mutableListOf()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RefreshListBinding.inflateWithParent(inflater, container, false)
        // The search bar is bound onto the same root view, so its views must be part of the
        // refresh-list layout.
        searchBinding = binding?.root?.let { SearchBarBinding.bind(it) }
        return binding?.root
    }

    /**
     * The new code is stored even when the fragment is not added, so the later first load in
     * setupViews uses it; the refresh runs only while the fragment is attached.
     */
    fun setShopCode(newShopCode: String?) {
        requireArguments().putString("shopCode", newShopCode)
        val keyword = EditTextUtils.getText(searchBinding?.searchEditText)
        if (isAdded) {
            viewModel.refreshClassList(shopCode, keyword)
        }
    }


    private fun openClassDetail(bean: MyClassListByShopBean) {
        startActivity(SaleMyShopClassHasShangJiaActivity.createIntent(context!!, shopCode, bean.ocZymxbm, bean.vcBjmc))
    }

    /**
     * Position indexes classList, which the observer replaces, so it matches what the adapter
     * currently shows.
     */
    private fun onItemClick(view: View?, position: Int) = openClassDetail(classList[position])

    /**
     * Despite its name, this serves the load-more listener and requests the next page with the
     * current search text.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) =
        viewModel.loadNextClassPage(shopCode, EditTextUtils.getText(searchBinding?.searchEditText))


    private fun setupViews() {
        searchBinding?.searchEditText?.hint = "请输入班级名称"
        // The adapter starts with the current list, which is empty before the first result, and
        // later receives new lists through setData.
        val mAdapter = ClassListAdapter(context!!, classList)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.addItemDecoration(SpaceItemDecoration2())

        //RecyclerView 绑定适配器
        binding?.recyclerView?.adapter = mAdapter
        // Every new list, including null, stops the load indicator first; only a non-null list
        // replaces the shown data.
        viewModel.classList.observe(this) {
            binding?.refreshLayout?.finishLoadMore()
            if (it != null) {
                classList = it
                mAdapter.setData(classList)
            }
        }

        //添加所有模块的点击事件处理：
        mAdapter.setOnItemClickListener { view, position -> onItemClick(view, position) }

        //添加下拉刷新处理
        binding?.refreshLayout?.setOnLoadMoreListener { refreshLayout -> onRefresh(refreshLayout) }
        //添加模块加载后的逻辑：
        //直接启动执行刷新这个事件，来获取到新的列表数据：
        viewModel.refreshClassList(shopCode, "")
        val actionText = searchBinding?.actionText
        if (actionText != null) {
            actionText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Clicks closer than 500 ms apart are dropped, for example a click at 1000 ms
                    // followed by one at 1300 ms gives 300 and is ignored, while Checkable views
                    // skip the check.
                    if (currentTimeMillis - actionText.lastClickTime > 500 || actionText is Checkable) {
                        actionText.lastClickTime = currentTimeMillis
                        val keyword = EditTextUtils.getText(searchBinding?.searchEditText)
                        viewModel.refreshClassList(shopCode, keyword)
                        KeyboardUtils.hideKeyboard(searchBinding?.searchEditText)
                    }
                }
            })
        }
    }

    /**
     * 加载时有哪些事件,包括网络请求
     */
    override fun lazyLoad() {
        // All view wiring and the first request wait until the lazy load fires, not until the view
        // is created.
        setupViews()

    }

    override fun onInvisible() {
    }

    override fun onVisible() {
    }
}
