/*
 * Shows the entry QR code for one offline event participation, identified by ocHdcybm. The code
 * string is requested from the server, drawn as a square bitmap, and printed as text under the
 * image. When a PushMyOfflineEventScanBean event is delivered on the main thread, a confirmation
 * dialog appears, then the screen returns RESULT_OK and closes, which makes the calling list
 * reload.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.api3.JserviceApi
import app.binding.SquareImageItemBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.PushMyOfflineEventScanBean
import cn.lanrinix.common.utils.CommonUtils
import cn.lanrinix.common.utils.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyOfflineEventJoinEwmActivity: BaseFragmentActivity() {

    private lateinit var binding: SquareImageItemBinding

    private var ocHdcybm: String? = ""

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SquareImageItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showOnlyBackTitle("入场二维码")

        // The id must be read from the extra before loadQrCode, which sends it in the request.
        ocHdcybm = intent.ocHdcybm
        loadQrCode()
    }

    private fun loadQrCode() {
        showLoadingDialog(true)
        val api = JserviceApi()
        api.genXxhdEwm(ocHdcybm, object : HttpErrorSubscriber<Any>(){
            override fun onError(resultCode: String?, errorMsg: String?) {
                ToastUtil.showToast(errorMsg)
                showLoadingDialog(false)
            }

            override fun onSuccess(response: String?) {
                showLoadingDialog(false)

                // The view's current width is used for both sides of the bitmap, so the code is
                // square and sized to the image view.
                val bitmap = CommonUtils.createQrCode(
                    response,
                    binding.squareImage.width,
                    binding.squareImage.width);
                binding.squareImage.setImageBitmap(bitmap)
                // The same server string that is encoded into the QR image is also shown as text.
                binding.titleText.text = response
            }
        }, this)

    }

    /**
     * Any event of this type triggers the flow; the bean's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pushPayResult(bean: PushMyOfflineEventScanBean) {
        showConfirmDialog("入场检查通过") {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * String extra carrying the participation id; createIntent sets it, and onInitLayout reads
         * it.
         */
        var Intent.ocHdcybm by StringExtra()

        fun createIntent(context: Context, ocHdcybm: String?) : Intent{
            val intent = Intent(context, MyOfflineEventJoinEwmActivity::class.java)
            intent.ocHdcybm = ocHdcybm
            return intent
        }
    }
}
