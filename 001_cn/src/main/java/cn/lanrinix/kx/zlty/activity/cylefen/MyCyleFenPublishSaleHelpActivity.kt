/*
 * A form screen for publishing a supply post. The user picks a product group in firstItem, then a
 * subtype in fifthItem, then goods in thirdItem, and types a title in fourthItem and a description
 * in secondItem. Each pick opens a picker screen through its own launcher, and the result comes
 * back to a companion handler that gets the activity passed in. Changing a group or subtype clears
 * the picks that depend on it, so the three choices must be made in that order. Saving checks the
 * fields and posts them through CyleFenSaleApi.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.api3.CyleFenSaleApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.activity.SingleChoiceActivity
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.activity.SaleBuyGoodTypeActivity
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import cn.lanrinix.kx.zlty.model.ChanPinGroupBean
import cn.lanrinix.kx.zlty.model.CyleFenSaleHelpPublishPostBean
import cn.lanrinix.kx.zlty.model.SaleHelpGoodBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.binding.ComListGroupBinding
import app.extras.StringExtra
import app.helper.SingleChoiceIntents
import app.http.HttpErrorSubscriber

class MyCyleFenPublishSaleHelpActivity : BaseFragmentActivity(), ITitleHead {

    /**
     * Assigned in onInitLayout, and it must be set before applyStatusBarIfEnabled or
     * onInitListeners read it.
     */
    private lateinit var binding: ComListGroupBinding
    /**
     * Options for the group picker, built once from the groups passed in the intent.
     */
    private var groupModels = ArrayList<DmModel>()
    /**
     * Codes from the last goods pick, passed back to the goods picker as its preselection; cleared
     * whenever the group or subtype changes.
     */
    private var goodCodes: MutableList<String> = ArrayList()
    /**
     * Sent as spxxList on submit; rebuilt from scratch on each goods result.
     */
    private var goods: MutableList<SaleHelpGoodBean> = ArrayList()
    private var groupCode = ""

    /**
     * The launchers are registered as fields, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires.
     */
    private val goodsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGoodsResult(this, it) }
    private val typeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onTypeResult(this, it) }
    private val groupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGroupResult(this, it) }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        val listGroup = JsonUtils.toListBean<ChanPinGroupBean>(intent.list, ChanPinGroupBean::class.java)
        for (group in listGroup) {
            groupModels.add(DmModel(group.ocCpqbm, group.vcCpqmc))
        }
        val firstGroup = listGroup[0]
        binding.firstItem.setContentAndCode(firstGroup.vcCpqmc, firstGroup.ocCpqbm)
        // With only one group there is nothing to choose, so the item is locked and greyed.
        if (listGroup.size == 1) {
            binding.firstItem.setArrowVisible(false)
            binding.firstItem.setItemEnable(false)
            binding.firstItem.setContentColor(ContextCompat.getColor(this, R.color.color_999999))
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Each item ignores repeated clicks within 500 ms
        val firstItem: View = binding.firstItem
        firstItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the time check. Only accepted clicks update lastClickTime:
            // clicks at 1000 and 1300 ms open once, since 300 ≤ 500, and a click at 1600 opens
            // again, since 600 > 500.
            if (currentTimeMillis - firstItem.lastClickTime > 500L || firstItem is Checkable) {
                firstItem.lastClickTime = currentTimeMillis
                openGroupChoice()
            }
        }
        val fifthItem: View = binding.fifthItem
        fifthItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - fifthItem.lastClickTime > 500L || fifthItem is Checkable) {
                fifthItem.lastClickTime = currentTimeMillis
                openTypeChoice()
            }
        }
        val thirdItem: View = binding.thirdItem
        thirdItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - thirdItem.lastClickTime > 500L || thirdItem is Checkable) {
                thirdItem.lastClickTime = currentTimeMillis
                openGoodsChoice()
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ComListGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("发布供应", this)
        groupCode = intent.ocQcbm ?: ""
    }

    /**
     * Asks for confirmation only if at least one of the four fields has content; an empty form
     * passes false.
     */
    override fun doLeftImageClick() {
        finishWithConfirm(
            !(TextUtils.isEmpty(binding.fourthItem.content) &&
            TextUtils.isEmpty(binding.fifthItem.content) &&
            TextUtils.isEmpty(binding.thirdItem.content) &&
            TextUtils.isEmpty(binding.secondItem.content))
        )
    }

    /**
     * Fields are checked in this order and only the first empty one is reported. firstItem is not
     * checked because applyStatusBarIfEnabled presets it from the first group.
     */
    override fun doRightImageClick() {
        if (TextUtils.isEmpty(binding.fourthItem.content)) {
            ToastUtils.showToast("请输入标题")
        } else if (TextUtils.isEmpty(binding.fifthItem.content)) {
            ToastUtils.showToast("请选择产品小类")
        } else if (TextUtils.isEmpty(binding.thirdItem.content)) {
            ToastUtils.showToast("请选择供应商品")
        } else if (TextUtils.isEmpty(binding.secondItem.content)) {
            ToastUtils.showToast("请填写供应说明")
        } else {
            submit()
        }
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.img_00ee
        headSetting.strRight = "保存"
        return headSetting
    }

    /**
     * Codes come from the picker items and free text from the content of the input items.
     */
    private fun submit() {
        val bean = CyleFenSaleHelpPublishPostBean()
        bean.ocCpxlbm = binding.fifthItem.code
        // The group code sent is the code currently selected in firstItem.
        bean.ocCpqbm = binding.firstItem.code
        bean.vcMsxx = binding.secondItem.content
        bean.vcMc = binding.fourthItem.content
        bean.spxxList = goods
        showLoadingDialog(true)
        // The loading dialog is hidden on both paths. A reply only counts as success when its type
        // is "1". Any other type shows the server message and keeps the form open.
        CyleFenSaleApi().addQchzGyxx(bean, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(data: String) {
                showLoadingDialog(false)
                val typeMsg = JsonUtils.toBean(data, TypeMsgBean::class.java)
                if (typeMsg.type == "1") {
                    ToastUtils.showToast("已成功发布供应信息")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast(typeMsg.msg)
                }
            }
        }, this)
    }

    /**
     * Back goes through the same confirmation as the title's left button.
     */
    override fun onBackPressed() {
        doLeftImageClick()
    }

    /**
     * The current group code is passed so the picker can mark it.
     */
    private fun openGroupChoice() {
        val code = binding.firstItem.code
        groupLauncher.launch(SingleChoiceActivity.createEditIntent(this, "产品圈选择", groupModels, code, false))
    }

    /**
     * Goods depend on the subtype, so the picker is blocked until fifthItem has a code. It also
     * receives goodCodes so that earlier picks stay selected.
     */
    private fun openGoodsChoice() {
        val groupItemCode = binding.firstItem.code
        val typeCode = binding.fifthItem.code
        if (TextUtils.isEmpty(typeCode)) {
            ToastUtils.showToast("请选择产品小类")
        } else {
            goodsLauncher.launch(MyCyleFenSaleGoodChoiceActivity.newIntent(this, groupItemCode, typeCode, goodCodes))
        }
    }

    /**
     * A subtype can only be chosen once a group code exists; the current subtype code is passed
     * along as the existing choice.
     */
    private fun openTypeChoice() {
        val code = binding.firstItem.code
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请选择产品圈")
        } else {
            typeLauncher.launch(SaleBuyGoodTypeActivity.buildGoodTypeIntent(this, "", binding.fifthItem.code, code, false))
        }
    }

    companion object {
        /**
         * Both extras are Intent extension properties backed by string extras. The group list
         * travels as JSON text.
         */
        var Intent.list by StringExtra()
        var Intent.ocQcbm by StringExtra()

        fun createIntent(context: Context, ocQcbm: String?, listChanPinGroup: List<ChanPinGroupBean>): Intent {
            val intent = Intent(context, MyCyleFenPublishSaleHelpActivity::class.java)
            intent.list = JsonUtils.toJson(listChanPinGroup)
            intent.ocQcbm = ocQcbm
            return intent
        }

        /**
         * The dependent items are reset only when the picked code differs, so picking the same
         * group again keeps the subtype and goods.
         */
        private fun onGroupResult(activity: MyCyleFenPublishSaleHelpActivity, result: ActivityResult): Unit {
            if (result.resultCode == Activity.RESULT_OK) {
                val model = SingleChoiceIntents.getPickedDmModel(result.data)
                if (activity.binding.firstItem.code != model.ocDm) {
                    activity.binding.firstItem.setContentAndCode(model.vcMc, model.ocDm)
                    activity.binding.fifthItem.setContentAndCode("", "")
                    activity.binding.thirdItem.setContentAndCode("", "")
                    activity.goodCodes.clear()
                }
            }
        }

        /**
         * The "data1" extra holds the goods JSON and "data" holds their codes. Names are joined
         * with 、 and the separator is skipped after the last index, so goods A, B and C show as
         * "A、B、C". An empty list gives an empty label.
         */
        private fun onGoodsResult(activity: MyCyleFenPublishSaleHelpActivity, result: ActivityResult): Unit {
            if (result.resultCode == Activity.RESULT_OK) {
                val goodsJson = result.data?.getStringExtra("data1")
                val codesJson = result.data?.getStringExtra("data")
                val listGood = JsonUtils.toListBean<SaleJiShouMyShopGoodBean>(goodsJson, SaleJiShouMyShopGoodBean::class.java)
                val codeList = JsonUtils.toListBean<String>(codesJson, String::class.java)
                // Replaces the list reference instead of copying into it, so later clear() calls
                // act on the parsed list.
                activity.goodCodes = codeList
                activity.goods.clear()
                var names = ""
                listGood.forEachIndexed { index, item ->
                    activity.goods.add(SaleHelpGoodBean(item.ocSjbm, item.ocSjcpxbm))
                    names += item.vcSjmc
                    if (index != listGood.size - 1) {
                        names = "$names、"
                    }
                }
                activity.binding.thirdItem.content = names
            }
        }

        /**
         * The "data" extra holds the subtype code and "data1" holds its name. A new subtype clears
         * the goods label and codes, because goods are picked per subtype.
         */
        private fun onTypeResult(activity: MyCyleFenPublishSaleHelpActivity, result: ActivityResult): Unit {
            if (result.resultCode == Activity.RESULT_OK) {
                val typeCode = result.data?.getStringExtra("data")
                val typeName = result.data?.getStringExtra("data1")
                if (activity.binding.fifthItem.code != typeCode) {
                    activity.binding.fifthItem.setContentAndCode(typeName, typeCode)
                    activity.binding.thirdItem.setContentAndCode("", "")
                    activity.goodCodes.clear()
                }
            }
        }
    }
}
