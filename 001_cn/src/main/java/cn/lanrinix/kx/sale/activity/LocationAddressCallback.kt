/*
 * Handles the reply to the coordinate-to-address lookup started by
 * SaleJiShouShopListActivity.startLocation, closing the loading dialog that call opened on both
 * success and error. A reply with an address code fills the screen's address row and notifies the
 * subclass.
 */
package cn.lanrinix.kx.sale.activity

import android.text.TextUtils
import android.view.View
import app.helper.AppStorage
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.qmk.model.AddressBean

class LocationAddressCallback internal constructor(
    private val activity: SaleJiShouShopListActivity
) : HttpErrorSubscriber<Any?>() {
    override fun onSuccess(result: String?) {
        activity.showLoadingDialog(false)
        val bean = JsonUtils.fromJson<AddressBean>(result, AddressBean::class.java)
        // A missing bean or an empty code leaves addressCode unchanged and reveals linearLayout
        // instead of filling the row.
        if (bean == null || TextUtils.isEmpty(bean.ocDzbm)) {
            SaleJiShouShopListActivity.getBinding(activity).linearLayout.visibility = View.VISIBLE
            return
        }
        // The code is stored before onAddressReady, so the subclass and any later picker launch
        // see the new value.
        SaleJiShouShopListActivity.updateAddressCode(activity, bean.ocDzbm)
        SaleJiShouShopListActivity.getBinding(activity).linearLayout.visibility = View.GONE
        SaleJiShouShopListActivity.getBinding(activity).listItem.content = bean.vcSzdqmc + bean.vcXzdz
        activity.onAddressReady(bean.ocDzbm)
        AppStorage.saveDefaultAddress(bean)
    }

    override fun onError(errorCode: String?, message: String?) {
        activity.showLoadingDialog(false)
        ToastUtils.showToast(message)
    }
}
