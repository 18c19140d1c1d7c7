/*
 * Shows a shop's application for homepage promotion and lets the user submit it, resubmit it, or
 * take the shop on or off the promotion. On layout it reads the shop code from the launching
 * intent and queries the current application. bindApplyInfo fills the four panel items and sets up
 * the right title button from the returned status. The right-button handler picks its action from
 * the cached applyInfo. When submit, on-shelf or off-shelf succeeds, the info is queried again so
 * the screen follows the server's state.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import api2.ShopApi
import app.binding.PanelFourItemsBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.ShopMainApplyInfoBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean

class SaleJiShouMyShopMainApplyActivity: BaseFragmentActivity(), ITitleHead {

    /**
     * Shop code read from the intent in onInitLayout; every request on this screen sends it.
     */
    private var shopBm: String = ""
    private val shopApi = ShopApi()

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.drawable.img_00ee
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = PanelFourItemsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("店铺首页推广信息", this)
        // Must be set before loadApplyInfo, which sends it to the query.
        shopBm = intent.ocShopbm
        loadApplyInfo()
    }

    private lateinit var binding:PanelFourItemsBinding

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Editing the application text re-enables the right title button
        binding.itemOne.setOnTextChangedListener {
            titleHeadFragment.setRightEnabled(true)
        }
    }

    /**
     * Shows the loading dialog and clears it in both callbacks. If the response is empty or the
     * literal text "null", the shop has no application yet: applyInfo stays null and the right
     * button offers a first submission. Otherwise the JSON is parsed into applyInfo and rendered.
     */
    private fun loadApplyInfo() {
        showLoadingDialog(true)
        shopApi.querySyShopxx(shopBm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(response: String?) {
                showLoadingDialog(false)

                if (TextUtils.isEmpty(response) || response =="null") {

                    titleHeadFragment.setRightText("提交")
                    titleHeadFragment.setRightEnabled(true)

                    binding.itemFour.content = "待申请"

                    return
                }

                applyInfo = JsonUtils.fromJson(response, ShopMainApplyInfoBean::class.java)

                applyInfo?.let {
                    bindApplyInfo(it)
                }

            }

        }, this)
    }

    /**
     * Status "01" (under review) blanks the right text and leaves its enabled state alone. "02"
     * (on shelf) offers take-down and "04" (off shelf) offers put-up, both with the text locked.
     * "03" (rejected) unlocks the text but keeps the button disabled until the user edits it. Any
     * other code changes only the common fields.
     */
    private fun bindApplyInfo(bean: ShopMainApplyInfoBean) {

        binding.itemOne.content = bean.vcSqmsxx
        binding.itemTwo.content = bean.dtSqsj
        // The date row is shown only once an application exists, so it stays hidden in the
        // empty-response case.
        binding.itemTwo.visibility = View.VISIBLE

        when(bean.ocZt) {
            "01" -> {
                titleHeadFragment.setRightText("")
                binding.itemOne.setItemEnable(false)
                binding.itemFour.content = "审核中"
            }
            "02" -> {
                titleHeadFragment.setRightText("下架")
                titleHeadFragment.setRightEnabled(true)
                binding.itemOne.setItemEnable(false)
                binding.itemFour.content = "已上架"
            }
            "03" -> {
                titleHeadFragment.setRightText("重新提交")
                titleHeadFragment.setRightEnabled(false)
                binding.itemOne.setItemEnable(true)
                binding.itemFour.content = "未通过审核"
            }
            "04" -> {
                titleHeadFragment.setRightText("上架")
                titleHeadFragment.setRightEnabled(true)
                binding.itemOne.setItemEnable(false)
                binding.itemFour.content = "已下架"
            }
            else -> {

            }
        }

        // The review message row is hidden when there is no message, so an empty row never shows.
        if (TextUtils.isEmpty(bean.vcShxx)) {
            binding.itemThree.visibility = View.GONE
        } else {
            binding.itemThree.visibility = View.VISIBLE
            binding.itemThree.content = bean.vcShxx
        }
    }

    /**
     * A null applyInfo means no application exists yet, so the button submits a new one. Status
     * "02" and "04" ask for confirmation before calling the server. "03" resubmits the edited text
     * at once. "01" and unknown codes do nothing.
     */
    override fun doRightImageClick() {

        if (applyInfo == null) {
            submitApply()
            return
        }

        when(applyInfo?.ocZt) {
            "02" -> {
                showCancelableConfirmDialog("确认将店铺从首页推广下架？") {
                    offShelf()
                }
            }
            "04" -> {
                showCancelableConfirmDialog("确认将店铺上架到首页推广？") {
                    onShelf()
                }
            }
            "03" -> {
                submitApply()
            }
        }
    }

    /**
     * Last application loaded from the server; null until a non-empty query result is parsed.
     */
    private var applyInfo:ShopMainApplyInfoBean? = null

    /**
     * Blank application text is rejected locally with a toast and no request. On success the
     * response's type field decides the outcome: "1" shows a confirmation toast and reloads the
     * status, and any other value shows the server's msg.
     */
    private fun submitApply() {
        val sqsxx = binding.itemOne.content
        if (TextUtils.isEmpty(sqsxx)) {
            ToastUtils.showToast("请填写申请信息")
            return
        }
        showLoadingDialog(true)
        shopApi.queryDoSqSyShopxx(shopBm, sqsxx, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(response: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(response, TypeMsgBean::class.java)

                if (bean.type == "1") {
                    ToastUtils.showToast("店铺首页推广申请已提交")
                    loadApplyInfo()
                }  else {
                    ToastUtils.showToast(bean.msg)
                }
            }
        }, this)
    }

    /**
     * Puts the shop back on homepage promotion. It handles the result the same way as submitApply:
     * type "1" reloads the status, and anything else toasts msg.
     */
    private fun onShelf() {

        showLoadingDialog(true)
        shopApi.doSyShopxxSjcl(shopBm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(response: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(response, TypeMsgBean::class.java)

                if (bean.type == "1") {

                    ToastUtils.showToast("店铺首页推广上架成功")
                    loadApplyInfo()
                }  else {
                    ToastUtils.showToast(bean.msg)
                }
            }
        }, this)
    }

    /**
     * Takes the shop off homepage promotion, with the same result handling as onShelf.
     */
    private fun offShelf() {

        showLoadingDialog(true)
        shopApi.doSyShopxxXjcl(shopBm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(response: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(response, TypeMsgBean::class.java)

                if (bean.type == "1") {

                    ToastUtils.showToast("店铺首页推广下架成功")
                    loadApplyInfo()
                }  else {
                    ToastUtils.showToast(bean.msg)
                }
            }
        }, this)
    }

    companion object {

        /**
         * Intent extra accessor delegated to StringExtra; createIntent writes it and onInitLayout
         * reads it back.
         */
        var Intent.ocShopbm by StringExtra()

        /**
         * Builds the launch intent for this screen with the given shop code stored as the extra.
         */
        fun createIntent(context: Context, ocShopbm: String?): Intent {
            val intent = android.content.Intent(context, SaleJiShouMyShopMainApplyActivity::class.java)
            intent.ocShopbm = ocShopbm
            return intent
        }
    }
}
