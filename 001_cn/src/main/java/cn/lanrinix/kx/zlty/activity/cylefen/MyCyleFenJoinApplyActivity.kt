/*
 * Collects an application to join a circle. It reads the QR content and product code from the
 * launching Intent, loads the groups that can be joined for that product code, and lets the user
 * fill in name, unit, position and description and pick a group on a single-choice screen. On save
 * it checks the fields and posts them through CyleFenSaleApi. On a "1" result it sets RESULT_OK;
 * if the cached user had no name, it first saves the typed name to the user profile and then
 * finishes. The fields productCode, qrContent, groups, selectedGroup and userInfoMissing carry
 * state between the load, pick and submit steps.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.api3.CyleFenSaleApi
import app.api3.UserApi
import app.binding.ComListBinding3
import app.extras.StringExtra
import app.helper.SingleChoiceIntents
import app.http.HttpErrorSubscriber
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.activity.SingleChoiceActivity
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.UserCache
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CyleFenJoinGroupBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import java.io.File

/**
 * 圈层加入申请
 */
class MyCyleFenJoinApplyActivity: BaseFragmentActivity(),ITitleHead {
    companion object{
        /**
         * Builds the Intent for the QR entry. Both extras may be set, but submitApplication sends
         * only vcEwmnr when it is non-empty.
         */
        fun createIntent(context: Context,vcEwmnr:String?,ocCpqbm:String?):Intent{
            val intent = Intent(context,MyCyleFenJoinApplyActivity::class.java)
            intent.vcEwmnr = vcEwmnr
            intent.ocCpqbm = ocCpqbm
            return intent
        }
        /**
         * Builds the entry without QR content, so submitApplication falls back to sending ocCpqbm.
         */
        fun createIntentForProduct(context: Context,ocCpqbm:String?):Intent{
            val intent = Intent(context,MyCyleFenJoinApplyActivity::class.java)
            intent.ocCpqbm = ocCpqbm
            return intent
        }
        /**
         * These extension properties are backed by StringExtra and are copied into fields in
         * onInitLayout.
         */
        var Intent.vcEwmnr by StringExtra()
        var Intent.ocCpqbm by StringExtra()
    }

    private lateinit var binding:ComListBinding3
    //申请人姓名是否为空
    private var userInfoMissing = false
    override fun onInitLayout() {
        super.onInitLayout()
        binding = ComListBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("圈层加入申请",this)
        // Copied before loadGroups runs, so the request uses the product code from the launching
        // Intent.
        productCode = intent.ocCpqbm
        qrContent = intent.vcEwmnr
        //请求申请组别数据
        loadGroups()
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        //申请人名称
        val userName = UserCache().loadUserInfo().vcXm
        // A cached name is shown read-only in grey. An empty one leaves the field editable and
        // sets userInfoMissing, so the typed name is saved to the profile after a successful
        // submit.
        if(!TextUtils.isEmpty(userName)){
            binding.listItem4.content = userName
            binding.listItem4.setItemEnable(false)
            binding.listItem4.setContentColor(ContextCompat.getColor(this,R.color.gray_e5))
        }else{
            userInfoMissing = true
        }
    }

    private var groupApi = CyleFenSaleApi()
    private var productCode: String? = ""
    private var qrContent: String? = ""
    //根据产品编号请求可以加入的组
    private fun loadGroups(){
        showLoadingDialog(true)
        // Groups are queried by product code even on the QR entry, and the loading dialog is
        // closed on both outcomes.
        groupApi.queryQcxxZzjgs(productCode,object : HttpErrorSubscriber<Any>(){
            override fun onError(code: String, message: String) {
                ToastUtil.showToast(message)
                showLoadingDialog(false)
            }
            override fun onSuccess(response: String) {
                showLoadingDialog(false)
                val listGroup = JsonUtils.parseList(response, CyleFenJoinGroupBean::class.java)
                setGroups(listGroup)
            }
        },this)
    }
    private val groups = ArrayList<DmModel>()
    private var selectedGroup:DmModel ?= null
    /**
     * Rebuilds the picker list from scratch on each load, using ocZzjgbm as the code and vcZzjgmc
     * as the shown name. An empty response leaves an empty picker, and selectedGroup is not
     * changed here.
     */
    private fun setGroups(data:List<CyleFenJoinGroupBean>){
        groups.clear()
        for (item in data){
            groups.add(DmModel(item.ocZzjgbm,item.vcZzjgmc))
        }
    }
    override fun getHeadSetting(): HeadSetting {
       val setting = HeadSetting()
        setting.setLeftImageRes(R.drawable.icon_left_arrow)
        setting.setStrRight("保存")
        return setting
    }

    private fun openGroupList(){
        // Opens the circle list after a QR-based application; this runs alongside the finish path
        // below, not in place of it.
        startActivity(Intent(this,MyCyleFenListActivity::class.java))
    }

    override fun onInitListeners() {
        super.onInitListeners()
        //点击选择组别
        binding.listItem3.setOnDebouncedClick {
            // Passes the current selection's code so the picker can mark the group already chosen.
            val intent = SingleChoiceActivity.createEditIntent(this,"组别选择",groups,selectedGroup?.ocDm,false)
            pickLauncher.launch(intent)
        }
    }

    private val pickLauncher = registerForActivityResult(IntentResultContract()){
        // A cancelled pick keeps the previous group. The shown name is trimmed, but the whole
        // model is kept so its code can be sent as ocZzjgbm.
        if(it.resultCode == Activity.RESULT_OK) {
            //选择组别结果
            val model = SingleChoiceIntents.getPickedDmModel(it.data)
            selectedGroup = model
            binding.listItem3.content = model?.vcMc?.trim()
        }
    }

    override fun doRightImageClick() {
        // Checks run in the order name, unit, position, group, and the first empty one shows its
        // toast and stops the save. The description (listItem2) is optional.
        if(TextUtils.isEmpty(binding.listItem4.content)){
            ToastUtil.showToast("请填写申请人姓名")
            return
        }
        if(TextUtils.isEmpty(binding.listItem1.content)){
            ToastUtil.showToast("请填写单位名称")
            return
        }
        if(TextUtils.isEmpty(binding.listItem5.content)){
            ToastUtil.showToast("请填写职务")
            return
        }
        if(TextUtils.isEmpty(selectedGroup?.ocDm)){
            ToastUtil.showToast("请选择组别")
            return
        }
        //提交申请
        submitApplication()
    }

    private fun submitApplication(){
        val params = HashMap<String,Any?>()
        //只能填写（vcEwmnr）或（ocCpqbm）中的一项
        if(!TextUtils.isEmpty(qrContent)){
            params["vcEwmnr"] =  qrContent
        }else{
            params["ocCpqbm"] =  productCode
        }
        //vcYhmc-用户姓名
        //ocZzjgbm-组织代码(这里是申请组别的编码)
        //vcDwmc-单位名称
        //vcZwmc-职务名称
        //vcSqmsxx-申请描述信息
        params["vcYhmc"] = binding.listItem4.content
        params["vcDwmc"] = binding.listItem1.content
        params["vcZwmc"] = binding.listItem5.content
        params["vcSqmsxx"] = binding.listItem2.content
        // This is non-null here, because doRightImageClick has already rejected an empty
        // selection.
        params["ocZzjgbm"] = selectedGroup?.ocDm
        showLoadingDialog(true)
        groupApi.doSqjrQcxx(params,object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String, message: String) {
                ToastUtil.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(response: String) {
                showLoadingDialog(false)
                val msg = JsonUtils.parseObject(response, TypeMsgBean::class.java)
                ToastUtil.showToast(msg.msg)
                // Any other type only shows the server message and keeps the form open.
                if(msg.type == "1") {
                    if (!TextUtils.isEmpty(qrContent)) {
                        openGroupList()
                    }
                    // The result is set before the optional profile update, so the caller gets
                    // RESULT_OK whenever the screen finishes.
                    setResult(Activity.RESULT_OK)
                    if(userInfoMissing){
                        //修改申请人信息
                        uploadUserInfo()
                    }else {
                        finish()
                    }
                }
            }
        },this)
    }

    private fun uploadUserInfo(){
        // Puts the typed name and ocXmLockBz "1" into the cached user and sends it with no files.
        // The cache is written back only after the server accepts it; on error a toast shows and
        // the activity stays open.
        val userInfo = UserCache().loadUserInfo()
        userInfo.vcXm = binding.listItem4.content
        userInfo.ocXmLockBz = "1"
        val files = HashMap<String, File>()
        UserApi().updateUser(userInfo, files, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(response: String?) {
                UserCache().saveUserInfo(userInfo)
                finish()
            }

            override fun onError(code: String, message: String) {
                ToastUtil.showToast(message)
            }
        }, this)
    }

    override fun doLeftImageClick() {
        onBackPressed()
    }
    override fun onBackPressed() {
        // The name field is not checked, since it may have been filled from the cache. When unit,
        // position and description are all empty, the screen closes without asking.
        if(TextUtils.isEmpty(binding.listItem1.content)&&
            TextUtils.isEmpty(binding.listItem5.content)&&
            TextUtils.isEmpty(binding.listItem2.content)){
            finish()
        }else{
            showCancelableConfirmDialog("当前内容不保存，是否返回？") { finish() }
        }
    }
}
