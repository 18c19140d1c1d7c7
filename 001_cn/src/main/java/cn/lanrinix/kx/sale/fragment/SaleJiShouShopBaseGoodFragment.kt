/*
 * Lists a shop's base goods using the last good's code as a cursor. Load-more passes the ocCpbm of
 * the last good shown. A refresh passes an empty code, which also makes the reply replace the
 * list. Tapping a good, or calling addBaseGood, opens SaleJiShouAddBaseGoodActivity for a result
 * under REQUEST_EDIT, and a RESULT_OK reply reloads from the start.
 */
package cn.lanrinix.kx.sale.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import app.binding.RefreshRecyclerBinding3
import app.http.HttpErrorSubscriber
import app.sale.adapter.ShopGoodAdapter2
import app.titlehead.LazyFragment
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.activity.SaleJiShouAddBaseGoodActivity
import cn.lanrinix.kx.sale.bean.SaleJiShouShopBaseGoodBean

/**
 * 基础商品: the consignment shop's base goods of a product group (cpqshop/queryUserJcCpxxs, twenty
 * at a time after the last one shown); a good opens for editing, the head adds one.
 */
class SaleJiShouShopBaseGoodFragment() : LazyFragment() {

    /**
     * shopCode may be null, but ocCpqbm must not be, because its getter asserts it.
     */
    constructor(shopCode: String?, ocCpqbm: String) : this() {
        arguments = bundleOf("shopCode" to shopCode, "ocCpqbm" to ocCpqbm)
    }

    private val shopCode get() = requireArguments().getString("shopCode")
    private val ocCpqbm get() = requireArguments().getString("ocCpqbm")!!

    private lateinit var binding: RefreshRecyclerBinding3
    private val presenter = ShopApi()
    private val goods: MutableList<SaleJiShouShopBaseGoodBean> = ArrayList()
    private var adapter: ShopGoodAdapter2? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshRecyclerBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun lazyLoad() {
        adapter = ShopGoodAdapter2(requireContext(), goods)
        adapter?.setOnGoodClickListener(object : ShopGoodAdapter2.OnGoodClickListener {
            override fun onGoodClick(good: SaleJiShouShopBaseGoodBean) {
                // Editing passes the tapped good itself, while addBaseGood passes null in the same
                // place.
                startActivityForResult(
                    SaleJiShouAddBaseGoodActivity.createIntent(requireContext(), shopCode, ocCpqbm, good),
                    REQUEST_EDIT
                )
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { reloadData() }
        // The cursor is the last good's ocCpbm. With no goods yet, or a null code, it is empty,
        // which turns the gesture into a full reload.
        binding.refreshLayout.setOnLoadMoreListener { loadGoods(goods.lastOrNull()?.ocCpbm ?: "") }
        reloadData()
    }

    fun reloadData() {
        // adapter shows that lazyLoad has run and binding exists. Before that, reloadData does
        // nothing, so early calls from the host are dropped.
        if (adapter != null) {
            loadGoods("")
        }
    }

    /**
     * The head's "添加": a new base good for this shop and product group.
     */
    fun addBaseGood() {
        startActivityForResult(SaleJiShouAddBaseGoodActivity.createIntent(requireContext(), shopCode, ocCpqbm, null), REQUEST_EDIT)
    }

    private fun loadGoods(preId: String) {
        presenter.queryUserJcCpxxs(shopCode, ocCpqbm, "", preId, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Only a load without a cursor clears the list, so after a refresh goods holds
                // just the first reply's rows.
                if (preId.isEmpty()) {
                    goods.clear()
                }
                // Rows come from a page wrapper parsed by JsonUtils.toPage, not from a plain list.
                goods.addAll(JsonUtils.toPage(result, SaleJiShouShopBaseGoodBean::class.java).rows)
                adapter?.setData(goods)
            }

            // There is no counter to undo here: a failed load-more reuses the same last code next
            // time.
            override fun onError(code: String?, message: String?) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                ToastUtils.showToast(message)
            }
        }, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Adds and edits both use REQUEST_EDIT, so both reload. A cancelled editor leaves the list
        // as it is.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            reloadData()
        }
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }

    companion object {
        /**
         * One request code serves both adding and editing.
         */
        private const val REQUEST_EDIT = 21
    }
}
