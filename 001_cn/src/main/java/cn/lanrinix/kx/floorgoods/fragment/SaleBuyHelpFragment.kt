/*
 * Lists help entries for one ocQcbm code, with paging, keyword search and delete, and routes row
 * actions to two detail screens. lazyLoad wires the adapter, item-click and refresh callbacks.
 * loadPage then fetches the page named by pageNo using the current keyword: page 1 replaces
 * beanList and later pages append. A search or a successful delete restarts from page 1.
 * SaleBuyHelpItemListener forwards the adapter's per-row callbacks to the fragment's private
 * methods.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.SaleBuyHelpAdapter
import app.api3.CyleFenSaleApi
import app.binding.RefreshListBinding10
import app.http.HttpErrorSubscriber
import app.titlehead.LazyFragment
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.ConfirmDialog
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenSaleHelpHasSaleActivity
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenSaleHelpOnSaleGoodListActivity
import cn.lanrinix.kx.zlty.model.CyleFenSaleBuyHelpBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean

/**
 * ocQcbm is held from construction and sent unchanged with every page query.
 */
class SaleBuyHelpFragment(private val ocQcbm: String?) : LazyFragment() {
    private var binding: RefreshListBinding10? = null
    private var adapter: SaleBuyHelpAdapter? = null
    /**
     * The adapter gets this list through its constructor and setData. It is cleared and refilled
     * in place, so the item-click handler's positions index the same rows the adapter shows.
     */
    private var beanList: MutableList<CyleFenSaleBuyHelpBean> = ArrayList<CyleFenSaleBuyHelpBean>()
    private var repository = CyleFenSaleApi()
    /**
     * The keyword is empty until search sets it, and every later query reuses it, including
     * load-more and refresh.
     */
    private var keyword: String? = ""
    private var pageNo: Int = 1

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without the container. Until this runs, binding is null and every
        // call made through it does nothing.
        binding = RefreshListBinding10.inflate(this.layoutInflater)
        return binding?.root
    }

    override fun lazyLoad() {
        binding?.refreshLayout?.setPadding(0, 0, 0, 0)
        adapter = SaleBuyHelpAdapter(context, beanList, 0)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        adapter?.setListener(SaleBuyHelpItemListener(this))
        adapter?.setOnItemClickListener { view, position ->
            val bean = beanList.get(position)
            // This sets the row's ocYdbs to "1" locally and redraws that row before navigating; no
            // request is sent for the change here.
            bean.ocYdbs = "1"
            adapter?.notifyItemChanged(position)
            openHasSaleDetail(bean.ocHzbm)
        }

        binding?.refreshLayout?.setOnLoadMoreListener {
            // The page number is raised before the request and is lowered again on error, so a
            // failed load-more retries that page on the next attempt.
            pageNo++
            loadPage(false)
        }
        // A pull refresh resets to page 1 and passes false. Only the initial load and search pass
        // true to setRefreshing.
        binding?.refreshLayout?.setOnRefreshListener {
            pageNo = 1
            loadPage(false)
        }

        loadPage(true)
    }

    fun search(keyword: String?) {
        this.keyword = keyword
        pageNo = 1
        loadPage(true)
    }

    private fun loadPage(withLoading: Boolean) {
        // withLoading is passed to setActivityFlag; both onError and onSuccess call it again with
        // false.
        setRefreshing(withLoading)
        repository.queryQchzGyxxs(keyword, ocQcbm, pageNo, object : HttpErrorSubscriber<Any>() {
            override fun onError(errCode: String?, errMessage: String?) {
                ToastUtils.showToast(errMessage)
                setRefreshing(false)
                if (pageNo > 1) {
                    pageNo--
                }
                finishRefresh()
            }

            override fun onSuccess(body: String?) {
                setRefreshing(false)
                finishRefresh()
                // On a later page, an empty result adds nothing, and beanList keeps the rows it
                // already has.
                val list: MutableList<CyleFenSaleBuyHelpBean> = JsonUtils.parseList<CyleFenSaleBuyHelpBean>(body, CyleFenSaleBuyHelpBean::class.java)
                if (pageNo == 1) {
                    beanList.clear()
                }
                beanList.addAll(list)
                adapter?.setData(beanList)
            }
        }, this)
    }

    fun deleteHelp(afId: String?) {
        setRefreshing(true)
        repository.deleteQchzxx(afId, object : HttpErrorSubscriber<Any>() {
            override fun onError(errCode: String?, errMessage: String?) {
                ToastUtils.showToast(errMessage)
                setRefreshing(false)
            }

            override fun onSuccess(body: String?) {
                setRefreshing(false)
                val bean = JsonUtils.parseObject<TypeMsgBean>(body, TypeMsgBean::class.java)
                // Only a type of "1" counts as deleted, and the list then reloads from page 1. Any
                // other result shows the server's msg and leaves the list as it is.
                if ("1" == bean.type) {
                    pageNo = 1
                    loadPage(false)
                    ToastUtils.showToast("已成功删除互助信息")
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }
        }, this)
    }

    private fun finishRefresh() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
    }

    private fun openHasSaleDetail(afId: String?) {
        startActivity(MyCyleFenSaleHelpHasSaleActivity.newIntent(context, afId))
    }

    private fun openOnSaleGoodList(afId: String?) {
        startActivity(MyCyleFenSaleHelpOnSaleGoodListActivity.newIntent(context, afId))
    }

    /**
     * The message and the confirm listener are passed to setActivityTitle, and the listener's
     * callback runs deleteHelp.
     */
    private fun showDeleteConfirm(message: String?, listener: ConfirmDialog.ConfirmDialogListener?) {
        setActivityTitle(message, listener)
    }

    private fun setRefreshing(refreshing: Boolean) {
        setActivityFlag(refreshing)
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }


    /**
     * It holds the fragment so adapter callbacks can reach its private navigation and delete
     * methods. onApply opens the same screen as a row tap, but without setting ocYdbs.
     */
    class SaleBuyHelpItemListener internal constructor(private val fragment: SaleBuyHelpFragment) : SaleBuyHelpAdapter.SaleBuyHelpListener {
        override fun onDetail(afId: String?) {
            fragment.openOnSaleGoodList(afId)
        }

        override fun onApply(afId: String?) {
            fragment.openHasSaleDetail(afId)
        }

        // Asks for confirmation before the entry is deleted
        override fun onContact(afId: String?) {
            fragment.showDeleteConfirm("确认删除该供应信息？", ConfirmDialog.ConfirmDialogListener { fragment.deleteHelp(afId) })
        }
    }

}
