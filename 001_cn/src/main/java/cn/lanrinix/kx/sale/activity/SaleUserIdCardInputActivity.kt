/*
 * Lets the user enter an ID card number and hands it back to the caller as an activity result. The
 * launching intent can carry a prefilled number through the IdCardNo extension property, and it is
 * shown only when it contains no "*". Tapping the header's right text validates the input with
 * IdCardUtils: a valid number is put in the result intent under "data" with RESULT_OK and the
 * screen closes, while an invalid one only shows a toast.
 */
package cn.lanrinix.kx.sale.activity

import keyboard.KeyboardUtils
import android.app.Activity
import android.content.Intent
import app.binding.InputRowBinding
import app.extras.StringExtra
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.IdCardUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R

class SaleUserIdCardInputActivity : BaseFragmentActivity(), ITitleHead {
    companion object {
        private val idCardDelegate = StringExtra()

        /**
         * Extension property on Intent backed by the shared StringExtra delegate, so a caller sets
         * it on the launch intent and onInitLayout reads it back.
         */
        var Intent.IdCardNo:String? by idCardDelegate
    }
    private lateinit var binding: InputRowBinding

    private fun submitIdCard(){
        val idCardNo = EditTextUtils.getText(binding.textInput)
        if (IdCardUtils.isValidIdCard(idCardNo)) {
            // The keyboard is hidden before finish() so it does not stay open over the returning
            // screen.
            KeyboardUtils.hideKeyboard(currentFocus)
            val intent = Intent()
            intent.putExtra("data", idCardNo)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }else{
            ToastUtils.showToast("身份证号码不正确，请重新输入")
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding=InputRowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("身份证号维护",this)
        val s = intent.IdCardNo
        if(s!=null){
            // only a number without "*" is filled in
            if(!s.contains("*")){
                binding.textInput.setText(s)
            }
        }
    }
    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.ic_head_back)
        // This right-side text is the confirm action; tapping it reaches submitIdCard through
        // doRightImageClick.
        headSetting.setStrRight("确认")
        return headSetting
    }


    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
       submitIdCard()
    }
}
