/*
 * Collects a purchase request (title, product subclass, keywords, description and an optional
 * price range) and submits it to CyleFenSaleApi.addQchzQgxx under the circle code given in the
 * intent. The subclass row opens SaleBuyGoodTypeActivity through a debounced listener, and the
 * chosen code and label come back through the result launcher into itemSix. The right-hand "保存"
 * button validates the form in a fixed order and submits only when every check passes. A reply of
 * type "1" returns RESULT_OK to the caller and closes the page; any other reply only shows its
 * message.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import app.api3.CyleFenSaleApi
import app.binding.SixItemBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.kx.sale.activity.SaleBuyGoodTypeActivity
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import contract.IntentResultContract

/**
 * 功能描述：圈层交易，发布求助
 */
class MyCyleFenPublishBuyHelpActivity : BaseFragmentActivity(), ITitleHead {

    private lateinit var binding: SixItemBinding

    companion object {
        var Intent.ocQcbm by StringExtra()

        fun createIntent(context: Context, ocQcbm: String?): Intent {
            val intent = Intent(context, MyCyleFenPublishBuyHelpActivity::class.java)
            intent.ocQcbm = ocQcbm
            return intent
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // A 500 ms debounce stops a quick double tap from opening the type selector twice.
        binding.itemSix.setOnClickListener(DebouncedClickListener(binding.itemSix, 500, this))
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SixItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("发布求购", this)
    }

    override fun doLeftImageClick() {
        // Any non-empty field counts as an edit, including the subclass chosen in itemSix. The
        // combined result is passed to finishWithConfirm.
        val anythingChanged = !TextUtils.isEmpty(binding.itemFive.content) ||
                !TextUtils.isEmpty(binding.itemSix.content) ||
                !TextUtils.isEmpty(binding.itemTwo.content) ||
                !TextUtils.isEmpty(binding.itemFour.content) ||
                !TextUtils.isEmpty(binding.itemThree.content) ||
                !TextUtils.isEmpty(binding.itemOne.content)
        finishWithConfirm(anythingChanged)
    }

    override fun doRightImageClick() {
        // Checks run from top to bottom and stop at the first failure, so each tap shows at most
        // one toast. The price fields are the only optional inputs.
        when {
            TextUtils.isEmpty(binding.itemFive.content) -> {
                ToastUtils.showToast("请输入标题")
            }
            TextUtils.isEmpty(binding.itemSix.content) -> {
                ToastUtils.showToast("请选择产品小类")
            }
            TextUtils.isEmpty(binding.itemTwo.content) -> {
                ToastUtils.showToast("请填写商品关键字")
            }
            TextUtils.isEmpty(binding.itemOne.content) -> {
                ToastUtils.showToast("请填写求购说明")
            }
            // The range is checked only when both prices are filled in. For example, min 50 with
            // max 30 fails because 50 > 30, while min 50 with no max passes.
            !TextUtils.isEmpty(binding.itemFour.content) && !TextUtils.isEmpty(binding.itemThree.content) &&
                    NumberUtils.parseDouble(binding.itemFour.content) > NumberUtils.parseDouble(binding.itemThree.content) -> {
                ToastUtils.showToast("填写的价格最小值不能大于价格最大值")
            }
            else -> {
                submitPost()
            }
        }
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.leftImageRes = R.mipmap.ic_head_back
        headSetting.strRight = ("保存")
        return headSetting
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
    }

    override fun onBackPressed() {
        // System back goes through the same edit check as the title-bar back button.
        doLeftImageClick()
    }

    /**
     * Always opens the owning activity's type selector. It uses the view it was built with, not
     * the clicked view passed to onClick.
     */
    class DebouncedClickListener(
        private val view: View,
        private val interval: Long, private val activity: MyCyleFenPublishBuyHelpActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // The last click time is stored on the view itself through lastClickTime. For example,
            // taps at 1000 ms and 1300 ms are 300 ms apart, which is under 500, so the second tap
            // is ignored. Checkable views skip the interval check.
            if (currentTime - view.lastClickTime > interval || view is Checkable) {
                view.lastClickTime = currentTime
                (view as ComListItemView).let {
                    activity.openGoodTypeSelector()
                }
            }
        }

    }

    private val launcher =
        registerForActivityResult(IntentResultContract()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The selector returns the subclass code in "data" and its display text in
                // "data1". The code is what submitPost later sends as ocCpxlbm.
                val code = it.data?.getStringExtra("data")
                val displayText =
                    it.data?.getStringExtra("data1")
                binding.itemSix.setContentAndCode(displayText, code)
            }
        }

    @SuppressLint("CheckResult")
    private fun submitPost() {
        val map = HashMap<String, Any?>()
        // The circle code from the intent is sent under the ocCpqbm key.
        map["ocCpqbm"] = intent.ocQcbm
        map["vcMc"] = binding.itemFive.content //标题
        map["ocCpxlbm"] = binding.itemSix.code //小类编码
        map["vcMsxx"] = binding.itemOne.content //说明
        map["vcCpmc"] = binding.itemTwo.content //商品关键字
        // Prices are sent as the raw entered text. A blank price is left out entirely, so the
        // request has no min or max key at all rather than an empty value.
        if (!TextUtils.isEmpty(binding.itemFour.content)) {
            map["nCpjeMin"] = binding.itemFour.content //最低
        }
        if (!TextUtils.isEmpty(binding.itemThree.content)) {
            map["nCpjeMax"] = binding.itemThree.content
        }
        CyleFenSaleApi().addQchzQgxx(map, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                val typeMsgBean =
                    JsonUtils.fromJson(result, TypeMsgBean::class.java)
                // Only type "1" counts as success. Any other type keeps the form open and shows
                // the server's message.
                if (typeMsgBean.type == "1") {
                    ToastUtils.showToast("已成功发布求购信息")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast(typeMsgBean.msg)
                }
            }

        }, this)
    }

    private fun openGoodTypeSelector() {
        // The code already chosen, if any, is passed to the selector.
        val code = binding.itemSix.code
        val intent = SaleBuyGoodTypeActivity.buildGoodTypeIntent(this, "", code, "", false)
        launcher.launch(intent)
    }
}
