/*
 * Lets the user pick an express company and type or scan a tracking number, then returns both to
 * the caller as an activity result. The company list is fetched over HTTP into `companies` once
 * the status bar is applied. A tap fetches it again if the list is still empty; otherwise the tap
 * opens a single-choice screen whose result sets `selectedExpress`. The right header button starts
 * disabled, and `updateSaveButton` enables it only when a company is chosen and the input is
 * non-empty. That check reruns on every text change and after each pick.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import app.api3.OrderApi
import app.binding.SearchInputBinding
import app.helper.SingleChoiceIntents
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.OrderExpressCompanyBean
import scan.ScanResultHandler

// Ignores clicks that follow the previous one within [time] ms.
private inline fun <T : View> T.onClick(time: Long = 500L, crossinline block: (T) -> Unit) {
    // `lastClickTime` is a shared top-level value, so a click on one throttled view also blocks
    // clicks on any other view that uses it within the window. Checkable views always pass so
    // their toggle is never swallowed; for example, two taps 300 ms apart on a plain view run only
    // the first.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

class MyOrderExpressInfoActivity : BaseFragmentActivity(), ITitleHead {

    companion object {
        private const val REQUEST_CODE = 1
    }

    /**
     * Entries are appended and never cleared, so only an empty list triggers a reload and the
     * picker never opens on an empty list.
     */
    private val companies = ArrayList<DmModel>()
    /**
     * Null until a pick returns, and while null the save button stays disabled.
     */
    private var selectedExpress: DmModel? = null
    /**
     * Assigned in onInitLayout, so any access before that call throws.
     */
    private lateinit var binding: SearchInputBinding

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        loadCompanies()
    }

    private fun loadCompanies() {
        showLoadingDialog(true)
        OrderApi().queryAllWlgs(object : HttpErrorSubscriber<Any?>() {
            public override fun onError(errorCode: String, message: String) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            public override fun onSuccess(data: String) {
                showLoadingDialog(false)
                // Each bean becomes a DmModel of code and name, the form that both the picker and
                // `selectedExpress` use.
                for (bean: OrderExpressCompanyBean in JsonUtils.parseList(data, OrderExpressCompanyBean::class.java)) {
                    companies.add(DmModel(bean.ocWlgsbm, bean.vcWlgsmc))
                }
            }
        }, this)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.actionLayout.onClick {
            // If the first load failed or returned nothing, the tap retries the load instead of
            // opening an empty picker.
            if (companies.isEmpty()) {
                loadCompanies()
                return@onClick
            }
            // The current code is passed so the picker can mark the existing choice.
            SingleChoiceIntents.startSingleChoiceForResult(
                this,
                "快递公司",
                companies,
                selectedExpress?.ocDm,
                REQUEST_CODE
            )
        }
        binding.searchInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Also runs when a scan result is written with setText, so scanned numbers enable
                // the button too.
                updateSaveButton()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        binding.icon.onClick {
            ScanResultHandler.startScan(this)
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SearchInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("快递信息", this)
    }

    override fun doRightImageClick() {
        val intent = Intent()
        // "data" carries the company code and "data1" the entered number; the button that leads
        // here is enabled only when both are present.
        intent.putExtra("data", selectedExpress?.ocDm)
        intent.putExtra("data1", EditTextUtils.getText(binding.searchInput))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.setLeftImageRes(R.drawable.img_00ee)
        setting.setStrRight("保存")
        // Stays disabled until updateSaveButton sees both a company and non-empty input.
        setting.setRightEnabled(false)
        return setting
    }

    private fun updateSaveButton() {
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.searchInput))) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        if (selectedExpress == null) {
            titleHeadFragment.setRightEnabled(false)
            return
        }
        titleHeadFragment.setRightEnabled(true)
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A new pick replaces the previous choice, and hintText shows the chosen name together
            // with its code.
            selectedExpress = SingleChoiceIntents.getPickedDmModel(data)
            binding.hintText.setTextAndBm(selectedExpress?.vcMc, selectedExpress?.ocDm)
            updateSaveButton()
        } else if (requestCode == 368&&resultCode == RESULT_OK){
            // Result of the scanner started from the icon
            val bundle = data?.extras
            val code = bundle?.getString("result")
            binding.searchInput.setText(code)
        }
    }

    override fun doLeftImageClick() {
        finish()
    }
}
