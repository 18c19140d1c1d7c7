/*
 * Edits a circle profile. onInitLayout reads a code from the launching intent, and loadUserInfo
 * queries the profile with it. bindUserInfo then fills a name field, an intro field and seven
 * checkboxes, each checkbox standing for one string code in the profile's list. Any edit enables
 * the title bar's save action, which starts disabled. doRightImageClick requires both text fields
 * to be non-empty before saveUserInfo builds a fresh bean from the current widget state and posts
 * it; a reply whose type is "1" closes the screen, and any other reply shows its message.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.CompoundButton
import app.api3.JserviceApi
import app.binding.CheckBoxGroupBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.MyCyleFenUserInfoBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean

class MyCyleFenUserInfoActivity : BaseFragmentActivity(), ITitleHead {

    private val jserviceApi = JserviceApi()
    private lateinit var binding : CheckBoxGroupBinding

    /**
     * Code read from the intent extra in onInitLayout and sent with the profile query.
     */
    private var cpqbm: String? = ""
    /**
     * Stays null until the query succeeds; saveUserInfo copies its id from here.
     */
    private var userInfo: MyCyleFenUserInfoBean? = null//用户信息

    private fun bindUserInfo() {
        binding.itemTwo.setContent(userInfo?.vcYhmc)
        binding.itemOne.setContent(userInfo?.vcGrjj)

        // A box is checked when its code appears in the list; a null profile or null list yields
        // false, so every box starts unchecked.
        binding.optionFour.isChecked = userInfo?.sjzlkfList?.contains("XQAH") ?: false
        binding.optionSeven.isChecked = userInfo?.sjzlkfList?.contains("ZYTC") ?: false
        binding.optionSix.isChecked = userInfo?.sjzlkfList?.contains("SHNL") ?: false
        binding.optionTwo.isChecked = userInfo?.sjzlkfList?.contains("XGTD") ?: false
        binding.optionThree.isChecked = userInfo?.sjzlkfList?.contains("XZ") ?: false
        binding.optionOne.isChecked = userInfo?.sjzlkfList?.contains("XX") ?: false
        binding.optionFive.isChecked = userInfo?.sjzlkfList?.contains("QTTZ") ?: false

        // Listeners are attached only after the initial values are set, so filling the form does
        // not itself enable the save action.
        binding.itemTwo.setOnTextChangedListener(this::onNameClick)
        binding.itemOne.setOnTextChangedListener(this::onIntroClick)

        binding.optionFour.setOnCheckedChangeListener(this::onXqahChecked)
        binding.optionSeven.setOnCheckedChangeListener(this::onZytcChecked)
        binding.optionSix.setOnCheckedChangeListener(this::onShnlChecked)
        binding.optionTwo.setOnCheckedChangeListener(this::onXgtdChecked)
        binding.optionThree.setOnCheckedChangeListener(this::onXzChecked)
        binding.optionOne.setOnCheckedChangeListener(this::onXxChecked)
        binding.optionFive.setOnCheckedChangeListener(this::onQttzChecked)
    }

    private fun loadUserInfo() {
        showLoadingDialog(true)
        // Both callbacks hide the loading dialog; on error the form stays empty and userInfo stays
        // null.
        jserviceApi.queryQcyhGrxx(cpqbm, object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                userInfo = JsonUtils.fromJson(json, MyCyleFenUserInfoBean::class.java)
                bindUserInfo()
            }
        }, this)
    }

    /**
     * Builds the request from what is on screen rather than editing userInfo, so the code list
     * holds exactly the checked boxes in this fixed order; for example, boxes four and one give
     * ["XQAH", "XX"].
     */
    private fun saveUserInfo() {
        var bean = MyCyleFenUserInfoBean()
        // Carries over the loaded profile's id, which is null if loading never succeeded.
        bean.ocCpqyhbm = userInfo?.ocCpqyhbm
        bean.vcYhmc = binding.itemTwo.getContent()
        bean.vcGrjj = binding.itemOne.getContent()

        if(binding.optionFour.isChecked) bean.sjzlkfList?.add("XQAH")
        if(binding.optionSeven.isChecked) bean.sjzlkfList?.add("ZYTC")
        if(binding.optionSix.isChecked) bean.sjzlkfList?.add("SHNL")
        if(binding.optionTwo.isChecked) bean.sjzlkfList?.add("XGTD")
        if(binding.optionThree.isChecked) bean.sjzlkfList?.add("XZ")
        if(binding.optionOne.isChecked) bean.sjzlkfList?.add("XX")
        if(binding.optionFive.isChecked) bean.sjzlkfList?.add("QTTZ")

        showLoadingDialog(true)
        jserviceApi.updateQcyhGrxx(bean, object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                var bean = JsonUtils.fromJson(json, TypeMsgBean::class.java)
                // The reply is parsed as TypeMsgBean, and only type "1" is treated as success.
                if("1" == bean.type) {
                    ToastUtils.showToast("已成功修改个人信息")
                    finish()
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }
        }, this)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = CheckBoxGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("圈层个人信息", this)
        // Must run before loadUserInfo, which sends this code.
        cpqbm = intent.ocCpqbm
        loadUserInfo()
    }

    override fun getHeadSetting(): HeadSetting {
        var set = HeadSetting()
        set.leftImageRes = R.drawable.img_00ee
        set.strRight = "保存"
        // Save starts disabled and is enabled only by updateRightButton; no shown code disables it
        // again.
        set.setRightEnabled(false)
        return set
    }

    override fun doRightImageClick() {
        // TextUtils.isEmpty treats both null and "" as empty, so either case blocks the save with
        // a prompt.
        if(TextUtils.isEmpty(binding.itemTwo.getContent())) {
            ToastUtils.showToast("请输入圈层昵称")
            return
        }
        if(TextUtils.isEmpty(binding.itemOne.getContent())) {
            ToastUtils.showToast("请输入个人简介")
            return
        }

        saveUserInfo()
    }

    override fun doLeftImageClick() {
        finish()
    }

    private fun onNameClick() {
        updateRightButton()
    }

    private fun onIntroClick() {
        updateRightButton()
    }

    /**
     * The seven checkbox handlers ignore their arguments, so unchecking a box enables save just as
     * checking one does.
     */
    private fun onXqahChecked(buttonView: CompoundButton, isChecked: Boolean) {
        updateRightButton()
    }
    private fun onZytcChecked(buttonView: CompoundButton, isChecked: Boolean) {
        updateRightButton()
    }
    private fun onShnlChecked(buttonView: CompoundButton, isChecked: Boolean) {
        updateRightButton()
    }
    private fun onXgtdChecked(buttonView: CompoundButton, isChecked: Boolean) {
        updateRightButton()
    }
    private fun onXzChecked(buttonView: CompoundButton, isChecked: Boolean) {
        updateRightButton()
    }
    private fun onXxChecked(buttonView: CompoundButton, isChecked: Boolean) {
        updateRightButton()
    }
    private fun onQttzChecked(buttonView: CompoundButton, isChecked: Boolean) {
        updateRightButton()
    }

    /**
     * Shared by every text and checkbox listener.
     */
    private fun updateRightButton() {
        getTitleHeadFragment().setRightEnabled(true)
    }

    companion object {
        // Code passed to this screen as an intent extra
        var Intent.ocCpqbm: String? by StringExtra()

        /**
         * Builds the launch intent, storing the code through the delegated extra property that
         * onInitLayout reads back.
         */
        fun newIntent(context: Context, ocCpqbm: String?): Intent {
            val intent = Intent(context, MyCyleFenUserInfoActivity::class.java)
            intent.ocCpqbm = ocCpqbm
            return intent
        }
    }

}
