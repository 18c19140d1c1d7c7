/*
 * Shows and edits the details of one reward activity, identified by the qylqbm code passed in the
 * launching Intent. onInitLayout reads that code and calls loadInfo, which fetches the record into
 * fanFeiInfo, and result() draws every field from it. The footer button saves the share title,
 * description and icon and then opens the share sheet; when multiHykbs is "1", a product must be
 * picked first and its OK result starts the share. Once the activity is complete (ocWcbs "1"), the
 * action button follows ocCjtdzt through the partner-application and team flow. An
 * EventCloseShareMode event sets needsRefresh, and the next onResume reloads the page.
 */
package cn.lanrinix.kx.zlty.activity.vip

import cn.lanrinix.kx.R

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.api3.JserviceApi
import app.binding.SettingsMenuBinding
import app.dialog.SimpleDialog
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.MyVipQuanYiChanged
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import keyboard.KeyboardUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ConfirmDialog
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity
import cn.lanrinix.kx.mychannel.bean.EventCloseShareMode
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText
import cn.lanrinix.kx.sale.activity.SaleProvideModeActivity
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.zlty.model.MyVipFanFeiInfoBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import java.io.File
import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyVipFanFeiInfoActivity : BaseFragmentActivity(), ITitleHead {
    companion object {
        private val qylqbmExtra = StringExtra()
        private val hykbmExtra = StringExtra()

        /**
         * Builds the Intent that onInitLayout later reads: both codes go in as extras through the
         * StringExtra delegates below, so the activity can be started from anywhere with just
         * these two values.
         */
        fun newIntent(context: Context, ocQylqbm: String?, ocHykbm: String?): Intent {
            val intent = Intent(context, MyVipFanFeiInfoActivity::class.java)
            intent.ocQylqbm = ocQylqbm
            intent.ocHykbm = ocHykbm
            return intent
        }

        /**
         * Extension properties on Intent backed by the qylqbm and hykbm delegates; one is used for
         * writing in newIntent and one for reading in onInitLayout.
         */
        var Intent.ocQylqbm: String? by qylqbmExtra
        var Intent.ocHykbm: String? by hykbmExtra
    }

    // 视图绑定
    private lateinit var binding: SettingsMenuBinding

    private val apiClient: JserviceApi = JserviceApi()
    /**
     * Created lazily by showShareDialog and reused on later shares; shareBean holds the most
     * recent server reply that the reused listener reads.
     */
    private var shareUtils: ShareUtils? = null
    private var shareBean: ShareBean? = null
    /**
     * Replaced on every successful loadInfo and modified locally by submitJoinApply and
     * openRightsDetail; while it is null every derived state reads as in progress.
     */
    private var fanFeiInfo: MyVipFanFeiInfoBean? = null
    /**
     * Empty means no local image was picked, so submitShare sends the existing remote URL instead
     * of uploading a file.
     */
    private var localImagePath: String = ""
    /**
     * Set by the EventBus subscriber and consumed in onResume, so the reload runs once per event.
     */
    private var needsRefresh = false
    private var qylqbm: String? = ""
    /**
     * Filled only by the product-choice result; once set, it is sent with every later share from
     * this screen.
     */
    private var productCode: String? = ""
    private var hykbm: String? = ""
    // 图片选择结果
    private val imagePickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onImagePicked(result)
        }

    private val rightsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onRightsResultChanged(result)
        }
    //选择商品回调
    private val choiceGoodLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onChoiceGoodResult(result)
        }


    override fun onInitLayout() {
        super.onInitLayout()

        binding = SettingsMenuBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // Passing this as the ITitleHead lets the header call back into getHeadSetting,
        // doRightImageClick and doLeftImageClick.
        showTitleHeadFragment("服务卡奖励活动信息", this)

        // Both codes must be copied out before loadInfo, because the request is keyed on qylqbm.
        qylqbm = intent.ocQylqbm
        hykbm = intent.ocHykbm
        loadInfo()
    }

    // 默认的数据 以及 数据改变关系
    private fun result(fanfei: MyVipFanFeiInfoBean?) {
        // Writes every field straight from the bean, so a null bean leaves the text items with
        // null content; it is called after each load and after a successful partner application.
        binding.itemEleven.setContent(fanfei?.vcFxzbt)
        binding.itemOne.setContent(fanfei?.vcFxmsxx)
        binding.itemEight.setContent(fanfei?.getnMbcs())
        binding.itemFive.setContent(fanfei?.getnYwccs())
        binding.itemSix.setContent(fanfei?.getnYljlcs().toString())
        binding.itemTwo.setContent(fanfei?.getnYljlje().toString())
        // A null or zero maximum is shown as "不限"; for example 0 gives "不限" and 5 gives "5".
        binding.itemSeven.setContent(
            if (fanfei?.getnMaxlqcs() != null && fanfei?.getnMaxlqcs() != 0) fanfei?.getnMaxlqcs().toString() else "不限"
        )

        // The rights item is hidden unless the record carries lbQyz, which also decides whether
        // openRightsDetail can be reached.
        if (fanfei?.lbQyz == null) {
            binding.itemFour.visibility = View.GONE
        } else {
            binding.itemFour.visibility = View.VISIBLE
            binding.itemFour.setContent(fanfei?.lbQyz?.vcMc)
        }

        binding.itemTen.setContent(if (isCompleted()) "已完成" else "进行中")
        // A completed activity locks the title, description and icon items and hides the share
        // section; the team section then depends on ocCjtdzt.
        if (isCompleted()) {
            binding.sectionTwo.visibility = View.GONE
            binding.itemEleven.setItemEnable(false)
            binding.itemOne.setItemEnable(false)
            binding.itemThree.setItemEnable(false)
            // "00" hides the team section; "02" shows a disabled "审核中" label; "01", "03" and "04"
            // show an enabled button whose click is routed in onInitListeners. Any other value
            // leaves sectionOne as it was.
            when (fanfei?.ocCjtdzt) {
                "00" -> {
                    binding.sectionOne.visibility = View.GONE
                }

                "01" -> {
                    // 申请团队
                    binding.sectionOne.visibility = View.VISIBLE
                    binding.actionText.text = "产品合伙人申请"
                    binding.actionText.isEnabled = true
                }

                "02" -> {
                    // 审核中
                    binding.sectionOne.visibility = View.VISIBLE
                    binding.actionText.text = "审核中"
                    binding.actionText.isEnabled = false
                }

                "03" -> {
                    // 团队管理
                    binding.sectionOne.visibility = View.VISIBLE
                    binding.actionText.text = "团队管理"
                    binding.actionText.isEnabled = true
                }

                "04" -> {
                    binding.sectionOne.visibility = View.VISIBLE
                    binding.actionText.text = "审核未通过"
                    binding.actionText.isEnabled = true
                }
            }
        } else {
            binding.sectionTwo.visibility = View.VISIBLE
            binding.sectionOne.visibility = View.GONE
        }
        binding.itemNine.setContent(fanfei?.getnQydVer2().toString())
        binding.itemThree.setImageUrl(fanfei?.vcFxtbwjlj)
    }

    /**
     * 查询活动信息
     */
    private fun loadInfo() {
        // The loading dialog is closed in both callbacks, so it does not stay on screen after a
        // failed request.
        showLoadingDialog(true)
        apiClient.queryHykQylyxxHykfx(
            qylqbm,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    ToastUtil.showToast(msg)
                    showLoadingDialog(false)
                }

                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)
                    fanFeiInfo = JsonUtils.fromJson(data, MyVipFanFeiInfoBean::class.java)
                    result(fanFeiInfo)
                }
            }, this
        )
    }

    /**
     * 产品合伙人申请
     */
    private fun submitJoinApply(data: String, dialog: SimpleDialog) {
        // The dialog is dismissed only when type is "1", so after a rejection or a network error
        // the user can edit the name and submit again.
        this.showLoadingDialog(true)
        val subscriber = object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                val msgBean = JsonUtils.fromJson(data, TypeMsgBean::class.java)
                if ("1" == msgBean.type) {
                    // The status is set locally to "02" and the page redrawn, which shows the
                    // disabled review label without fetching the record again.
                    fanFeiInfo?.ocCjtdzt = "02"
                    result(fanFeiInfo)
                    ToastUtil.showToast("产品合伙人申请成功")
                    dialog.dismiss()
                } else {
                    ToastUtil.showToast(msgBean.msg)
                }
            }

            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtil.showToast(msg)
            }
        }
        apiClient.doSqCphhr(qylqbm, data, subscriber, this)
    }

    /**
     * 提交团队名称
     */
    private fun showTeamNameDialog() {
        val sd = SimpleDialog(this, R.layout.layout_fan_fei_team_join, true)
        val title = sd.findViewById(R.id.dialog_title) as TextView
        val cancel = sd.findViewById(R.id.action_negative) as TextView
        val ok = sd.findViewById(R.id.action_positive) as TextView
        val back = sd.findViewById(R.id.iv_close) as ImageView
        // The team name is read from this field when OK is pressed; input that is empty after
        // trimming never reaches submitJoinApply.
        val et = sd.findViewById(R.id.et_team_content) as XzbqAndHzzsEditText

        // 500ms 内的重复点击不处理
        back.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click is handled only when more than 500 ms have passed since the last handled
            // one, and the stamp is updated only then; for example clicks at 1000, 1300 and 1600
            // ms run, are ignored, then run. Views that are Checkable skip the time check.
            if (currentTimeMillis - back.lastClickTime > 500L || back is Checkable) {
                back.lastClickTime = currentTimeMillis
                sd.dismiss()
            }
        }
        cancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - cancel.lastClickTime > 500L || cancel is Checkable) {
                cancel.lastClickTime = currentTimeMillis
                sd.dismiss()
            }
        }

        title.text = "产品合伙人申请"
        et.setHint("团队名称")
        et.setHzNum(20)

        ok.text = "确定"
        ok.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ok.lastClickTime > 500L || ok is Checkable) {
                ok.lastClickTime = currentTimeMillis
                val content: String = EditTextUtils.getText(et)
                if (content.trim().isEmpty()) {
                    ToastUtil.showToast("请输入团队名称")
                } else {
                    // 提交保存
                    submitJoinApply(content, sd)
                }
            }
        }
        KeyboardUtils.showKeyboard(et, 100)
    }


    /***
     * 点击分享处理函数
     */
    private fun submitShare() {
        // Both checks read what is currently shown in the items, including user edits, rather than
        // the loaded bean.
        if (binding.itemEleven.getContent().isNullOrEmpty()) {
            ToastUtil.showToast("请输入分享标题")
            return
        }
        if (binding.itemOne.getContent().isNullOrEmpty()) {
            ToastUtil.showToast("请输入分享描述")
            return
        }
        showLoadingDialog(true)

        // All text fields go into map, which is serialized to JSON as the single "reqData" form
        // value; the image, if any, travels separately in files.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        val params: MutableMap<String, String> = LinkedHashMap()
        map["vcFxzbt"] = binding.itemEleven.getContent() // 分享标题
        map["vcFxmsxx"] = binding.itemOne.getContent() // 分享描述
        map["ocQylqbm"] = qylqbm
        if (!productCode.isNullOrEmpty()) {
            map["ocHykSjcpxbm"] = productCode
        }
        val files: MutableMap<String, File> = LinkedHashMap()
        // 1.本地有值      2.本地无值（用网络的图片）
        if (localImagePath.isEmpty()) {
            map["vcFxtbwjlj"] = fanFeiInfo?.vcFxtbwjlj
        } else {
            val imageFile = File(localImagePath)
            files["file"] = imageFile
        }
        params["reqData"] = JsonUtils.toJson(map)
        apiClient.doHykQylyxxHykFxcl(params, files, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(data: String?) {
                showLoadingDialog(false)

                // 执行分享
                val bean: ShareBean = JsonUtils.fromJson(data, ShareBean::class.java)
                // The server reply, not the local bean, supplies what the share sheet shows.
                showShareDialog(bean)
            }

            override fun onError(code: String?, msg: String?) {
                ToastUtil.showToast(msg)
                showLoadingDialog(false)
            }
        }, this)
    }

    /***
     * 选择商品函数
     */
    private fun openChoiceGood() {
        // The result comes back through choiceGoodLauncher to onChoiceGoodResult, which then
        // continues into submitShare.
        val intent = MyVipFanFeiChoiceGoodActivity.createIntent(this, qylqbm)
        choiceGoodLauncher.launch(intent)
    }

    private fun openUserJoin() {
        val intent = MyVipFanFeiUserJoinActivity.createIntent(this, qylqbm)
        startActivity(intent)
    }

    /***
     *  图片选择函数
     */
    private fun openImagePreview() {
        // The preview receives both the local path and the remote URL; a picked image comes back
        // through imagePickLauncher to onImagePicked.
        val i = ImageShowActivity.createRewardTitleIntent(
            this,
            localImagePath,
            fanFeiInfo?.vcFxtbwjlj,
            true,
            "服务卡奖励活动分享图标"
        )
        imagePickLauncher.launch(i)
    }

    /***
     * 会员权益详情
     */
    private fun openRightsDetail() {
        // Before the rights page opens, ocLqbs on the shared lbQyz object is set to "1" for a
        // completed activity and to "0" otherwise.
        val status: String = if (isCompleted()) "1" else "0"
        fanFeiInfo?.lbQyz?.ocLqbs = status
        val intent: Intent = MyVipQuanYiDetailActivity.createIntent(
            this,
            fanFeiInfo?.lbQyz, null,
            this.hykbm
        )
        rightsLauncher.launch(intent)
    }

    /***
     * 分享处理函数
     * @param ocfxhbldk (ocFxhbbm)
     */
    private fun openSaleProvideMode(ocfxhbldk: String?) {
        val intent = Intent(this, SaleProvideModeActivity::class.java)
        // The share reply's ocFxhbbm is passed on under the extra key "ocSlbm".
        intent.putExtra("ocSlbm", ocfxhbldk)
        startActivity(intent)
    }

    /***
     * 团队管理函数
     */
    private fun openTeamManager(tdbm: String?) {
        val intent: Intent = MyVipTeamManagerActivity.createIntent(this, tdbm, "01")
        startActivity(intent)
    }

    /**
     * 点击事件注册，500ms 内的重复点击不处理
     */
    override fun onInitListeners() {
        super.onInitListeners()

        val itemThree: View = binding.itemThree
        itemThree.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - itemThree.lastClickTime > 500L || itemThree is Checkable) {
                itemThree.lastClickTime = currentTimeMillis
                openImagePreview()
            }
        }
        val footerText: View = binding.footerText
        footerText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - footerText.lastClickTime > 500L || footerText is Checkable) {
                footerText.lastClickTime = currentTimeMillis
                // The checks run in order: ocHyjqyDlqbs "1" blocks sharing with a toast; otherwise
                // multiHykbs "1" requires a product choice first; otherwise the share is submitted
                // straight away.
                if (fanFeiInfo?.ocHyjqyDlqbs == "1") {
                    ToastUtil.showToast("会员价权益组未激活")
                } else if (fanFeiInfo?.multiHykbs == "1") {
                    openChoiceGood()
                } else {
                    submitShare()
                }
            }
        }

        // 团队信息
        val actionText: View = binding.actionText
        actionText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - actionText.lastClickTime > 500L || actionText is Checkable) {
                actionText.lastClickTime = currentTimeMillis
                // "00" and "02" do nothing ("02" is also disabled by result); "04" shows the
                // rejection text vcShxx in a confirm dialog whose confirm does nothing.
                when (fanFeiInfo?.ocCjtdzt) {
                    "00" -> return@setOnClickListener
                    "01" -> showTeamNameDialog() // 申请团队
                    "02" -> return@setOnClickListener
                    "03" -> openTeamManager(fanFeiInfo?.ocTdbm) // 团队管理
                    "04" -> showConfirmDialog(fanFeiInfo?.vcShxx, NoOpCallback)
                }
            }
        }

        val itemFour: View = binding.itemFour
        itemFour.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - itemFour.lastClickTime > 500L || itemFour is Checkable) {
                itemFour.lastClickTime = currentTimeMillis
                openRightsDetail()
            }
        }
    }

    override fun getHeadSetting(): HeadSetting {
        val settings = HeadSetting()
        settings.setLeftImageRes(R.drawable.arrowleft)
        settings.setStrRight("明细")
        return settings
    }

    /**
     * 右上角 明细
     */
    override fun doRightImageClick() {
        // The header's right-hand "明细" text opens the participant list for this qylqbm.
        openUserJoin()
    }

    /**
     * 返回
     */
    override fun doLeftImageClick() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The reload waits until the page is visible again after the share flow; the
        // MyVipQuanYiChanged post lets other screens refresh as well.
        if (needsRefresh) {
            EventBus.getDefault().post(MyVipQuanYiChanged(""))
            loadInfo()
            needsRefresh = false
        }
    }


    /***
     * 选择商品返回处理函数
     * @param reslut 回调结果
     */
    private fun onChoiceGoodResult(reslut: ActivityResult) {
        if (reslut.resultCode == Activity.RESULT_OK) {
            productCode = reslut.data?.getStringExtra("1")
            // Only an OK result continues the share, so backing out of the product list cancels
            // it.
            submitShare()
        }
    }

    /***
     * 图片选择返回处理函数
     */
    private fun onImagePicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // The picked path is kept for submitShare and shown at once in place of the remote
            // image.
            localImagePath = result.data?.getStringExtra("ktPath").toString()
            binding.itemThree.setImageLocalPath(localImagePath)
        }
    }

    /***
     * 服务卡奖励会员价详情返回刷新数据的时候
     */
    private fun onRightsResultChanged(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Only other screens are notified here; this page's own data is not reloaded.
            EventBus.getDefault().post(MyVipQuanYiChanged(""))  //刷新权益包信息权益数据
        }
    }

    /***
     * 分享详情
     */
    private fun showShareDialog(bean: ShareBean?) {
        // Built once and reused; the Kaxin click listener reads the ocFxhbbm of the latest bean
        // shown.
        shareBean = bean
        if (shareUtils == null) {
            shareUtils = ShareUtils.factory.create(this)
                .addShareType(3)
                .addShareType(1)
                .addShareType(2)
                .setOnKaxinClickListener(object : ShareUtils.KaxinClickListener {
                    override fun onClick() {
                        openSaleProvideMode(shareBean?.ocFxhbbm)
                    }
                })
        }
        shareUtils?.show(bean)
    }

    @Subscribe
    fun updateShareInfo(eventCloseShareMode: EventCloseShareMode) {
        // The flag only records the event; the actual reload happens in onResume.
        needsRefresh = true
    }


    /**
     * ocWcbs 为 "1" 时表示已完成
     */
    private fun isCompleted(): Boolean {
        // A null record or any value other than "1" counts as in progress.
        return fanFeiInfo?.ocWcbs == "1"
    }

    // 确认弹窗的空实现回调
    private object NoOpCallback : ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm() {
            // no-op
        }
    }
}
