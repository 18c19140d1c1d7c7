/*
 * Shows the ShareUtils share panel in two setups and routes its clicks. share() hands a ShareBean
 * to the panel and sends the type-3 click to openProvideMode. openProvideMode starts
 * SaleProvideModeActivity with the bean's ocFxhbbm and the caller's ocSlbm. shareGood() passes no
 * bean and reports the user's choice back through ShareGoodListener as an action code. In both
 * setups, share types 1 and 2 are added only while AppStorage reports WeChat as bound, and one
 * ShareHelper instance is kept in the companion from the first getInstance() call.
 */
package cn.lanrinix.kx.sale.utils

import android.annotation.SuppressLint
import android.content.Intent
import app.helper.AppStorage
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.activity.SaleProvideModeActivity
import cn.lanrinix.kx.sale.bean.ShareBean
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareHelper {

    companion object ShareHelperCompanion {
        private var instance: ShareHelper? = null
        fun getInstance(): ShareHelper {
            if (instance === null) instance = ShareHelper()
            return instance!!
        }
    }

    interface ShareGoodListener {
        /**
         * Receives "01" with the panel's ShareBeanListener when a WeChat option was chosen and
         * WeChat is installed, or "03" with null for the type-3 option.
         */
        fun onShareSelected(actionType: String, item: ShareUtils.ShareBeanListener?)
    }


    @SuppressLint("SuspiciousIndentation")
    fun share(context: BaseFragmentActivity, bean: ShareBean, ocSlbm:String="") {
        val factory = ShareUtils.create(context).apply {
            if (AppStorage.isWeiXinBound()) {
                addShareType(1)
                addShareType(2)
            }
            addShareType(3)
        }
        factory.setOnKaxinClickListener { openProvideMode(context,bean,ocSlbm) }.show(bean)
    }

    fun shareGood(context: BaseFragmentActivity, onShareGoodListener: ShareGoodListener, isNeedShareKaxin: Boolean = true) {
        val factory = ShareUtils.create(context)
        if (AppStorage.isWeiXinBound()) {
            factory.addShareType(1).addShareType(2)
        }
        // Type 3 is left out when the caller passes isNeedShareKaxin false, so none of the three
        // types is added if WeChat is also unbound.
        if (isNeedShareKaxin)
            factory.addShareType(3)
        factory
            .setOnShareDataListener {
                val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                // If WeChat is not installed, the listener is not called and the user only sees a
                // toast.
                if (wxApi.isWXAppInstalled) {
                    onShareGoodListener.onShareSelected("01", it)
                } else {
                    ToastUtils.showToast("您还没有安装微信")
                }
            }
            .setOnKaxinClickListener { onShareGoodListener.onShareSelected("03", null) }
            .show(null)
    }

    // 打开扶更模式
    fun openProvideMode(context: BaseFragmentActivity, bean: ShareBean,ocSlbm:String="") {
        val intent = Intent(context, SaleProvideModeActivity::class.java)
        // with() brings the companion's Intent extension properties into scope, so ocFxhbbm and
        // ocSlbm can be assigned on the Intent.
        with(SaleProvideModeActivity) {
            intent.ocFxhbbm = bean.ocFxhbbm
            intent.ocSlbm = ocSlbm
        }
        context.startActivity(intent)
    }
}
