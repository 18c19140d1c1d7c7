/*
 * Opens the QR capture activity and forwards its result text to a listener. The result callback is
 * registered at construction, and startScan later launches the scanner through it.
 */
package scan

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.qrcode.activity.MipcaActivityCapture

class QrScanLauncher(
    private val activity: BaseFragmentActivity,
    listener: ScanResultListener?
) {

    /**
     * AndroidX requires registration before the activity reaches STARTED, so construct this early,
     * such as in onCreate.
     */
    private var launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScanResult(listener, result)
        }

    private fun onScanResult(listener: ScanResultListener?, result: ActivityResult) {
        // A cancelled scan gives no callback; a missing "result" extra passes null.
        if (result.resultCode == Activity.RESULT_OK) {
            val resultString =
                result.data?.extras?.getString("result")
            listener?.onResult(resultString)
        }
    }

    private fun launchScanner() {
        val intent = Intent(activity, MipcaActivityCapture::class.java)
        launcher.launch(intent)
    }

    fun startScan() {
        launchScanner()
    }
}
