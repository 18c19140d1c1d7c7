/*
 * Shows a confirmation screen for sending a kaxin, either one item (type 1) or a batch (type 2),
 * and submits it through KaxinSender when the title bar's right button is tapped. Callers build
 * the launch Intent with the companion factory methods, which pass beans as JSON strings.
 * applyStatusBarIfEnabled reads those extras, fills the summary rows, builds the media list for
 * MediaPreviewAdapter, and then asks OrderApi for a wallet amount that may be deducted from the
 * total. That step writes to binding, so the code needs onInitLayout to have inflated it first.
 */
package cn.lanrinix.kx.order.activity

import adapter.MediaPreviewAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.OrderApi
import app.binding.ComListBinding2
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.Logger
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.UserInfoHelper
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.KaxinSendListBean
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean
import cn.lanrinix.kx.mychannel.utils.KaxinSender
import cn.lanrinix.kx.order.bean.KaxinMakeBookChannelWalletBean
import cn.lanrinix.kx.order.bean.KaxinSendBean
import cn.lanrinix.kx.order.bean.KaxinSendPriceBean
import java.io.File

/**
 * 发卡信确认下单
 */
class SendKaxinConfirmOrderActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * Inflated in onInitLayout; every row update in applyStatusBarIfEnabled and loadChannelWallet
     * writes through it.
     */
    private lateinit var binding: ComListBinding2
    /**
     * Set from the "type" extra: createSingleIntent writes 1 and createBatchIntent writes 2, and
     * the value chooses both the setup branch and the submit path.
     */
    private var type = 1
    private var kaxinBean: KaxinSendSingleBean? = null
    /**
     * Absolute path of the file given to createSingleIntent; submitSend turns it into a File, and
     * for types other than "04" it is also the preview media.
     */
    private var kaxinFilePath: String? = null
    private var kaxinAudioPath: String? = null
    private var listBeans: List<KaxinSendListBean> = ArrayList()
    private var selectPhotos: List<String> = ArrayList()
    /**
     * Starts as an empty LinkedHashMap and is replaced only when the batch extra holds a parsed
     * map.
     */
    private var voiceMap: MutableMap<String, String> = LinkedHashMap()
    /**
     * The list handed to MediaPreviewAdapter, filled once during setup in either mode.
     */
    private val sendBeans: MutableList<KaxinSendBean> = ArrayList()
    private var isInMaxNumbers: Boolean = true
    private var isByjKaxin: Boolean = true
    /**
     * Sent to loadPdqbJcqbJe, so it must be set before loadChannelWallet runs.
     */
    private var orderCode: String? = ""

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The price bean is read in both modes and feeds the total row, the fee rows and the
        // wallet lookup.
        val bean = JsonUtils.fromJson(
            intent.getStringExtra("priceBean"),
            KaxinSendPriceBean::class.java
        )
        type = intent.getIntExtra("type", 1)
        if (type == 1) {
            kaxinBean = JsonUtils.fromJson(
                intent.getStringExtra("kaxinBean"),
                KaxinSendSingleBean::class.java
            )
            kaxinFilePath = intent.getStringExtra("kaxinFile")
            kaxinAudioPath = intent.getStringExtra("kaxinAudioPath")
            isInMaxNumbers = intent.getBooleanExtra("isInMaxNumbers", true)
            // This extra defaults to false, while the field starts as true, which only the batch
            // branch leaves unchanged.
            isByjKaxin = intent.getBooleanExtra("isByjKaxin", false)
            orderCode = kaxinBean?.ocSsbkbm
            // A non-empty skrxxList shows the first recipient and the count: three entries whose
            // first vcSxrnc is "A" give "A等3人".
            if (kaxinBean?.skrxxList != null && kaxinBean?.skrxxList?.isNotEmpty() == true) {
                binding.itemFourth.setLeftTips("收件人：")
                binding.itemFourth.setContent(kaxinBean?.skrxxList?.get(0)?.vcSxrnc + "等" + kaxinBean?.skrxxList?.size + "人")
            } else {
                // With no vcSxrnc the row switches to a sender label showing vcNc.
                if (TextUtils.isEmpty(kaxinBean?.vcSxrnc)) {
                    binding.itemFourth.setLeftTips("发件人：")
                    binding.itemFourth.setContent(kaxinBean?.vcNc)
                } else {
                    binding.itemFourth.setLeftTips("收件人：")
                    binding.itemFourth.setContent(kaxinBean?.vcSxrnc)
                }
            }
            // A null list counts as one item; a non-null list shows its own size, so an empty list
            // shows "0个".
            if (kaxinBean?.skrxxList == null) {
                binding.itemSecond.setContent("1个")
            } else {//多个收件人
                binding.itemSecond.setContent(kaxinBean?.skrxxList?.size.toString() + "个")
            }
            // Type "04" previews the vcYxwjlj value from the bean; every other type previews the
            // local file path, which may be null.
            if ("04" == kaxinBean?.type) {
                sendBeans.add(KaxinSendBean(kaxinBean?.vcWznr, kaxinBean?.vcYxwjlj))
            } else {
                sendBeans.add(KaxinSendBean(kaxinBean?.vcWznr, kaxinFilePath))
            }
        } else {
            listBeans = JsonUtils.fromJsonList(
                intent.getStringExtra("listBeans"),
                KaxinSendListBean::class.java
            )
            selectPhotos = JsonUtils.fromJsonList(
                intent.getStringExtra("selectPhotos"),
                String::class.java
            )
            val voiceMapJson = intent.getStringExtra("voiceMap")
            // This skips both a missing extra and the literal text "null", leaving voiceMap as the
            // empty map.
            if (voiceMapJson != null && voiceMapJson != "null") {
                voiceMap = JsonUtils.fromJsonMap(intent.getStringExtra("voiceMap")) as MutableMap<String, String>
            }
            Logger.logError("kaxinListAudios -------" + JsonUtils.toJson(voiceMap))
            // The batch order code and the recipient label are both taken from the first bean
            // only.
            orderCode = listBeans[0].ocSsbkbm
            if (TextUtils.isEmpty(listBeans[0].vcSxrnc)) {
                binding.itemFourth.setLeftTips("发件人：")
                // With no vcSxrnc on the first bean, the label shows the logged-in user's vcNc.
                binding.itemFourth.setContent(UserInfoHelper(this).currentUser().vcNc)
            } else {
                binding.itemFourth.setLeftTips("收件人：")
                binding.itemFourth.setContent(listBeans[0].vcSxrnc)
            }
            binding.itemSecond.setContent(listBeans.size.toString() + "个")
            // Each bean is paired with the photo at the same index, so beans beyond the photo list
            // get no preview: 3 beans and 2 photos give 2 entries.
            for (bean in listBeans.withIndex()) {
                if (selectPhotos.size > bean.index) {
                    sendBeans.add(KaxinSendBean(bean.value.vcWznr, selectPhotos[bean.index]))
                }
            }
        }
        binding.itemThird.setLeftTips(bean.vcXjxffs + "总金额：")
        // nZje is formatted only when non-null; otherwise the text after the currency sign is
        // "null".
        binding.itemThird.setContent("￥" + bean.nZje?.let { NumberUtils.formatMoney(it) })
        // Each fpmxList entry adds an indented row to contentLayout below the fixed rows, showing
        // vcMc and vcJe in gray.
        bean.fpmxList?.let {
            for (bean in it) {
                val comListItemView = ComListItemView(this)
                comListItemView.setLeftTips("   " + bean.vcMc)
                comListItemView.setLeftTextColor(ContextCompat.getColor(this, R.color.gray2))
                comListItemView.setContentGravity(1)
                comListItemView.setContentColor(ContextCompat.getColor(this, R.color.gray8))
                comListItemView.setContent("￥" + bean.vcJe)
                comListItemView.setLeftContainerMode(2)
                binding.contentLayout.addView(comListItemView)
            }
        }
        // In batch mode kaxinBean is never set, so the adapter receives null for isVideoKaxin.
        val adapter = MediaPreviewAdapter(this, sendBeans, kaxinBean?.isVideoKaxin)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Runs last so that orderCode from either branch is already in place.
        loadChannelWallet(bean)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        // Must run before applyStatusBarIfEnabled, which writes to these views.
        binding = ComListBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("确认订单", this)
        // Keeps the user from dismissing the loading dialog that doRightImageClick shows.
        setLoadingCancelable(false)

    }

    override fun onInitListeners() {
        super.onInitListeners()

    }

    override fun doLeftImageClick() {
        finish()

    }

    override fun doRightImageClick() {
        // Single mode goes through submitSend; batch mode sends the list, photos and voice map
        // directly, and the loading dialog is shown after either call starts.
        if (type == 1) {
            submitSend()
        } else {
            KaxinSender(this).sendKaxinListDirect(listBeans, selectPhotos, voiceMap as HashMap<String, String>)
        }
        showLoadingDialog(true)
    }

    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.setLeftImageRes(R.mipmap.com_arrow_back)
        setting.setStrRight("提交")
        return setting
    }

    /**
     * 发送卡信
     */
    private fun submitSend() {
        // No path means a null file is passed on to KaxinSender.
        val file = kaxinFilePath?.let { File(it) }
        // Only this path gets a callback: on success it returns RESULT_OK and closes, and on an
        // error the screen stays open.
        if (isByjKaxin) {
            KaxinSender(this).sendSingleWithCallback(
                kaxinBean,
                file,
                kaxinAudioPath,
                object : HttpErrorSubscriber<Any?>() {
                    override fun onSuccess(jsonResult: String?) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                    }
                }
            )
        } else {
            // A non-empty recipient list uses the multi-recipient send; otherwise the single send
            // also receives isInMaxNumbers.
            if (kaxinBean?.skrxxList != null && kaxinBean?.skrxxList?.size!! > 0) {
                KaxinSender(this).sendToMultiplePeople(kaxinBean, file, kaxinAudioPath)
            } else {
                KaxinSender(this).sendKaxinDirectFlagged(kaxinBean, file, kaxinAudioPath, isInMaxNumbers)
            }
        }
    }

    companion object IntentFactory {

        /**
         * Puts the beans in as JSON strings and the file as its absolute path, and marks the
         * Intent as type 1, which applyStatusBarIfEnabled reads back.
         */
        fun createSingleIntent(
            context: Context,
            priceBean: KaxinSendPriceBean,
            kaxinBean: KaxinSendSingleBean,
            kaxinFile: File?,
            kaxinAudioPath: String?,
            isInMaxNumbers: Boolean,
            isByjKaxin: Boolean,
        ): Intent {
            val intent = Intent(context, SendKaxinConfirmOrderActivity::class.java)
            intent.putExtra("priceBean", JsonUtils.toJson(priceBean))
            intent.putExtra("kaxinBean", JsonUtils.toJson(kaxinBean))
            intent.putExtra("kaxinFile", kaxinFile?.absolutePath)
            intent.putExtra("kaxinAudioPath", kaxinAudioPath)
            intent.putExtra("isInMaxNumbers", isInMaxNumbers)
            intent.putExtra("isByjKaxin", isByjKaxin)
            intent.putExtra("type", 1)
            return intent
        }

        /**
         * Puts the lists and voiceMap in as JSON and marks the Intent as type 2; voiceMap may be
         * null, and the reading side allows for that.
         */
        fun createBatchIntent(
            context: Context,
            priceBean: KaxinSendPriceBean,
            listBeans: List<KaxinSendListBean>,
            selectPhotos: List<String>,
            voiceMap: Map<String, String>?,
        ): Intent {
            val intent = Intent(context, SendKaxinConfirmOrderActivity::class.java)
            intent.putExtra("priceBean", JsonUtils.toJson(priceBean))
            intent.putExtra("listBeans", JsonUtils.toJson(listBeans))
            intent.putExtra("selectPhotos", JsonUtils.toJson(selectPhotos))
            intent.putExtra("voiceMap", JsonUtils.toJson(voiceMap))
            intent.putExtra("type", 2)
            return intent
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 6, the result code is passed on unchanged to this activity's caller and
        // the screen closes.
        if (requestCode == 6) {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * 查询渠道钱包，显示可抵扣金额
     */
    private fun loadChannelWallet(priceBean: KaxinSendPriceBean) {
        // The deduction row stays hidden unless the response has a non-empty nPdqbje. It shows the
        // smaller of nPdqbje and nZje: with a total of 10 and a wallet of 3.5 it shows 3.5, and
        // with a wallet of 15 it shows 10.
        val orderApi = OrderApi()
        orderApi.loadPdqbJcqbJe(orderCode, "01",
            object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(jsonResult: String?) {
                    if (!TextUtils.isEmpty(jsonResult)) {
                        val bean = JsonUtils.fromJson(
                            jsonResult,
                            KaxinMakeBookChannelWalletBean::class.java
                        )
                        if (!TextUtils.isEmpty(bean?.nPdqbje)) {
                            binding.itemFirst.visibility = View.VISIBLE
                            val lf = NumberUtils.parseDouble(bean?.nPdqbje)
                            if (priceBean.nZje!! >= lf) {
                                binding.itemFirst.setContent(
                                    "-￥" + NumberUtils.formatMoneyString(
                                        bean?.nPdqbje
                                    )
                                )
                            } else {
                                binding.itemFirst.setContent(
                                    "-￥" + NumberUtils.formatMoney(priceBean.nZje!!)
                                )
                            }
                        }
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    // Lookup errors show only a toast; the deduction row keeps whatever visibility
                    // it already had.
                    ToastUtils.showToast(errorMsg)
                }
            },
            this
        )
    }

}
