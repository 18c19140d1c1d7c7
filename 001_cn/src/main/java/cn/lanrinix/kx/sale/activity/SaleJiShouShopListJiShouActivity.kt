/*
 * Same address-driven shop list as the buy variant, but it fetches with presenter.queryKjsShops,
 * shows a back-only title and opens SaleJiShouShopDetailActivity with mode 1 when a shop is
 * picked.
 */
package cn.lanrinix.kx.sale.activity

import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.sale.bean.SaleJiShouShopListBean
import app.http.HttpErrorSubscriber

class SaleJiShouShopListJiShouActivity : SaleJiShouShopListActivity() {
    override fun initContent() {
        showOnlyBackTitle("店铺")
    }

    override fun onAddressReady(ocDzbm: String) {
        loadShopList(ocDzbm)
    }

    private fun loadShopList(ocDzbm: String) {
        showLoadingDialog(true)
        // Both callbacks close the loading dialog; onError shows the server message.
        presenter?.queryKjsShops(ocDzbm, object : HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                // shopList is replaced on each load, not merged.
                shopList = JsonUtils.toListBean(data, SaleJiShouShopListBean::class.java)
                adapter?.setData(shopList)
            }
        }, this)
    }
    override fun onShopSelected(bean: SaleJiShouShopListBean) {
        SaleJiShouShopDetailActivity.start(this, bean, 1)
    }
}
