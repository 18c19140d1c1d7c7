/*
 * Edits an existing circle activity by reusing the add form from MyCyleFenEventAddActivity. The
 * event travels as a JSON string in the intent. applyStatusBarIfEnabled parses it, fills the
 * form's display items and sets the inherited fields that hold codes, times and the address.
 * submitActivity then builds a request map from those fields and the form text, adds the event id,
 * and posts an update. The screen closes with RESULT_OK only when the server's reply has type "1".
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.AddressInfoDetailBean
import cn.lanrinix.kx.zlty.model.CyleFenEventListBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import java.util.LinkedHashMap

class MyCyleFenEventUpdateActivity : MyCyleFenEventAddActivity() {

    private var event: CyleFenEventListBean? = null


    override fun getPageTitle(): String = "修改圈层活动"

    /**
     * The header shows a "保存" button on the right, which starts out disabled.
     */
    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.leftImageRes = R.drawable.img_00ee
        setting.strRight = "保存"
        setting.setRightEnabled(false)
        return setting
    }

    override fun submitActivity() {
        val activity: MutableMap<String, Any?> = LinkedHashMap()
        // This id tells the server which event to update. It is null if the intent carried no
        // parsable event.
        activity["ocHdbm"] = event?.ocHdbm
        activity["vcMc"] = binding.listItem1.getContent()

        // The type is sent as the code stored in activityTypeCode, not as the name shown in
        // listItem5.
        activity["ocHdlx"] = activityTypeCode
        activity["vcKssj"] = startTime
        activity["vcJssj"] = endTime
        activity["vcYyjzsj"] = signupDeadline
        activity["vcMsxx"] = binding.listItem10.getContent()
        activity["vcXzdz"] = binding.listItem7.getContent()

        // The minimum and maximum counts are sent as the raw text of their form items.
        activity["nSlMin"] = binding.listItem8.getContent()
        activity["nSlMax"] = binding.listItem9.getContent()

        // The address shown on the form: the original event's, or the one picked on the map.
        activity["vcDzdwxx"] = JsonUtils.toJson(addressInfo)

        showLoadingDialog(true)
        cyleFenApi.updateQcHdxx(activity, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(success: String) {
                showLoadingDialog(false)
                val type = JsonUtils.parseObject(success, TypeMsgBean::class.java)
                // Any reply other than type "1" shows the server's message and keeps the screen
                // open for correction.
                if (type.type == "1") {
                    ToastUtils.showToast("已成功修改圈层活动")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast(type.msg)
                }
            }

            override fun onError(code: String, msg: String) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }
        }, this)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Parses the event that newIntent serialized into the intent.
        event = JsonUtils.parseObject(intent.bean, CyleFenEventListBean::class.java)
        binding.listItem1.setContent(event?.vcMc)

        binding.listItem2.setContent(event?.vcKssj)
        binding.listItem3.setContent(event?.vcJssj)
        binding.listItem4.setContent(event?.vcYyjzsj)

        // listItem5 and listItem6 show display names only; the matching type code and address are
        // kept in activityTypeCode and addressInfo.
        binding.listItem5.setContent(event?.vcHdlx)
        binding.listItem6.setContent(event?.vcSzdqmc)
        binding.listItem7.setContent(event?.vcXzdz)

        binding.listItem8.setContent(event?.nSlMin)
        binding.listItem9.setContent(event?.nSlMax)

        binding.listItem10.setContent(event?.vcMsxx)
        // These inherited fields start out with the event's original values, so submitActivity
        // sends them unless something else replaces them.
        activityTypeCode = event?.ocHdlx
        startTime = event?.vcKssj
        endTime = event?.vcJssj
        signupDeadline = event?.vcYyjzsj
        // vcDzdwxx holds the address as a JSON string. It is parsed here and turned back into JSON
        // with toJson when the form is submitted.
        addressInfo = JsonUtils.parseObject(event?.vcDzdwxx, AddressInfoDetailBean::class.java)
    }

    /**
     * Closes without calling setResult, so the caller gets RESULT_CANCELED.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
        // Event serialized as JSON in an intent extra
        var Intent.bean: String? by StringExtra()

        /**
         * The event is passed as a JSON string and parsed back in applyStatusBarIfEnabled.
         */
        fun newIntent(context: Context, bean: CyleFenEventListBean?): Intent {
            val intent = Intent(context, MyCyleFenEventUpdateActivity::class.java)
            intent.bean = JsonUtils.toJson(bean)
            return intent
        }
    }
}
