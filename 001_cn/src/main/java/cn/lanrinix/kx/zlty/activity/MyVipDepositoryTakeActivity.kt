/*
 * Lets a member take goods out of their depository, either as a pickup or by sending them to an
 * address. The intent carries the depository record as JSON and an address type, which
 * onInitLayout decodes to fill in the product row and cap the quantity selector. When ocQjfs is
 * "01", the title bar's right button stays disabled until an address comes back, either from
 * AddressPicker or from AddressSelectActivity through addressLauncher. showAddress then renders
 * that address and enables the button. Pressing it posts the order code, the optional address code
 * and the quantity to doLqWdckOrder. A reply of type "1" opens MyOrderActivity and finishes this
 * screen.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.api3.JserviceApi
import app.binding.CartItemBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.TextFormatUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.bean.OrderChanPinDetailBean
import cn.lanrinix.kx.mychannel.utils.AddressPicker
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyVipDepositoryInfoBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import image.ImageLoader

class MyVipDepositoryTakeActivity : BaseFragmentActivity(), ITitleHead {
    companion object ExtrasHelper {
        private val infoExtra = StringExtra()
        private val addressTypeExtra = StringExtra()

        private var Intent.info by infoExtra

        private var Intent.mAddressType by addressTypeExtra

        fun createIntent(
            context: Context,
            bean: MyVipDepositoryInfoBean?,
            mAddressType: String?
        ): Intent {
            return Intent(context, MyVipDepositoryTakeActivity::class.java).apply {
                info = JsonUtils.toJson(bean)
                this.mAddressType = mAddressType
            }
        }
    }

    private lateinit var binding: CartItemBinding

    private var address: AddressBean? = null
    private var depositoryInfo: MyVipDepositoryInfoBean? = null
    private val headSetting = HeadSetting()
    /**
     * Replaced in onInitLayout by the intent extra, which may be null; it decides isSelfPickup and
     * is passed on to AddressSelectActivity.
     */
    private var addressType: String? = ""

    private fun showAddress() {
        binding.subtitleText.text = "收货人：${address?.vcSjrxm}"
        binding.titleText.text = "收货地址：${address?.vcSzdqmc}${address?.vcXzdz}"
        binding.priceText.text = TextFormatUtils.maskMiddle(address?.vcSjrsjh)
        // The extra line under the address appears only when ocRmqxxbm is non-empty, and it then
        // shows vcMsxx.
        if (TextUtils.isEmpty(address?.ocRmqxxbm)) {
            binding.originalPriceText.visibility = View.GONE
        } else {
            binding.originalPriceText.visibility = View.VISIBLE
            binding.originalPriceText.text = address?.vcMsxx
        }

        // Having an address is what enables the right button that onInitLayout disabled for ocQjfs
        // "01".
        getTitleHeadFragment().setRightEnabled(true)

        // Once an address is known, the picker row is swapped for actionLayout, whose click
        // reopens address selection to change it.
        binding.quantityItem.visibility = View.GONE
        binding.actionLayout.visibility = View.VISIBLE
    }

    private fun chooseReceivingMode() {
        // The picker runs only while the picker row is visible; onInitLayout makes it visible
        // before calling this.
        if (binding.quantityItem.visibility == View.VISIBLE) {
            AddressPicker.create(this)
                .loadAddress { _, result ->
                    result?.let {
                        address = it.parseAddressBean()
                        showAddress()
                    }
                }
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity reaches
     * STARTED, as AndroidX requires.
     */
    private val addressLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // The chosen address comes back as JSON in the "dzxx" extra.
                address = JsonUtils.fromJson(
                    data?.getStringExtra("dzxx"),
                    AddressBean::class.java
                )
                showAddress()
            }
        }

    private fun selectAddress() {
        addressLauncher.launch(
            AddressSelectActivity.createIntentWithAddress(
                this,
                address?.ocDzbm,
                "0",
                addressType
            )
        )
    }

    private val isSelfPickup: Boolean
        get() {
            return addressType == "01"
        }

    private fun openOrderAndFinish() {
        ToastUtils.showToast("我的仓库商品领取成功")
        // The order-list code passed on follows ocQjfs: "01" stays "01", and any other value,
        // including null, becomes "03".
        startActivity(MyOrderActivity.createIntent(this, if (depositoryInfo?.ocQjfs != "01") "03" else "01"))
        finish()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Clicks within 500 ms of the previous one are ignored
        binding.quantityItem.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A view that implements Checkable skips the time check entirely.
            if (currentTime - binding.quantityItem.lastClickTime > 500 || binding.quantityItem is Checkable) {
                binding.quantityItem.lastClickTime = currentTime
                selectAddress()
            }
        }
        binding.actionLayout.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - binding.actionLayout.lastClickTime > 500 || binding.actionLayout is Checkable) {
                binding.actionLayout.lastClickTime = currentTime
                selectAddress()
            }
        }
    }

    /**
     * Returns the shared headSetting that onInitLayout fills before showTitleHeadFragment reads
     * it.
     */
    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes = R.drawable.title_back_drawable
        return headSetting
    }

    override fun onInitLayout() {
        binding = CartItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        addressType = intent.mAddressType
        depositoryInfo = JsonUtils.fromJson(
            intent.info,
            MyVipDepositoryInfoBean::class.java
        )
        val bean = JsonUtils.fromJson(
            depositoryInfo?.vcMxsj,
            OrderChanPinDetailBean::class.java
        )
        binding.statusText.text = bean?.vcCpmc
        binding.countText.text = bean?.vcCpmsxx
        binding.noteText.text = "数量 "
        // The maximum is nSpsl minus nYffsl, for example 5 and 2 allow 3. A null depositoryInfo
        // throws here.
        binding.quantitySelector.setMaxNumber(depositoryInfo?.getnSpsl()!! - depositoryInfo!!.getnYffsl())
        binding.quantitySelector.visibility = View.VISIBLE
        ImageLoader.loadImage(this, bean?.vcTbwjlj, binding.thumbnailImage)
        // Only ocQjfs "01" needs an address before confirming. The picker opens at once only when
        // addressType is also "01"; otherwise the user taps the row.
        if (depositoryInfo?.ocQjfs == "01") {
            headSetting.isRightEnabled = false
            binding.quantityItem.visibility = View.VISIBLE
            if (addressType == "01") {
                chooseReceivingMode()
            }
        } else {
            binding.quantityItem.visibility = View.GONE
            headSetting.isRightEnabled = true
        }
        // Title and button text follow addressType, not ocQjfs.
        val title = if (isSelfPickup) "领取商品" else "邮寄给好友"
        headSetting.strRight = if (isSelfPickup) "领取" else "确定"
        showTitleHeadFragment(
            title,
            this
        )
    }

    override fun doRightImageClick() {
        val params = HashMap<String, Any?>()
        params["ocOrderbm"] = depositoryInfo?.ocOrderbm
        // ocDzbm is sent only when a non-empty address code exists, so the request omits it when
        // no address was chosen.
        if (!TextUtils.isEmpty(address?.ocDzbm)) {
            params["ocDzbm"] = address?.ocDzbm
        }
        // The quantity is sent as a string.
        params["nSl"] = binding.quantitySelector.number.toString()
        showLoadingDialog(true)
        JserviceApi().doLqWdckOrder(
            params,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }

                override fun onSuccess(content: String?) {
                    showLoadingDialog(false)
                    val bean = JsonUtils.fromJson(
                        content,
                        TypeMsgBean::class.java
                    )
                    // Only type "1" counts as success; any other type shows msg and leaves the
                    // screen open for another try.
                    if (bean.type == "1") {
                        openOrderAndFinish()
                    } else {
                        ToastUtils.showToast(bean.msg)
                    }
                }
            },
            this
        )
    }

    override fun doLeftImageClick() {
        finish()
    }
}
