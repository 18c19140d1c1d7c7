/*
 * Deletes the account behind a verification code. The code button asks UserApi.getLogoffYzm for a
 * code. Any reply other than 01 or 02 is kept as verifyToken and starts a countdown that hides the
 * button until it ends. The header's confirm button sends verifyToken with the typed code to
 * logoff, and it logs out when the reply is 1.
 */
package cn.lanrinix.kx.zlty.activity

import android.text.TextUtils
import android.view.View
import android.widget.Checkable

import app.api3.UserApi
import app.binding.EditTitleBinding
import app.http.HttpErrorSubscriber

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.CountDownListener
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.CountDownHelper
import cn.lanrinix.common.utils.EditTextUtils
import keyboard.KeyboardUtils
import cn.lanrinix.common.utils.TextFormatUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.UserCache
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.zlty.R

class SettingLogoOffVerificationActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: EditTitleBinding
    private var presenter: UserApi? = null
    private var countdown: CountDownHelper? = null
    /**
     * Empty means no code has been issued yet; doRightImageClick refuses to submit until
     * sendVerifyCode stores a token here.
     */
    private var verifyToken = ""

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        presenter = UserApi()
        val mUserReq = UserCache().getUserReq()
        // Shows the cached user's getVcSjh value after passing it through
        // TextFormatUtils.maskMiddle.
        binding.thirdTextView.text = TextFormatUtils.maskMiddle(mUserReq.getVcSjh())
        countdown = CountDownHelper(object : CountDownListener {
            override fun onTick(time: String?) {
                // Each tick's time string fills the retry_code resource on firstTextView, the
                // label that is visible while counting.
                binding.firstTextView.text = getString(R.string.retry_code, time)
            }

            override fun onComplete() {
                // When counting ends, the label hides and the code button comes back, clickable
                // again.
                updateCountdownVisibility(false)
            }

        })
    }

    override fun onInitListeners() {
        super.onInitListeners()
        val view = binding.secondTextView
        // 500 毫秒内的重复点击不处理
        view.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: clicks at 1000 ms and 1300 ms differ by 300, so the second is dropped; a
            // click at 1600 ms differs by 600 and is accepted. Checkable views skip the check, and
            // only accepted clicks update lastClickTime.
            if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                requestVerifyCode()
            }
        }
    }

    /**
     * 初始化布局
     */
    override fun onInitLayout() {
        super.onInitLayout()
        binding = EditTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("注销账户", this)
    }

    /**
     * 请求验证码
     */
    private fun requestVerifyCode() {
        binding.editText.setText("")
        KeyboardUtils.hideKeyboard(binding.editText)
        // The button stays disabled while the request is out. sendVerifyCode re-enables it on
        // error and on the 01 or 02 replies, while a successful send hides it until the countdown
        // completes.
        binding.secondTextView.isClickable = false
        showLoadingDialog(true)
        sendVerifyCode()
    }

    override fun doRightImageClick() {
        if (TextUtils.isEmpty(verifyToken)) {
            ToastUtils.showToast("请先获取验证码")
            return
        }
        val code = EditTextUtils.getText(binding.editText)
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码")
            return
        }
        showLoadingDialog(true)
        presenter?.logoff(verifyToken, code, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                // Only the exact reply 1 counts as success; any other reply shows the failure
                // message and keeps verifyToken, so the user can enter the code again.
                if ("1" == result) {
                    ToastUtils.showToast("账号注销成功")
                    logout()
                } else {
                    ToastUtils.showToast("注销失败验证码不正确或失效")
                }
            }

        }, this)
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.mipmap.gobackmore)
        headSetting.setStrRight("确认")
        return headSetting
    }

    private fun resetCountdown() {
        // Shows the countdown label and hides the code button before starting, so the button
        // cannot be pressed during the countdown.
        updateCountdownVisibility(true)
        countdown?.start()
    }

    private fun sendVerifyCode() {
        presenter?.getLogoffYzm(object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
                binding.secondTextView.isClickable = true
            }

            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                // 01 and 02 are refusals that show their own messages and free the button; every
                // other reply is treated as the token for logoff.
                if (result == "01") {
                    ToastUtils.showToast(getString(R.string.demo))
                    binding.secondTextView.isClickable = true
                } else if (result == "02") {
                    ToastUtils.showToast(getString(R.string.send_money))
                    binding.secondTextView.isClickable = true
                } else {
                    ToastUtils.showToast(getString(R.string.code_send))
                    resetCountdown()
                    verifyToken = result
                }
            }
        }, this)
    }

    private fun updateCountdownVisibility(visible: Boolean) {
        if (visible) {
            binding.firstTextView.visibility = View.VISIBLE
            binding.secondTextView.visibility = View.GONE
        } else {
            binding.firstTextView.visibility = View.GONE
            binding.secondTextView.visibility = View.VISIBLE
            // Restores the clickability that requestVerifyCode turned off, because the success
            // path never re-enables it.
            binding.secondTextView.isClickable = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countdown?.stop()
        countdown?.release()
    }

    companion object
}
