/*
 * Runs the screen where the user hands out an event: a count capped by maxCount, a remark, and one
 * of two modes, either direct or through a share dialog. onInitLayout reads the event from the
 * Intent's JSON and sets maxCount from the bean or from a server query. The text watchers and the
 * two panel listeners call updateConfirmState, which turns the title's right button on or off.
 * Confirming checks the cap, then either submits right away or opens ShareUtils, whose data
 * callback submits and later receives the ShareBean. binding is lateinit, so anything that touches
 * it before onInitLayout throws.
 */
package cn.lanrinix.kx.zlty.activity

import cn.lanrinix.kx.R

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable

import androidx.core.content.ContextCompat

import api2.ActivityApi
import app.binding.CheckFormBinding
import app.extras.StringExtra
import app.helper.AppStorage
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import keyboard.KeyboardUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout
import cn.lanrinix.kx.sale.activity.SaleProvideModeActivity
import cn.lanrinix.kx.sale.bean.SaleEventBean
import cn.lanrinix.kx.sale.bean.ShareBean

open class ZltyEventCustomProvideActivity : BaseFragmentActivity(), ITitleHead {
    companion object {
        private val eventBeanHolder = StringExtra()
        /**
         * Intent.eventBean is an extension property delegated to eventBeanHolder; it carries the
         * event as a JSON string, not as an object.
         */
        var Intent.eventBean by eventBeanHolder

        /**
         * Serializes the bean with JsonUtils.toJson; onInitLayout turns it back into a
         * SaleEventBean with fromJson.
         */
        fun newIntent(context: Context?, bean: SaleEventBean?): Intent {
            return Intent(context, ZltyEventCustomProvideActivity::class.java).apply {
                eventBean = JsonUtils.toJson(bean)
            }
        }
    }

    protected lateinit var binding: CheckFormBinding
    /**
     * Upper bound enforced in doRightImageClick. It stays 0 until the bean or loadMaxCount sets
     * it, and while it is 0 any count above 0 is rejected.
     */
    protected var maxCount: Int = 0
    private var eventBean: SaleEventBean? = null
    private var shareUtils: ShareUtils? = null
    private var eventPresenter: ActivityApi? = null
    /**
     * Set only when the share dialog asks for data; handleSubmitResult passes the successful
     * ShareBean to it in share mode.
     */
    protected var shareListener: ShareUtils.ShareBeanListener? = null

    override fun onInitLayout() {
        super.onInitLayout()
        binding = CheckFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("分发活动", this)
        // intent.eventBean resolves to the companion's Intent extension because its receiver is
        // the Intent, not this activity's eventBean field.
        eventBean = JsonUtils.fromJson(intent.eventBean, SaleEventBean::class.java)
        eventPresenter = ActivityApi()

        // A positive getnNumber from the bean is taken as the cap and the count starts at "1",
        // e.g. 5 gives a title with 5 and a field showing 1. A null bean or a null or non-positive
        // number falls back to the server query.
        if (eventBean?.getnNumber() != null && eventBean?.getnNumber()!! > 0) {
            maxCount = eventBean!!.getnNumber()
            binding.titleText.text = getString(R.string.invite_friend_to_get_channel_number, maxCount)
            binding.editField.setText("1")
        } else {
            loadMaxCount()
        }

        // For ocHdlx "1" the count is locked and the section is hidden; validateInput and
        // updateConfirmState also drop the remark requirement for this type.
        if (eventBean?.ocHdlx == "1") {
            binding.sectionLayout.visibility = View.GONE
            binding.dividerFirst.visibility = View.GONE
            binding.editField.isEnabled = false
            binding.editField.setTextColor(ContextCompat.getColor(this, R.color.remainingAirlineCount))
        }

        // The second (share) mode panel is reachable only while AppStorage.isWeiXinBound() returns
        // true.
        if (AppStorage.isWeiXinBound()) {
            binding.dividerSecond.visibility = View.VISIBLE
            binding.panelSecond.visibility = View.VISIBLE
        } else {
            binding.dividerSecond.visibility = View.GONE
            binding.panelSecond.visibility = View.GONE
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Both mode panels use the same 500 ms repeat-click window.
        binding.panelFirst.setOnClickListener(ChooseModeClickListener(binding.panelFirst, 500, this))
        binding.panelSecond.setOnClickListener(ChooseOtherModeClickListener(binding.panelSecond, 500, this))
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Every edit to either field re-evaluates whether the confirm button may be enabled.
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmState()
            }
        })
        binding.editField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmState()
            }
        })
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            setLeftImageRes(R.mipmap.back)
            setStrRight("确定")
            // Confirm starts disabled; only updateConfirmState turns it on.
            setRightEnabled(false)
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        // Example: with maxCount 3 and the field at "5", a toast is shown, the field is reset to
        // "3", the keyboard opens, and nothing is submitted.
        if (NumberUtils.parseInt(binding.editField.text.toString()) > maxCount) {
            ToastUtils.showToast("超出最大可分发数量")
            binding.editField.setText(maxCount.toString())
            KeyboardUtils.showKeyboard(binding.editField)
            return
        }

        // In share mode, submission is deferred until ShareUtils calls onShareData from the
        // dialog.
        if (binding.checkSecond.isChecked) {
            showShareDialog()
        } else {
            submitEvent()
        }
    }

    /**
     * Gate for picking a mode: a remark is required unless ocHdlx is "1", and on refusal a toast
     * is shown and the mode stays unchanged.
     */
    private fun validateInput(): Boolean {
        if (eventBean?.ocHdlx == "1") {
            return true
        }
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.inputField))) {
            ToastUtils.showToast("请填写分发标记说明")
            return false
        }
        return true
    }

    /**
     * All three checks must pass: a non-empty count, a remark (skipped for type "1"), and one
     * checked mode. The cap is not checked here; that happens on confirm.
     */
    private fun updateConfirmState() {
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.editField))) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.inputField)) && eventBean?.ocHdlx != "1") {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (!binding.checkFirst.isChecked && !binding.checkSecond.isChecked) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        titleHeadFragment.setRightEnabled(true)
    }

    private fun showShareDialog() {
        // Built once on first use and reused on later confirms, with share types 1 and 2 added.
        if (shareUtils == null) {
            shareUtils = ShareUtils.create(this)
                .addShareType(1)
                .addShareType(2)
                .setOnShareDataListener(object : ShareUtils.ShareDataListener {
                    override fun onShareData(listener: ShareUtils.ShareBeanListener) {
                        // The listener is kept so that handleSubmitResult can hand the server's
                        // ShareBean back to the dialog after submitEvent returns.
                        shareListener = listener
                        submitEvent()
                    }
                })
                .setOnSendReqListener(object : ShareUtils.SendReqListener {
                    override fun onSendReq() {
                        // Both the send-request and result callbacks close the screen with
                        // RESULT_OK; the success flag is not consulted.
                        finishWithResult()
                    }
                })
                .setOnShareResultListener(object : ShareUtils.ShareResultListener {
                    override fun onResult(success: Boolean) {
                        finishWithResult()
                    }
                })
        }
        shareUtils?.show(null)
    }

    protected open fun submitEvent() {
        showLoadingDialog(true)
        val shareCount = binding.editField.text.toString()
        // Mode code sent to the server: "01" when the share mode is checked, "03" otherwise.
        val shareType = if (binding.checkSecond.isChecked) "01" else "03"
        val shareRemark = EditTextUtils.getText(binding.inputField)

        // Sends the event's ocHdbm and ocSlbm together with the count, mode code and remark; both
        // callbacks close the loading dialog before acting.
        eventPresenter?.submitCustomActivityDistribution(
            eventBean?.ocHdbm,
            eventBean?.ocSlbm,
            shareCount,
            shareType,
            shareRemark,
            object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)
                    // The raw response string is parsed into a ShareBean, which handleSubmitResult
                    // then interprets.
                    val shareBean = JsonUtils.fromJson(data, ShareBean::class.java)
                    handleSubmitResult(shareBean)
                }

                override fun onError(code: String?, msg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }
            },
            this
        )
    }

    open fun handleSubmitResult(resultBean: ShareBean) {
        // Flag "1" means success. Share mode forwards the bean to the dialog's listener; direct
        // mode opens the provide screen with ocFxhbbm. Any other flag shows a failure toast.
        if ("1" == resultBean.flag) {
            if (binding.checkSecond.isChecked) {
                shareListener?.onShareBean(resultBean)
                return
            }
            openProvideMode(resultBean.ocFxhbbm)
            return
        }
        ToastUtils.showToast("分发失败")
    }

    /**
     * On success both maxCount and the count field are set to the full available number. On error
     * only a toast is shown, so maxCount keeps its previous value.
     */
    protected open fun loadMaxCount() {
        eventPresenter?.queryActivityAvailableCount(
            eventBean?.ocHdbm,
            eventBean?.ocSlbm,
            object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(data: String?) {
                    maxCount = NumberUtils.parseInt(data)
                    binding.titleText.text = getString(R.string.invite_friend_to_get_channel_number, maxCount)
                    binding.editField.setText(maxCount.toString())
                }

                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                }
            },
            this
        )
    }

    private fun openProvideMode(fxhbbm: String) {
        val activityIntent = Intent(this, SaleProvideModeActivity::class.java)
        // with(SaleProvideModeActivity) brings that class's companion Intent extensions ocFxhbbm
        // and ocSlbm into scope.
        with(SaleProvideModeActivity) {
            activityIntent.ocFxhbbm = fxhbbm
            activityIntent.ocSlbm = eventBean?.ocSlbm
        }
        startActivity(activityIntent)
        // The next screen is started before this one finishes with RESULT_OK.
        finishWithResult()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Selects the first (direct) mode, but only if validateInput passes, then re-evaluates the
     * confirm button.
     */
    class ChooseModeClickListener(
        private val target: View,
        private val intervalMs: Long,
        private val activity: ZltyEventCustomProvideActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // lastClickTime is stored per view. Example: clicks at 1000 ms and 1400 ms with a 500
            // ms interval mean the second click is dropped, because 400 ≤ 500.
            val now = System.currentTimeMillis()
            val last = target.lastClickTime
            // Repeated clicks within intervalMs are ignored, except on checkable views
            if (now - last <= intervalMs && target !is Checkable) {
                return
            }
            target.lastClickTime = now
            val option = target as AlphaLinearLayout
            if (activity.validateInput()) {
                activity.binding.checkFirst.isChecked = true
                activity.binding.checkSecond.isChecked = false
                activity.updateConfirmState()
            }
        }
    }

    /**
     * Mirror of ChooseModeClickListener that selects the second (share) mode instead, with the
     * same interval check and validateInput gate.
     */
    class ChooseOtherModeClickListener(
        private val target: View,
        private val intervalMs: Long,
        private val activity: ZltyEventCustomProvideActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val last = target.lastClickTime
            // Repeated clicks within intervalMs are ignored, except on checkable views
            if (now - last <= intervalMs && target !is Checkable) {
                return
            }
            target.lastClickTime = now
            val option = target as AlphaLinearLayout
            if (activity.validateInput()) {
                activity.binding.checkFirst.isChecked = false
                activity.binding.checkSecond.isChecked = true
                activity.updateConfirmState()
            }
        }
    }

}
