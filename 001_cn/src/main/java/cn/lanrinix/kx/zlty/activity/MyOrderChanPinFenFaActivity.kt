/*
 * Lets the user split an order's goods into a shared handout: it loads the order's distribution
 * info by order code, shows the available quantity, title, description and icon, and posts the
 * filled-in form back to the order API. The order code is read from the intent in onInitLayout and
 * used by loadOrderInfo, which runs from applyStatusBarIfEnabled. orderInfo and availableCount,
 * filled by that load, later drive validation and the submitted fields. After a successful submit,
 * the screen opens either a share dialog or the sale provide-mode screen, depending on the
 * selected checkbox, and closes itself.
 */
package cn.lanrinix.kx.zlty.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.api3.OrderApi
import app.binding.FormDetailBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.common.utils.textString
import cn.lanrinix.common.utils.toIntValue
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity
import cn.lanrinix.kx.sale.activity.SaleProvideModeActivity
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.zlty.model.OrderFenFaInfoBean
import java.io.File
import image.ImageLoader

open class MyOrderChanPinFenFaActivity : BaseFragmentActivity(), ITitleHead {

    protected lateinit var binding: FormDetailBinding
    /**
     * Null until the order query succeeds; doRightImageClick reads it through safe calls, so a
     * submit before loading sends null order fields.
     */
    private var orderInfo: OrderFenFaInfoBean? = null
    /**
     * Total minus already distributed quantity; 0 until loaded, which makes validateInput reject
     * any submit.
     */
    private var availableCount = 0

    private val requestClient = OrderApi()

    private var orderCode: String? = ""
    /**
     * Local icon chosen in the preview screen; empty means the server's existing icon path is
     * resent instead of a file upload.
     */
    private var filePath: String? = ""

    // The image preview screen returns the locally chosen icon path as "ktPath"
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            filePath = activityResult.data?.getStringExtra("ktPath").toString()
            ImageLoader.loadLocalImage(this, filePath, binding.imageView)
        }
    }

    private fun renderOrderInfo(bean: OrderFenFaInfoBean) {
        // For example, 10 items with 3 already distributed leave 7, which also pre-fills the
        // quantity field.
        this.availableCount = bean.getnSpsl() - bean.getnYffsl()
        binding.labelOne.text = buildSummaryText(bean, availableCount)
        binding.itemTwo.setContent(bean.vcFxzbt)
        binding.itemOne.setContent(bean.vcFxmsxx)
        binding.editTextOne.setText(availableCount.toString())
        ImageLoader.loadImage(this, bean.vcFxtbwjlj, binding.imageView)
    }

    private fun loadOrderInfo() {
        showLoadingDialog(true)
        requestClient.queryOrderFfxx(orderCode, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String) {
                showLoadingDialog(false)
                orderInfo = JsonUtils.fromJson(data, OrderFenFaInfoBean::class.java)
                // A type of "1" marks success; any other value only shows the server message and
                // leaves the form empty.
                if (orderInfo?.type == "1") {
                    renderOrderInfo(orderInfo!!)
                } else {
                    ToastUtils.showToast(orderInfo?.msg)
                }
            }
        }, this)
    }

    /**
     * Both share types are offered, and the screen closes once a share request is sent or a result
     * comes back.
     */
    private fun showShareDialog(shareBean: ShareBean) {
        ShareUtils.create(this)
            .addShareType(1)
            .addShareType(2)
            .setOnSendReqListener { finish() }
            .setOnShareResultListener { finish() }
            .show(shareBean)
    }

    private fun startImagePreview() {
        // Passes both the local path and the remote icon so the preview can show whichever is set.
        val intent =
            ImageShowActivity.createRewardTitleIntent(this, filePath, orderInfo?.vcFxtbwjlj, true, "订单商品分发图标")
        resultLauncher.launch(intent)
    }

    private fun startSaleProvideMode(ocFxhbbm: String) {
        val intent = Intent(this, SaleProvideModeActivity::class.java)
        intent.putExtra("ocFxhbbm", ocFxhbbm)
        startActivity(intent)
        // Closing here keeps the user from returning to and resubmitting the same form.
        finish()
    }

    /**
     * Exposes the computed quantity to subclasses, which cannot read the private field.
     */
    protected fun getAvailableCount(): Int {
        return availableCount
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        loadOrderInfo()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // The two alpha layouts act as one radio group by setting the two checkboxes to opposite
        // states; the chosen one decides ocFxlx and what happens after a successful submit.
        binding.contentLayout.setOnDebouncedClick {
            startImagePreview()
        }

        binding.alphaLayoutOne.setOnDebouncedClick {
            binding.checkBoxOne.isChecked = true
            binding.checkBoxTwo.isChecked = false
        }

        binding.alphaLayoutTwo.setOnDebouncedClick {
            binding.checkBoxOne.isChecked = false
            binding.checkBoxTwo.isChecked = true
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()

        binding = FormDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitle()

        // Must run before loadOrderInfo, which sends this code as the query key.
        orderCode = intent.ocOrderbm
    }

    open fun initTitle() {
        showTitleHeadFragment("分发", this)
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().also {
            it.leftImageRes = R.drawable.icon_back_black_two
            it.strRight = "确定"
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    /**
     * The right header action is the confirm button: it validates the form, then sends all fields
     * as one JSON string under "reqData", with any new icon as a multipart "file".
     */
    override fun doRightImageClick() {
        val isValid = validateInput()
        if (!isValid) return

        val map = HashMap<String, Any?>()
        val files = HashMap<String, File>()
        map["ocOrderbm"] = orderInfo?.ocOrderbm
        map["nSl"] = binding.editTextOne.textString()
        map["nLqsl"] = binding.editTextTwo.textString()
        map["vcFxzbt"] = binding.itemTwo.getContent()
        map["vcFxmsxx"] = binding.itemOne.getContent()
        // A visible footer carries an amount, switching the claim type from "01" to "09".
        if (binding.footerLayout.visibility == View.VISIBLE) {
            map["nZrje"] = binding.decimalEditText.textString()
            map["ocLqlx"] = "09"
        } else {
            map["ocLqlx"] = "01"
        }
        // checkBoxTwo selected sends "01"; otherwise "03".
        map["ocFxlx"] = if (binding.checkBoxTwo.isChecked) "01" else "03"

        if (TextUtils.isEmpty(filePath)) {
            map["vcFxtbwjlj"] = orderInfo?.vcFxtbwjlj
        } else {
            files["file"] = File(filePath!!)
        }
        val queryMap = HashMap<String, String>()

        val result = JsonUtils.toJsonString(map)
        queryMap["reqData"] = result


        showLoadingDialog(true)
        requestClient.addOrderFfxx(queryMap, files, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String) {
                showLoadingDialog(false)
                val shareBean = JsonUtils.fromJson(data, ShareBean::class.java)
                // Flag "1" is success: the checkBoxTwo mode shares the result, while the other
                // mode hands ocFxhbbm to the provide-mode screen.
                if (shareBean.flag == "1") {
                    if (binding.checkBoxTwo.isChecked) {
                        showShareDialog(shareBean)
                    } else {
                        startSaleProvideMode(shareBean.ocFxhbbm)
                    }
                } else {
                    ToastUtils.showToast(shareBean.msg)
                }
            }

        }, this)
    }


    /**
     * Checks run in order and stop at the first failure with a toast; for example, with 7
     * available, a quantity of 8 fails, and a quantity of 5 with a per-person limit of 6 fails
     * because the limit may not exceed the quantity.
     */
    open fun validateInput(): Boolean {
        if (this.availableCount < 1) {
            ToastUtils.showToast("当前可分发数量为0")
            return false
        }
        val count: Int = binding.editTextOne.textString().toIntValue()
        if (this.availableCount < count) {
            ToastUtils.showToast("当前分享数量不能大于可分发数量")
            return false
        } else if (count <= 0) {
            ToastUtils.showToast("分享数量不能小于1，请重新填写")
            return false
        }
        val count2 = binding.editTextTwo.textString().toIntValue()
        if (count2 <= 0 || count2 > count) {
            ToastUtils.showToast("每人限领数量不符合要求，请重新填写")
            return false
        }

        if (TextUtils.isEmpty(binding.itemTwo.getContent())) {
            ToastUtils.showToast("分享标题不能为空")
            return false
        } else if (TextUtils.isEmpty(binding.itemOne.getContent())) {
            ToastUtils.showToast("分享描述不能为空")
            return false
        } else if (TextUtils.isEmpty(binding.editTextOne.textString())) {
            ToastUtils.showToast("分享数量不能为空")
            return false
        } else if (TextUtils.isEmpty(binding.editTextTwo.textString())) {
            ToastUtils.showToast("每人限领数量不能为空")
            return false
        }

        return true
    }

    @SuppressLint("SetTextI18n")
    open fun buildSummaryText(bean: OrderFenFaInfoBean, availableCount: Int): String {
        return "当前订单商品总数量" + bean.getnSpsl() + "个  可分发数量" + availableCount + "个 "
    }

    companion object {

        /**
         * A shared string-extra delegate, so the order code is stored in and read back from the
         * intent by property syntax.
         */
        private val intentExtras = StringExtra()

        var Intent.ocOrderbm by intentExtras

        /**
         * Subclasses declare their own createIntent to target their own class while reusing
         * ocOrderbm.
         */
        fun createIntent(context: Context, ocOrderbm: String?): Intent {
            val intent = Intent(context, MyOrderChanPinFenFaActivity::class.java)
            intent.ocOrderbm = ocOrderbm
            return intent
        }
    }


}
