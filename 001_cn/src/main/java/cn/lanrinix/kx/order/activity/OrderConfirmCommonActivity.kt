package cn.lanrinix.kx.order.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.QmkZzApi
import app.binding.ItemFormBinding
import app.helper.OrderNavigator
import app.http.HttpErrorSubscriber
import app.order.confirm.OrderConfirmAdapter
import app.order.confirm.OrderConfirmController
import app.order.confirm.OrderConfirmView
import app.sale.adapter.CouponAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.order.bean.OrderConfirmBean
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.zlty.model.Order

/**
 * 确认订单: the one confirm screen for every kind of order. The page type picks the page
 * (OrderConfirmController); the screen shows its goods, the address, coupons, remark and price,
 * and once the page has created the order, opens the order for payment.
 */
class OrderConfirmCommonActivity : BaseFragmentActivity(), OrderConfirmView {

    private lateinit var binding: ItemFormBinding
    private lateinit var controller: OrderConfirmAdapter
    private var titleHead: ITitleHead? = null
    private var selectedAddress: AddressBean? = null
    private var confirmInfo: OrderConfirmBean? = null
    private var couponAdapter: CouponAdapter? = null
    private var couponAmount = 0.0
    private var backEnabled = true

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ItemFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The page registers its result launchers while it is built, so it must be built here,
        // during onCreate.
        controller = OrderConfirmController(this, intent.getStringExtra(EXTRA_DATA) ?: "", intent.getIntExtra(EXTRA_TYPE, 0), this)
        controller.getFooterView()?.let { binding.detailLayout.addView(it) }
        setLoadingCancelable(controller.isCancelable)
        // A page that doesn't send the screen's address (the cart's goods keep their own) gets no address row.
        if (controller.showAddress()) loadDefaultAddress() else binding.itemThird.visibility = View.GONE
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.itemThird.setOnClickListener { chooseAddress() }
        binding.layoutFirst.setOnClickListener { chooseAddress() }
        binding.itemFourth.setOnClickListener { chooseCoupons() }
    }

    private fun loadDefaultAddress() {
        QmkZzApi().getMrUserDz(object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String?) {
                // A user with no default address gets an empty reply and picks one himself.
                if (!TextUtils.isEmpty(value) && selectedAddress == null) {
                    showAddress(JsonUtils.parseObject(value, AddressBean::class.java))
                }
            }

            override fun onError(code: String?, message: String?) {
            }
        }, this)
    }

    private fun chooseAddress() {
        startActivityForResult(AddressSelectActivity.createIntent(this, selectedAddress?.ocDzbm), REQUEST_ADDRESS)
    }

    private fun showAddress(address: AddressBean?) {
        selectedAddress = address
        if (address == null) {
            binding.layoutFirst.visibility = View.GONE
            binding.itemThird.visibility = View.VISIBLE
            return
        }
        binding.layoutFirst.visibility = View.VISIBLE
        binding.itemThird.visibility = View.GONE
        binding.labelThird.text = address.vcSjrxm
        binding.labelFourth.text = address.vcSjrsjh
        binding.labelFirst.text = (address.vcSzdqmc ?: "") + (address.vcXzdz ?: "")
    }

    /**
     * The usable coupons of the price reply, checked in a list; the checked codes go with the
     * order as jlxxList and their amount comes off the price shown.
     */
    private fun chooseCoupons() {
        val info = confirmInfo ?: return
        if (info.kyhbList.isNullOrEmpty()) {
            return
        }
        val adapter = couponAdapter ?: CouponAdapter(this, info.kyhbList, couponAmount, 0).also {
            it.setTotalAmount(info.nZje ?: 0.0)
            it.setOnChangedListener(object : CouponAdapter.OnCouponChangedListener {
                override fun onChanged(amount: Double) {
                    couponAmount = amount
                    showPrice()
                }
            })
            couponAdapter = it
        }
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        AlertDialog.Builder(this)
            .setTitle(R.string.order_confirm_coupon)
            .setView(list)
            .setPositiveButton(R.string.order_confirm_ok, null)
            .show()
    }

    private fun showPrice() {
        val total = confirmInfo?.nZje ?: 0.0
        val price = controller.computeDiscount(NumberUtils.subtract2(total, couponAmount).coerceAtLeast(0.0))
        binding.itemEighth.setContent("￥" + NumberUtils.formatMoney(price))
        binding.itemFourth.setContent(
            if (couponAmount > 0) "-￥" + NumberUtils.formatMoney(couponAmount)
            else getString(R.string.order_confirm_coupon_count, confirmInfo?.nKyhbsl ?: 0)
        )
    }

    override fun onOrderCreated(order: Order) {
        OrderNavigator.openOrderInfo(this, order, getString(R.string.order_confirm_order_info), REQUEST_PAY, 1)
    }

    override fun addItemViews(listView: MutableList<View>) {
        binding.contentLayout.removeAllViews()
        for (view in listView) {
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            binding.contentLayout.addView(view)
        }
    }

    override fun addItemView(view: View) {
        binding.detailLayout.addView(view)
    }

    override fun loadGoodInfo(view: View?) {
        binding.contentFrame.removeAllViews()
        view?.let { binding.contentFrame.addView(it) }
    }

    override fun setTitleAndHead(title: String?, head: ITitleHead) {
        titleHead = head
        showTitleHeadFragment(title, head)
    }

    /**
     * Whether the title bar shows the page's title. The page's head in titlebar_content (its back
     * and its right button, e.g. 提交) shows either way; the page tells this before the head is
     * drawn, so a hidden title is taken out of the head's data.
     */
    override fun setTitleBarShown(shown: Boolean) {
        if (!shown) titleHeadFragment?.setTitleData(null, titleHead)
    }

    override fun setPriceShown(shown: Boolean) {
        binding.itemEighth.visibility = if (shown) View.VISIBLE else View.GONE
    }

    override fun setBackEnabled(enabled: Boolean) {
        backEnabled = enabled
    }

    override fun setHeadHidden(hidden: Boolean) {
        binding.contentFrame.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * The price reply: the total (less the page's own deductions), the coupons that can be used
     * and the member and shop discounts. Submitting is allowed from now on.
     */
    override fun showPayInfo(confirmInfo: OrderConfirmBean?, cpdkbs: String?, ocCpqbm: String?, ocSjcpxbm: String?, ocShopbm: String?) {
        this.confirmInfo = confirmInfo
        couponAdapter = null
        couponAmount = 0.0
        binding.itemFourth.visibility = if ((confirmInfo?.nKyhbsl ?: 0) > 0) View.VISIBLE else View.GONE
        showAmount(binding.itemFifth, confirmInfo?.nHyyhje)
        showAmount(binding.itemTenth, confirmInfo?.nShopBtje)
        showAmount(binding.itemSeventh, confirmInfo?.vcDkje)
        showPrice()
        titleHeadFragment?.setRightEnabled(true)
    }

    private fun showAmount(item: ComListItemView, amount: String?) {
        if (TextUtils.isEmpty(amount) || NumberUtils.parseDouble(amount) == 0.0) {
            item.visibility = View.GONE
        } else {
            item.visibility = View.VISIBLE
            item.setContent("-￥" + NumberUtils.formatMoneyString(amount))
        }
    }

    override fun setItemState(pos: Int, isClick: Boolean) {
        if (pos < binding.contentLayout.childCount) {
            binding.contentLayout.getChildAt(pos).isEnabled = isClick
        }
    }

    override fun setPrice(price: Double, extra: String?) {
        binding.itemEighth.setContent("￥" + NumberUtils.formatMoney(price))
    }

    override val address: AddressBean?
        get() = selectedAddress

    override val jlxxList: List<String>
        get() = couponAdapter?.getCheckedCodes() ?: ArrayList()

    override val remark: String
        get() = binding.searchInput.text?.toString()?.trim() ?: ""

    override val email: String
        get() = ""

    override fun onStart() {
        super.onStart()
        controller.onStart()
    }

    override fun onResume() {
        super.onResume()
        controller.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.onDestroy()
    }

    override fun onBackPressed() {
        if (backEnabled && !controller.isLoading) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADDRESS) {
            if (resultCode == RESULT_OK && data != null) {
                val bean = JsonUtils.parseObject(data.getStringExtra("dzxx"), AddressBean::class.java)
                if (bean != null) {
                    showAddress(bean)
                    controller.onAddressSelected(bean)
                }
            }
        } else if (requestCode == REQUEST_PAY) {
            // The order exists once it is created: the caller hears of it whether or not it was
            // paid here, and this screen closes.
            setResult(RESULT_OK)
            finish()
        } else {
            controller.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val EXTRA_DATA = "data"
        private const val EXTRA_TYPE = "type"
        private const val REQUEST_ADDRESS = 1001
        private const val REQUEST_PAY = 1002

        /**
         * data is the JSON of what is ordered, in the form the page of that type reads; type is
         * the page type (1 to 15, see OrderConfirmController).
         */
        fun createIntent(context: Context, data: String?, type: Int): Intent {
            val intent = Intent(context, OrderConfirmCommonActivity::class.java)
            intent.putExtra(EXTRA_DATA, data)
            intent.putExtra(EXTRA_TYPE, type)
            return intent
        }

        fun startForResult(activity: Activity, data: String?, type: Int, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, data, type), requestCode)
        }

        fun start(activity: Activity, data: String?, type: Int, requestCode: Int) {
            startForResult(activity, data, type, requestCode)
        }

        fun open(activity: Activity, data: String?, type: Int, requestCode: Int) {
            startForResult(activity, data, type, requestCode)
        }

        fun launch(activity: Activity, data: String?, type: Int, requestCode: Int) {
            startForResult(activity, data, type, requestCode)
        }
    }
}
