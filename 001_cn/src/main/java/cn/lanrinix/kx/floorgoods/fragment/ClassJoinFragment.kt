/*
 * Shows a pull-to-refresh list of class channels for one ocZymxbm and lets the user join or open
 * them. lazyLoad wires the RecyclerView, starts the ViewModel and observes two LiveData:
 * channelList replaces items, and channelCode carries the outcome of a join request. A tap records
 * currentPosition and branches on ocJrbs, and handleJoinResult later updates the row at that same
 * position. Channels open through activityResultLauncher, so a RESULT_OK return reloads the list
 * from the start.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.RefreshListBinding10
import app.sale.adapter.YhpdxxAdapter
import app.titlehead.LazyFragment

import androidx.activity.result.contract.ActivityResultContracts

import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import cn.lanrinix.kx.zlty.activity.MyClassHasJoinDetailActivity

import classes.ChannelInfoViewModel

import com.scwang.smart.refresh.layout.api.RefreshLayout

import decoration.SpaceItemDecoration2

/**
 * 班级频道列表Fragment
 */
class ClassJoinFragment() : LazyFragment() {

    /**
     * Stores the key in arguments rather than in a field, so the value is still there when the
     * system recreates the fragment through the no-arg constructor.
     */
    constructor(ocZymxbm: String) : this() {
        arguments = bundleOf("ocZymxbm" to ocZymxbm)
    }

    private val ocZymxbm get() = requireArguments().getString("ocZymxbm")!!

    private var binding: RefreshListBinding10? = null
    private var adapter: YhpdxxAdapter? = null
    /**
     * Index of the last tapped row; handleJoinResult applies the join outcome to this row.
     */
    private var currentPosition: Int = 0
    private var items: List<cn.lanrinix.kx.mychannel.bean.YhpdxxRes> = mutableListOf()

    // 使用 ViewModel
    private val viewModel: ChannelInfoViewModel by viewModels()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; openChannelDetail can then launch it at any later time.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            this.viewModel.init(ocZymxbm)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RefreshListBinding10.inflate(inflater, container, false)
        return binding?.root
    }

    override fun lazyLoad() {
        adapter = YhpdxxAdapter(context, items)
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@ClassJoinFragment.context)
            addItemDecoration(SpaceItemDecoration2())
            adapter = this@ClassJoinFragment.adapter
        }

        // 初始化 ViewModel
        viewModel.init(ocZymxbm)

        // 观察班级列表数据
        viewModel.channelList.observe(this) { channelItems ->
            binding?.refreshLayout?.finishRefresh()
            // Both animations stop on every emission, since the same LiveData answers both refresh
            // and load-more; a null list stops them without touching items.
            binding?.refreshLayout?.finishLoadMore()

            channelItems?.let {
                items = it
                adapter?.setData(items)
            }
        }

        // 观察加入结果
        viewModel.channelCode.observe(this) { result ->
            setLoading(false)
            result?.let { handleJoinResult(it) }
        }

        // 设置刷新和加载更多
        binding?.refreshLayout?.setOnRefreshListener { onRefreshClasses(it) }
        binding?.refreshLayout?.setOnLoadMoreListener { onLoadMoreClasses(it) }

        // 设置点击事件
        adapter?.setOnItemClickListener { view, i -> onClassItemClick(view, i) }
    }

    private fun setLoading(isLoading: Boolean) {
        setActivityFlag(isLoading)
    }

    private fun onRefreshClasses(it: RefreshLayout) {
        viewModel.init(ocZymxbm)
    }

    private fun onLoadMoreClasses(it: RefreshLayout) {
        viewModel.loadMore(ocZymxbm)
    }

    private fun onClassItemClick(view: View?, position: Int) {
        currentPosition = position
        onJoinClick(items[position])
    }

    private fun onJoinClick(res: cn.lanrinix.kx.mychannel.bean.YhpdxxRes) {
        // "1" opens the channel, "0" asks for confirmation first, and any other value, such as "2"
        // after a pending join, only shows a toast.
        if (res.ocJrbs == "1") { //表示已加入，跳转
            openChannelDetail(res)
        } else if (res.ocJrbs == "0") { //表示未加入，显示弹窗提示
            (activity as MyClassHasJoinDetailActivity).showCancelableConfirmDialog("确认加入到该班级频道？") {
                doJoinClass(res)
            }
        } else {
            ToastUtils.showToast(getString(R.string.not_open_classtips))
        }
    }


    fun doJoinClass(res: cn.lanrinix.kx.mychannel.bean.YhpdxxRes) {
        viewModel.fetchCode(res.ocYhpdbm)
        setLoading(true)
    }

    private fun handleJoinResult(code: String) {
        // Example: row 4 has ocJrbs "0", the user confirms and the server answers "2"; row 4
        // becomes "2" and is redrawn, so tapping it again reaches onJoinClick's toast branch. "1"
        // marks the row joined and opens it; "3", "4" and other codes leave the row unchanged.
        when (code) {
            "1" -> {
                ToastUtils.showToast(getString(R.string.jiarugaungong))
                items[currentPosition].ocJrbs = "1"
                openChannelDetail(items[currentPosition])
            }
            "2" -> {
                ToastUtils.showToast(getString(R.string.audit_tips))
                items[currentPosition].ocJrbs = "2"
                adapter?.setData(items)
            }
            "3" -> {
                ToastUtils.showToast(getString(R.string.blackuser))
            }
            "4" -> {
                ToastUtils.showToast(getString(R.string.jiarushibai))
            }
            else -> {
                ToastUtils.showToast(getString(R.string.jiarushibai))
            }
        }
    }

    private fun openChannelDetail(classItem: cn.lanrinix.kx.mychannel.bean.YhpdxxRes) {
        val intent = ChannelKxlistActivity.newMyChannelIntent(context, classItem)
        activityResultLauncher.launch(intent)
    }

    override fun onVisible() {}

    override fun onInvisible() {}
}
