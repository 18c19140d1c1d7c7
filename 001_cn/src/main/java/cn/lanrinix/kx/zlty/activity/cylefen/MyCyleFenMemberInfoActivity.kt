/*
 * Loads and displays one layer member's profile, looked up by the ocCpqyhbm passed in the Intent.
 * loadInfo runs once from onInitLayout, and its result is rendered by showInfo. Each profile
 * detail falls back to "未设置" when empty. showInfo also stores the member's ocYhbm in userCode, and
 * openGoodsList needs it, so the goods list only gets a user code after a successful load. Tapping
 * the title bar's right side calls openGoodsList, which opens the goods list with the Intent's
 * layer code.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.api3.CyleFenSaleApi
import app.binding.ListItemsBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.activity.SaleBuyGoodCyleFenActivity
import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CyleFenMemberInfoBean

class MyCyleFenMemberInfoActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: ListItemsBinding
    private val api: CyleFenSaleApi = CyleFenSaleApi()
    private var memberCpqyhbm: String? = ""
    private var memberName: String? = ""
    private var layerCode: String? = ""
    /**
     * Filled in showInfo from the response; until then it keeps its initial value.
     */
    private var userCode: String? = ""

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ListItemsBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        showTitleHeadFragment("圈层用户信息", this)
        memberCpqyhbm = intent.ocCpqyhbm
        memberName = intent.vcNc
        layerCode = intent.ocQcbm
        // Called after the extras are read, so the request carries the member code from the
        // Intent.
        loadInfo()
    }

    /**
     * Sets only a back icon; the right-hand text is added later by showInfo, depending on the
     * loaded data.
     */
    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.setLeftImageRes(R.mipmap.ic_back)
        return setting
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
    }

    override fun doLeftImageClick() {
        finish()
    }

    /**
     * Opens the goods list using whatever userCode holds at the moment of the tap.
     */
    override fun doRightImageClick() {
        openGoodsList()
    }

    private fun showInfo(bean: CyleFenMemberInfoBean) {
        // The name comes from the Intent extra, not from the loaded bean.
        binding.itemSix.setContent(memberName)
        // Shown without the "未设置" fallback that the fields below use.
        binding.itemFour.setContent(bean.vcGrjj)
        val peopleInfo: PeopleOtherInfoBean? = bean.sjzlxx
        // TextUtils.isEmpty is true for both null and "". A response with no sjzlxx object
        // therefore shows "未设置" in all seven of these fields.
        binding.itemFive.setContent(if (TextUtils.isEmpty(peopleInfo?.ocXqah)) "未设置" else peopleInfo?.ocXqah)
        binding.itemNine.setContent(if (TextUtils.isEmpty(peopleInfo?.ocZytc)) "未设置" else peopleInfo?.ocZytc)
        binding.itemEight.setContent(if (TextUtils.isEmpty(peopleInfo?.ocShnl)) "未设置" else peopleInfo?.ocShnl)
        binding.itemThree.setContent(if (TextUtils.isEmpty(peopleInfo?.vcXz)) "未设置" else peopleInfo?.vcXz)
        binding.itemTwo.setContent(if (TextUtils.isEmpty(peopleInfo?.ocXgtd)) "未设置" else peopleInfo?.ocXgtd)
        binding.itemOne.setContent(if (TextUtils.isEmpty(peopleInfo?.vcXx)) "未设置" else peopleInfo?.vcXx)
        binding.itemSeven.setContent(if (TextUtils.isEmpty(peopleInfo?.ocQttz)) "未设置" else peopleInfo?.ocQttz)
        // 有商品时在标题栏右侧显示入口
        if (bean.getnSjspsl()!! > 0) {
            getTitleHeadFragment().setRightText("商品清单")
        }
        userCode = bean.ocYhbm
    }

    private fun loadInfo() {
        showLoadingDialog(true)
        api.queryQccySjzlxx(memberCpqyhbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                // The parsed bean is passed straight to showInfo; a failed request ends in onError
                // and shows nothing.
                val bean: CyleFenMemberInfoBean = JsonUtils.parseObject(result, CyleFenMemberInfoBean::class.java)
                showInfo(bean)
            }
        }, this)
    }

    private fun openGoodsList() {
        // Combines the layer code from the Intent with the user code taken from the loaded
        // profile.
        startActivity(SaleBuyGoodCyleFenActivity.createIntent(this, layerCode, userCode))
    }

    companion object {
        // 通过 Intent 传递的参数
        var Intent.ocCpqyhbm: String? by StringExtra()
        var Intent.vcNc: String? by StringExtra()
        var Intent.ocQcbm: String? by StringExtra()

        /**
         * Writes the three extras that onInitLayout reads back through the same delegated
         * properties.
         */
        fun createIntent(context: Context, ocCpqyhbm: String?, vcNc: String?, ocQcbm: String?): Intent {
            return Intent(context, MyCyleFenMemberInfoActivity::class.java).also {
                it.ocCpqyhbm = ocCpqyhbm
                it.vcNc = vcNc
                it.ocQcbm = ocQcbm
            }
        }
    }
}
