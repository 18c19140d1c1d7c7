/*
 * Base screen that shows shopList in a RecyclerView and leaves initContent, onShopSelected and
 * onAddressReady to a subclass. An address code arrives by one of two paths: a location fix that
 * ShopApi turns into an address for LocationAddressCallback, or a result from
 * AddressSelectActivity under request code 1. Both paths store addressCode, hide linearLayout,
 * fill listItem, save the default address and call onAddressReady. Companion helpers let the
 * separate listener and callback classes reach the private binding, addressCode and picker launch.
 */
package cn.lanrinix.kx.sale.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ItemListBinding
import app.helper.AppStorage
import app.share.LocationHelper
import api2.ShopApi
import app.sale.adapter.ShopListAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.kx.mychannel.utils.AddressPicker
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.sale.bean.SaleJiShouShopListBean

abstract class SaleJiShouShopListActivity : BaseFragmentActivity() {
    /**
     * Set in onInitLayout; because it is lateinit, any earlier access throws.
     */
    private lateinit var binding: ItemListBinding
    protected var adapter: ShopListAdapter? = null
        private set
    protected var presenter: ShopApi? = null
        private set
    private var locationHelper: LocationHelper? = null
    /**
     * Handed to the adapter once, while tap handling reads positions from this field, so both must
     * refer to the same list.
     */
    protected var shopList: List<SaleJiShouShopListBean> = mutableListOf()
    /**
     * Latest known address code, null until one of the two paths sets it; it is passed to
     * AddressSelectActivity as the starting value.
     */
    protected var addressCode: String? = null

    abstract fun initContent()

    abstract fun onShopSelected(bean: SaleJiShouShopListBean)

    abstract fun onAddressReady(addressCode: String)

    /**
     * Needs binding already inflated by onInitLayout. The presenter is created before location is
     * requested, so a location fix always finds a presenter to query.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        presenter = ShopApi()
        adapter = ShopListAdapter(this, shopList)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        registerLocationCallback()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        adapter?.setOnItemClickListener { view, position ->
            onShopItemClick(this@SaleJiShouShopListActivity, view, position)
        }
        // The text view and the list item both open the same picker, each with its own 500 ms
        // debounce.
        binding.textView.setOnClickListener(AddressSelectClickListener(binding.textView, 500, this))
        binding.listItem.setOnClickListener(AddressSelectItemClickListener(binding.listItem, 500, this))
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ItemListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, so the subclass can already use the inflated views.
        initContent()
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches openAddressSelect; cancelled results and other codes are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker returns the chosen address as JSON under the extra "dzxx".
            val bean = JsonUtils.fromJson<AddressBean>(data?.getStringExtra("dzxx"), AddressBean::class.java)
            addressCode = bean.ocDzbm
            AppStorage.saveDefaultAddress(bean)
            binding.linearLayout.visibility = View.GONE
            binding.listItem.setContentAndCode(
                bean.vcSzdqmc + bean.vcXzdz,
                bean.ocDzbm
            )
            // This holds only if the returned address carries a non-null ocDzbm.
            onAddressReady(addressCode!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AddressPicker.setReceiveMode("02")
        // locationHelper stays null when location permission was never granted, hence the safe
        // call.
        locationHelper?.destroyLocation()
    }

    /**
     * No location is requested until permission is granted.
     */
    private fun registerLocationCallback() {
        // Location starts only through the permission callback's onGranted.
        PermissionHelper.requestLocation(this, object: ToggleListener {
            override fun onGranted() {
                this@SaleJiShouShopListActivity.startLocation()
            }
        })
    }

    private fun startLocation() {
        locationHelper = LocationHelper { location ->
            if (location.errorCode != 0) {
                return@LocationHelper
            }
            // The dialog is closed again by LocationAddressCallback on both success and error.
            showLoadingDialog(true)
            presenter?.queryUserdzByDwxx(
                location.latitude,
                location.longitude,
                LocationAddressCallback(this@SaleJiShouShopListActivity),
                this
            )
        }.apply { restartLocation() }
    }

    private fun openAddressSelect() {
        // Uses the same request code 1 that onActivityResult checks, and passes the current
        // addressCode, which may be null.
        startActivityForResult(AddressSelectActivity.createIntent(this, addressCode), 1)
    }

    companion object {
        private fun onShopItemClick(
            activity: SaleJiShouShopListActivity,
            view: View?,
            position: Int
        ) {
            // position indexes shopList directly, so it must match the adapter's row order.
            val item = activity.shopList[position]
            activity.onShopSelected(item)
        }

        // Access for the click listeners and the location callback of this screen
        fun openAddressSelectStatic(activity: SaleJiShouShopListActivity) {
            activity.openAddressSelect()
        }

        fun getBinding(activity: SaleJiShouShopListActivity): ItemListBinding = activity.binding

        /**
         * Only stores the code; the caller calls onAddressReady itself.
         */
        fun updateAddressCode(activity: SaleJiShouShopListActivity, addressCode: String?) {
            activity.addressCode = addressCode
        }
    }
}
