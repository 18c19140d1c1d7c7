/*
 * Lists a shop's goods and opens a page when one is tapped. Items whose ocZt is "2" go to the
 * detail screen, and all others go to the edit screen. The edit screen is started with request
 * code 11, and an OK result reloads this list through reloadData.
 */
package cn.lanrinix.kx.sale.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodShangJiaActivity
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodInSalesBean

class SaleGoodListFragment : BaseSaleGoodsFragment {

    constructor() : super()

    /**
     * pageType defaults to "2" and is passed to the base class along with the shop code and
     * product circle code.
     */
    constructor(ocShopCode: String?, pageType: String = "2", ocCpqbm: String) : super(ocShopCode, pageType, ocCpqbm)

    private fun openGoodDetail(spbm: String?){
        // The method returns quietly when the fragment is detached or the code is empty, so spbm!!
        // is reached only with a non-empty value.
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
            11
        )
    }

    override fun onGoodClick(bean: SaleJiShouGoodInSalesBean) {
        if ("2" == bean.ocZt) {
            openGoodDetail(bean.ocSjcpxbm)
        } else {
            openShangJiaPage(bean)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            reloadData()
        }
    }

    companion object
}
