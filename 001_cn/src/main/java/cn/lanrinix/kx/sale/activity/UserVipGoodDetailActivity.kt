/*
 * Reuses the goods detail screen but fills it from the queryHykspxx request. readIntentExtras sets
 * pageType to 3 and starts that request, and the parsed ShopGoodDetailBean is bound once it
 * arrives.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean
import app.http.HttpErrorSubscriber

class UserVipGoodDetailActivity : SaleJiShouShopGoodDetailActivity() {
    private fun requestGoodDetail() {
        showLoadingDialog(true)
        presenter?.queryHykspxx(object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                goodDetail = JsonUtils.toBean(result, ShopGoodDetailBean::class.java)

                // A null parse binds nothing and leaves linearLayout4's visibility unchanged,
                // while checkSalesmanBind still runs on every successful response.
                if (goodDetail != null) {
                    bindGoodDetail(goodDetail!!)
                    binding.linearLayout4.visibility = View.VISIBLE
                }

                checkSalesmanBind()
            }
        }, this)
    }

    override fun readIntentExtras() {
        pageType = 3
        requestGoodDetail()
    }
}
