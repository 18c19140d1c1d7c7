/*
 * Lets the user ask for a number of a promotion event's gifts for a post. The event code and post
 * code come in through the intent built by createIntent. onInitLayout reads them, binds the count
 * field and then loads the event's detail to fill the name and tips lines. The head's right action
 * reads the entered count, refuses anything not above zero, and sends event, post and count to the
 * server under a loading dialog. The opener learns of success only through RESULT_OK when the
 * screen finishes.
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
import cn.lanrinix.kx.sale.bean.SaleEventDetailBean

/**
 * 申领活动: how many of a promotion event's gifts go to the user's post (cptg/doHdxxSlcl).
 */
class SaleToolEventTakeActivity : BaseFragmentActivity(), ITitleHead {

    private var eventCode: String? = null
    private var postCode: String? = null
    private lateinit var numberEdit: EditText

    override fun onInitLayout() {
        super.onInitLayout()
        setContentView(R.layout.activity_sale_tool_normal_take)
        showTitleHeadFragment(getString(R.string.sale_tool_event_take_title), this)
        // getStringExtra gives null for a missing extra, and a null code is passed on to both
        // requests as it is.
        eventCode = intent.getStringExtra(EXTRA_EVENT)
        postCode = intent.getStringExtra(EXTRA_POST)
        numberEdit = findViewById(R.id.et_take_number)
        // Runs after numberEdit is bound. The detail only fills the two text views, so a failed
        // load shows a toast and leaves them blank while taking still works.
        loadEvent()
    }

    private fun loadEvent() {
        ActivityApi().queryActivityDetails(eventCode, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String?) {
                // When detail is null, both views below get null text.
                val detail = JsonUtils.fromJson(value, SaleEventDetailBean::class.java)
                findViewById<TextView>(R.id.tv_name).text = detail?.vcMc
                // The tips view shares the normal take layout, where it holds the count limits;
                // here it shows vcHdlx instead.
                findViewById<TextView>(R.id.tv_number_tips).text = detail?.vcHdlx
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
            }
        }, this)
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

    /**
     * Only a reply of "1" is success; any other reply is the server's reason and is shown.
     */
    override fun doRightImageClick() {
        // NumberUtils.parseInt decides what empty or non-numeric text turns into. Any value of 0
        // or below stops here, and this screen sets no upper limit.
        val number = NumberUtils.parseInt(numberEdit.text.toString())
        if (number <= 0) {
            ToastUtils.showToast(getString(R.string.sale_tool_take_input))
            return
        }
        // The dialog is closed in both callbacks, so a reply of either kind ends it.
        showLoadingDialog(true)
        // The count is sent as its decimal string, so 5 goes as "5".
        ActivityApi().submitActivityReceive(eventCode, postCode, number.toString(), object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String?) {
                showLoadingDialog(false)
                if ("1" == value) {
                    // No data goes back to the opener, only RESULT_OK.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast(value)
                }
            }

            override fun onError(code: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }
        }, this)
    }

    companion object {
        /**
         * These keys tie createIntent to onInitLayout, and both must use the same ones.
         */
        private const val EXTRA_EVENT = "ocHdbm"
        private const val EXTRA_POST = "ocGwdm"

        /**
         * ocHdlx is not kept: the event's detail, loaded here, carries its type.
         */
        @JvmStatic
        fun createIntent(context: Context?, ocHdbm: String?, ocHdlx: String?, ocGwdm: String?): Intent {
            val intent = Intent(context, SaleToolEventTakeActivity::class.java)
            intent.putExtra(EXTRA_EVENT, ocHdbm)
            intent.putExtra(EXTRA_POST, ocGwdm)
            return intent
        }
    }
}
