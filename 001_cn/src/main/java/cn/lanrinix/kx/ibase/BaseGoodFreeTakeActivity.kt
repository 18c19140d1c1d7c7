/*
 * Builds an order page for one good where the user picks one or more delivery addresses and a
 * quantity, then hands them to a subclass through submitOrder. The subclass supplies texts, image,
 * limits and mode through the abstract getters. init runs from onInitLayout, and the page is
 * filled in applyStatusBarIfEnabled. Address choice goes out through one of two activity-result
 * launchers to AddressSelectActivity and comes back as JSON in the dzxx extra. Each add or remove
 * of an address in addresses is paired with its count entry, and refreshAddressViews redraws
 * either the single top panel or one row per address.
 */
package cn.lanrinix.kx.ibase

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.TextFormatUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.SelectNumberLayout
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.utils.AddressPicker
import cn.lanrinix.kx.order.bean.ShopGoodAddressNumberBean
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity
import cn.lanrinix.kx.qmk.model.AddressBean
import image.ImageLoader
import app.binding.DetailItemBinding

abstract class BaseGoodFreeTakeActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * Set in onInitLayout; onInitListeners and applyStatusBarIfEnabled read it, so reaching them
     * before onInitLayout throws for an uninitialized lateinit.
     */
    private lateinit var binding: DetailItemBinding
    /**
     * Code of the address shown in the header. Empty means none is chosen, which blocks submit
     * when isAddressRequired is true and keeps firstItem hidden.
     */
    private var selectedAddressCode = ""

    /**
     * Total quantity passed to submitOrder. It starts at 1 to match the top selector and is set
     * either from the top selector or as the sum of all rows.
     */
    private var buyNumber = 1
    /**
     * ocDzbm of the row whose tap opened the multi picker, or empty after firstItem;
     * onMultiAddressResult reads it to know which row to replace.
     */
    private var currentAddressCode = ""

    /**
     * Per-address counts, matched to addresses by ocDzbm; in multi-address mode their sum is the
     * total.
     */
    private val addressNumbers = mutableListOf<ShopGoodAddressNumberBean>()
    /**
     * Row views in the same order as addresses, so one index finds both a row and its address.
     */
    private val addressViews = mutableListOf<View>()
    private val addresses = mutableListOf<AddressBean>()
    /**
     * Registered as property initializers, so registration happens while the activity is
     * constructed and before it starts, as the Activity Result API requires.
     */
    private val singleAddressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSingleAddressResult(it)
    }
    private val multiAddressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onMultiAddressResult(it)
    }

    /**
     * Inflates one row for the multi-address list, filling receiver fields from address and the
     * good's fields from the subclass getters; nBuyNumber seeds the row's selector. A change in
     * any row rewrites this address's count, recomputes the total and reclamps every row's
     * maximum, so all rows share one budget.
     */
    @SuppressLint("SetTextI18n")
    private fun createAddressView(address: AddressBean, nBuyNumber: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.good_multi_item, null)
        val primaryText = view.findViewById<TextView>(R.id.priceText)
        val totalText = view.findViewById<TextView>(R.id.totalText)
        val subtitleText = view.findViewById<TextView>(R.id.subtitleText)
        val titleText = view.findViewById<TextView>(R.id.titleText)
        val receiverText = view.findViewById<TextView>(R.id.receiverText)
        val quantityText = view.findViewById<TextView>(R.id.quantityText)
        val itemLayout = view.findViewById<RelativeLayout>(R.id.itemLayout)
        val addressText = view.findViewById<TextView>(R.id.addressText)
        val remarkText = view.findViewById<TextView>(R.id.remarkText)
        val imageView = view.findViewById<ImageView>(R.id.firstImage)
        val layout = view.findViewById<SelectNumberLayout>(R.id.numberSelector)
        val noteText = view.findViewById<TextView>(R.id.noteText)
        receiverText?.let {
            it.text = "收货人：${address.vcSjrxm}"
        }
        quantityText?.let {
            it.text = (address.vcSjrsjh)
        }
        addressText?.let {
            it.text = address.vcSzdqmc + address.vcXzdz
        }
        // The remark line shows only when ocRmqxxbm is non-empty, and it then shows vcMsxx.
        if (TextUtils.isEmpty(address.ocRmqxxbm)) {
            remarkText.visibility = View.GONE
        } else {
            remarkText.visibility = View.VISIBLE
            remarkText.text = address.vcMsxx
        }
        subtitleText.text = getSubtitle()
        ImageLoader.display(this, getImageUrl(), imageView)
        primaryText.text = getTitleText()
        if (TextUtils.isEmpty(getNoteText())) {
            noteText.visibility = View.GONE
        } else {
            noteText.visibility = View.VISIBLE
            noteText.text = getNoteText()
        }
        if (TextUtils.isEmpty(getMemo())) {
            titleText.visibility = View.GONE
        } else {
            titleText.visibility = View.VISIBLE
            titleText.text = getMemo()
        }
        totalText.text = getBottomText()
        if (isNumberSelectable()) {
            layout.setOnSelectChangeListener(object : SelectNumberLayout.NumberChangeListener {
                override fun onNumberChanged(number: Int) {
                    var total = 0
                    // Writes the new count for this row's address first, so the sum already
                    // includes the change.
                    for (addressNumber in addressNumbers) {
                        if (address.ocDzbm == addressNumber.ocDzbm) {
                            addressNumber.setnGmsl(number)
                        }
                        total += addressNumber.getnGmsl()
                    }
                    buyNumber = total
                    // Relies on addressViews and addresses sharing index order.
                    addressViews.forEachIndexed { index, view ->
                        view.findViewById<SelectNumberLayout>(R.id.numberSelector).apply {
                            // Each row may grow only by what is left of the maximum. Example: max
                            // 10, total 7, this row 3 gives a cap of 6. Without a maximum the
                            // selector keeps its own limit.
                            this@BaseGoodFreeTakeActivity.getMaxNumber()?.let { max ->
                                setMaxNumber(max - total + getBuyNumber(addresses[index].ocDzbm))
                            }
                        }
                    }
                    onBuyNumberChanged(total)
                }

            })
            layout.visibility = View.VISIBLE
            layout.currentNumber = nBuyNumber
            getMaxNumber()?.let {
                layout.setMaxNumber(it)
            }
        }


        // Tapping the row reopens the picker to replace this address, throttled to one accepted
        // tap per 500 ms.
        itemLayout.setOnClickListener(AddressItemClickListener(itemLayout, 500L, this@BaseGoodFreeTakeActivity, address))
        return view
    }

    /**
     * Hook called with the new total after either the top selector or a row selector changes;
     * empty by default.
     */
    open fun onBuyNumberChanged(i: Int) {

    }

    /**
     * Linear search by ocDzbm; returns the first match or null.
     */
    private fun findAddressNumber(ocDzbm: String?): ShopGoodAddressNumberBean? {
        return addressNumbers.find {
            ocDzbm == it.ocDzbm
        }
    }

    /**
     * Both launchers build their intent here. The fourth argument is "02" in express mode and "01"
     * otherwise; listAddressNumber is the current count list for the multi picker and null for the
     * single one.
     */
    private fun createChoiceAddressIntent(
        ockffbs: String,
        ocDzbm: String?,
        listAddressNumber: List<ShopGoodAddressNumberBean>?
    ): Intent {
        return AddressSelectActivity
            .createIntentWithAddress(
                this,
                ocDzbm,
                ockffbs,
                if (isExpressMode()) {
                    "02"
                } else {
                    "01"
                },
                listAddressNumber
            )
    }

    abstract fun isExpressMode(): Boolean


    abstract fun getPageName(): String

    /**
     * Null means no upper limit is pushed to any selector.
     */
    abstract fun getMaxNumber(): Int?

    abstract fun isNumberSelectable(): Boolean

    abstract fun getMemo(): CharSequence

    abstract fun getImageUrl(): String

    abstract fun getNoteText(): CharSequence

    /**
     * Called from the right header button with the header address code, the total count and the
     * checkBox state.
     */
    abstract fun submitOrder(addressCode: String, number: Int, checked: Boolean)


    abstract fun getTitleText(): String

    abstract fun getBottomText(): String
    abstract fun getSubtitle(): String
    open fun getExtraView(): View? = null

    /**
     * Asks AddressPicker for an initial address. With one, it fills the header; without one, the
     * secondItem prompt is shown, and tapping it opens the single picker.
     */
    private fun requestReceivingMode() {
        AddressPicker.create(this).loadAddress { mode, receivingModeBean ->
            if (receivingModeBean != null) {
                val bean = receivingModeBean.parseAddressBean()
                showSelectedAddress(bean)
            } else {
                binding.secondItem.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Count for an address; defaults to 1 when it has no entry.
     */
    private fun getBuyNumber(ocDzbm: String?): Int {
        val addressNumber = findAddressNumber(ocDzbm)
        return addressNumber?.getnGmsl() ?: 1
    }


    /**
     * The row named by currentAddressCode is replaced by the picked address, or the picked address
     * is added when no row matched. Nothing changes when the result is not OK or the same address
     * comes back.
     */
    private fun onMultiAddressResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val json = intent?.getStringExtra("dzxx")
            val selectedBean = JsonUtils.fromJson(json, AddressBean::class.java)
            if (selectedBean.ocDzbm != currentAddressCode) {
                //修改过
                var currentBean: AddressBean? = null
                // Holds the listed address whose code equals the picked one, if any.
                var currentAddressNumber: AddressBean? = null
                for (address in addresses) {
                    if (address.ocDzbm == currentAddressCode) {
                        currentBean = address
                    }
                    if (address.ocDzbm == selectedBean.ocDzbm) {
                        currentAddressNumber = address
                    }
                }
                // Count carried over from the replaced row; it is 1 when no row matched, as when
                // opened from firstItem.
                val buyNumber = getBuyNumber(currentBean?.ocDzbm)
                if (currentAddressNumber != null) {
                    //已经存在，增加
                    findAddressNumber(currentAddressNumber.ocDzbm)?.let {
                        it.setnGmsl(it.getnGmsl() + buyNumber)
                    }
                } else {
                    //不存在,新增，减少原显示地址的数量
                    if (currentBean == null && addressNumbers.size > 0) {
                        val addressNumberBean = addressNumbers[0]
                        if (addressNumberBean.getnGmsl() > 1) {
                            addressNumberBean.setnGmsl(addressNumberBean.getnGmsl() - 1)
                        }
                    }
                    addresses.add(selectedBean)
                    addressNumbers.add(ShopGoodAddressNumberBean(selectedBean.ocDzbm, buyNumber))
                }
                // Drops the replaced address and its count. If one address remains,
                // showSelectedAddress moves it to the header and resets its count to the field
                // buyNumber, not the local one.
                if (currentBean != null) {
                    addresses.remove(currentBean)
                    val numberBean = findAddressNumber(currentBean.ocDzbm)
                    if (numberBean != null) {
                        addressNumbers.remove(numberBean)
                    }
                    if (addresses.size == 1) {
                        showSelectedAddress(addresses[0])
                    }
                }
                // Redraws after every change so that rows match the lists.
                refreshAddressViews()
            }
        }
    }

    /**
     * All three use a 500 ms throttle. secondItem and header open the single picker; firstItem
     * opens the multi picker with no row to replace.
     */
    override fun onInitListeners() {
        super.onInitListeners()
        binding.secondItem.setOnClickListener(SingleAddressClickListener(binding.secondItem, 500L, this))
        binding.header.setOnClickListener(AddressLayoutClickListener(binding.header, 500L, this))
        binding.firstItem.setOnClickListener(ClearAddressClickListener(binding.firstItem, 500L, this))
    }

    /**
     * binding is created and set as content before init runs, so anything init triggers that
     * reaches binding finds it set.
     */
    override fun onInitLayout() {
        super.onInitLayout()
        binding = DetailItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        showTitleHeadFragment(getPageName(), this)
    }

    /**
     * The single picker's result collapses the list to the one picked address.
     */
    private fun onSingleAddressResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val bean =
                JsonUtils.fromJson(intent?.getStringExtra("dzxx"), AddressBean::class.java)
            showSelectedAddress(bean)
        }
    }

    /**
     * Shows bean in the header with the phone masked, hides the secondItem prompt and collapses
     * the lists to this address, which carries the current total. In express mode the side panel
     * is hidden only for the code FFBS.
     */
    @SuppressLint("SetTextI18n")
    private fun showSelectedAddress(bean: AddressBean) {
        selectedAddressCode = bean.ocDzbm
        binding.let {
            it.priceText.text = "收货人：${bean.vcSjrxm}"
            it.subtitleText.text = "收货地址：${bean.vcSzdqmc + bean.vcXzdz}"
            it.quantityText.text = TextFormatUtils.maskMiddle(bean.vcSjrsjh)
            it.header.visibility = View.VISIBLE
            it.secondItem.visibility = View.GONE
            if (TextUtils.isEmpty(bean.ocRmqxxbm)) {
                it.totalText.visibility = View.GONE
            } else {
                it.totalText.visibility = View.VISIBLE
                it.totalText.text = bean.vcMsxx
            }
            if (isExpressMode()) {
                if (selectedAddressCode == "FFBS") {
                    it.sidePanel.visibility = View.GONE
                } else {
                    it.sidePanel.visibility = View.VISIBLE
                }
            }
        }
        resetAddressList(bean)
    }

    private fun resetAddressList(bean: AddressBean) {
        addresses.clear()
        addressNumbers.clear()
        addresses.add(bean)
        // The sole address takes the whole current total.
        addressNumbers.add(ShopGoodAddressNumberBean(bean.ocDzbm, buyNumber))
        refreshAddButtonVisibility(buyNumber)
    }

    /**
     * Example: quantity 1 hides firstItem; quantity 2 with a selected code other than FFBS shows
     * it; an empty code always hides it.
     */
    private fun refreshAddButtonVisibility(quantity: Int) {
        if (quantity > 1 && selectedAddressCode != "FFBS" && !TextUtils.isEmpty(selectedAddressCode)) {
            binding.firstItem.visibility = View.VISIBLE
        } else {
            binding.firstItem.visibility = View.GONE
        }
    }


    abstract fun init()

    /**
     * Fills the top panel from the subclass getters, sets up the top selector and starts the
     * initial address path. The view from getExtraView is appended to bottomPanel on each call.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        binding.let {
            it.dateText.text = getSubtitle()
            ImageLoader.display(this, getImageUrl(), it.firstImage)
            it.statusText.text = getTitleText()
            if (TextUtils.isEmpty(getNoteText())) {
                it.noteText.visibility = View.GONE
            } else {
                it.noteText.visibility = View.VISIBLE
                it.noteText.text = getNoteText()
            }
            if (TextUtils.isEmpty(getMemo())) {
                it.titleText.visibility = View.GONE
            } else {
                it.titleText.visibility = View.VISIBLE
                it.titleText.text = getMemo()
            }
            it.remarkText.text = (getBottomText())
            if (isNumberSelectable()) {
                it.numberSelector.visibility = View.VISIBLE
                // Starts at 1, matching the initial buyNumber.
                it.numberSelector.currentNumber = 1
                getMaxNumber()?.let { maxNumber -> it.numberSelector.setMaxNumber(maxNumber) }
                it.numberSelector.setOnSelectChangeListener(object :
                    SelectNumberLayout.NumberChangeListener {
                    // The top selector's count becomes the total directly, unlike rows, whose
                    // counts are summed.
                    override fun onNumberChanged(number: Int) {
                        buyNumber = (number)
                        refreshAddButtonVisibility(number)
                        this@BaseGoodFreeTakeActivity.onBuyNumberChanged(number)
                    }

                })
            }
            // In express mode the user picks through secondItem; otherwise a default address is
            // requested first.
            if (isAddressRequired()) {
                if (isExpressMode()) {
                    it.secondItem.visibility = View.VISIBLE
                } else {
                    requestReceivingMode()
                }
            }
            it.sidePanel.visibility = if (isExpressMode()) View.VISIBLE else View.GONE

            val extraView = getExtraView()
            if (extraView != null) {
                it.bottomPanel.addView(extraView)
            }
        }
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.back
        headSetting.strRight = "确定"
        return headSetting
    }

    abstract fun isAddressRequired(): Boolean

    /**
     * With one address, the top panel stays and its count loads into the top selector. Otherwise
     * all rows are rebuilt from scratch: with zero addresses no rows are added and the header
     * stays visible, and with two or more the header is hidden.
     */
    private fun refreshAddressViews() {
        val size = addresses.size
        if (size == 1) {
            binding.let {
                it.numberSelector.currentNumber = (getBuyNumber(addresses[0].ocDzbm))
                it.topPanel.visibility = View.VISIBLE
                it.middlePanel.visibility = View.GONE
            }
        } else {
            addressViews.clear()
            binding.let {
                it.topPanel.visibility = View.GONE
                it.middlePanel.visibility = View.VISIBLE
            }
            addresses.forEach {
                val createAddressView = createAddressView(it, getBuyNumber(it.ocDzbm))
                addressViews.add(createAddressView)
            }
            if (addressViews.size > 1) {
                binding.header.visibility = View.GONE
            } else {
                binding.header.visibility = View.VISIBLE
            }
            binding.middlePanel.removeAllViews()
            addressViews.forEach {
                binding.middlePanel.addView(it, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Blocks submit with a toast when an address is required and none is in the header. Otherwise
     * only the header code and the total are passed; the per-address split is available through
     * getAddresses and getAddressNumbers.
     */
    override fun doRightImageClick() {
        if (isAddressRequired() && TextUtils.isEmpty(selectedAddressCode)) {
            ToastUtils.showToast("请选择收货地址")
            return
        }
        submitOrder(
            selectedAddressCode,
            buyNumber,
            binding.checkBox.isChecked
        )
    }

    override fun doLeftImageClick() {
        finish()
    }

    /**
     * Remembers which row is being replaced, then opens the multi picker with the current counts;
     * the result lands in onMultiAddressResult.
     */
    internal fun onAddressItemClicked(s: String) {
        currentAddressCode = s
        multiAddressLauncher.launch(createChoiceAddressIntent("0", s, addressNumbers))
    }

    /**
     * Preselects the header address. The result lands in onSingleAddressResult, which collapses
     * the list to the picked address.
     */
    internal fun onSingleAddressSelect() {
        singleAddressLauncher.launch(createChoiceAddressIntent(if (isExpressMode()) "1" else "0", selectedAddressCode, null))
    }

    /**
     * Returns the live list itself, not a copy, so callers see later changes.
     */
    fun getAddresses(): List<AddressBean> = addresses

    fun getAddressNumbers(): List<ShopGoodAddressNumberBean> = addressNumbers

}
