/*
 * Collects a school name and a map-picked address and submits them through
 * ClassListViewModel.sendFeedback. Tapping itemOne opens AddressMapActivity, whose result is a
 * JSON string. That string is kept raw in address and parsed into AddressInfoDetailBean only to
 * show the readable address. The head's right action checks both fields, shows the loading dialog
 * and sends. The feedbackResult observer then hides the dialog and closes the screen only when the
 * result is true.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Checkable

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.AddressInfoDetailBean

import classes.ClassListViewModel

import app.binding.TwoItemBinding2

/**
 * 学校信息：提交
 */
class MyClassJoinAddSchoolActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: TwoItemBinding2
    /**
     * Raw JSON from the address picker; it stays null until a pick returns RESULT_OK, and the
     * submit check depends on that.
     */
    private var address: String? = null

    private val addressPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                address = result.data?.getStringExtra("data")
                // The JSON is parsed here only for display; the unparsed string is what
                // doRightImageClick submits.
                val bean = JsonUtils.fromJson(address, AddressInfoDetailBean::class.java)
                binding.itemOne.setContent(bean.address)
            }
        }

    private val viewModel by viewModels<ClassListViewModel>()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()

        //选择
        binding.itemOne.setOnClickListener {
            // Debounce: a tap within 500 ms of the last accepted tap is ignored. For example, taps
            // at 1000 ms and 1300 ms open the picker once. Checkable views skip the time check.
            val curClickTime = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            if (curClickTime - lastClickTime > 500 || it is Checkable) {
                // The time is stored only for accepted taps, so the 500 ms window is counted from
                // the last tap that opened the picker.
                it.lastClickTime = curClickTime

                //地址
                val intent = Intent(this, AddressMapActivity::class.java)
                addressPickerLauncher.launch(intent)
            }
        }

        //提交
        viewModel.feedbackResult.observe(this) {
            showLoadingDialog(false)
            // false or null keeps the screen open so the user can submit again; the dialog is
            // hidden in either case.
            if (it == true) {
                finish()
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = TwoItemBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("学校信息", this)

        binding.itemOne.getIvRow().setImageResource(R.drawable.img_012e)
    }

    override fun onInitListeners() {
        super.onInitListeners()
    }

    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.leftImageRes = R.drawable.img_00ee
        setting.strRight = "提交"
        return setting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        val tempContent = binding.itemTwo.getContent()
        // The name is trimmed before the empty check, so a name of only spaces is rejected and the
        // trimmed text is what gets sent.
        val content = tempContent.trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请填写学校名称")
            return
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请选择学校地址")
            return
        }

        showLoadingDialog(true)
        // address!! holds because the isEmpty check above returns early on null or empty.
        viewModel.sendFeedback(content, address!!)
    }
}
