/*
 * Lets the user choose classes and goods for a shop and submit them for listing. The launching
 * intent supplies a shop code, a major code and a class name. The major code seeds classList, and
 * the class name is shown on the first item. Each item opens a picker, and an OK result replaces
 * the matching list and label. The title's right button submits both lists through the view model,
 * and a true operationResult closes the screen with RESULT_OK.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import app.binding.TwoItemBinding3
import app.extras.StringExtra
import app.viewmodel.MyShopViewModel
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.sale.R

class SaleShopClassGoodShangJiaActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: TwoItemBinding3
    private val vm by viewModels<MyShopViewModel>()

    /**
     * Shop code from the intent, passed to both pickers and to the submission.
     */
    private var shopCode: String? = ""
    private var majorCode: String? = ""
    /**
     * Holds nullable strings because it starts with majorCode, which may be null. A class pick
     * replaces the whole list.
     */
    private var classList: MutableList<String?> = mutableListOf()
    /**
     * Stays empty until goods are picked, so a submission can carry no goods.
     */
    private var goodList: MutableList<String> = mutableListOf()

    /**
     * A cancelled or non-OK result leaves the lists and labels unchanged. "data" is parsed as a
     * JSON array of strings, and "dataName" is only display text.
     */
    private fun onClassPicked(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val classJson = result.data?.getStringExtra("data")
        val className = result.data?.getStringExtra("dataName")
        classList = JsonUtils.toListBean(classJson, String::class.java)
        binding.itemFirst.setContent(className)
    }

    private fun onGoodPicked(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val goodJson = result.data?.getStringExtra("data")
        val goodName = result.data?.getStringExtra("dataName")
        goodList = JsonUtils.toListBean(goodJson, String::class.java)
        binding.itemSecond.setContent(goodName)
    }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts.
     */
    private val goodPicker =
        registerForActivityResult(IntentResultContract()) { onGoodPicked(it) }

    private val classPicker =
        registerForActivityResult(IntentResultContract()) { onClassPicked(it) }

    /**
     * Passes the current classList, so the picker receives the existing selection.
     */
    private fun openClassPicker() {
        classPicker.launch(
            SaleMyShopClassShangJiaCheckActivity.IntentExtras.buildIntent(
                this,
                shopCode,
                classList
            )
        )
    }

    private fun openGoodPicker() {
        goodPicker.launch(
            SaleMyShopShangJiaGoodByClassActivity.createIntent(
                this,
                shopCode, classList, goodList
            )
        )
    }

    /**
     * Reads binding, so it depends on onInitLayout having already inflated it.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        // clicks within 500 ms of the previous one are ignored
        val classItem: View = binding.itemFirst
        classItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The time is saved only on accepted clicks. With clicks at 1000 and 1300, the second
            // is ignored (300 ≤ 500), and one at 1600 passes (600 > 1000 + 500).
            if (currentTimeMillis - classItem.lastClickTime > 500L || classItem is Checkable) {
                classItem.lastClickTime = currentTimeMillis
                openClassPicker()
            }
        }

        val goodItem: View = binding.itemSecond
        goodItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - goodItem.lastClickTime > 500L || goodItem is Checkable) {
                goodItem.lastClickTime = currentTimeMillis
                openGoodPicker()
            }
        }
        // The loading dialog is hidden on either result. A false result leaves the screen open
        // with no message.
        vm.operationResult.observe(this) {
            showLoadingDialog(false)
            if (it) {
                ToastUtils.showToast("上架成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }


    override fun onInitLayout() {
        super.onInitLayout()
        binding = TwoItemBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        // 显示  通用标题
        showTitleHeadFragment("班级商品上架", this)
        // Read through the companion's Intent delegates, so the extras must have been set by
        // buildIntent.
        shopCode = intent.ocShopbm
        majorCode = intent.ocZymxbm
        val className = intent.vcBjmc
        binding.itemFirst.setContent(className)
        // The major code becomes the initial class selection, even when it is null.
        classList.add(majorCode)
    }

    /**
     * Bound to the "保存" right title action. The loading dialog stays until operationResult emits.
     */
    override fun doRightImageClick() {
        showLoadingDialog(true)
        vm.submitShopGoods(classList, goodList, shopCode)
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun getHeadSetting(): HeadSetting {
            return HeadSetting().apply {
                strRight = "保存"
                leftImageRes = R.drawable.ic_title_back
            }
        }

    /**
     * Each StringExtra backs one Intent property, which keeps buildIntent and onInitLayout reading
     * and writing the same extras.
     */
    companion object ShopClassIntentHelper {
        private val shopCodeExtra = StringExtra()
        private val majorCodeExtra = StringExtra()
        private val classNameExtra = StringExtra()

        private var Intent.ocShopbm by shopCodeExtra
        private var Intent.ocZymxbm by majorCodeExtra
        private var Intent.vcBjmc by classNameExtra

        fun buildIntent(context: Context, ocShopbm: String?, ocZymxbm: String?, vcBjmc: String?): Intent {
            val intent = Intent(context, SaleShopClassGoodShangJiaActivity::class.java)
            intent.ocShopbm = ocShopbm
            intent.ocZymxbm = ocZymxbm
            intent.vcBjmc = vcBjmc
            return intent
        }
    }
}
