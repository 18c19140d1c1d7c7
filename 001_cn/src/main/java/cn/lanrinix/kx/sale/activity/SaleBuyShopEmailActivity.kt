/*
 * Screen for editing the email address that receives something for a purchase. A caller builds the
 * launch intent with createIntent, and onInitLayout prefills the field from that extra. A text
 * watcher enables the right title button only while the field is non-empty. Tapping that button
 * checks the text with InputValidator.isEmail: a valid address is returned to the caller under the
 * "data" extra with RESULT_OK, and an invalid one shows a toast and keeps the screen open.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import app.extras.StringExtra
import app.validation.InputValidator
import app.binding.EditTextFrameBinding

class SaleBuyShopEmailActivity : BaseFragmentActivity(), ITitleHead {

    companion object {

        /**
         * Extension property kept in the Intent extras through the StringExtra delegate;
         * createIntent writes it and onInitLayout reads it back into the field.
         */
        var Intent.mEmail by StringExtra()

        fun createIntent(context: Context, mEmail: String?): Intent {
            val intent = Intent(context, SaleBuyShopEmailActivity::class.java)
            intent.mEmail = mEmail
            return intent
        }

    }

    /**
     * Assigned in onInitLayout; because it is lateinit, any access before that assignment throws.
     */
    private lateinit var binding: EditTextFrameBinding

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        binding.inputEdit.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The save button is only enabled while an address is entered
                titleHeadFragment?.run{
                    // This runs on every text change, so clearing the field disables save again.
                    setRightEnabled(
                        !TextUtils.isEmpty(
                            EditTextUtils.getText(binding.inputEdit)
                        )
                    )
                }
            }

        })
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = EditTextFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("请维护接收邮箱", this)
        binding.inputEdit.setText(intent.mEmail)

    }

    /**
     * Save handler. Only text that passes the email check leaves this screen, so the caller can
     * read the "data" extra without validating it again.
     */
    override fun doRightImageClick() {
        val text = EditTextUtils.getText(binding.inputEdit)
        if (InputValidator.isEmail(text)){
            val intent = Intent()
            intent.putExtra("data", text)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }else{
            ToastUtils.showToast("邮箱格式不正确，请检查邮箱地址")
        }
    }

    /**
     * Sets a back image on the left and a text save button on the right; the text watcher drives
     * the save button's enabled state.
     */
    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.leftImageRes = R.drawable.img_00ee
        setting.strRight = "保存"
        return setting
    }

    /**
     * Back finishes without calling setResult, so the caller gets the default RESULT_CANCELED and
     * no address.
     */
    override fun doLeftImageClick() {
        finish()
    }
}
