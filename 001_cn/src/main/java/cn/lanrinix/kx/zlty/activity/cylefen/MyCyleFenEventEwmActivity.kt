/*
 * Shows a QR code for the circle activity whose id arrives in the intent, then waits for a scan
 * confirmation. onInitLayout reads the id and calls loadQrCode, which fetches a string from the
 * server and draws it both as a QR bitmap and as plain text. When a PushMyOfflineEventScanBean
 * event is delivered on the main thread, a confirmation dialog closes the screen with RESULT_OK.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import app.api3.CyleFenSaleApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.PushMyOfflineEventScanBean
import cn.lanrinix.common.utils.CommonUtils
import cn.lanrinix.common.utils.ToastUtils
import app.binding.SquareImageItemBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class MyCyleFenEventEwmActivity : BaseFragmentActivity() {

    private var ocHdbm: String? = ""

    private lateinit var binding: SquareImageItemBinding

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SquareImageItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("圈层活动签到二维码")
        ocHdbm = intent.ocHdbm
        loadQrCode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pushCheckResult(bean: PushMyOfflineEventScanBean) {
        // The bean's contents are not inspected, so any delivered event of this type counts as a
        // passed check.
        showConfirmDialog("签到检查通过") {
            // RESULT_OK tells the launching screen that the check-in scan was confirmed.
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun loadQrCode() {
        showLoadingDialog(true)
        CyleFenSaleApi().genQcHdxxEwm(ocHdbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(success: String) {
                showLoadingDialog(false)
                // The QR bitmap is square, and both sides use the image view's current width.
                binding.squareImage.setImageBitmap(
                    CommonUtils.createQrCode(success, binding.squareImage.width, binding.squareImage.width)
                )
                // The same string encoded in the QR code is also shown as readable text under it.
                binding.titleText.text = success
            }

            override fun onError(code: String, msg: String) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }
        }, this)
    }

    companion object {
        // Activity id passed as an intent extra
        var Intent.ocHdbm: String? by StringExtra()

        fun newIntent(context: Context, ocHdbm: String?): Intent {
            val intent = Intent(context, MyCyleFenEventEwmActivity::class.java)
            intent.ocHdbm = ocHdbm
            return intent
        }
    }
}
