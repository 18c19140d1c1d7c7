/*
 * Shows the user's shopping cart grouped by shop and keeps the footer's selected count, total and
 * select-all box in step with the item beans. Selection, quantity and delete changes go to the
 * server through ShopApi. The cart is fetched again on every onResume, and the parsed list
 * replaces cartList and is handed to the adapter. The adapter's CartActionListener calls back into
 * the activity on each item action. Every total is recomputed from the beans in cartList, so local
 * edits must land in those beans before updateSelectionState runs. Checkout serialises the
 * selected beans to JSON and opens the order confirmation screen.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.ShopCartAdapter
import app.sale.adapter.ShoppingCartGoodAdapter
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity
import cn.lanrinix.kx.sale.bean.ShoppingCartCheckChangePostBean
import cn.lanrinix.kx.sale.bean.ShoppingCartGoodDetailBean
import cn.lanrinix.kx.sale.bean.ShoppingCartListBean
import cn.lanrinix.kx.sale.bean.ShoppingCartNumberChangePostBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.binding.CheckableRecyclerBinding
import app.http.HttpErrorSubscriber

class ShoppingCartActivity : BaseFragmentActivity() {
    private lateinit var binding: CheckableRecyclerBinding
    /**
     * Shared by every request below; each call passes this activity along with its subscriber.
     */
    private val presenter = ShopApi()
    /**
     * Null until applyStatusBarIfEnabled builds it, hence the safe calls.
     */
    private var adapter: ShopCartAdapter? = null
    /**
     * Replaced as a whole by each successful load rather than changed in place; the nested
     * listener classes read it through the activity, so they see the latest list.
     */
    private var cartList: MutableList<ShoppingCartListBean> = ArrayList()

    override fun onInitLayout() {
        super.onInitLayout()
        binding = CheckableRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("我的购物车")
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.checkBox.setOnClickListener(SelectAllClickListener(binding.checkBox, 500, this))
        binding.alphaTitle.setOnClickListener(CheckoutClickListener(binding.alphaTitle, 500, this))
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The adapter starts with the empty cartList and is filled later by loadCart via setData.
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        adapter = ShopCartAdapter(this, cartList)
        binding.recyclerList.adapter = adapter
        adapter?.setChangeListener(CartActionListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each return to the screen, for example after checkout or a detail page, so
        // changes made elsewhere show up.
        loadCart()
    }

    @SuppressLint("SetTextI18n")
    private fun updateSummary(totalPrice: Double, count: Int) {
        binding.firstText.text = "已选" + count + "件,合计："
        binding.secondText.text = "￥" + NumberUtils.formatMoney(totalPrice)
    }

    /**
     * Counts an item as selected when its ocXzbs is anything but "0" and adds
     * NumberUtils.multiply2 of its parsed quantity and price. Example: with one shop whose
     * ocShopbm is "YSQ" and a second shop holding items flagged "1" and "0", count is 1 and
     * allSelected is false, so the box ends unchecked.
     */
    private fun updateSelectionState(data: List<ShoppingCartListBean>) {
        var totalPrice = 0.0
        var count = 0
        var allSelected = true

        for (shopBean in data) {
            // Items under this shop are left out of the count, the total and the all-selected
            // test.
            if ("YSQ" == shopBean.ocShopbm) {
                continue
            }
            for (bean in shopBean.spxxList) {
                if ("0".equals(bean.ocXzbs)) {
                    allSelected = false
                } else {
                    count++
                    totalPrice += NumberUtils.multiply2(
                        NumberUtils.parseDouble(bean.nSl?.toString()),
                        NumberUtils.parseDouble(bean.nCpje)
                    )
                }
            }
        }

        // With nothing counted, which includes an empty cart, allSelected is still true, so this
        // branch is what keeps the box unchecked.
        if (count == 0) {
            binding.checkBox.isChecked = false
        } else {
            binding.checkBox.isChecked = allSelected
        }
        updateSummary(totalPrice, count)
    }

    private fun loadCart() {
        showLoadingDialog(true)
        // The loading dialog is closed on both paths; on error the old list and summary stay as
        // they are.
        presenter.queryUserGwcSpxxs(object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                // Assigns a new list object, so the adapter has to be given it through setData;
                // the old reference is dropped.
                cartList = JsonUtils.toListBean(result, ShoppingCartListBean::class.java)
                adapter?.setData(cartList)
                updateSelectionState(cartList)
            }
        }, this)
    }

    /**
     * Collects beans whose ocXzbs is exactly "1" across all shops, with no shop skipped here. The
     * first such item's ocCpqbm sets the product circle, and any later selected item with a
     * different ocCpqbm stops checkout. Example: items A and B in circle "x" and C in "y" give a
     * toast naming A's shop and C's shop, with no navigation.
     */
    private fun checkout() {
        val checkedItems = ArrayList<ShoppingCartGoodDetailBean>()
        var productCircle: String? = ""
        var shopName: String? = ""

        for (shopBean in cartList) {
            for (bean in shopBean.spxxList) {
                if ("1" == bean.ocXzbs) {
                    checkedItems.add(bean)
                    // If the first selected item's ocCpqbm is null or empty, productCircle stays
                    // empty and the next selected item sets it instead.
                    if (TextUtils.isEmpty(productCircle)) {
                        productCircle = bean.ocCpqbm
                        shopName = bean.vcShopnc
                    } else if (productCircle != bean.ocCpqbm) {
                        ToastUtils.showToast("店铺【$shopName】和店铺【${bean.vcShopnc}】属于不同的产品圈，无法一起结算")
                        return
                    }
                }
            }
        }

        // The circle check runs first, so a mixed-circle selection shows that toast rather than
        // this one.
        if (checkedItems.size == 0) {
            ToastUtils.showToast("请选择要结算的商品")
            return
        }

        val payload = JsonUtils.toJsonString(checkedItems)
        startActivity(OrderConfirmCommonActivity.createIntent(this, payload, 15))
    }

    private fun openGoodDetail(item: ShoppingCartGoodDetailBean) {
        // The !! throws if ocSjcpxbm is null.
        startActivity(
            SaleJiShouShopGoodDetailActivity.createGoodIntent(
                this,
                item.ocSjcpxbm!!,
                item.ocShopbm,
                item.ocSjbm
            )
        )
    }

    private fun openBuyShop(label: String?, shelf: String?, status: String?) {
        startActivity(SaleBuyShopActivity.createIntent(this, label, shelf, status))
    }

    /**
     * Success does nothing and failure only shows a toast, so local bean flags and totals are not
     * rolled back when the server rejects a change.
     */
    private fun syncCheckChanges(changes: List<ShoppingCartCheckChangePostBean>) {
        presenter.updateGwcSpxxChecks(changes, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
            }

            override fun onSuccess(result: String) {}
        }, this)
    }

    /**
     * Works the same way as syncCheckChanges: the quantity shown locally is not restored when the
     * update fails.
     */
    private fun syncNumberChanges(changes: List<ShoppingCartNumberChangePostBean>) {
        presenter.updateGwcSpxxNumbers(changes, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
            }

            override fun onSuccess(result: String) {}
        }, this)
    }

    /**
     * On success the loading dialog stays open because loadCart reopens and then closes it; every
     * other path closes it here.
     */
    fun deleteGoods(ids: List<String>) {
        showLoadingDialog(true)
        presenter.removeGwcSpxxs(ids, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(json: String) {
                val result = JsonUtils.toBean(json, TypeMsgBean::class.java)
                if ("1" == result.type) {
                    // More than one id comes from the clear-sold-out path, so that message is
                    // shown; a single id reports a single deletion.
                    if (ids.size > 1) {
                        ToastUtils.showToast("已成功清空已售罄商品")
                    } else {
                        ToastUtils.showToast("商品成功从购物车删除")
                    }
                    loadCart()
                } else {
                    showLoadingDialog(false)
                    ToastUtils.showToast(result.msg)
                }
            }
        }, this)
    }

    /**
     * Passes adapter callbacks on to the activity's private methods, which it can reach because it
     * is nested, and reads cartList directly.
     */
    class CartActionListener(private val activity: ShoppingCartActivity) : ShoppingCartGoodAdapter.GoodActionListener {
        override fun onDetailClicked(item: ShoppingCartGoodDetailBean?) {
            item?.let {
                activity.openGoodDetail(it)
            }
        }

        /**
         * Each map entry's key and value become the post bean's two constructor arguments. The
         * footer is then recomputed from cartList without waiting for the server reply.
         */
        override fun onCheckChanged(selection: Map<String, String>) {
            val payload = ArrayList<ShoppingCartCheckChangePostBean>()
            for (entry in selection.entries) {
                payload.add(ShoppingCartCheckChangePostBean(entry.key, entry.value))
            }
            activity.syncCheckChanges(payload)
            activity.updateSelectionState(activity.cartList)
        }

        override fun onNumberChanged(quantity: Map<String, String>) {
            val payload = ArrayList<ShoppingCartNumberChangePostBean>()
            for (entry in quantity.entries) {
                // toInt throws NumberFormatException on text that is not a whole number, and then
                // neither the sync nor the recompute runs.
                payload.add(ShoppingCartNumberChangePostBean(entry.key, entry.value.toInt()))
            }
            activity.syncNumberChanges(payload)
            activity.updateSelectionState(activity.cartList)
        }

        /**
         * The delete flag only picks the prompt text; both confirmations pass the same ids, with
         * nulls dropped, to deleteGoods.
         */
        override fun onSelectionChanged(selection: List<String?>, delete: Boolean) {
            if (delete) {
                activity.showCancelableConfirmDialog("确认清空已售罄商品？") { activity.deleteGoods(selection.filterNotNull()) }
            } else {
                activity.showCancelableConfirmDialog("确认删除该商品吗？") { activity.deleteGoods(selection.filterNotNull()) }
            }
        }

        override fun onShopClicked(label: String?, shelf: String?, status: String?) {
            activity.openBuyShop(label, shelf, status)
        }
    }

    /**
     * Time-gated handler for the select-all box. It applies the box's new state to every item
     * outside "YSQ" shops and posts one change per item. It updates the footer directly instead of
     * going through updateSelectionState.
     */
    class SelectAllClickListener(
        private val targetView: View,
        interval: Long,
        private val activity: ShoppingCartActivity
    ) : View.OnClickListener {
        private val interval: Long = interval

        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            // Passes when more than interval ms have passed since the last accepted click on this
            // view, or whenever the view is Checkable, which the CheckBox wired in onInitListeners
            // is.
            if (now - targetView.lastClickTime > interval || targetView is Checkable) {
                targetView.lastClickTime = now

                val target = targetView as CheckBox
                val changes = ArrayList<ShoppingCartCheckChangePostBean>()
                var totalPrice = 0.0
                var count = 0

                for (shopBean in activity.cartList) {
                    if ("YSQ" == shopBean.ocShopbm) {
                        continue
                    }

                    for (bean in shopBean.spxxList) {
                        // A CheckBox flips its checked state before its click listener runs, so
                        // isChecked already holds the state the user chose.
                        if (activity.binding.checkBox.isChecked) {
                            bean.ocXzbs = "1"
                            count++
                            totalPrice += NumberUtils.multiply2(
                                NumberUtils.parseDouble(bean.nSl?.toString()),
                                NumberUtils.parseDouble(bean.nCpje)
                            )
                        } else {
                            bean.ocXzbs = "0"
                        }
                        // Posts the value just written, so the server receives "1" or "0" for
                        // every item that was not skipped.
                        changes.add(ShoppingCartCheckChangePostBean(bean.ocGwcspbm, bean.ocXzbs))
                    }
                }

                // Redraws the rows with the flags just set, before the server call returns.
                activity.adapter?.setData(activity.cartList)
                activity.syncCheckChanges(changes)
                activity.updateSummary(totalPrice, count)
            }
        }
    }

    /**
     * Time-gated handler for the checkout button; each accepted click runs checkout.
     */
    class CheckoutClickListener(
        private val targetView: View,
        interval: Long,
        private val activity: ShoppingCartActivity
    ) : View.OnClickListener {
        private val interval: Long = interval

        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            // Uses the same time gate as SelectAllClickListener, keyed on this view's own
            // lastClickTime.
            if (now - targetView.lastClickTime > interval || targetView is Checkable) {
                targetView.lastClickTime = now
                val target = targetView as AlphaTextView
                activity.checkout()
            }
        }
    }
}
