/*
 * Shows the join details of one circle for the ocQcbm code passed in the Intent. It loads the
 * record through CyleFenSaleApi, fills four list rows, and shows the "加入" text in the title bar
 * only when ocZt is "0". That action opens MyCyleFenJoinApplyActivity for the same code, and a
 * RESULT_OK from it starts a fresh load so the rows and the title text follow the server's current
 * state.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.api3.CyleFenSaleApi
import app.binding.SettingsBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CyleFenJoinInfoBean

/**
 * 圈层加入信息
 */
class MyCyleFenJoinInfoActivity: BaseFragmentActivity(),ITitleHead {
    companion object{
        fun createIntent(context: Context,ocQcbm:String?):Intent{
            val intent = Intent(context,MyCyleFenJoinInfoActivity::class.java)
            intent.ocQcbm = ocQcbm
            return intent
        }
        var Intent.ocQcbm by StringExtra()
    }

    private lateinit var binding: SettingsBinding

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("圈层加入信息",this)
        // Kept in a field because both the reload after applying and the join action need the same
        // code.
        ocQcbm = intent.ocQcbm
        //请求信息
        loadInfo(ocQcbm)
    }

    private var ocQcbm: String? = ""

    private  fun loadInfo(code:String?){
        showLoadingDialog(true)
        CyleFenSaleApi().queryQcJrxx(code,object : HttpErrorSubscriber<Any>(){
            override fun onError(code: String, message: String) {
                ToastUtil.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(response: String) {
                showLoadingDialog(false)
                val bean = JsonUtils.parseObject(response, CyleFenJoinInfoBean::class.java)

                bindInfo(bean)
            }
        },this)
    }

    /**
     * Example: ocZt "0" sets the right text to "加入", while "1" or null clears it. The status row
     * shows the text vcZt, not the code ocZt.
     */
    private fun bindInfo(info:CyleFenJoinInfoBean){
        binding.comListItemView2.content = info.vcCpqmc
        binding.comListItemView1.content = info.vcCpqms
        binding.comListItemView3.content = info.getnCysl()
        binding.comListItemView4.content = info.vcZt
        if(info.ocZt == "0"){
            //状态为"0"时显示申请按钮
            titleHeadFragment.setRightText("加入")
        }else{
            titleHeadFragment.setRightText("")
        }
    }

    /**
     * Any other result code, such as from a back press, keeps the data already shown.
     */
    private val pickLauncher = registerForActivityResult(IntentResultContract()){
        //重新加载数据
        if(it.resultCode == Activity.RESULT_OK){
            loadInfo(ocQcbm)
        }
    }
    override fun doRightImageClick() {
        //打开产品的圈层申请
       val intent =  MyCyleFenJoinApplyActivity.createIntentForProduct(this,ocQcbm)
        pickLauncher.launch(intent)
    }
    override fun getHeadSetting(): HeadSetting {
        val headSetting =HeadSetting()
        headSetting.setLeftImageRes(R.drawable.icon_left_arrow)
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }
}
