/*
 * Shows a paged, pull-to-refresh list of buy-request entries for one cyleFenCode, optionally
 * filtered by keyword, and lets the user open or delete an entry. lazyLoad wires the adapter and
 * the refresh callbacks, then makes the first request. setKeyword, refresh, load-more and a
 * successful delete all go through loadList, which shares the page counter and the items list the
 * adapter displays. Opening an entry starts MyCyleFenBuyHelpGoodListActivity, then reports the
 * entry as read to the server and ignores the outcome.
 */
package cn.lanrinix.kx.floorgoods.fragment

import app.adapter3.SaleBuyHelpAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.CyleFenSaleApi
import app.titlehead.LazyFragment
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenBuyHelpGoodListActivity
import cn.lanrinix.kx.zlty.model.CyleFenSaleBuyHelpBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.binding.RefreshListBinding10
import app.http.HttpErrorSubscriber

/**
 * 圈层互助求购信息列表
 */
class BuyHelpFragment(cyleFenCode: String?) : LazyFragment() {

    private var binding: RefreshListBinding10? = null
    private var adapter: SaleBuyHelpAdapter? = null
    /**
     * The single backing list handed to the adapter: page-1 responses replace its contents and
     * later pages are appended to it.
     */
    private val items: MutableList<CyleFenSaleBuyHelpBean> = ArrayList()

    private val presenter = CyleFenSaleApi()
    private var cyleFenCode: String? = cyleFenCode
    private var keyword: String? = ""
    /**
     * 1-based page index, incremented before a load-more request and decremented again if that
     * request fails.
     */
    private var page = 1

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = RefreshListBinding10.inflate(layoutInflater)
        return binding!!.root
    }

    override fun lazyLoad() {
        binding?.refreshLayout?.setPadding(0, 0, 0, 0)
        adapter = SaleBuyHelpAdapter(context, items, 1)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        adapter?.setListener(object : SaleBuyHelpAdapter.SaleBuyHelpListener {

            override fun onConfirm(hzbm: String?) {
                openGoodList(hzbm)
            }

            override fun onContact(hzbm: String?) {
                // The delete action is passed as a lambda, so deleteInfo runs only if
                // setActivityTitle invokes it.
                setActivityTitle("确认删除该求购信息？") {
                    deleteInfo(hzbm)
                }
            }

        })
        adapter?.setOnItemClickListener { _, position ->
            val bean: CyleFenSaleBuyHelpBean = items[position]
            // Marks the row as read locally and redraws just that row, without waiting for
            // markAsRead to reach the server.
            bean.ocYdbs = "1"
            adapter?.notifyItemChanged(position)
            openGoodList(bean.ocHzbm)
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            page++
            loadList(false)
        }
        binding?.refreshLayout?.setOnRefreshListener {
            page = 1
            loadList(false)
        }
        // The first load passes true to setActivityFlag, while pull gestures pass false and rely
        // on the refresh layout's own indicator.
        loadList(true)
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        // Resetting to page 1 makes the response replace the list rather than append to results
        // from the old keyword.
        page = 1
        loadList(true)
    }

    private fun loadList(fisrt: Boolean) {
        setActivityFlag(fisrt)
        presenter.queryQchzQgxxs(
            keyword,
            cyleFenCode,
            page,
            object : HttpErrorSubscriber<Any>() {
                public override fun onSuccess(data: String?) {
                    setActivityFlag(false)
                    val result =
                        JsonUtils.fromJsonList<CyleFenSaleBuyHelpBean>(
                            data,
                            CyleFenSaleBuyHelpBean::class.java
                        )
                    // Page 1 means a fresh query, from the first load, a refresh, a new keyword or
                    // a delete. For example, after scrolling to page 3, a refresh sets page to 1
                    // and the list then holds only the new first page.
                    if (page == 1) items.clear()
                    items.addAll(result)
                    adapter?.setData(items)
                    // Both indicators are stopped because the same callback serves refresh and
                    // load-more.
                    finishRefresh()
                }

                public override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    setActivityFlag(false)
                    // Undoes the load-more increment: a failure on page 3 leaves page at 2, so the
                    // next load-more asks for page 3 again. A failed page 1 stays at 1.
                    if (page > 1) page--
                    finishRefresh()
                }
            }, this
        )
    }


    private fun openGoodList(hzbm: String?) {
        startActivity(
            MyCyleFenBuyHelpGoodListActivity.createIntent(
                context, hzbm
            )
        )
        // The read flag is sent after the activity starts, and both result callbacks are empty, so
        // a failure is silent.
        markAsRead(hzbm)
    }

    private fun markAsRead(hzbm: String?) {
        presenter.updateQchzYdbs(
            hzbm, object : HttpErrorSubscriber<Any>() {
                public override fun onSuccess(result: String?) {
                }

                public override fun onError(code: String?, msg: String?) {
                }
            }, this
        )
    }

    fun deleteInfo(hzbm: String?) {
        setActivityFlag(true)
        presenter.deleteQchzxx(
            hzbm,
            object : HttpErrorSubscriber<Any>() {
                public override fun onSuccess(data: String?) {
                    setActivityFlag(false)
                    val bean: TypeMsgBean =
                        JsonUtils.fromJson<TypeMsgBean>(data, TypeMsgBean::class.java)
                    // Type "1" is handled as success: the list reloads from page 1 so the deleted
                    // entry disappears. Any other type shows the server's message.
                    if (bean.type == "1") {
                        page = 1
                        loadList(false)
                        ToastUtils.showToast("已成功删除互助信息")
                    } else {
                        ToastUtils.showToast(bean.msg)
                    }
                }

                public override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    setActivityFlag(false)
                }
            }, this
        )
    }

    override fun onInvisible() {

    }

    override fun onVisible() {

    }


    private fun finishRefresh() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
    }
}
