/*
 * Shows goods that can be put on sale and turns adapter actions into either an edit screen or a
 * shelve request. lazyLoad installs ShelveListener on the adapter after the base load. Editing
 * opens the edit screen with request code 12, and the shelf toggle asks for confirmation before it
 * calls shelveGood. shelveGood sends doJscpSjcl for the shop and item, and the returned code
 * decides which tab of the host activity is refreshed.
 */
package cn.lanrinix.kx.sale.fragment

import app.sale.adapter.OnSaleGoodAdapter
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodShangJiaActivity
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodInSalesBean
import app.http.HttpErrorSubscriber

class SaleGoodShelveFragment : BaseSaleGoodsFragment {

    constructor() : super()

    /**
     * pageType defaults to "3" for this fragment, unlike the list fragment's "2".
     */
    constructor(shopCode: String?, pageType: String = "3", ocCpqbm:String) : super(shopCode, pageType,ocCpqbm)

    private inner class ShelveListener : OnSaleGoodAdapter.OnActionListener {
        override fun onEdit(data: SaleJiShouGoodInSalesBean?) {
            if (data != null) {
                openShangJiaPage(data)
            }
        }

        override fun onShelfToggle(data: SaleJiShouGoodInSalesBean?) {
            // 上架处理
            if (!TextUtils.isEmpty(data?.ocSjbm)) {
                shopDetailActivity?.showCancelableConfirmDialog(
                    "是否要上架该商品？"
                ) { shelveGood(data?.ocSjbm!!) }
            }
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The listener is set after the base lazyLoad, and no listener is set while adapter is
        // null.
        adapter?.setActionListener(ShelveListener())
    }

    /**
     * 调用上架接口
     */
    fun shelveGood(spbm: String) {
        // The flag is raised before the request and lowered in both onError and onSuccess, so each
        // response clears it.
        setActivityFlag(true)
        presenter?.doJscpSjcl(
            ocShopCode, spbm,
            object: HttpErrorSubscriber<Any>(){
                override fun onError(code: String?, message: String?) {
                    setActivityFlag(false)
                    ToastUtils.showToast(message)
                }
                override fun onSuccess(info: String?) {
                // 如果返回1，代表提交上架成功，则刷新第三个Tab，若返回2，则代表直接上架，刷新第二个Tab，其他返回值代表失败
                setActivityFlag(false)
                if ("1" == info) {
                    ToastUtils.showToast("提交成功，等待审核")
                    shopDetailActivity?.refreshThirdTab()
                } else if ("2" == info) {
                    ToastUtils.showToast("上架成功")
                    shopDetailActivity?.refreshSecondTab()
                } else {
                    // Any other value, null included, only shows a failure toast and refreshes no
                    // tab.
                    ToastUtils.showToast("上架失败，请检查信息")
                }
            }
        }, this)
    }

    override fun onGoodClick(bean: SaleJiShouGoodInSalesBean) {
        openGoodDetail(bean.ocSjcpxbm)
    }

    private fun openGoodDetail(spbm: String?){
        if (activity == null || TextUtils.isEmpty(spbm)){
            return
        }
        startActivity(SaleJiShouShopGoodDetailActivity.createShareIntent(activity!!, null, ocShopCode, spbm!!, null, null,null, false))
    }

    private fun openShangJiaPage(data: SaleJiShouGoodInSalesBean){
        if (activity == null) {
            return
        }
        startActivityForResult(
            SaleJiShouShopGoodShangJiaActivity.buildEditIntent(activity!!, ocShopCode, ocCpqbm, data, shopDetailActivity?.cgdyxzbs),
            12
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result from the edit screen refreshes the host's third tab rather than reloading
        // this list directly.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            shopDetailActivity?.refreshThirdTab()
        }
    }

    companion object
}
