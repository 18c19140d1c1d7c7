/*
 * Lists shops from the inherited shop-list screen once the base class reports an address through
 * onAddressReady, fetching them with presenter.queryKcgShops and pushing the parsed list into the
 * inherited shopList and adapter. The header's right image opens SaleBuyGoodActivity, but only
 * after an address code exists. Picking a shop opens SaleBuyShopActivity with that shop's codes.
 */
package cn.lanrinix.kx.sale.activity

import android.text.TextUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.SaleJiShouShopListBean
import app.http.HttpErrorSubscriber

class SaleJiShouShopListBuyActivity : SaleJiShouShopListActivity(), ITitleHead {

    override fun initContent() {
        showTitleHeadFragment("购物中心", this)
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.mipmap.ic_back)
        headSetting.setRightImageRes(R.mipmap.ic_buy_good_add)
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        startBuyGoodActivity()
    }

    private fun startBuyGoodActivity() {
        // addressCode is inherited and is only filled once an address is known, so an empty or
        // null value shows a toast and launches nothing.
        if (TextUtils.isEmpty(addressCode)) {
            ToastUtils.showToast("请先添加地址信息")
            return
        }
        val intent = SaleBuyGoodActivity.createIntent(this, addressCode)
        startActivity(intent)
    }

    override fun onAddressReady(ocDzbm: String) {
        loadShopList(ocDzbm)
    }

    private fun loadShopList(ocDzbm: String) {
        // The dialog opened here is closed in both onError and onSuccess, so any new callback path
        // must also call showLoadingDialog(false).
        showLoadingDialog(true)
        presenter?.queryKcgShops(ocDzbm, object : HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                // The parsed list replaces shopList instead of being appended, so each address
                // load shows only that address's shops; with a null adapter the list is stored but
                // not shown.
                shopList = JsonUtils.toListBean(data, SaleJiShouShopListBean::class.java)
                adapter?.setData(shopList)
            }
        }, this)
    }

    override fun onShopSelected(bean: SaleJiShouShopListBean) {
        val intent = SaleBuyShopActivity.createIntent(this, bean.ocShopbm, bean.vcNc, bean.ocCpqbm)
        startActivity(intent)
    }
}
