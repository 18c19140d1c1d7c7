/*
 * Shows one offline event invitation, which arrives as JSON in the launching Intent, and lets the
 * user accept or decline it. onInitLayout parses the bean, and applyStatusBarIfEnabled fills the
 * rows from it. Both click listeners throttle taps and call submitReply with "1" or "0". That
 * request's response decides whether the buttons hide, the status row changes and an EventBus
 * event goes out.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import app.api3.JserviceApi
import app.binding.ConfirmDialog2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.JuHuiXuanStatusChanged
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView
import cn.lanrinix.kx.mychannel.bean.OfflineEventInviteBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import org.greenrobot.eventbus.EventBus

class ZltyMyOfflineEventInviteHandleActivity : BaseFragmentActivity() {

    /**
     * Set once in onInitLayout; every later read uses a safe call, so nothing here dereferences it
     * directly.
     */
    private var inviteBean: OfflineEventInviteBean? = null
    private lateinit var binding: ConfirmDialog2
    override fun onInitLayout() {
        super.onInitLayout()
        binding = ConfirmDialog2.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("线下活动邀请函")
        // Reads the JSON string that createIntent stored through the same bean extension property.
        inviteBean = JsonUtils.fromJson(intent.bean, OfflineEventInviteBean::class.java)
    }

    /**
     * Reads binding and inviteBean, so it relies on running after onInitLayout has set both.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        binding.itemThird.content = inviteBean?.vcXm
        binding.itemSecond.content = inviteBean?.vcHdsj
        binding.itemFirst.content = inviteBean?.vcHddz
        binding.itemSeventh.content = inviteBean?.vcZjmsxx
        binding.itemFourth.content = inviteBean?.vcZjr
        binding.itemFifth.content = inviteBean?.vcZjrsf
        binding.itemSixth.content = inviteBean?.vcZt
        // Only status "02" shows the reply buttons; any other code, or a null bean, hides them.
        if (inviteBean?.ocZt == "02") {
            binding.linearContainer.visibility = View.VISIBLE
        } else {
            binding.linearContainer.visibility = View.GONE
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.textSecond.setOnClickListener(RejectClickListener(binding.textSecond,500L, this))
        binding.textFirst.setOnClickListener(AcceptClickListener(binding.textFirst,500L, this))
    }

    companion object {
        /**
         * Intent extension delegated to StringExtra, shared by createIntent (writer) and
         * onInitLayout (reader).
         */
        var Intent.bean by StringExtra()
        fun createIntent(context: Context, bean: OfflineEventInviteBean?) =
            Intent(context, ZltyMyOfflineEventInviteHandleActivity::class.java).apply {
                this.bean = JsonUtils.toJson(bean)
            }
    }

    class RejectClickListener(
        private val target: View,
        private val minClickInterval: Long, private val activity: ZltyMyOfflineEventInviteHandleActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            //比较本次点击时间和上次点击时间
            if (currentTime - target.lastClickTime > minClickInterval || target is Checkable) {
                target.lastClickTime = currentTime
                val button = target as AlphaTextView
                activity.submitReply("0")
            }
        }
    }

    class AcceptClickListener(
        private val target: View,
        private val minClickInterval: Long, private val activity: ZltyMyOfflineEventInviteHandleActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            //比较本次点击时间和上次点击时间
            if (currentTime - target.lastClickTime > minClickInterval || target is Checkable) {
                target.lastClickTime = currentTime
                val button = target as AlphaTextView
                activity.submitReply("1")
            }
        }
    }

    /**
     * Sends the invite id and reply code ("1" accept, "0" reject), showing the loading dialog
     * until either callback runs.
     */
    private fun submitReply(msg: String) {
        showLoadingDialog(true)
        JserviceApi().doZxfwdYaoQrcl(
            inviteBean?.ocYybm,
            msg,
            object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(response: String?) {
                    showLoadingDialog(false)
                    val bean = JsonUtils.fromJson(response, TypeMsgBean::class.java)
                    // Type "1" means the reply was recorded; the status row then shows the chosen
                    // answer and the buttons are hidden so it cannot be sent twice.
                    if (bean.type == "1") {
                        binding.linearContainer.visibility = View.GONE
                        binding.itemSixth.setContent(if (msg == "1") "已应邀" else "已拒绝")
                        // Tells other EventBus subscribers that a status changed; all three fields
                        // are empty strings.
                        EventBus.getDefault().post(JuHuiXuanStatusChanged("", "", ""))
                    } else {
                        // Otherwise the server's message is shown and the buttons stay, so the
                        // user can retry.
                        ToastUtils.showToast(bean.msg)
                    }
                }

                override fun onError(code: String?, message: String?) {
                    // On a request failure the buttons also stay visible.
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }
            },
            this
        )
    }
}
