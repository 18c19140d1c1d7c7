/*
 * Shows one distributed order item that the user can either claim or buy as a transfer.
 * createIntent stores the item bean as JSON in an intent extra, and onInitLayout parses it back
 * into orderInfo. onInitLayout then sets the labels, quantity selector and header button from
 * ocQjfs and ocLqlx. An address comes either from AddressPicker or from the address-select screen,
 * and showAddress enables the header's right button. That button submits the address and order
 * codes to OrderApi. On success, an "01" claim ends in completeTake, and any other type opens
 * payment, whose result posts a status event and closes the screen.
 */
package cn.lanrinix.kx.zlty.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.api3.OrderApi
import app.binding.CartItemBinding
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.JuHuiXuanStatusChanged
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.fromJson
import cn.lanrinix.common.utils.maskMiddle
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.common.utils.toJson
import cn.lanrinix.common.widget.SelectNumberLayout
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity
import cn.lanrinix.kx.mychannel.bean.OrderBean
import cn.lanrinix.kx.mychannel.bean.OrderFenFaGoodInfoBean
import cn.lanrinix.kx.mychannel.bean.ReceivingModeBean
import cn.lanrinix.kx.mychannel.utils.AddressPicker
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.zlty.model.Order
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import image.ImageLoader
import org.greenrobot.eventbus.EventBus

class MyOrderFenFaGoodTakeActivity : BaseFragmentActivity(), ITitleHead {
    /**
     * Assigned in onInitLayout, which runs before the listeners that use it are attached.
     */
    private lateinit var binding: CartItemBinding

    private var orderInfo: OrderFenFaGoodInfoBean? = null
    /**
     * Filled by onAddressResult or onReceivingModeResult, and read by openAddressSelect to
     * preselect and by doRightImageClick as ocDzbm.
     */
    private var address: AddressBean? = null

    /**
     * The same instance is returned by getHeadSetting, and its text and enabled state are set
     * before showTitleHeadFragment runs.
     */
    private val headSetting = HeadSetting()


    /**
     * Both launchers are registered as field initializers, so they exist before the activity
     * starts, as the Activity Result API requires.
     */
    private val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onAddressResult(result)
    }
    private val payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPayResult(result)
    }


    //region 生命周期方法
    @SuppressLint("SetTextI18n")
    override fun onInitLayout() {
        super.onInitLayout()
        binding = CartItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val json = intent.orderFenFaGoodInfo
        orderInfo = json.fromJson()

        binding.statusText.text = orderInfo?.vcSjmc
        binding.noteText.text = orderInfo?.vcSjmsxx
        ImageLoader.load(this, orderInfo?.vcTbwjlj, binding.thumbnailImage)
        // When ocQjfs is "01", submitting stays disabled until showAddress re-enables it.
        // pickReceivingMode runs after quantityItem is made visible because it checks that
        // visibility.
        if (orderInfo?.ocQjfs == "01") {
            headSetting.setRightEnabled(false)
            binding.quantityItem.visibility = View.VISIBLE
            pickReceivingMode()
        } else {
            binding.quantityItem.visibility = View.GONE
            headSetting.setRightEnabled(true)
        }

        // "01" and unknown types show the item count. "09" shows the unit price, a selector capped
        // at nLqsl, and a running total.
        when (orderInfo?.ocLqlx) {
            "01" -> {// 领取
                headSetting.setStrRight("领取")

                binding.priceText.text = "数量：" + orderInfo?.nLqsl + '个'

                showTitleHeadFragment("领取商品", this)
            }

            "09" -> {// 转让
                headSetting.setStrRight("购买")

                binding.priceText.text = '￥' + NumberUtils.formatMoneyString(orderInfo?.nZrje)
                binding.priceText.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))

                with(binding.quantitySelector) {
                    visibility = View.VISIBLE
                    // This throws if orderInfo or nLqsl is null.
                    setMaxNumber(orderInfo?.nLqsl!!)
                }
                binding.infoLayout.visibility = View.VISIBLE
                // Seeds the total for one unit before the user changes the selector.
                updateTotal(1)

                showTitleHeadFragment("转让商品", this)
            }

            else -> {
                binding.priceText.text = "数量：" + orderInfo?.nLqsl + '个'
                showTitleHeadFragment("领取商品", this)
            }
        }


    }

    override fun onInitListeners() {
        super.onInitListeners()

        // Both the empty prompt row and the filled address row open the selector, so a chosen
        // address can still be changed.
        binding.quantityItem.setOnDebouncedClick { v ->
            openAddressSelect()
        }
        binding.actionLayout.setOnDebouncedClick { v ->
            openAddressSelect()
        }
        binding.quantitySelector.setOnSelectChangeListener(
            object : SelectNumberLayout.NumberChangeListener {
                override fun onNumberChanged(currentNumber: Int) {
                    updateTotal(currentNumber)
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotal(number: Int) {
        // The total is unit price times quantity. For example, nZrje 12.5 with number 3 gives
        // 37.5, and that value is written to both the total row and the summary text.
        val total = NumberUtils.multiply2(NumberUtils.parseDouble(orderInfo?.nZrje), number.toDouble())
        binding.deleteItem.setContent('￥' + NumberUtils.formatMoney(total))
        binding.detailText.text = "总计：￥${NumberUtils.formatMoney(total)}"
    }

    private fun onAddressResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The "dzxx" extra carries the chosen address as JSON, and the result is ignored
            // unless it is RESULT_OK.
            address = result.data?.getStringExtra("dzxx").fromJson()

            showAddress()
        }
    }

    private fun onPayResult(result: ActivityResult) {
        // A cancelled or failed payment also opens the order list with "00". In every case the
        // status event is posted and this screen closes with RESULT_OK.
        if (result.resultCode != Activity.RESULT_OK) {
            startActivity(MyOrderActivity.createIntent(this, "00"))
        }
        EventBus.getDefault().post(JuHuiXuanStatusChanged("", "1", ""))
        setResult(Activity.RESULT_OK)
        finish()
    }
    //endregion

    //region 子方法
    private fun showAddress() {
        binding.subtitleText.text = "收货人：" + address?.vcSjrxm
        binding.titleText.text = "收货地址：" + address?.vcSzdqmc + address?.vcXzdz
        binding.priceText.text = address?.vcSjrsjh.maskMiddle()

        // The header fragment is already shown at this point, so its button is enabled directly.
        titleHeadFragment.setRightEnabled(true)
        // Hides the prompt row, so pickReceivingMode will not open the picker again once an
        // address exists.
        binding.quantityItem.visibility = View.GONE
        binding.actionLayout.visibility = View.VISIBLE
    }

    private fun pickReceivingMode() {
        // Opens the picker only while no address is displayed.
        if (binding.quantityItem.visibility == View.VISIBLE) {
            AddressPicker.create(this).loadAddress { dialog, address ->
                onReceivingModeResult(dialog, address)
            }
        }
    }

    private fun onReceivingModeResult(dialog: String?, address: ReceivingModeBean?) {
        // A null result leaves the current address and the disabled button unchanged.
        if (address != null) {
            this@MyOrderFenFaGoodTakeActivity.address = address.parseAddressBean()
            showAddress()
        }
    }

    private fun openAddressSelect() {
        val intent = AddressSelectActivity.createMultiIntent(this, address?.ocDzbm, "0")
        addressLauncher.launch(intent)
    }

    private fun completeTake() {
        // The event lets listeners refresh. The order list then opens on "01" or "03", depending
        // on ocQjfs.
        EventBus.getDefault().post(JuHuiXuanStatusChanged("", "1", ""))
        ToastUtils.showToast("商品领取成功")
        startActivity(
            MyOrderActivity.createIntent(
                this,
                if (orderInfo?.ocQjfs == "01") "01" else "03"
            )
        )
        finish()
    }

    private fun startPay(order: Order) {//转让才需要支付
        // The payable amount is the order's nZje, passed as a string together with the order code.
        val intent = KaxinPayModeActivity.newIntent(
            this@MyOrderFenFaGoodTakeActivity,
            order.ocOrderbm,
            order.getnZje().toString(),
            "2"
        )
        payLauncher.launch(intent)
    }
    //endregion

    //region 右侧页签点击
    override fun doRightImageClick() {// 领取或转让提交
        // Both callbacks dismiss this dialog, whether the request succeeds or fails.
        showLoadingDialog(true)
        val param = HashMap<String, Any?>()
        param["ocDzbm"] = address?.ocDzbm
        param["ocFfbm"] = orderInfo?.ocFfbm
        // Quantity and remark are sent only for a "09" transfer.
        if (orderInfo?.ocLqlx == "09") {
            param["nSl"] = binding.quantitySelector.number
            param["vcBzxx"] = binding.priceItem.content
        }
        OrderApi().doLqOrderFfxxVer2(param,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(api: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    showLoadingDialog(false)
                }

                override fun onSuccess(json: String) {
                    showLoadingDialog(false)
                    val bean = json.fromJson<OrderBean>()
                    // Only type "1" counts as success, and any other type shows the server's
                    // message.
                    when (bean?.type) {
                        "1" -> {
                            // An "01" claim completes with no payment, and all other types go to
                            // payment. If the order is null, nothing follows except the already
                            // dismissed dialog.
                            if (orderInfo?.ocLqlx == "01") {
                                completeTake()
                            } else {
                                val order = bean?.order
                                order?.let { startPay(it) }
                            }
                        }

                        else -> {
                            ToastUtils.showToast(bean?.msg)
                        }
                    }
                }
            }, this
        )
    }
    //endregion

    //region 头部设置
    override fun getHeadSetting(): HeadSetting {
        // The back icon is set each time the header asks for its settings.
        headSetting.setLeftImageRes(R.mipmap.ic_back)
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }
    //endregion

    companion object Launcher {
        /**
         * Backs the Intent.orderFenFaGoodInfo property, which holds the item bean as JSON that
         * onInitLayout reads with fromJson.
         */
        private val intentExtras = StringExtra()
        var Intent.orderFenFaGoodInfo by intentExtras
        fun createIntent(context: Context, orderInfo: OrderFenFaGoodInfoBean?): Intent {
            val intent = Intent(context, MyOrderFenFaGoodTakeActivity::class.java)
            intent.orderFenFaGoodInfo = orderInfo.toJson()
            return intent
        }
    }
}
