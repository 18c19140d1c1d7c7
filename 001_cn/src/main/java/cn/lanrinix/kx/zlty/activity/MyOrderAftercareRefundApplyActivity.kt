/*
 * Lets the user file a refund request for an after-sales order. The order arrives as a JSON string
 * in the launching Intent and is parsed in onInitLayout right after the layout is inflated;
 * applyStatusBarIfEnabled then prefills the phone field and builds reasonList, so it depends on
 * binding and aftercareBean already being set. Tapping the second item opens a single-choice
 * picker over reasonList, and its result becomes selectedReason. The header's right action calls
 * submitApply, which needs a chosen reason and a valid mobile number before it sends the request
 * through OrderApi.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.activity.result.contract.ActivityResultContracts
import app.api3.OrderApi
import app.helper.SingleChoiceIntents
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.activity.SingleChoiceActivity
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.mychannel.bean.OrderAftercareBean
import cn.lanrinix.kx.mychannel.bean.OrderAftercareReasonBean
import cn.lanrinix.kx.mychannel.bean.OrderAftercareTypeBean
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.binding.ComListBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.validation.InputValidator

/**
 * Description: 退款申请界面
 */
class MyOrderAftercareRefundApplyActivity : BaseFragmentActivity(), ITitleHead {

    companion object Launcher {
        /**
         * Delegated Intent extension that keeps the whole OrderAftercareBean as one JSON string
         * extra; createIntent writes it and onInitLayout reads it back.
         */
        var Intent.bean by StringExtra()

        fun createIntent(context: Context, aftercareBean: OrderAftercareBean): Intent =
            Intent(context, MyOrderAftercareRefundApplyActivity::class.java).apply {
                this.bean = JsonUtils.toJson(aftercareBean)
            }
    }

    private lateinit var binding: ComListBinding
    private var aftercareBean: OrderAftercareBean? = null
    private var selectedReason: DmModel? = null
    private val reasonList: ArrayList<DmModel> = arrayListOf<DmModel>()

    private var aftercareRepository = OrderApi()

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts. Only RESULT_OK updates the state, so a cancelled picker keeps the
     * previous reason and label.
     */
    private val reasonLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            selectedReason = SingleChoiceIntents.getPickedDmModel(intent)
            binding.secondItem.setContent(selectedReason?.vcMc)
        }
    }

    /**
     * 初始化申请原因列表
     */
    private fun initReasonList() {
        // Appends every reason from every after-sales type into one flat list, keeping duplicates
        // across types; a null bean or null lists leave it unchanged.
        aftercareBean?.shlxList?.forEach { shlx: OrderAftercareTypeBean ->
            shlx.sqyyList?.forEach { element: OrderAftercareReasonBean ->
                reasonList.add(DmModel(element.ocDm, element.vcMc))
            }
        }
    }

    /**
     * 提交退款申请
     */
    private fun submitApply() {
        // The reason is checked before the phone number, so a missing reason is reported first
        // even when the phone is also invalid.
        if (selectedReason != null) {
            if (!InputValidator.isMobileNumber(binding.firstItem.content)) {
                ToastUtil.showToast("请输入正确的联系电话")
                return
            }
            // The loading dialog is hidden in both onError and onSuccess, so each request path
            // closes it.
            showLoadingDialog(true)
            aftercareRepository.addOrderTkcl(
                aftercareBean?.ocOrderbm, selectedReason?.ocDm, binding.firstItem.content,
                object : HttpErrorSubscriber<Any>() {

                    override fun onError(code: String?, message: String?) {
                        ToastUtil.showToast(message)
                        showLoadingDialog(false)
                    }

                    override fun onSuccess(string: String?) {
                        showLoadingDialog(false)
                        val result = JsonUtils.fromJson(string, TypeMsgBean::class.java)
                        // A response type of "1" counts as success and closes the screen; any
                        // other type shows the server's msg and keeps the form open for another
                        // try.
                        if (result.type == "1") {
                            ToastUtil.showToast("退款申请成功，可通过【退换/售后】查看处理信息")
                            finish()
                        } else {
                            ToastUtil.showToast(result.msg)
                        }
                    }

                }, this
            )
        } else {
            ToastUtil.showToast("请选择申请原因")
            return
        }
    }

    private fun openReasonChooser() {
        // The current ocDm is passed so the picker can start on the previous choice; it is null
        // before the first pick.
        SingleChoiceActivity.createEditIntent(this, "申请原因", reasonList, selectedReason?.ocDm, false)
            .also { reasonLauncher.launch(it) }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        binding.firstItem.setContent(aftercareBean?.vcSjh)
        initReasonList()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        val reasonItem: View = binding.secondItem
        reasonItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 500ms内的重复点击忽略
            if (currentTimeMillis - reasonItem.lastClickTime > 500L || reasonItem is Checkable) {
                reasonItem.lastClickTime = currentTimeMillis
                openReasonChooser()
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ComListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("退款申请", this)

        // If the extra is missing or cannot be parsed into a bean, later reads of aftercareBean
        // fall back to null through the safe calls.
        aftercareBean = JsonUtils.fromJson(intent.bean, OrderAftercareBean::class.java)
    }

    override fun getHeadSetting() = HeadSetting().apply {
        leftImageRes = R.mipmap.b_arrow_left_2
        // The right-side text is the submit action that doRightImageClick routes to submitApply.
        strRight = "提交"
    }

    override fun doLeftImageClick() = finish()

    override fun doRightImageClick() = submitApply()

}
