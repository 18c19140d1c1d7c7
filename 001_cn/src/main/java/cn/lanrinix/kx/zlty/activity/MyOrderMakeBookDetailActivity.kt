/*
 * Shows one order's detail screen, built from order JSON passed in through an intent extra.
 * onInitLayout parses that JSON and a nested detail JSON, then applyStatusBarIfEnabled fills the
 * header and amount rows and calls fetchOrderDetail. That method picks one of two loaders by order
 * type: "03" goes to loadChanPinDetail and any other type to loadMakeBookDetail. Both loaders fill
 * the shared rows and end with loadSellerStatus. Throttled click listeners lead to cancel, pay,
 * chat, address selection and sharing. onActivityResult closes the screen after payment, or saves
 * a newly chosen address and reloads the detail.
 */
package cn.lanrinix.kx.zlty.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable

import androidx.recyclerview.widget.LinearLayoutManager

import api2.ActivityApi
import app.binding.ProfileHeaderBinding
import app.binding.RecyclerListBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import image.ImageLoader
import app.sale.adapter.OrderProgressAdapter
import app.api3.OrderApi
import app.api.QmkZzApi

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.message.activity.MessageChatActivity
import cn.lanrinix.kx.message.bean.MessageChatListBean
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity
import cn.lanrinix.kx.mychannel.bean.OrderChanPinBean
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.sale.activity.SaleProvideModeActivity
import cn.lanrinix.kx.sale.bean.SaleSaleChatInfoBean
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.zlty.model.Order
import cn.lanrinix.kx.zlty.model.OrderDdxxRes
import cn.lanrinix.kx.zlty.model.OrderMakeBookDetail

class MyOrderMakeBookDetailActivity : BaseFragmentActivity() {
    companion object {

        /**
         * Backing store for the delegated intent-extra property below.
         */
        private val extras: StringExtra = StringExtra()

        /**
         * Extension property on Intent that carries the order as a JSON string; onInitLayout reads
         * it back through the same delegate.
         */
        var Intent.order: String? by extras
    }


    private lateinit var binding: RecyclerListBinding
    private lateinit var includeBinding: ProfileHeaderBinding

    /**
     * Both API objects are created in onInitLayout; every call goes through a safe call, so a
     * request is skipped while they are null.
     */
    private var orderApi: OrderApi? = null
    private var addressApi: QmkZzApi? = null

    /**
     * Parsed once in onInitLayout; its ocZt status and ocDdlx type decide which rows show and
     * which loader runs.
     */
    private var order: Order? = null
    /**
     * Parsed from order.vcMxsj, a JSON string nested inside the order JSON; used for header texts
     * and the address update key.
     */
    private var orderDdxx: OrderDdxxRes? = null
    /**
     * Cached after the first successful fetch in openChatEntrance, so later avatar taps open the
     * chat without another request.
     */
    private var saleChatInfo: SaleSaleChatInfoBean? = null
    private var adapter: OrderProgressAdapter? = null
    /**
     * First set from orderDdxx.ocCpqbm in applyStatusBarIfEnabled, then replaced by
     * chanPinBean.ocCpqbm when the product loader succeeds; sent with the chat and seller-status
     * requests.
     */
    private var shopCode: String? = null
    /**
     * Only set by loadChanPinDetail, so for other order types the share, sale-provide and chat
     * requests receive null codes from it.
     */
    private var chanPinBean: OrderChanPinBean? = null
    private var orderNo: String? = ""

    /**
     * Fills the rows from a make-book detail. Each optional text hides its row when empty. The
     * payment row is hidden for status "01". The unpaid amount is computed from the order and both
     * deductions. The header texts are chosen by ocZzlx.
     */
    @SuppressLint("SetTextI18n")
    private fun loadDetail(detail: OrderMakeBookDetail) {
        adapter?.setData(detail.mxList)
        if (!TextUtils.isEmpty(detail.vcBzxx)) {
            binding.listItem9.setContent(detail.vcBzxx)
            binding.listItem9.visibility = View.VISIBLE
        } else {
            binding.listItem9.visibility = View.GONE
        }
        if (TextUtils.isEmpty(detail.vcSjdzxx)) {
            binding.listItem8.visibility = View.GONE
        } else {
            binding.listItem8.visibility = View.VISIBLE
            binding.listItem8.setContentAndCode(detail.vcSjdzxx, detail.ocDzbm)
        }

        //设置封面
        if (!TextUtils.isEmpty(detail.vcTbwjlj)) {
            ImageLoader.loadImage(this, detail.vcTbwjlj, includeBinding.iconView)
        }

        if ("01" == order?.ocZt) {
            binding.listItem6.visibility = View.GONE
        } else {
            binding.listItem6.setContent(detail.ocZflx)
            binding.listItem6.visibility = View.VISIBLE
        }
        // The `!!` throws if order or either amount is null, so the order JSON must carry both
        // nZje and nSfje.
        val nJe_total = order?.getnZje()?.toDouble()!!
        val nSfje_paid = order?.getnSfje()?.toDouble()!!
        // Remaining amount starts as total minus paid. Example: total 100, paid 80 gives 20; an
        // nJcqbje of "5" then leaves 15, and an nPdqbje of "3" leaves 12.
        var nJe_t = NumberUtils.subtract2(nJe_total, nSfje_paid)
        if (!TextUtils.isEmpty(detail.nJcqbje)) {
            binding.listItem1.visibility = View.VISIBLE
            binding.listItem1.setContent("-￥" + NumberUtils.formatMoneyString(detail.nJcqbje))
            nJe_t = NumberUtils.subtract2(nJe_t, NumberUtils.parseDouble(detail.nJcqbje))
        } else {
            binding.listItem1.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(detail.nPdqbje)) {
            binding.listItem2.visibility = View.VISIBLE
            binding.listItem2.setContent("-￥" + NumberUtils.formatMoneyString(detail.nPdqbje))
            nJe_t = NumberUtils.subtract2(nJe_t, NumberUtils.parseDouble(detail.nPdqbje))
        } else {
            binding.listItem2.visibility = View.GONE
        }
        // Only the magnitude is shown, behind a fixed "-￥" prefix; a remainder of -4 is shown as
        // "-￥" with 4 formatted.
        val absValue = Math.abs(nJe_t)
        binding.listItem3.setContent("-￥" + NumberUtils.formatMoney(absValue))
        // Only codes "02", "04", "05" and "06" change the header; any other ocZzlx leaves the
        // header texts and listItem4 as applyStatusBarIfEnabled set them.
        when (detail.ocZzlx) {
            "02" -> {
                includeBinding.followText.text = "主标题：" + orderDdxx?.vcFmbt
                includeBinding.levelText.text = orderDdxx?.vcBsggms
                includeBinding.fansText.text = "${orderDdxx?.getnZzfs()}套 ● ${orderDdxx?.getnSl()}页"
                binding.listItem4.visibility = View.VISIBLE
            }
            "04" -> {
                includeBinding.followText.text = orderDdxx?.vcZzmsxx
                includeBinding.levelText.text = "数量：" + orderDdxx?.getnZzfs()
                binding.listItem4.visibility = View.VISIBLE
            }
            "05" -> {
                includeBinding.followText.text = "标题名称：" + orderDdxx?.vcZzmsxx
                includeBinding.levelText.text = "资源数量：" + orderDdxx?.getnZzfs() + "个"
                binding.listItem4.visibility = View.VISIBLE
            }
            "06" -> {
                includeBinding.followText.text = "主标题：" + orderDdxx?.vcFmbt
                includeBinding.levelText.text = "${orderDdxx?.getnZzfs()}套 ● ${orderDdxx?.getnSl()}页"
                binding.listItem4.visibility = View.GONE
            }
        }
        // Runs after every successful detail load, so the avatar's visibility is refreshed each
        // time the detail is reloaded.
        loadSellerStatus()
    }

    /**
     * Uses the cached chat info when present. Otherwise it fetches the info with shopCode and the
     * product's shop code, caches it and opens the chat. On error it only shows a toast.
     */
    private fun openChatEntrance() {
        val chatInfo = saleChatInfo
        if (chatInfo != null) {
            openChat(chatInfo)
            return
        }
        orderApi?.loadCpjlXsfwGwxx(shopCode, chanPinBean?.ocShopbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(result: String?) {
                saleChatInfo = JsonUtils.fromJson(result, SaleSaleChatInfoBean::class.java)
                openChat(saleChatInfo)
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
            }
        }, this)
    }

    /**
     * Requests the non-product detail by orderNo with a loading dialog. Both callbacks close the
     * dialog; success parses the JSON and hands it to loadDetail.
     */
    private fun loadMakeBookDetail() {
        showLoadingDialog(true)
        orderApi?.queryDbzzxxOrderOther(orderNo, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(result, OrderMakeBookDetail::class.java)
                loadDetail(bean)
            }
        }, this)
    }

    /**
     * Product-order loader. The `!!` on orderNo throws if the order had no ocOrderbm. On success
     * it stores chanPinBean and updates shopCode, then fills the same list, address, note and
     * payment rows that loadDetail uses.
     */
    private fun loadChanPinDetail() {
        showLoadingDialog(true)
        orderApi?.queryOrderOther(orderNo!!, "", object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                chanPinBean = JsonUtils.fromJson(result, OrderChanPinBean::class.java)
                shopCode = chanPinBean?.ocCpqbm
                adapter?.setData(chanPinBean?.mxList)
                if (!TextUtils.isEmpty(chanPinBean?.vcSjdzxx)) {
                    binding.listItem8.visibility = View.VISIBLE
                    binding.listItem8.setContentAndCode(chanPinBean?.vcSjdzxx, chanPinBean?.ocDzbm)
                } else {
                    binding.listItem8.visibility = View.GONE
                }
                if (TextUtils.isEmpty(chanPinBean?.vcBzxx)) {
                    binding.listItem9.visibility = View.GONE
                } else {
                    binding.listItem9.visibility = View.VISIBLE
                    binding.listItem9.setContent(chanPinBean?.vcBzxx)
                }
                if (!TextUtils.isEmpty(chanPinBean?.ocZflx)) {
                    binding.listItem6.setContent(chanPinBean?.ocZflx)
                    binding.listItem6.visibility = View.VISIBLE
                } else {
                    binding.listItem6.visibility = View.GONE
                }
                // For this order type the header comes from orderDdxx rather than the fetched
                // bean, and the cover is loaded without the emptiness check used in loadDetail.
                if ("03" == order?.ocDdlx) {
                    includeBinding.followText.text = "字体名称：" + orderDdxx?.vcGrzkmc
                    includeBinding.levelText.text = orderDdxx?.vcDqlxms
                    ImageLoader.loadImage(this@MyOrderMakeBookDetailActivity, orderDdxx?.vcTbwjlj, includeBinding.iconView)
                    binding.listItem4.visibility = View.GONE
                }
                // Status "20" is the only case in this class that makes the share action visible,
                // together with the footer text from vcTgmsxx.
                if ("20" == chanPinBean?.ocZt) {
                    binding.footerText.text = chanPinBean?.vcTgmsxx
                    binding.footerText.visibility = View.VISIBLE
                    binding.actionText.visibility = View.VISIBLE
                }
                loadSellerStatus()
            }
        }, this)
    }

    /**
     * Single entry point for loading the detail, used at screen setup and again after an address
     * change; ocDdlx "03" selects the product loader.
     */
    private fun fetchOrderDetail() {
        if ("03" == order?.ocDdlx) {
            loadChanPinDetail()
        } else {
            loadMakeBookDetail()
        }
    }

    /**
     * Fetches share data for the product's codes; only a flag of "1" opens the share dialog, and
     * any other flag shows a failure toast.
     */
    private fun requestShareAccess() {
        showLoadingDialog(true)
        ActivityApi().queryFxhbWxfxList(chanPinBean?.ocFxhbbm, chanPinBean?.ocSlbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, message: String) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(value: String) {
                showLoadingDialog(false)
                val resultBean = JsonUtils.fromJson(value, ShareBean::class.java)
                if ("1" == resultBean.flag) {
                    showShareDialog(resultBean)
                } else {
                    ToastUtils.showToast("分享失败")
                }
            }
        }, this)
    }

    /**
     * The share sheet's in-app option opens the sale-provide screen with the same product codes
     * used for the share request.
     */
    private fun showShareDialog(bean: ShareBean) {
        ShareUtils.create(this)
            .addShareType(3)
            .addShareType(1)
            .addShareType(2)
            .setOnKaxinClickListener(object : ShareUtils.KaxinClickListener {
                override fun onClick() {
                    openSaleProvideMode()
                }
            })
            .show(bean)
    }

    private fun openAddressList() {
        // Request code 3 is matched in onActivityResult; the current address code is passed so the
        // picker receives the current selection.
        startActivityForResult(AddressSelectActivity.createIntent(this, binding.listItem8.code), 3)
    }

    /**
     * Copies the two fields the chat screen needs; a null bean yields a chat entry with null
     * fields.
     */
    private fun openChat(bean: SaleSaleChatInfoBean?) {
        val messageChatListBean = MessageChatListBean()
        messageChatListBean.ocGwdm = bean?.ocGwdm
        messageChatListBean.vcYhxm = bean?.vcGwmc
        startActivity(MessageChatActivity.newIntent(this, messageChatListBean, false, false))
    }

    private fun openKaxinPayMode() {
        // Request code 2 is matched in onActivityResult. The `!!` throws if the paid amount is
        // missing.
        val intent = KaxinPayModeActivity.newIntent(this, orderNo, order?.getnSfje()!!, "2")
        startActivityForResult(intent, 2)
    }

    private fun openSaleProvideMode() {
        val intent = Intent(this, SaleProvideModeActivity::class.java)
        // with() brings the extension properties declared on SaleProvideModeActivity into scope so
        // they can be set on the intent.
        with(SaleProvideModeActivity) {
            intent.ocFxhbbm = chanPinBean?.ocFxhbbm
            intent.ocSlbm = chanPinBean?.ocSlbm
        }
        startActivity(intent)
    }

    /**
     * Sends the chosen address for this order's nested record (ocTxlzzbm). The address text is the
     * region name followed directly by the street, with no separator.
     */
    private fun updateAddress(bean: AddressBean) {
        showLoadingDialog(true)
        val map = HashMap<String, String?>()
        map["vcDzxx"] = bean.vcSzdqmc + bean.vcXzdz
        map["vcSjrxm"] = bean.vcSjrxm
        map["vcSjrsjh"] = bean.vcSjrsjh
        map["ocZzxxbm"] = orderDdxx?.ocTxlzzbm
        map["ocDzbm"] = bean.ocDzbm
        addressApi?.updateQjxx(map, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast("收货地址修改成功")
                // After an address change, the detail is reloaded through the loader that matches
                // the order type.
                fetchOrderDetail()
            }
        }, this)
    }

    /**
     * Fills the fields that come straight from the order and sets up the list. The detail request
     * is started first and answers asynchronously. The adapter is created a few lines later, and
     * the loaders reach it through a safe call.
     */
    @SuppressLint("SetTextI18n")
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        fetchOrderDetail()
        binding.statusText.text = order?.vcZt
        binding.listItem5.setContent("￥" + order?.getnZje()?.let { NumberUtils.formatMoneyString(it) })
        // Placeholder amount; the loaders only toggle this row's visibility.
        binding.listItem4.setContent("￥0.00")
        includeBinding.nameText.text = DateUtils.formatDate(order?.dtCjsj, "yyyy-MM-dd HH:mm")
        includeBinding.bioText.text = "订单号：" + order?.ocOrderbm
        // Status "01" shows contentLayout and drops the left tip of the total row. Any other
        // status hides contentLayout and shows only the paid amount.
        if ("01" == order?.ocZt) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.listItem7.setContent("总计：￥" + NumberUtils.formatMoneyString(order?.getnSfje()!!))
            binding.listItem7.setLeftTips("")
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.listItem7.setContent("￥" + NumberUtils.formatMoneyString(order?.getnSfje()!!))
        }
        binding.listItem8.setArrowVisible(true)
        // The address row accepts input only for status "01" or "02"; every other status disables
        // it, while the arrow stays visible.
        val itemEnable = if ("01" == order?.ocZt) {
            true
        } else {
            "02" == order?.ocZt
        }
        binding.listItem8.setItemEnable(itemEnable)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = OrderProgressAdapter(this, ArrayList())
        binding.recyclerView.adapter = adapter
        // Initial shop code for chat and seller-status requests, used until the product loader
        // overwrites it.
        shopCode = orderDdxx?.ocCpqbm
    }

    /**
     * Every listener uses the same throttle. A tap counts when more than 500 ms have passed since
     * the view's last accepted tap, or whenever the view is Checkable. For example, taps at 1000
     * ms and 1300 ms count once, and a third at 1600 ms counts again.
     */
    override fun onInitListeners() {
        super.onInitListeners()
        // 500 毫秒内的重复点击不响应
        val labelText = binding.labelText
        labelText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - labelText.lastClickTime > 500L || labelText is Checkable) {
                    labelText.lastClickTime = currentTimeMillis
                    showCancelDialog()
                }
            }
        })

        //支付
        val valueText = binding.valueText
        valueText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - valueText.lastClickTime > 500L || valueText is Checkable) {
                    valueText.lastClickTime = currentTimeMillis
                    openKaxinPayMode()
                }
            }
        })

        //头像
        val avatarView = includeBinding.avatarView
        avatarView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - avatarView.lastClickTime > 500L || avatarView is Checkable) {
                    avatarView.lastClickTime = currentTimeMillis
                    openChatEntrance()
                }
            }
        })

        val listItem8 = binding.listItem8
        listItem8.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - listItem8.lastClickTime > 500L || listItem8 is Checkable) {
                    listItem8.lastClickTime = currentTimeMillis
                    openAddressList()
                }
            }
        })

        val actionText = binding.actionText
        actionText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - actionText.lastClickTime > 500L || actionText is Checkable) {
                    actionText.lastClickTime = currentTimeMillis
                    requestShareAccess()
                }
            }
        })
    }

    /**
     * Inflates the list layout and binds the header binding to the same root view. It then parses
     * the order and opens the API objects before the later setup steps run.
     */
    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerListBinding.inflate(layoutInflater)
        includeBinding = ProfileHeaderBinding.bind(binding.root)
        setContentView(binding.root)
        showOnlyBackTitle("订单详情")

        // All order data comes from the JSON passed in through the intent extra. This runs during
        // layout setup, before applyStatusBarIfEnabled reads order.
        order = JsonUtils.fromJson(intent.order, Order::class.java)
        orderNo = order?.ocOrderbm
        // The nested detail is a JSON string inside the order, so it is parsed separately; a
        // missing vcMxsj leaves orderDdxx depending on JsonUtils' handling of null input.
        orderDdxx = JsonUtils.fromJson(order?.vcMxsj, OrderDdxxRes::class.java)

        orderApi = OrderApi()
        addressApi = QmkZzApi()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful payment passes RESULT_OK back to the caller and closes this screen.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The picker returns the chosen address as JSON under "dzxx".
            val addressBean = JsonUtils.fromJson(data?.getStringExtra("dzxx"), AddressBean::class.java)
            // Picking the address that is already shown sends no update request.
            if (addressBean?.ocDzbm != binding.listItem8.code) {
                updateAddress(addressBean)
            }
        }
    }

    /**
     * The order is cancelled only after the user confirms the dialog.
     */
    private fun showCancelDialog() {
        showCancelableConfirmDialog("确认取消当前订单？") { cancelOrder() }
    }

    /**
     * Cancels the unpaid order by orderNo, whose `!!` throws if it is null. On success it returns
     * RESULT_OK to the caller and closes, just as a successful payment does.
     */
    fun cancelOrder() {
        run {
            showLoadingDialog(true)
            orderApi?.doQxDfkOrder(orderNo!!, object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast("订单已取消")
                    setResult(RESULT_OK)
                    finish()
                }
            }, this)
        }
    }

    /**
     * A result of "1" shows the avatar, which opens chat. Any other result makes it INVISIBLE,
     * which keeps its layout space. Errors only show a toast and leave visibility unchanged.
     */
    private fun loadSellerStatus() {
        orderApi?.queryKfxwbz(shopCode, chanPinBean?.ocShopbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String?) {
                includeBinding.avatarView.visibility = if ("1" == result) View.VISIBLE else View.INVISIBLE
            }
        }, this)
    }

}
