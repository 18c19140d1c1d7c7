/*
 * Shows a form for reselling or handing on one membership benefit, and submits it to the server as
 * either a direct share or a channel posting. The caller's Intent brings in the benefit detail,
 * the card status and two codes, and onInitLayout reads them. They then set the count limit, the
 * price range and the form defaults. The header's right button first checks card status and then
 * validates the form. From there it either opens the share dialog, whose data callback calls
 * submitShare, or it calls submitShare directly. Every path that succeeds ends with finishWithOk,
 * except the buy-card path, which ends through shopDetailLauncher.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.api3.JserviceApi
import app.binding.FormListBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import api2.ShopApi
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.DatePickerHelper
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.IncomeUtils
import cn.lanrinix.common.utils.JsonUtils
import keyboard.KeyboardUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.activity.SaleProvideModeActivity
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean
import cn.lanrinix.kx.zlty.model.MyVipCardStatusBean
import cn.lanrinix.kx.zlty.model.MyVipQuanYiDetailBean
import java.io.File
import java.util.Calendar
import java.util.Date
import image.ImageLoader

class MyVipQuanYiZhuanShouActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: FormListBinding
    /**
     * Parsed from the Intent extra in onInitLayout. It is null if parsing gives nothing, so every
     * read uses a safe call.
     */
    private var detailBean: MyVipQuanYiDetailBean? = null
    private var shareUtils: ShareUtils? = null

    /*会员卡状态查询*/
    private var cardStatus: MyVipCardStatusBean? = null
    /**
     * Set by ShareUtils in onShareData just before submitShare runs. submitShare's success branch
     * uses it to hand the server's ShareBean back to the share dialog.
     */
    private var shareListener: ShareUtils.ShareBeanListener? = null
    /**
     * Stays empty until the picker returns a path. submitShare checks for empty to choose between
     * reusing the existing icon path and uploading a file.
     */
    private var imagePath: String = ""
    private var ocHykbm: String? = ""
    private var ocTdbm: String? = ""

    /*可发放的产品份数*/
    private var maxCount: Int? = 1

    /*最低售价*/
    private var priceLimit: String? = ""

    /*商品详情页返回成功后结束本页*/
    private val shopDetailLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(IntentResultContract()) { activityResult: ActivityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

    /*根据售价刷新收益*/
    private fun refreshShareContent() {
        val amount = EditTextUtils.getText(binding.amountInput)
        if (TextUtils.isEmpty(amount)) {
            return
        }
        // The entered price, the price floor and the card's nSybl go to IncomeUtils. The text it
        // returns becomes the income row. An empty price returns early, so the row keeps its
        // previous value.
        val money = IncomeUtils.calculateIncome(amount, priceLimit, cardStatus?.nSybl)
        binding.itemThree.content = money
    }

    /*选择图标后回显*/
    private val imageLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(IntentResultContract()) { activityResult: ActivityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // The picker sends the chosen file path in the "ktPath" extra. It is kept so
                    // that submitShare can upload it later.
                    imagePath = activityResult.data?.getStringExtra("ktPath").toString()
                    ImageLoader.display(this, imagePath, binding.picture)
                }
            }

    private fun onClickShareDirect() {
        // Only one of the two boxes is ever set by these handlers. The second box means a direct
        // share, which leads to the share dialog and shareListener.
        binding.secondCheckBox.isChecked = true
        binding.firstCheckBox.isChecked = false
    }

    private fun onClickShareChannel() {
        // The first box means a channel distribution. submitShare then sends ocFxlx as "03" and
        // opens the provide-mode screen on success.
        binding.secondCheckBox.isChecked = false
        binding.firstCheckBox.isChecked = true
    }

    private fun onClickImage() {
        // Passes the current local path together with the benefit's existing icon path, so the
        // picker can show whichever one applies.
        val intent = ImageShowActivity.createRewardTitleIntent(this, imagePath, detailBean?.vcTbwjlj, true,
                "专属服务权益转售图标")
        imageLauncher.launch(intent)
    }

    private fun onClickTime() {
        KeyboardUtils.hideKeyboard(currentFocus)
        // The field's current text is given to the picker as its starting value. The chosen date
        // is written back in the same "yyyy-MM-dd HH:mm" form used for the default.
        val time = binding.itemTwo.content
        val datePickerHelper = DatePickerHelper(this) { date: Date?, v: View? ->
            binding.itemTwo.content = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm")
        }
        datePickerHelper.show(time)
    }

    /*检查表单信息*/
    private fun validateForm(): Boolean {
        // Checks run in a fixed order, and the first failure shows its toast and returns false.
        // Only a form that passes every check reaches submission.
        if (TextUtils.isEmpty(binding.itemFive.content)) {
            ToastUtils.showToast("分享标题不能为空")
            return false
        }

        if (TextUtils.isEmpty(binding.itemOne.content)) {
            ToastUtils.showToast("分享描述不能为空")
            return false
        }

        val count = EditTextUtils.getText(binding.nameInput)
        if (TextUtils.isEmpty(count)) {
            ToastUtils.showToast("发放数量不能为空")
            return false
        }

        // The upper bound is inclusive. With maxCount 5, a count of "5" passes and "6" is
        // rejected.
        if (NumberUtils.parseInt(count) > maxCount!!) {
            ToastUtils.showToast("发放数量不能大于【$maxCount】个")
            return false
        }

        if (TextUtils.isEmpty(binding.itemTwo.content)) {
            ToastUtils.showToast("请选择结束时间")
            return false
        }

        val amount = EditTextUtils.getText(binding.amountInput)
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast("售价不能为空")
            return false
        }

        val dAmount = NumberUtils.parseDouble(amount)
        // Both bounds are inclusive. With a floor of 10 and nCpje 50, a price of 9.99 is rejected
        // while 10 and 50 pass.
        if (dAmount < NumberUtils.parseDouble(priceLimit) || dAmount > NumberUtils.parseDouble(detailBean?.nCpje)) {
            ToastUtils.showToast("售价不在可用价格区间")
            return false
        }

        // Passes if either box is checked. Fails only when both are unchecked.
        if (!binding.firstCheckBox.isChecked) {
            if (!binding.secondCheckBox.isChecked) {
                ToastUtils.showToast("请选择分发方向")
                return false
            }
        }

        return true
    }

    /*表单提交*/
    private fun submitShare() {
        showLoadingDialog(true)
        val map: MutableMap<String?, String?> = LinkedHashMap()
        val params: MutableMap<String, String> = LinkedHashMap()

        /*分享，转送信息*/
        map["ocFxlx"] = if (binding.firstCheckBox.isChecked) "03" else "01"
        /*权益编码*/
        map["ocQybm"] = detailBean?.ocQybm
        /*会员卡编码*/
        map["ocHykbm"] = ocHykbm
        map["ocTdbm"] = ocTdbm
        /*有效期*/
        map["vcYxrq"] = binding.itemTwo.content
        /*发放数量*/
        map["nSl"] = EditTextUtils.getText(binding.nameInput)
        /*标题*/
        map["vcFxzbt"] = binding.itemFive.content
        /*描述*/
        map["vcFxmsxx"] = binding.itemOne.content
        /*售价*/
        map["nCpje"] = EditTextUtils.getText(binding.amountInput)
        // The map is filled only when the user picked a new icon. Otherwise the request carries
        // the old path as a field and no file.
        val files: MutableMap<String, File> = LinkedHashMap()

        /*未选择新图标时沿用原图标路径，否则上传新图标*/
        if (TextUtils.isEmpty(imagePath)) {
            map["vcFxtbwjlj"] = detailBean?.vcTbwjlj
        } else {
            /*图标*/
            files["file"] = File(imagePath)
        }

        // The server gets all form fields as one JSON string under "reqData". Any file goes as a
        // separate part next to it.
        params["reqData"] = JsonUtils.toJson(map)
        JserviceApi().doHykQyzsxxFxcl(params, files, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val shareBean = JsonUtils.fromJson<ShareBean>(data, ShareBean::class.java)
                // If the response has no ocFxhbbm, the server's msg is shown as a toast and the
                // page stays open for another try.
                if (TextUtils.isEmpty(shareBean.ocFxhbbm)) {
                    ToastUtils.showToast(shareBean.msg)
                    return
                }

                /*选择了直接分享*/
                if (binding.secondCheckBox.isChecked) {
                    // Direct shares return the bean to the ShareUtils dialog that started this
                    // call through onShareData. The channel path instead passes only the code on
                    // to the provide-mode screen.
                    shareListener?.onShareBean(shareBean)
                } else {
                    openProvideMode(shareBean.ocFxhbbm)
                }
            }
        }, this)
    }

    /**
     * Used only when the user has no card. It fetches the product the card can be bought through
     * and opens its detail page, and shopDetailLauncher closes this page if that purchase screen
     * returns OK.
     */
    private fun loadGoodDetail(ocHykbm: String?) {
        showLoadingDialog(true)
        ShopApi().queryHykSjcpxx(ocHykbm, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val detailBean = JsonUtils.fromJson<ShopGoodDetailBean>(data, ShopGoodDetailBean::class.java)
                openGoodDetail(detailBean)
            }
        }, this)
    }

    /**
     * 完成后返回上个界面
     */
    private fun finishWithOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }


    class ImageClickListener(private val target: View, private val delay: Long,private val activity: MyVipQuanYiZhuanShouActivity) : View.OnClickListener{
        override fun onClick(v:View) {
            val now:Long = System.currentTimeMillis()
            // Clicks within 500 ms of the last accepted one are ignored. With accepted clicks at 0
            // ms, a click at 300 ms is dropped and one at 600 ms runs. A Checkable target is never
            // throttled.
            if((now - target.lastClickTime > delay) || target is Checkable){
                target.lastClickTime = now
                val layout = target as LinearLayout
                activity.onClickImage()
            }
        }

    }

    class ShareDirectClickListener(private val target: View, private val delay: Long,private val activity: MyVipQuanYiZhuanShouActivity) : View.OnClickListener{
        override fun onClick(v:View) {
            val now:Long = System.currentTimeMillis()
            if((now - target.lastClickTime > delay) || target is Checkable){
                target.lastClickTime = now
                val layout = target as AlphaLinearLayout
                activity.onClickShareDirect()
            }
        }

    }

    class ShareChannelClickListener(private val target: View, private val delay: Long,private val activity: MyVipQuanYiZhuanShouActivity) : View.OnClickListener{
        override fun onClick(v:View) {
            val now:Long = System.currentTimeMillis()
            if((now - target.lastClickTime > delay) || target is Checkable){
                target.lastClickTime = now
                val layout = target as AlphaLinearLayout
                activity.onClickShareChannel()
            }
        }

    }

    class TimeClickListener(private val target: View, private val delay: Long,private val activity: MyVipQuanYiZhuanShouActivity) : View.OnClickListener{
        override fun onClick(v:View) {
            val now:Long = System.currentTimeMillis()
            if((now - target.lastClickTime > delay) || target is Checkable){
                target.lastClickTime = now
                val layout = target as ComListItemView
                activity.onClickTime()
            }
        }

    }

    /**
     * Fills the form from detailBean, cardStatus and the values worked out in onInitLayout, so it
     * depends on onInitLayout having run first.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        binding.itemFive.content = detailBean?.vcQymc
        binding.itemOne.content = detailBean?.vcMsxx
        ImageLoader.load(this, detailBean?.vcTbwjlj, binding.picture)
        // Shows the allowed range as floor-to-nCpje. That is the same pair validateForm checks the
        // price against.
        val priceRange = NumberUtils.formatMoneyString(priceLimit) + "-" + NumberUtils.formatMoneyString(detailBean?.nCpje) + "元"
        binding.itemFour.setContent(priceRange)
        val calendar = Calendar.getInstance()
        // The default end time is seven days from the current moment, down to the minute.
        val defaultValidTime = DateUtils.addDays(calendar.time, 7)
        val date = DateUtils.formatDate(defaultValidTime, "yyyy-MM-dd HH:mm")
        binding.itemTwo.setContent(date)
        // The watcher is added before the price is filled in below. That setText therefore fires
        // refreshShareContent, and the income row is filled straight away.
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                refreshShareContent()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        val priceValue = detailBean?.nCpje
        binding.amountInput.setText(NumberUtils.formatNumber(NumberUtils.parseDouble(priceValue)))
        // Without a card, the title, description, price, count, end time and icon picker all
        // become read-only. The right button then only offers to buy a card.
        if (isCardStatusEmpty) {
            binding.itemFive.setItemEnable(false)
            binding.itemOne.setItemEnable(false)
            binding.amountInput.isEnabled = false
            binding.footerLayout.isEnabled = false
            binding.nameInput.isEnabled = false
            binding.itemTwo.setItemEnable(false)
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.footerLayout.setOnClickListener(ImageClickListener(
                binding.footerLayout,
                (500).toLong(),
                this
        ))
        binding.rightLayout.setOnClickListener(ShareDirectClickListener(
                binding.rightLayout,
                (500).toLong(),
                this
        ))
        binding.leftLayout.setOnClickListener(ShareChannelClickListener(
                binding.leftLayout,
                (500).toLong(),
                this
        ))
        binding.itemTwo.setOnClickListener(TimeClickListener(
                binding.itemTwo,
                (500).toLong(),
                this
        ))
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = FormListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("专属服务权益转售", this)
        detailBean = JsonUtils.fromJson<MyVipQuanYiDetailBean>(intent.bean,
                MyVipQuanYiDetailBean::class.java)
        ocHykbm = intent.ocHykbm
        ocTdbm = intent.ocTdbm
        cardStatus = JsonUtils.fromJson<MyVipCardStatusBean>(intent.mVipStatusBean,
                MyVipCardStatusBean::class.java)
        // Reads the count limit and price floor from the config entry with type "03". If several
        // match, the last one wins, and a null nSl becomes 999. If none match, maxCount stays 1
        // and priceLimit stays empty.
        detailBean?.cspzList?.forEach { bean ->
            if (bean.ocCslx == "03") {
                maxCount = (bean.nSl ?: 999)
                priceLimit = bean.nJe
            }
        }
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            leftImageRes = R.drawable.ic_cross
            strRight = "确定"
        }
    }

    /** 是否未购买会员卡*/
    private val isCardStatusEmpty: Boolean
        private get() = TextUtils.isEmpty(cardStatus?.ocCsdJcbs)

    /**
     * Has two branches. A direct share has to open the share dialog first, because the dialog
     * supplies shareListener before submitShare runs. A channel share submits straight away.
     */
    override fun doRightImageClick() {
        if (isCardStatusEmpty) {
            showBuyCardDialog()
            return
        }
        /*必填参数校验*/
        if (!validateForm()) return
        if (binding.secondCheckBox.isChecked) {
            showShareDialog()
        } else {
            submitShare()
        }
    }

    /** 提示购买会员卡*/
    private fun showBuyCardDialog() {
        showCancelableConfirmDialog("您当前没有购买专属服务卡，是否去购买卡享受该权益") {
            loadGoodDetail(ocHykbm)
        }
    }

    private fun showShareDialog() {

        /*转让*/
        if (shareUtils == null) {
            // Built once and reused, so later taps show the same dialog with the same callbacks.
            shareUtils = ShareUtils.create(this)
                    .addShareType(1)
                    .addShareType(2)
                    .setOnShareDataListener(object : ShareUtils.ShareDataListener {
                        override fun onShareData(listener: ShareUtils.ShareBeanListener) {
                            shareListener = listener
                            submitShare()
                        }
                    })
                    .setOnSendReqListener(object : ShareUtils.SendReqListener {
                        // Both this callback and onResult close the page with OK. onResult does so
                        // whatever its success flag says.
                        override fun onSendReq() {
                            finishWithOk()
                        }

                    })
                    .setOnShareResultListener(object : ShareUtils.ShareResultListener {
                        override fun onResult(success: Boolean) {
                            /*分享完成后结束本页*/
                            finishWithOk()
                        }
                    })
        }
        shareUtils?.show(null)
    }

    /**
     * 返回上个界面
     */
    override fun doLeftImageClick() {
        finish()
    }

    private fun openGoodDetail(detailBean: ShopGoodDetailBean) {
        val intent: Intent = SaleJiShouShopGoodDetailActivity.createGoodDetailIntent(
                this,
                detailBean,
                ""
        )
        shopDetailLauncher.launch(intent)
    }

    private fun openProvideMode(shareHbbm: String) {
        val intent = Intent(this, SaleProvideModeActivity::class.java)
        intent.putExtra("ocFxhbbm", shareHbbm)
        // The provide-mode screen is started before this page finishes with OK. The user moves on
        // to it, and the caller still gets a success result.
        startActivity(intent)
        finishWithOk()
    }

    companion object {
        /**
         * Each Intent property is stored as a string extra through StringExtra. The beans travel
         * as JSON, and onInitLayout parses them back.
         */
        var Intent.bean: String? by StringExtra()
        var Intent.ocHykbm: String? by StringExtra()
        var Intent.ocTdbm: String? by StringExtra()
        var Intent.mVipStatusBean: String? by StringExtra()

        /**
         * This is the entry point callers use. Both beans are serialized here, which is why
         * onInitLayout has to parse them with JsonUtils, not read them as objects.
         */
        fun createIntent(context: Context, bean: MyVipQuanYiDetailBean?,
                         ocHykbm: String?, mVipStatusBean: MyVipCardStatusBean?, ocTdbm: String?): Intent {
            val intent = Intent(context, MyVipQuanYiZhuanShouActivity::class.java)
            intent.bean = JsonUtils.toJson(bean)
            intent.ocHykbm = ocHykbm
            intent.ocTdbm = ocTdbm
            intent.mVipStatusBean = JsonUtils.toJson(mVipStatusBean)
            return intent
        }
    }
}
