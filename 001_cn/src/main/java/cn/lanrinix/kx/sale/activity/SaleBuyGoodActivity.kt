/*
 * Shows a pageable goods list for one address code and an optional hbpzbm, both read from the
 * launching Intent through StringExtra delegates that createIntent fills. The base activity calls
 * requestGoods to fetch pages and buildDetailIntent for a category. Tapping a good opens the
 * detail screen for a result. A RESULT_OK from that screen is copied onto this activity's own
 * result, so the screen that started this one also sees it.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.lanrinix.kx.sale.bean.ShopGoodBean
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class SaleBuyGoodActivity : SaleShopBaseActivity() {

    private var addressCode: String? = ""
    private var hbpzbm: String? = ""

    override fun requestGoods(
        keyword: String?,
        mSortType: String,
        page: Int,
        httpCallback: HttpErrorSubscriber<Any>,
        ocCpxlbm: String?
    ) {
        // Forwards addressCode and hbpzbm together with the paging arguments; they hold what
        // initViews copied from the Intent, or empty strings before that.
        pageHelper?.queryAllKcgSjxxCpfls(addressCode, ocCpxlbm, keyword, page, mSortType, hbpzbm, httpCallback, this)
    }

    override fun initViews() {
        showOnlyBackTitle("商品")
        addressCode = intent.mAddressCode
        hbpzbm = intent.ocHbpzbm
    }

    override fun canLoadMore(): Boolean {
        return true
    }

    override fun onGoodClick(bean: ShopGoodBean) {
        val ocSjcpxbm = bean.ocSjcpxbm
        val ocShopbm = bean.ocShopbm
        val ocSjbm = bean.ocSjbm
        // The fourth detail argument is always an empty string, and a null ocSjcpxbm is also
        // turned into an empty string.
        val emptyCode = ""
        val ocSjcplx = bean.ocSjcplx
        //跳转到商品详情
        startActivityForResult(
            SaleJiShouShopGoodDetailActivity.createGoodIntent(this, ocSjcpxbm ?: "", ocShopbm, ocSjbm, emptyCode, ocSjcplx),
            55
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK replies to request 55, the code used in onGoodClick, are passed on;
        // cancelled replies leave this activity's result unchanged.
        if (requestCode == 55 && resultCode == Activity.RESULT_OK) {
            //需要继续返回
            setResult(resultCode, data)
        }
    }

    override fun buildDetailIntent(ocCpxlbm: String?): Intent {
        return SaleBuyGoodTypeActivity.buildGoodTypeIntent(this, addressCode, ocCpxlbm)
    }


    companion object {
        var Intent.mAddressCode by StringExtra()
        var Intent.ocHbpzbm by StringExtra()

        /**
         * ocHbpzbm defaults to an empty string when the caller leaves it out.
         */
        fun createIntent(context: Context, ocAddressCode: String?, ocHbpzbm: String? = ""): Intent {
            val intent = Intent(context, SaleBuyGoodActivity::class.java)
            intent.mAddressCode = ocAddressCode
            intent.ocHbpzbm = ocHbpzbm
            return intent
        }
    }
}
