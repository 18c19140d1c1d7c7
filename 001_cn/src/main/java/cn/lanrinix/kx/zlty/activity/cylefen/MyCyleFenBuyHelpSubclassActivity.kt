package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.activity.SaleBuyGoodTypeActivity
import cn.lanrinix.kx.sale.activity.SaleQualificationApplyGoodSubmitActivity.Companion.ocCpxlbm

/**
 * 我的圈层加入进入的帮买(互助的)的商品分类
 */
class MyCyleFenBuyHelpSubclassActivity : SaleBuyGoodTypeActivity() {

    companion object {
        private val intentExtras = StringExtra()

        var Intent.ocHzbm by intentExtras

        /**
         * The ocCpxlbm argument goes into the extra named ocCpxlbm, which is owned by
         * another activity's companion.
         */
        fun createIntent(context: Context, ocHzbm: String?, ocCpxlbm: String?): Intent = Intent(context, MyCyleFenBuyHelpSubclassActivity::class.java).also {
            it.ocHzbm = ocHzbm
            it.ocCpxlbm = ocCpxlbm
        }
    }

    /**
     * The category request uses only ocHzbm from the intent; ocCpxlbm is not read here.
     */
    override fun loadFromIntent() {
        //我的圈层(加入的圈层)帮买(互助的)商品分类
        presenter?.queryQchzKcgCpxlxxs(intent.ocHzbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(errCode: String?, errMsg: String?) {
                // Both callbacks close the loading dialog before anything else, so it never stays
                // open after a reply.
                showLoadingDialog(false)
                ToastUtils.showToast(errMsg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                onGoodTypesLoaded(result)
            }

        }, this)

    }

}
