/*
 * Lets the user take a number of one red packet for a post. The caller's SaleToolUnReceiveBean
 * travels as JSON in the intent and is parsed back in onInitLayout. Its name, the left count and
 * the cap from getMaxNumber fill the screen. The head's right action checks the entered count
 * against the range 1..getMaxNumber() before calling claimCxhb under a loading dialog. Any
 * successful reply finishes the screen with RESULT_OK.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import api2.ActivityApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.SaleToolUnReceiveBean

/**
 * 领取促销红包: how many of a red packet (up to what may be taken at once and what is left) go to
 * the user's post.
 */
class SaleToolNormalTakeActivity : BaseFragmentActivity(), ITitleHead {

    private var bean: SaleToolUnReceiveBean? = null
    private var postCode: String? = null
    private lateinit var numberEdit: EditText

    override fun onInitLayout() {
        super.onInitLayout()
        setContentView(R.layout.activity_sale_tool_normal_take)
        showTitleHeadFragment(getString(R.string.sale_tool_take_title), this)
        // bean is nullable. When it is null, the name shows null and both counts fall back to 0,
        // so the cap is 0 and every entry is refused.
        bean = JsonUtils.fromJson(intent.getStringExtra(EXTRA_BEAN), SaleToolUnReceiveBean::class.java)
        postCode = intent.getStringExtra(EXTRA_POST)
        numberEdit = findViewById(R.id.et_take_number)
        findViewById<TextView>(R.id.tv_name).text = bean?.vcHbmc
        // The left count fills the first placeholder and the cap the second. For example, left 10
        // with once 3 shows 10 and 3.
        findViewById<TextView>(R.id.tv_number_tips).text =
            getString(R.string.sale_tool_take_tips, bean?.getnKlysl() ?: 0, getMaxNumber())
    }

    /**
     * At most the count that may be taken at once, and never more than is left; a limit of 0
     * means none.
     */
    private fun getMaxNumber(): Int {
        val left = bean?.getnKlysl() ?: 0
        val once = bean?.getnZdklqZs() ?: 0
        // Worked cases: once 3, left 10 gives 3; once 0 gives left; once 12, left 10 gives 10;
        // once 10, left 10 gives 10, because the range stops before left. Any negative once also
        // gives left.
        return if (once in 1 until left) once else left
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.icon_back)
        headSetting.strRight = getString(R.string.sale_tool_take)
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        val number = NumberUtils.parseInt(numberEdit.text.toString())
        // The two checks run in order: first a count that is not positive, then a count above the
        // cap. Either one keeps the screen open with a toast.
        if (number <= 0) {
            ToastUtils.showToast(getString(R.string.sale_tool_take_input))
            return
        }
        if (number > getMaxNumber()) {
            // The message carries the cap, for example 3. Each getMaxNumber call reads the bean
            // afresh.
            ToastUtils.showToast(getString(R.string.sale_tool_take_too_many, getMaxNumber()))
            return
        }
        showLoadingDialog(true)
        // The packet code and name both come from the bean, and the count is sent as an Int.
        ActivityApi().claimCxhb(bean?.ocHbffpzbm, bean?.vcHbmc, number, postCode, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String?) {
                showLoadingDialog(false)
                // Unlike the event take, the reply's content is not read: any success ends the
                // screen.
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(code: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }
        }, this)
    }

    companion object {
        private const val EXTRA_BEAN = "bean"
        private const val EXTRA_POST = "ocGwdm"

        @JvmStatic
        fun createIntent(context: Context?, bean: SaleToolUnReceiveBean?, ocGwdm: String?): Intent {
            val intent = Intent(context, SaleToolNormalTakeActivity::class.java)
            // The bean goes as JSON text, so onInitLayout must parse it back with the same class.
            intent.putExtra(EXTRA_BEAN, JsonUtils.toJson(bean))
            intent.putExtra(EXTRA_POST, ocGwdm)
            return intent
        }
    }
}
