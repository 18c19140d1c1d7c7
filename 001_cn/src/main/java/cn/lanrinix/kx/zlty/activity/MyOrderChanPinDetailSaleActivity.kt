/*
 * Adds seller-side actions to the order detail screen. A primary button marks the order as
 * shipped, delivered or sent, depending on its delivery mode. A secondary button downloads the
 * order's files as a zip. onOrderBeanLoaded stores the order bean and decides which buttons show,
 * and the click listeners read that stored bean. Every shipping path ends in deliverOrder, which
 * posts the express code and number and reloads the detail on success. Downloads run through
 * FileDownloader, and DownloadCallback drives a progress dialog.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.listener.DownloadListener
import cn.lanrinix.common.utils.FileDownloader
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.MediaStorageHelper
import cn.lanrinix.common.utils.ProgressDialogHelper
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ConfirmDialog
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.OrderChanPinBean
import cn.lanrinix.kx.mychannel.bean.OrderChanPinDetailBean
import cn.lanrinix.kx.sale.activity.SaleEventHBShareModeActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.zlty.model.Order
import app.http.HttpErrorSubscriber
import java.io.File

class MyOrderChanPinDetailSaleActivity : MyOrderChanPinDetailActivity() {
    /**
     * Set in onOrderBeanLoaded and null until then, so a primary-button click before loading
     * matches no delivery mode and does nothing.
     */
    private var orderChanPinBean: OrderChanPinBean? = null
    /**
     * Posts the shipping request for the current order. The express fields are empty unless they
     * came back from the express info screen. The server replies with a code: "1" means shipped,
     * so the detail is reloaded and RESULT_OK is set for the caller; "2" means after-sales records
     * block shipping; anything else shows a generic failure toast. The loading dialog is hidden on
     * both the success and error paths.
     */
    private fun deliverOrder(expressCode: String?, expressNumber: String?) {
        showLoadingDialog(true)
        val orderApi = apiService
        orderApi?.doOrderFhcl(order?.ocOrderbm, expressCode, expressNumber, object: HttpErrorSubscriber<Any>() {
            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                if (result == "1") {
                    order?.ocOrderbm?.let { loadOrderDetail(it) }
                    setResult(Activity.RESULT_OK)
                } else if (result == "2") {
                    ToastUtils.showToast("订单存在售后信息，无法发货")
                } else {
                    ToastUtils.showToast("发货失败")
                }
            }

            override fun onError(errCode: String?, errMsg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(errMsg)
            }
        }, this@MyOrderChanPinDetailSaleActivity)
    }

    /**
     * Routes the primary button by delivery mode. "01" opens the express info screen to collect
     * the carrier and tracking number. "02"/"07", "03" and "04" each ask for confirmation with
     * their own prompt, then ship with empty express fields.
     */
    private class SendGoodsClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val activity: MyOrderChanPinDetailSaleActivity
    ): View.OnClickListener {
        override fun onClick(view: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within the interval; checkable views always pass
            if (currentTimeMillis - target.lastClickTime > intervalMillis || target is Checkable) {
                target.lastClickTime = currentTimeMillis
                when (activity.orderChanPinBean?.ocQjfs) {
                    "01" -> {
                        activity.openExpressInfo()
                    }
                    "02", "07" -> {
                        activity.showCancelableConfirmDialog("确认已发货?", SendGoodsConfirmListener(activity))
                    }
                    "03" -> {
                        activity.showCancelableConfirmDialog("确认已送货?", ReceiveConfirmListener(activity))
                    }
                    "04" -> {
                        activity.showCancelableConfirmDialog("确认已发送?", DeliverConfirmListener(activity))
                    }
                }
            }
        }
    }

    private class DownloadOrderClickListener(
        private val target: View, private val intervalMillis: Long, private val activity: MyOrderChanPinDetailSaleActivity): View.OnClickListener {
        override fun onClick(view: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within the interval; checkable views always pass
            if (currentTimeMillis - target.lastClickTime > intervalMillis || target is Checkable) {
                target.lastClickTime = currentTimeMillis
                // The URL is the API base from the string resource, followed by the download path
                // with the order code as a query parameter.
                val url = activity.getString(R.string.ALI_API_HTTP_URL).toString() +
                        "jservices/ddgl/downloadOrderFile?ocOrderbm=${activity.orderChanPinBean?.ocOrderbm}"
                activity.downloadOrderZip(url)
            }
        }
    }

    /**
     * DeliverConfirmListener, ReceiveConfirmListener and SendGoodsConfirmListener all make the
     * same call; only the confirmation prompt shown before them differs.
     */
    private class DeliverConfirmListener(private val activity: MyOrderChanPinDetailSaleActivity): ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm() {
            activity.deliverOrder("", "")
        }
    }

    private class ReceiveConfirmListener(private val activity: MyOrderChanPinDetailSaleActivity): ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm() {
            activity.deliverOrder("", "")
        }
    }

    private class SendGoodsConfirmListener(private val activity: MyOrderChanPinDetailSaleActivity): ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm() {
            activity.deliverOrder("", "")
        }
    }

    /**
     * Opens the goods detail page for the item, using the event code as the shop code. Nothing
     * happens if the detail bean has no ocSjbm.
     */
    override fun bindOrderDetails(bean: OrderChanPinDetailBean, goodEventCode: String?, orderChanPinBean: OrderChanPinBean?) {
         val pcxbm = orderChanPinBean?.ocSjcpxbm.toString()
        bean.ocSjbm?.let { sjbm ->
            val intent = SaleJiShouShopGoodDetailActivity.createPageIntent(this, ocShopbm = goodEventCode.toString(), ocSjcpxbm = pcxbm, ocSjbm = sjbm, ocSjcplx = bean.ocSjcplx)
            startActivity(intent)
        }
    }

    override fun setupViews() {
        // Both buttons use a 500 ms click throttle.
        binding.primaryButton.setOnClickListener(SendGoodsClickListener(binding.primaryButton, 500, this))
        binding.secondaryButton.setOnClickListener(DownloadOrderClickListener(binding.secondaryButton, 500, this))
    }

    override fun onOrderLoaded(order: Order?) {
        // Both layouts are hidden whatever order was loaded.
        binding.secondLayout.visibility = View.GONE
        binding.firstLayout.visibility = View.GONE
    }

    override fun isSpecialOrder(): Boolean {
        return false
    }

    override fun onOrderBeanLoaded(orderChanPinBean: OrderChanPinBean) {
        binding.firstAlphaText.visibility = View.GONE
        binding.fifthAlphaText.visibility = View.GONE
        // Stored before the button logic so that later clicks route by this bean's mode and order
        // code.
        this.orderChanPinBean = orderChanPinBean
        binding.itemTen.setItemEnable(false)
        // The download button is shown only when ocFdwjbs is "1" and the status is not "12". This
        // method never sets it to GONE, so otherwise it keeps whatever visibility it already had.
        if (orderChanPinBean.ocFdwjbs == "1" && orderChanPinBean.ocZt != "12") {
            binding.secondaryButton.visibility = View.VISIBLE
        }
        // Shipping is offered only in status "02". The label follows the same mode codes the click
        // listener branches on, and an unknown mode hides the button.
        if (orderChanPinBean.ocZt != "02") {
            binding.primaryButton.visibility = View.GONE
        } else {
            when (orderChanPinBean.ocQjfs) {
                "01" -> {
                    binding.primaryButton.text = "发货"
                    binding.primaryButton.visibility = View.VISIBLE
                }
                "02", "07" -> {
                    binding.primaryButton.text = "发货"
                    binding.primaryButton.visibility = View.VISIBLE
                }
                "03" -> {
                    binding.primaryButton.text = "送货"
                    binding.primaryButton.visibility = View.VISIBLE
                }
                "04" -> {
                    binding.primaryButton.text = "发送"
                    binding.primaryButton.visibility = View.VISIBLE
                }
                else -> {
                    binding.primaryButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Forwards downloader progress and total size to the dialog. On completion it passes the zip
     * path and order code to MediaStorageHelper.saveZip, then closes the dialog and shows a toast.
     * On cancel it only closes the dialog.
     */
    private class DownloadCallback(private val dialog: ProgressDialogHelper, private val file: File, private val activity: MyOrderChanPinDetailSaleActivity) :
        DownloadListener {
        override fun onProgress(progress: Long) {
            dialog.updateProgress(progress)
        }

        override fun onTotalSize(totalSize: Long) {
            dialog.setTotalSize(totalSize)
        }

        override fun onComplete() {
            val zipPath = file.absolutePath
            MediaStorageHelper.saveZip(zipPath, activity.orderChanPinBean?.ocOrderbm)
            dialog.dismissDialog()
            ToastUtils.showToast("下载已完成")
        }

        override fun onCancel() {
            dialog.dismissDialog()
        }
    }

    private fun downloadOrderZip(url: String) {
        val dialog = ProgressDialogHelper(this, "正在下载")
        dialog.showDialog()
        val parentDir = MediaStorageHelper.getDownloadDir(this)
        // The zip is named after the order code inside the app's download directory.
        val file = File(parentDir, "${orderChanPinBean?.ocOrderbm}.zip")
        // Any earlier zip for the same order is deleted first, so the download writes a fresh
        // file.
        file.takeIf { it.exists() }?.delete()
        FileDownloader.downloadAsync(file, url, true, DownloadCallback(dialog, file, this))
    }

    private fun openExpressInfo() {
        val intent = Intent(this, MyOrderExpressInfoActivity::class.java)
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The express screen returns the carrier code in "data" and the tracking number in
            // "data1". A cancelled or failed result ships nothing.
            deliverOrder(data?.getStringExtra("data"), data?.getStringExtra("data1"))
        }
    }

    companion object {
        fun createIntent(context: Context, order: Order): Intent {
            val intent = Intent(context, MyOrderChanPinDetailSaleActivity::class.java)
            // The order travels as JSON under the "order" extra, and ocLx is always "02" for this
            // screen.
            intent.putExtra("order", JsonUtils.toJson(order))
            intent.putExtra("ocLx", "02")
            return intent
        }
    }
}
