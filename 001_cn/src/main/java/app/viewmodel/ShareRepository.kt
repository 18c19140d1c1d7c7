/*
 * Fetches share content as ShareBean: requestShare for the red-packet poster and loadGoodsShare
 * for a product. Both build their subscriber with shareSubscriber. On success it parses the
 * response into a ShareBean and passes it to the given callback; on error it passes the message to
 * onFail. The companion methods post a bean into its LiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.ActivityApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.listener.ResultCallback
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.sale.bean.ShareBean

/**
 * 分享内容：分享海报（分销红包的微信分享，cptg/queryFxhbWxfx）和商品分享（cptg/doShareSjcpxx），
 * 取到的 ShareBean 分别放进 shareData 和 goodsShareData()。
 */
class ShareRepository : ViewModel() {

    val shareData = MutableLiveData<ShareBean>()
    private val goodsShare = MutableLiveData<ShareBean>()
    private val api = ActivityApi()

    fun goodsShareData(): MutableLiveData<ShareBean> = goodsShare

    fun requestShare(ocFxhbbm: String?, ocSlbm: String?) {
        api.queryFxhbWxfxList(ocFxhbbm, ocSlbm, shareSubscriber(ShareSummaryCallback(this)), null)
    }

    fun loadGoodsShare(ocSjcpxbm: String?, ocShopbm: String?, ocFxlx: String?, ocZymxbm: String?) {
        // shareParentProduct takes the arguments in another order than this method does: the share
        // type comes before the shop code.
        api.shareParentProduct(ocSjcpxbm, ocFxlx, ocShopbm, ocZymxbm, shareSubscriber(ShareDetailCallback(this)), null)
    }

    private fun shareSubscriber(callback: ResultCallback<Any?>) = object : HttpErrorSubscriber<Any>() {
        override fun onSuccess(json: String?) {
            callback.onSuccess(JsonUtils.fromJson(json, ShareBean::class.java))
        }

        override fun onError(code: String?, message: String?) {
            callback.onFail(message)
        }
    }

    companion object {
        @JvmStatic
        fun onShareSummaryLoaded(target: ShareRepository, bean: ShareBean?) {
            target.shareData.value = bean
        }

        @JvmStatic
        fun onShareDetailLoaded(target: ShareRepository, bean: ShareBean?) {
            target.goodsShare.value = bean
        }
    }
}
