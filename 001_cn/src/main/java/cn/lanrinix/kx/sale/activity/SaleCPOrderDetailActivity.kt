/*
 * Shows one sale track entry taken from a JSON list in CustomApplication.baseUrl and lets the user
 * step to neighbouring entries. applyStatusBarIfEnabled creates the two API objects, reads the
 * intent extras and the list, then calls bindDetailViews. bindDetailViews fills the card, picks
 * the visible action views from userType, pageFragment and the entry's ocZt, and starts two
 * request chains: the progress list, and the product detail followed by loadOtherInfo. State
 * shared across methods is currentTrack, position, cpDetail, price and the cached dialog. The
 * share-mode and appointment screens report back through onActivityResult, and successful server
 * actions post EventSaleChanPinStatusChange and finish the screen.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.sale.adapter.OrderProgressAdapter2
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.application.CustomApplication
import cn.lanrinix.common.eventcollect.EventSender
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.UriUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.message.activity.MessageChatActivity
import cn.lanrinix.kx.message.bean.MessageChatListBean
import cn.lanrinix.kx.mychannel.activity.hongbao.HongbaoChanPinDetailActivity
import cn.lanrinix.kx.mychannel.bean.EventCloseShareMode
import cn.lanrinix.kx.mychannel.bean.EventSaleChanPinStatusChange
import cn.lanrinix.kx.mychannel.bean.HongbaoCPDetailBean
import cn.lanrinix.kx.mychannel.bean.HongbaoSaleTrackBean
import cn.lanrinix.kx.mychannel.bean.HongbaoShareResultBean
import cn.lanrinix.kx.mychannel.bean.SaleChanPinOrderProgressBean
import cn.lanrinix.kx.mychannel.bean.SaleChanPinOtherInfoBean
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText
import cn.lanrinix.kx.user.bean.SimpleRmqxx
import cn.lanrinix.kx.zlty.model.HbxxRes
import app.binding.InfoCardBinding
import app.binding.OrderDetailBinding
import app.dialog.SimpleDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.extras.IntExtra
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import image.ImageLoader
import app.api2.ActivityApi as ProductApi
import api2.ActivityApi

/**
 * 产品订单详情
 */
class SaleCPOrderDetailActivity : BaseFragmentActivity() {

    /**
     * Inflated in onInitLayout. Being lateinit, any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OrderDetailBinding
    /**
     * Bound on the same root as binding, so its views are found inside the layout inflated there.
     * It is nullable, so every use goes through ?. and silently does nothing when it is null.
     */
    private var includeBinding: InfoCardBinding? = null
    /**
     * Cached sale info dialog. bindDetailViews sets it back to null, so the next
     * showSaleInfoDialog rebuilds it with the newly shown entry.
     */
    private var dialog: SimpleDialog? = null
    /**
     * Entry shown on screen and the source of the keys sent in every request. It stays null when
     * CustomApplication.baseUrl is null, and the requests then pass null fields.
     */
    private var currentTrack: HongbaoSaleTrackBean? = null
    /**
     * Entries the previous and next buttons move through. It stays empty when
     * CustomApplication.baseUrl is null.
     */
    private var trackList: MutableList<HongbaoSaleTrackBean> = mutableListOf()
    /**
     * Index of currentTrack in trackList. updateNavButtons enables or disables the two navigation
     * buttons from it.
     */
    private var position = 0
    /**
     * Read from the intent in applyStatusBarIfEnabled. Only the values 1, 2 and 3 select branches
     * in this class; other values fall through every check.
     */
    internal var userType = 1
    /**
     * Read from the intent. The values 1, 2 and 3 choose which summary row bindDetailViews shows.
     */
    internal var pageFragment = 1
    /**
     * Replaced with dzwjList from the other-info response each time loadOtherInfo succeeds.
     */
    internal var fileList: List<String>? = null

    /**
     * Resale price as typed in the sale info dialog. It stays empty until that dialog is
     * confirmed, and is then sent with openShareMode and submitProductSaleAssign.
     */
    private var price = ""

    /**
     * Created in applyStatusBarIfEnabled. Calls made through ?. before that do nothing.
     */
    private var saleApi: ActivityApi? = null
    private var cpDetailApi: ProductApi? = null

    /**
     * Set by loadCpDetail. Its nZszxz and nZszdz give the allowed resale price range checked in
     * showSaleInfoDialog, and it is null until the first response arrives.
     */
    private var cpDetail: HongbaoCPDetailBean? = null
    /**
     * Read from the ocCpxlbm intent extra and passed only to importStatisticsFile.
     */
    private var uploadKey: String? = null

    override fun onInitLayout() {
        super.onInitLayout()
        binding = OrderDetailBinding.inflate(layoutInflater)
        // The card views live inside binding's layout, so they are bound on its root rather than
        // inflated separately.
        includeBinding = InfoCardBinding.bind(binding.root)
        setContentView(binding.root)
        showOnlyBackTitle("产品订单详情")
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Each action view gets its own listener class, built with the view, a 500 ms throttle
        // value and this activity. Which views are visible is decided later by bindDetailViews and
        // loadOtherInfo.
        binding.valueNine.setOnClickListener(
            ThrottledStatusToggleListener(
                clickView = binding.valueNine,
                throttleMillis = 500L,
                activity = this
            )
        )
        binding.actionText.setOnClickListener(
            ThrottledStatusOneListener(
                clickView = binding.actionText,
                throttleMillis = 500L,
                activity = this
            )
        )
        binding.valueSeven.setOnClickListener(
            ThrottledPendingOneListener(
                clickView = binding.valueSeven,
                throttleMillis = 500L,
                activity = this
            )
        )
        binding.valueEight.setOnClickListener(
            ThrottledCancelReservationListener(
                clickView = binding.valueEight,
                throttleMillis = 500L,
                activity = this
            )
        )
        binding.titleText.setOnClickListener(
            ThrottledConfirmedTwoListener(
                clickView = binding.titleText,
                throttleMillis = 500L,
                activity = this
            )
        )
        binding.valueFour.setOnClickListener(
            ThrottledSecondaryActionListener(
                clickView = binding.valueFour,
                throttleMillis = 500L,
                activity = this
            )
        )
        binding.valueSix.setOnClickListener(
            ThrottledDuplicateStatusListener(
                clickView = binding.valueSix,
                throttleMillis = 500L,
                activity = this
            )
        )
        binding.valueFive.setOnClickListener(
            ThrottledOpenPageListener(
                clickView = binding.valueFive,
                throttleMillis = 500L,
                activity = this
            )
        )
        binding.priceText.setOnClickListener(
            ThrottledRefreshListener(
                clickView = binding.priceText,
                throttleMillis = 500L,
                activity = this
            )
        )
        binding.valueOne.setOnClickListener(
            ThrottledOrderRefreshListener(
                clickView = binding.valueOne,
                throttleMillis = 500L,
                activity = this
            )
        )
        binding.subtitleText.setOnClickListener(
            ThrottledElectResultListener(
                clickView = binding.subtitleText,
                throttleMillis = 500L,
                activity = this
            )
        )
        // 上一条
        binding.secondImage.setOnClickListener(View.OnClickListener {
            // There is no bound check here. updateNavButtons disables secondImage at position 0,
            // which keeps the index from going below zero.
            position -= 1
            currentTrack = trackList[position]
            // bindDetailViews also drops the cached dialog and reloads progress and detail data
            // for the newly selected entry.
            bindDetailViews()
            updateNavButtons()
        })
        // 下一条
        binding.firstImage.setOnClickListener(View.OnClickListener {
            // updateNavButtons disables firstImage at the last index, which keeps
            // trackList[position] inside the list.
            position += 1
            currentTrack = trackList[position]
            bindDetailViews()
            updateNavButtons()
        })
        // The listener is attached only when the card binding and its relativeLayout are present.
        includeBinding?.relativeLayout?.let {
            it.setOnClickListener(
                ThrottledLayoutClickListener(
                    clickView = it,
                    throttleMillis = 500L,
                    activity = this
                )
            )
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        saleApi = ActivityApi()
        cpDetailApi = ProductApi()
        // position must be set before the list is indexed, because currentTrack is taken from
        // list[position]. An index outside the list throws IndexOutOfBoundsException.
        position = intent.position
        // baseUrl holds the JSON array of HongbaoSaleTrackBean. When it is null, trackList stays
        // empty and currentTrack stays null.
        CustomApplication.baseUrl?.let {
            val list = JsonUtils.toListBean(it, HongbaoSaleTrackBean::class.java)
            trackList = list
            currentTrack = list[position]
        }
        // Depends only on position and trackList. For example, with 3 entries and position 2,
        // previous is enabled and next is disabled.
        updateNavButtons()
        userType = intent.userType
        uploadKey = intent.ocCpxlbm
        pageFragment = intent.pageFragment
        // Called last because it branches on userType and pageFragment, which are read just above.
        bindDetailViews()
    }

    /**
     * Request codes 1 and 2 are the mode values passed to openShareMode, and code 3 comes from
     * openAppointment. Code 4 carries a content Uri whose file path is written into valueTwo for
     * importFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val selected = JsonUtils.toListBean(
                    data?.getStringExtra("data"),
                    SimpleRmqxx::class.java
                )
                // Mode 1 maps to share type "3" here, the same value openShareMode puts into ocLx
                // for mode 1.
                shareToUsers("3", selected)
                return
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                val selected = JsonUtils.toListBean(
                    data?.getStringExtra("data"),
                    SimpleRmqxx::class.java
                )
                shareToUsers("2", selected)
                return
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // The appointment screen reported success, so this detail screen closes as well.
                finish()
                return
            }
        } else if (requestCode == 4) {
            // Returns when no Intent or no Uri came back, which leaves valueTwo unchanged.
            val uri = data?.data ?: return
            val filePath = UriUtils.getPath(this, uri)
            binding.valueTwo.setText(filePath)
        }
    }

    /**
     * Collects the ocRmyhbm code of each selected user, then sends one of two assign requests.
     * Both paths end in handleShareResult, which hides the loading dialog.
     */
    private fun shareToUsers(
        shareMode: String,
        selected: List<SimpleRmqxx>
    ) {
        val userCodes = mutableListOf<String>()
        selected.forEach { userCodes.add(it.ocRmyhbm) }
        showLoadingDialog(true)
        val assignCode = currentTrack?.ocZrxxbm
        // An entry with a non-empty ocZrxxbm uses the distribute call. That call sends neither
        // shareMode nor price.
        if (!assignCode.isNullOrEmpty()) {
            saleApi?.submitProductDistributeAssign(
                currentTrack?.ocZrxxbm,
                "",
                "",
                userCodes,
                object : HttpErrorSubscriber<Any>() {
                    override fun onSuccess(result: String?) {
                        handleShareResult(result)
                    }

                    override fun onError(code: String?, msg: String?) {
                        showLoadingDialog(false)
                        ToastUtils.showToast(msg)
                    }
                },
                this
            )
            return
        }

        // Entries without ocZrxxbm are assigned by ocSpbm, together with the chosen shareMode and
        // the price set in the sale info dialog.
        saleApi?.submitProductSaleAssign(
            currentTrack?.ocSpbm,
            shareMode,
            price,
            "",
            "",
            userCodes,
            object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String?) {
                    handleShareResult(result)
                }

                override fun onError(code: String?, msg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }
            },
            this
        )
    }

    /**
     * Parses the response into HongbaoShareResultBean. Only type "1" counts as success; it
     * notifies listeners through EventSaleChanPinStatusChange and closes the screen.
     */
    private fun handleShareResult(result: String?) {
        showLoadingDialog(false)
        val data = JsonUtils.toBean(
            result,
            HongbaoShareResultBean::class.java
        )
        if ("1" == data.type) {
            ToastUtils.showToast("发送成功")
            EventBus.getDefault().post(EventSaleChanPinStatusChange())
            finish()
        } else {
            ToastUtils.showToast("发送失败")
        }
    }

    private fun showMessageDialog(tipData: String?) {
        // A new dialog is built on each call. Both the close icon and the OK text only dismiss it.
        val dialog = SimpleDialog(this, R.layout.dialog_common_tips, true)
        val close = dialog.findViewById(R.id.imageClose) as ImageView
        val confirm = dialog.findViewById(R.id.textOk) as TextView
        val content = dialog.findViewById(R.id.textTips) as TextView
        close.setOnClickListener { dialog.dismiss() }
        confirm.setOnClickListener { dialog.dismiss() }
        // The tip text is the raw string passed in, here the loadReviewTips response.
        content.text = tipData
    }

    /**
     * The dialog is built once per track and reused. Its texts and price range come from currentTrack and
     * cpDetail at the time it is first built.
     */
    internal fun showSaleInfoDialog() {
        if (dialog == null) {
            dialog = SimpleDialog(this, R.layout.dialog_sale_review_detail, true)
            val imageClose = dialog?.findViewById(R.id.imageClose) as ImageView
            val textTitle = dialog?.findViewById(R.id.textTitle) as TextView
            val imageView = dialog?.findViewById(R.id.imageView) as ImageView
            val textProductName = dialog?.findViewById(R.id.textProductName) as TextView
            val textProductInfo = dialog?.findViewById(R.id.textProductInfo) as TextView
            val textExpireTime = dialog?.findViewById(R.id.textExpireTime) as TextView
            val textProductPrice = dialog?.findViewById(R.id.textProductPrice) as TextView
            val textUserPrice = dialog?.findViewById(R.id.textUserPrice) as TextView
            val textDiscount = dialog?.findViewById(R.id.textDiscount) as TextView
            val textOk = dialog?.findViewById(R.id.textOk) as TextView
            val etZhuanshouPrice = dialog?.findViewById(R.id.saleSetPrice) as DecimalPointTwoEditText

            imageClose.setOnClickListener { dialog?.dismiss() }

            textProductName.text = currentTrack?.vcCpmc
            textProductInfo.text = currentTrack?.vcCpmsxx
            textExpireTime.text = "到期时间：${currentTrack?.dtGqsj}"
            textProductPrice.text = String.format("￥" + currentTrack?.nSpje?.let {
                NumberUtils.formatMoneyString(
                    it
                )
            })
            textUserPrice.text = String.format("￥" + currentTrack?.nSfje?.let {
                NumberUtils.formatMoneyString(
                    it
                )
            })
            ImageLoader.load(
                this,
                currentTrack?.vcTbwjlj,
                imageView
            )
            // The range text is built once from cpDetail as it is when the dialog is first built.
            textDiscount.text =
                "调价范围 " + cpDetail?.let { NumberUtils.formatMoney(it.nZszxz) } + "元 ~ " +
                        cpDetail?.let { NumberUtils.formatMoney(it.nZszdz) } + "元"

            textOk.setOnClickListener(View.OnClickListener {
                // price is stored before the range check, so a rejected value still stays in the
                // field.
                price = EditTextUtils.getText(etZhuanshouPrice)
                val salePrice = NumberUtils.parseDouble(price)
                // The price passes only inside the range nZszxz to nZszdz, ends included. For
                // example, with a range of 10 to 20, an input of 25 shows the toast and an input
                // of 15 opens share mode.
                if (salePrice > cpDetail?.nZszdz!! || salePrice < cpDetail?.nZszxz!!) {
                    ToastUtils.showToast("转售价格需在调价范围内")
                    return@OnClickListener
                }
                // Mode 2 is also the request code, so the chosen users return to shareToUsers("2",
                // ...).
                openShareMode(2)
            })
        } else {
            dialog?.show()
        }
    }

    internal fun openProductDetail() {
        // Builds a minimal HbxxRes from the current entry. nYhgZdfs is fixed at 0 and the status
        // at OCZT_HAS_TAKE, and the object travels as JSON in the hongbaoData extra.
        val cp = HbxxRes()
        cp.setOcCpbm(currentTrack?.ocCpbm)
        cp.setVcYhgje(currentTrack?.nSpje)
        cp.setnYhgZdfs(0)
        cp.setOcZt(HbxxRes.OCZT_HAS_TAKE)

        val intent = Intent(
            this,
            HongbaoChanPinDetailActivity::class.java
        )
        // with brings the companion's Intent extension properties into scope so they can be set on
        // this intent.
        with(HongbaoChanPinDetailActivity) {
            intent.hongbaoData = JsonUtils.toJson(cp)
            intent.fromSaleOrder = true
        }

        startActivity(intent)
    }

    private fun openChat(bean: HongbaoSaleTrackBean?) {
        // For userType 2 the chat partner's name is vcYhmc; for every other type it is vcGwmc.
        val isZonghe = userType == 2
        val msg = MessageChatListBean()
        msg.setOcGwdm(bean?.ocXsryGwdm)
        msg.setVcYhxm(if (isZonghe) bean?.vcYhmc else bean?.vcGwmc)
        msg.setOcYhbm(bean?.ocYhbm)
        msg.setOcPltjbm("")

        startActivity(MessageChatActivity.newIntent(this, msg, isZonghe, false))
    }

    /**
     * Passes the entry keys and the current price to the share-mode screen. ocLx is "3" for mode 1
     * and "2" for any other mode, and mode is reused as the request code read in onActivityResult.
     */
    internal fun openShareMode(
        mode: Int
    ) {
        val intent = Intent(
            this,
            SaleEventHBShareModeActivity::class.java
        )
        with(SaleEventHBShareModeActivity) { intent.ocSpbm = currentTrack?.ocSpbm }
        with(SaleEventHBShareModeActivity) { intent.nSpje = price }
        with(SaleEventHBShareModeActivity) { intent.ocZrxxbm = currentTrack?.ocZrxxbm }
        with(SaleEventHBShareModeActivity) { intent.ocLx = if (mode == 1) "3" else "2" }
        startActivityForResult(intent, mode)
    }

    /**
     * Request code 3 makes onActivityResult finish this screen when the appointment screen returns
     * RESULT_OK.
     */
    internal fun openAppointment(pageType: String) {
        val intent = Intent(this, SaleEventHBUserYuyueActivity::class.java)
        with(SaleEventHBUserYuyueActivity) { intent.ocCpqbm = currentTrack?.ocCpqbm }
        with(SaleEventHBShareModeActivity) { intent.ocSpbm = currentTrack?.ocSpbm }
        with(SaleEventHBUserYuyueActivity) { intent.nVer = currentTrack?.nVer }
        with(SaleEventHBUserYuyueActivity) { intent.pageType = pageType }
        intent.userType = userType
        startActivityForResult(intent, 3)
    }

    internal fun sendYuyueInfoTip() {
        // userType 1 gets the sale-side text and every other type the buyer-side text. The text is
        // sent through EventSender, not shown on screen.
        val msg = if ((userType == 1)) {
            getString(R.string.yuyue_create_tip_sale)
        } else {
            getString(R.string.yuyue_create_tip_buyer)
        }

        EventSender.getInstance().sendSingleData(msg)
    }

    internal fun sendYuyueCancelTip() {
        // userType 1 gets yuyue_cancel_tip_buyer and every other type gets yuyue_cancel_tip_sale.
        val msg = if ((userType == 1)) {
            getString(R.string.yuyue_cancel_tip_buyer)
        } else {
            getString(R.string.yuyue_cancel_tip_sale)
        }

        EventSender.getInstance().sendSingleData(msg)
    }

    internal fun importFile() {
        // valueTwo holds the path written by onActivityResult for request code 4.
        val filePath = binding.valueTwo.text?.toString()
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showToast("请先选择要上传的文件")
            return
        }
        showLoadingDialog(true)
        saleApi?.importStatisticsFile(
            uploadKey, currentTrack?.ocSpbm, filePath, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    // The server answers "1" on success. Any other answer is shown as the toast
                    // text, and the path is cleared so a new file must be chosen.
                    if ("1" == result) {
                        ToastUtils.showToast("导入成功")
                        EventBus.getDefault().post(
                            EventSaleChanPinStatusChange())
                        finish()
                    } else {
                        ToastUtils.showToast(result)
                        binding.valueTwo.setText("")
                    }
                }

                override fun onError(code: String?, msg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }
            }, this
        )
    }

    /**
     * Sends ocSpbm together with nVer. On the answer "1" it posts the status-change event and
     * closes; other answers show a failure toast.
     */
    internal fun cancelSale() {
        showLoadingDialog(true)
        saleApi?.cancelProductReviewQuery(
            currentTrack?.ocSpbm, currentTrack?.nVer, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    if ("1" == result) {
                        ToastUtils.showToast("取消成功")
                        EventBus.getDefault().post(
                            EventSaleChanPinStatusChange())
                        finish()
                    } else {
                        ToastUtils.showToast("取消失败")
                    }
                }

                override fun onError(code: String?, msg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }
            }, this
        )
    }

    /**
     * Same flow as cancelSale, but through cancelProductReview.
     */
    internal fun cancelShare() {
        showLoadingDialog(true)
        saleApi?.cancelProductReview(
            currentTrack?.ocSpbm, currentTrack?.nVer, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    if ("1" == result) {
                        ToastUtils.showToast("取消成功")
                        EventBus.getDefault().post(
                            EventSaleChanPinStatusChange())
                        finish()
                    } else {
                        ToastUtils.showToast("取消失败")
                    }
                }

                override fun onError(code: String?, msg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }
            }, this
        )
    }

    /**
     * Uses the confirm endpoint. Success shows no toast; it only posts the status-change event and
     * closes.
     */
    internal fun executeOrder() {
        showLoadingDialog(true)
        saleApi?.confirmProductReview(
            currentTrack?.ocSpbm, currentTrack?.nVer, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    if ("1" == result) {
                        EventBus.getDefault().post(
                            EventSaleChanPinStatusChange())
                        finish()
                    } else {
                        ToastUtils.showToast("执行失败")
                    }
                }

                override fun onError(code: String?, msg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }
            }, this
        )
    }

    /**
     * One subscriber class is shared by the three progress queries in loadProgressList. A null
     * result hides the loading dialog and leaves the list as it was.
     */
    private inner class ProgressCallback : HttpErrorSubscriber<Any>() {
        override fun onSuccess(result: String?) {
            showLoadingDialog(false)
            if (result != null) {
                showProgressList(result)
            }
        }

        override fun onError(code: String?, msg: String?) {
            showLoadingDialog(false)
            ToastUtils.showToast(msg)
        }
    }

    private fun bindDetailViews() {
        // Clearing the cache makes the next showSaleInfoDialog build a dialog for this entry
        // instead of reusing the previous entry's texts.
        dialog = null
        binding.valueThree.setText(currentTrack?.vcZt)
        includeBinding?.textView4?.text = currentTrack?.dtCzrq
        includeBinding?.textView5?.text = "到期时间：${currentTrack?.dtGqsj}"
        includeBinding?.textView2?.text = "卡号：${currentTrack?.ocSpbm}"
        // The seller view (userType 1) shows the source, and every other type shows the customer
        // name.
        includeBinding?.textView17?.text = if (userType == 1) {
            "来源：${currentTrack?.vcLy}"
        } else {
            "客户姓名：${currentTrack?.vcYhmc}"
        }
        includeBinding?.textView16?.text = currentTrack?.vcCpmc
        includeBinding?.textView6?.text = currentTrack?.vcCpmsxx
        includeBinding?.textView10?.text = String.format("￥" + currentTrack?.nSpje?.let {
            NumberUtils.formatMoneyString(
                it
            )
        })

        val imageUrl = currentTrack?.vcTbwjlj
        ImageLoader.load(
            this,
            imageUrl,
            includeBinding?.imageView
        )

        // The summary row depends on pageFragment: 1 shows the paid amount, 2 the resale price and
        // 3 the recipient. Any other value leaves textView12, textView8 and alphaImage as they
        // were.
        when (pageFragment) {
            1 ->{
                if ("3" == currentTrack?.ocLy) {
                    // INVISIBLE keeps the row's space in the layout, so the card does not shift
                    // between entries.
                    includeBinding?.textView12?.visibility= View.INVISIBLE
                    includeBinding?.textView8?.visibility= View.INVISIBLE
                } else {
                    includeBinding?.textView12?.visibility= View.VISIBLE
                    includeBinding?.textView8?.visibility= View.VISIBLE
                    includeBinding?.textView12?.text = "实付款："
                    includeBinding?.textView8?.text = String.format("￥" + currentTrack?.nSfje?.let {
                        NumberUtils.formatMoneyString(
                            it
                        )
                    })
                }

                // The chat icon is hidden for userType 3 and for entries whose ocXsryGwdm is "ZS";
                // otherwise it is shown.
                includeBinding?.alphaImage?.setVisibility(
                    if (userType == 3) {
                        View.GONE
                    } else if (("ZS" == currentTrack?.ocXsryGwdm)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    })
            }
            2 ->{
                includeBinding?.textView12?.text = "转售价："
                includeBinding?.textView8?.text = String.format("￥" + currentTrack?.nZsje?.let {
                    NumberUtils.formatMoneyString(
                        it
                    )
                })
                includeBinding?.alphaImage?.setVisibility(View.GONE)
            }
            3 -> {
                includeBinding?.alphaImage?.setVisibility(View.GONE)
                if (TextUtils.isEmpty(currentTrack?.vcYhmcDst)) {
                    includeBinding?.textView12?.visibility= View.INVISIBLE
                    includeBinding?.textView8?.visibility= View.INVISIBLE
                } else {
                    includeBinding?.textView12?.visibility= View.VISIBLE
                    includeBinding?.textView8?.visibility= View.VISIBLE
                    includeBinding?.textView12?.text = "获赠人："
                    includeBinding?.textView8?.text = currentTrack?.vcYhmcDst
                }
            }
        }

        // Registered again on every bind and reads currentTrack when clicked, so it always opens
        // chat for the entry on screen.
        includeBinding?.alphaImage?.setOnClickListener(View.OnClickListener {
            openChat(currentTrack)
        })

        // Every action view is hidden first so that stepping to another entry does not leave the
        // previous entry's buttons showing. The branches below then reveal the views for this
        // entry.
        binding.valueSeven.visibility= View.GONE
        binding.actionText.visibility= View.GONE
        binding.valueNine.visibility= View.GONE
        binding.valueSix.visibility= View.GONE
        binding.valueEight.visibility= View.GONE
        binding.titleText.visibility= View.GONE
        binding.subtitleText.visibility= View.GONE
        binding.relativeSection.visibility= View.GONE
        binding.valueFour.visibility= View.GONE

        // For example, userType 1 with ocZt "02" shows valueEight and titleText. userType 2
        // matches no branch, so all of these views stay hidden.
        if (userType == 1) {
            when (currentTrack?.ocZt) {
                "1" -> if (pageFragment == 2) {
                    binding.valueNine.visibility= View.VISIBLE
                }else if (pageFragment == 3) {
                    binding.actionText.visibility= View.VISIBLE
                }
                "08" -> binding.subtitleText.visibility= View.VISIBLE
                "01" -> binding.valueSeven.visibility= View.VISIBLE
                "02" -> {
                    binding.valueEight.visibility= View.VISIBLE
                    binding.titleText.visibility= View.VISIBLE
                }
                "03" -> binding.valueFour.visibility= View.VISIBLE
                "04" -> {
                    binding.relativeSection.visibility= View.VISIBLE
                    binding.subtitleText.visibility= View.VISIBLE
                }
            }
        } else  if (userType == 3) {
            when (currentTrack?.ocZt) {
                "02" -> binding.valueSix.visibility= View.VISIBLE
                "03" -> {
                    binding.valueEight.visibility= View.VISIBLE
                    binding.titleText.visibility= View.VISIBLE
                    binding.footerSection.visibility= View.VISIBLE
                }
                "04" -> binding.relativeSection.visibility= View.VISIBLE
            }
        }

        // Both loads turn on the loading dialog. The detail chain hides it only in loadOtherInfo,
        // or in loadCpDetail's error path.
        loadProgressList()
        loadCpDetail()
    }

    /**
     * A new layout manager and adapter are set on every call, replacing the previous entry's list.
     */
    private fun showProgressList(json: String?) {
        val list = JsonUtils.toListBean(
            json,
            SaleChanPinOrderProgressBean::class.java
        )
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        val adapter =
            OrderProgressAdapter2(
                this,
                list
            )
        binding.recyclerView.setAdapter(adapter)
    }

    private fun updateNavButtons() {
        // With an empty list, both buttons are disabled: 0 > 0 is false and 0 < -1 is false.
        binding.secondImage.setEnabled(position > 0)
        binding.firstImage.setEnabled(position < trackList.size - 1)
    }

    /**
     * 查询进度
     */
    private fun loadProgressList() {
        showLoadingDialog(true)
        val api = saleApi
        // Sellers (userType 1) use the user-level query. Types 2 and 3 use the product query with
        // "01" and "03". Any other type sends no request.
        if (userType == 1) {
            api?.queryUserProductSaleDetails(
                currentTrack?.ocSpbm, ProgressCallback(), this
            )
        } else if (userType == 2) {
            api?.queryProductSaleDetails(
                currentTrack?.ocSpbm, "01", ProgressCallback(), this
            )
        } else if (userType == 3) {
            api?.queryProductSaleDetails(
                currentTrack?.ocSpbm, "03", ProgressCallback(), this
            )
        }
    }

    /**
     * On success it stores cpDetail and then calls loadOtherInfo, so the two requests run in
     * sequence. On error it hides the loading dialog without a toast, and loadOtherInfo is not
     * called.
     */
    private fun loadCpDetail() {
        showLoadingDialog(true)
        cpDetailApi?.queryProductDetails(
            currentTrack?.ocCpbm, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String?) {
                    cpDetail = JsonUtils.toBean(
                        result,
                        HongbaoCPDetailBean::class.java
                    )
                    // The loading dialog stays up until loadOtherInfo's callback hides it.
                    loadOtherInfo()
                }

                override fun onError(code: String?, msg: String?) {
                    showLoadingDialog(false)
                }
            }, this
        )
    }

    /**
     * 弹窗内容
     */
    internal fun requestDialogInfo() {
        showLoadingDialog(true)
        saleApi?.loadReviewTips(
            currentTrack?.ocSpbm, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    // The raw response string becomes the tip text.
                    showMessageDialog(result)
                }

                override fun onError(code: String?, msg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }
            }, this
        )
    }

    /**
     * 配送信息等
     */
    internal fun loadOtherInfo() {
        saleApi?.queryProductSaleOther(
            currentTrack?.ocSpbm, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    val data = JsonUtils.toBean(
                        result,
                        SaleChanPinOtherInfoBean::class.java
                    )

                    // The address item appears only on pageFragment 1, when vcSjdzxx is non-empty
                    // and ocZt is not "01"; otherwise it is hidden.
                    if ((pageFragment == 1)
                        && !TextUtils.isEmpty(data.vcSjdzxx)
                        && (("01" != currentTrack?.ocZt))
                    ) {
                        binding.firstItem.visibility= View.VISIBLE
                        binding.firstItem.setContent(data.vcSjdzxx)
                    } else {
                        binding.firstItem.visibility= View.GONE
                    }

                    // Courier info is filled only when a tracking number exists. Without one, the
                    // labels are cleared and the courier button is hidden.
                    if (!TextUtils.isEmpty(data?.vcKddh)) {
                        binding.labelOne.setText(data?.vcKdgsmc)
                        binding.labelTwo.setText(data?.vcKddh)
                        // Only sellers (userType 1) get the courier button, even when a tracking
                        // number is present.
                        binding.valueOne.visibility= if (userType == 1) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        binding.labelOne.setText("")
                        binding.labelTwo.setText("")
                        binding.valueOne.visibility= View.GONE
                    }

                    // For sellers with ocZt "01", the server flags decide valueNine and
                    // actionText, because bindDetailViews shows neither of them for "01". For
                    // example, with ocLy "1", ocZsbs "1" and ocZzbs "0", valueNine becomes visible
                    // and actionText hidden.
                    if (userType == 1 && "01" == currentTrack?.ocZt) {
                        // An entry with ocLy "3" never shows valueNine, whatever ocZsbs says.
                        if(("3" == currentTrack?.ocLy)){
                            binding.valueNine.visibility= View.GONE
                        } else {
                            binding.valueNine.visibility= if ("1" == data?.ocZsbs) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }

                        binding.actionText.visibility= if ("1" == data?.ocZzbs) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    fileList = data.dzwjList
                }

                override fun onError(code: String?, msg: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }
            }, this
        )
    }

    /**
     * 关闭详情
     */
    @Subscribe
    fun closeActivity(eventCloseShareMode: EventCloseShareMode){
        finish()
    }

    /**
     * Extension properties that read and write the intent extras of this screen through the
     * IntExtra and StringExtra delegates. applyStatusBarIfEnabled reads them on the receiving
     * side.
     */
    companion object {
        // Intent 传参
        var Intent.position by IntExtra()
        var Intent.userType by IntExtra()
        var Intent.ocCpxlbm by StringExtra()
        var Intent.pageFragment by IntExtra()
    }
}
