/*
 * Shows the details of one order and lets the user pay for it when the order status allows. The
 * Order arrives in the Intent as JSON made by newIntent. onInitLayout inflates the layout and
 * parses that JSON into order and orderNo, and applyStatusBarIfEnabled, which needs them, fills
 * the header fields, sets up the progress list and calls loadDetail. loadDetail fetches the
 * order's pay type and progress entries from OrderApi and adds them to the views. The pay button
 * goes through startPay and payLauncher, and a successful payment closes this screen with
 * RESULT_OK.
 */
package cn.lanrinix.kx.zlty.activity

import app.sale.adapter.OrderProgressAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.OrderApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.DateFormatUtil
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity
import cn.lanrinix.kx.zlty.model.Order
import cn.lanrinix.kx.zlty.model.OrderDetailApplyMainChannelBean
import cn.lanrinix.kx.zlty.model.OrderMakeBookDetail
import app.binding.ComListRecyclerBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class MyOrderDetailByDescActivity : BaseFragmentActivity() {

    private lateinit var binding: ComListRecyclerBinding

    private var orderApi: OrderApi? = null

    private var order: Order? = null

    private var orderNo: String? = ""

    private var adapter: OrderProgressAdapter? = null

    /**
     * The launcher is registered in a property initializer, so it is set up when the activity is
     * created, as AndroidX requires registration before the activity starts. On RESULT_OK from the
     * pay screen, this activity passes RESULT_OK on to its own caller and closes. Other result
     * codes leave it open.
     */
    private val payLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    companion object {
        var Intent.order: String? by StringExtra()

        fun newIntent(context: Context?, order: Order?): Intent {
            val intent = Intent(context, MyOrderDetailByDescActivity::class.java)
            intent.order = JsonUtils.toJson(order)
            return intent
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.tvPay.setOnDebouncedClick {
            startPay()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()

        binding = ComListRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("订单详情")

        orderApi = OrderApi()
        // orderNo takes over the "" default only from here, and becomes null if the JSON or its
        // order code is missing.
        order = JsonUtils.fromJson(intent.order, Order::class.java)
        orderNo = order?.ocOrderbm

    }

    @SuppressLint("SetTextI18n")
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        binding.tvStatus.text = order?.vcZt
        binding.tvCreateTime.text = DateFormatUtil.formatDate(order?.dtCjsj, "yyyy-MM-dd HH:mm")
        binding.tvOrderNo.text = "订单号：" + order?.ocOrderbm

        // Main-channel application orders keep their channel details as JSON in vcMxsj
        when (order?.ocDdlx) {
            "15", "17" -> {
                // This parses vcMxsj separately, so the channel name comes from that JSON and not
                // from order.vcPdmc.
                val bean =
                    JsonUtils.fromJson(order?.vcMxsj, OrderDetailApplyMainChannelBean::class.java)
                binding.tvChannelName.text = "主推频道名称：" + bean.vcPdmc
            }

            else -> {
                binding.tvChannelName.text = order?.vcPdmc
            }
        }

        // If the total is null, the let returns null, and string concatenation then shows the text
        // "null" after the currency sign. The paid amount below behaves the same way.
        binding.itemTotalAmount.content =
            ("￥" + (order?.getnZje()?.let { NumberUtils.formatMoneyString(it) }))


        binding.itemPaidAmount.content =
            ("￥" + (order?.getnSfje()?.let { NumberUtils.formatMoneyString(it) }))


        binding.rvProgress.layoutManager = LinearLayoutManager(this)
        adapter = OrderProgressAdapter(this, mutableListOf())
        binding.rvProgress.adapter = adapter

        // The pay section is shown only for this exact status code and is hidden for all others,
        // including a null order.
        if (order?.ocZt == "01") {
            binding.layoutPay.visibility = View.VISIBLE
        } else {
            binding.layoutPay.visibility = View.GONE
        }

        // This runs after the adapter is attached, so the progress entries returned by the request
        // have a list to fill.
        loadDetail()

    }

    /**
     * A loading dialog is shown until either callback runs, and both callbacks hide it. orderNo
     * must be non-null here because of the !!.
     */
    private fun loadDetail() {
        showLoadingDialog(true)
        orderApi?.queryOrderOther(
            orderNo!!, "",
            object : HttpErrorSubscriber<String?>() {
                override fun onError(errCode: String, msg: String) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }

                override fun onSuccess(json: String?) {
                    showLoadingDialog(false)
                    val data = JsonUtils.fromJson(json, OrderMakeBookDetail::class.java)
                    // The pay-type row appears only when the response has a non-empty pay type.
                    // Otherwise it is hidden.
                    if (!TextUtils.isEmpty(data?.ocZflx)) {
                        binding.itemPayType.content = data?.ocZflx
                        binding.itemPayType.visibility = View.VISIBLE
                    } else {
                        binding.itemPayType.visibility = View.GONE
                    }
                    adapter?.setData(data?.mxList)
                }
            }, this
        )

    }


    /**
     * This requires a non-null paid amount because of the !!. It opens the pay screen with the
     * order code and that amount, and the result is handled by payLauncher.
     */
    private fun startPay() {
        val money = order?.getnSfje()
        val intent = KaxinPayModeActivity.newIntent(this, orderNo, money!!, "2")
        payLauncher.launch(intent)
    }


}
