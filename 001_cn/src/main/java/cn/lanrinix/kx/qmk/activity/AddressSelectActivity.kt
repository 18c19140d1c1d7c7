/*
 * Screen that shows a paged list of addresses and returns the chosen one to its caller as JSON in
 * the "dzxx" result extra, with "ocQjfs" set to "01". onInitLayout reads the caller's extras and
 * builds the API object. applyStatusBarIfEnabled creates the adapter and requests page 1.
 * onInitListeners wires refresh, load-more and item clicks. The click listener is attached only if
 * the adapter already exists when onInitListeners runs. pageNum and addressList are shared by the
 * load callbacks and the click handler. The header's right button opens either an add-address
 * screen or a contact picker, and an address returned from either one also closes this screen.
 */
package cn.lanrinix.kx.qmk.activity

import cn.lanrinix.kx.R

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.AddressSelectAdapter
import app.api2.BusinessApi
import app.binding.RefreshListBinding9
import app.http.HttpErrorSubscriber
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.kx.order.bean.ShopGoodAddressNumberBean
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.zlty.activity.AddressAddChoiceZhuYeActivity

class AddressSelectActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: RefreshListBinding9
    private var presenter: BusinessApi? = null
    private var adapter: AddressSelectAdapter? = null
    /**
     * Set from the "ocLx" extra; a value of "01" makes the right button open the add-address
     * screen. createMultiIntent always passes "01".
     */
    private var orderType // 订单类型
            : String? = null

    private val addressList = mutableListOf<AddressBean>()
    /**
     * Comes from the caller's "dzxx" extra and is handed unchanged to the adapter.
     */
    private var addressInfo // 收发地址
            : String? = ""
    /**
     * Sent with every address query; onInitLayout overwrites this default with the "ocKffbs"
     * extra, which is null when that extra is absent.
     */
    private var developerFlag // 开发标识
            : String? = "0"

    /**
     * Page numbers start at 1. Page 1 replaces the list and any higher page is appended to it.
     */
    private var pageNum = 1
    private var handler: Handler = WeakHandler(this)

    /**
     * Called on both success and error, so neither the refresh spinner nor the load-more spinner
     * is left running.
     */
    private fun stopRefreshLayout() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * Any result other than RESULT_OK is ignored and this screen stays open.
     */
    private val addAddressLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        IntentResultContract()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            finishWithAddress(intent?.getSerializableExtra("dzxx") as AddressBean?)
        }
    }
    private val contactLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        IntentResultContract()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val dzxx = intent?.getSerializableExtra("dzxx") as AddressBean?
            dzxx?.vcMsxx = "邮寄给好友 ${dzxx?.vcSjrxm}(${dzxx?.vcSjrsjh})"
            finishWithAddress(dzxx)
        }
    }

    private fun finishWithAddress(dzxx: AddressBean?) {
        val intent = Intent()
        // The address is sent back as a JSON string rather than as a Serializable, so the caller
        // must parse it.
        intent.putExtra("dzxx", JsonUtils.toJson(dzxx))
        intent.putExtra("ocQjfs", "01")
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun openContactPicker() {
        val intent = AddressAddChoiceZhuYeActivity.createIntent(this, "联系人")
        contactLauncher.launch(intent)
    }

    private fun loadAddressList(isNeedLoading: Boolean) {
        showLoadingDialog(isNeedLoading)
        // A single callback serves first load, refresh and load-more, and it reads pageNum when
        // the response arrives rather than when the request was sent.
        presenter!!.queryYjAddresses(pageNum, orderType, developerFlag, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, message: String) {
                showLoadingDialog(false)
                ToastUtil.showToast(message)
                // Page 1 is never decremented, so pageNum cannot drop below 1.
                if (pageNum > 1) pageNum--
                stopRefreshLayout()
            }

            override fun onSuccess(value: String) {
                showLoadingDialog(false)
                val addressBeans =
                    JsonUtils.toListBean(value, AddressBean::class.java)
                // For example, a refresh after three pages have loaded clears all three and shows
                // only the new page 1.
                if (pageNum == 1) {
                    addressList.clear()
                }
                addressList.addAll(addressBeans)
                // The adapter is given the same list that the click handler indexes into.
                adapter?.setData(addressList)
                stopRefreshLayout()
            }

        }, this)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Optional JSON list supplied by the intent builders; when it is absent the adapter gets
        // an empty list.
        val multAddress = intent.getStringExtra("mult_address")
        var multAddressList: List<ShopGoodAddressNumberBean> = ArrayList()
        if (!TextUtils.isEmpty(multAddress)){
            multAddressList = JsonUtils.toListBean(multAddress, ShopGoodAddressNumberBean::class.java)
        }
        adapter = AddressSelectAdapter(this, addressList, addressInfo,multAddressList)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        loadAddressList(true)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Load-more bumps pageNum before the request and rolls it back on error, so a failed load
        // asks for that page again on the next try.
        binding.refreshLayout.setOnLoadMoreListener { pageNum++;loadAddressList(false) }
        binding.refreshLayout.setOnRefreshListener { pageNum = 1;loadAddressList(false) }
        // position is used directly as an index into addressList, so this relies on the adapter
        // showing addressList in the same order.
        adapter?.setOnItemClickListener { _, position -> finishWithAddress(addressList[position]) }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("收货地址", this)
        presenter = BusinessApi(this, handler)
        // Each getStringExtra returns null for a missing extra, which replaces the field's
        // default.
        addressInfo = intent.getStringExtra("dzxx")
        developerFlag = intent.getStringExtra("ocKffbs")
        orderType = intent.getStringExtra("ocLx")
    }

    override fun doRightImageClick() {
        if (orderType == "01") {
            // Tells the add screen whether no addresses have been loaded so far.
            val intent = ZltyAddAddressActivity.createIntent(this, addressList.isEmpty(), "")
            addAddressLauncher.launch(intent)
        } else {
            openContactPicker()
        }
    }

    override fun getHeadSetting() = HeadSetting().also {
        it.leftImageRes = R.drawable.icon_back3
        it.rightImageRes = R.drawable.icon_zl_add
    }

    override fun doLeftImageClick() = finish()

    companion object {

        @JvmStatic
        fun createIntent(context: Context?, addressCode: String?): Intent {
            // Uses developer flag "0", order type "01" and no multi-address list.
            return createMultiIntent(context, addressCode, "0", null)
        }

        fun createIntentWithAddress(
            context: Context?,
            addressCode: String?,
            ocKffbs: String?,
            ocLx: String?,
            listNumber:List<ShopGoodAddressNumberBean>? = null
        ): Intent {
            val intent = Intent(context, AddressSelectActivity::class.java)
            intent.putExtra("dzxx", addressCode)
            intent.putExtra("ocKffbs", ocKffbs)
            intent.putExtra("ocLx", ocLx)
            // "mult_address" is written only for a non-null list; an empty list is still written.
            if (listNumber!=null){
                intent.putExtra("mult_address", JsonUtils.toJson(listNumber))
            }
            return intent
        }
        fun createMultiIntent(context: Context?, addressCode: String?, ocKffbs: String?, listNumber:List<ShopGoodAddressNumberBean>? = null): Intent {
            return createIntentWithAddress(context, addressCode, ocKffbs, "01",listNumber)
        }
    }

}
