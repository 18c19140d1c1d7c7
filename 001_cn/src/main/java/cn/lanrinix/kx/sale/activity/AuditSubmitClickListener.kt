/*
 * Checks the audit form on a debounced tap of the submit text and, if it is complete, hands the
 * decision and opinion text to SaleJiShouShopGoodDetailActivity.auditOrder. Either pass or reject
 * must be chosen, and an opinion is required only when rejecting.
 */
package cn.lanrinix.kx.sale.activity

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.RadioButton
import android.widget.TextView
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText

class AuditSubmitClickListener(
    private val targetView: View,
    private val debounceMillis: Long,
    private val passRadio: RadioButton,
    private val rejectRadio: RadioButton,
    private val contentEdit: XzbqAndHzzsEditText,
    private val activity: SaleJiShouShopGoodDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val current = System.currentTimeMillis()
        if (!(current - targetView.lastClickTime > debounceMillis || targetView is Checkable)) {
            return
        }
        targetView.lastClickTime = current
        val target = targetView as TextView
        // With neither radio checked there is no decision yet, so only a toast is shown and
        // nothing is sent.
        if (!this.passRadio.isChecked && !rejectRadio.isChecked) {
            ToastUtils.showToast("请选择处理方式")
        } else if (rejectRadio.isChecked && TextUtils.isEmpty(EditTextUtils.getText(contentEdit))) {
            ToastUtils.showToast("请填写审核意见")
        } else {
            // Pass gives "1" even if both radios report checked, and anything else gives "0"; the
            // opinion is sent as entered and may be empty on pass.
            activity.auditOrder((if (this.passRadio.isChecked) "1" else "0"),
                EditTextUtils.getText(contentEdit)
            )
        }
    }
}
