/*
 * Shows a pageable goods list for one qcbm, optionally narrowed by tjyhbm, with both read from the
 * launching Intent. The title depends on whether tjyhbm is empty. requestGoods passes both codes
 * with the paging arguments, and buildDetailIntent carries them into the category screen. Tapping
 * a good opens the detail screen through an ActivityResultLauncher. A RESULT_OK from there becomes
 * this activity's result with the same data, so it travels on to whoever started this screen.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import cn.lanrinix.kx.sale.bean.ShopGoodBean
import contract.IntentResultContract
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class SaleBuyGoodCyleFenActivity : SaleShopBaseActivity() {

    private var qcbm: String? = ""
    private var tjyhbm: String? = ""

    /**
     * This is registered in a property initializer, so registration happens during construction,
     * before the activity starts, as the Activity Result API requires. Results other than
     * RESULT_OK are ignored.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(IntentResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            //需要继续返回
            setResult(result.resultCode, result.data)
        }
    }

    override fun requestGoods(
        keyword: String?,
        mSortType: String,
        page: Int,
        httpCallback: HttpErrorSubscriber<Any>,
        ocCpxlbm: String?
    ) {
        pageHelper?.queryQcxxKcgSjxxCpfls(qcbm, ocCpxlbm, tjyhbm, keyword, page, mSortType, httpCallback, this)
    }

    override fun initViews() {
        qcbm = intent.ocQcbm
        tjyhbm = intent.ocTjyhbm
        // TextUtils.isEmpty treats both null and an empty string as empty, so a missing tjyhbm
        // gives the first title.
        if (TextUtils.isEmpty(tjyhbm)) {
            showOnlyBackTitle("圈层货架")
        } else {
            showOnlyBackTitle("圈层用户商品清单")
        }
    }

    /**
     * Overrides the base activity's price label for this list only.
     */
    override fun getPriceLabel(): String {
        return "松岚价："
    }

    override fun canLoadMore(): Boolean {
        return true
    }

    override fun onGoodClick(bean: ShopGoodBean) {
        val ocSjcpxbm = bean.ocSjcpxbm
        val ocShopbm = bean.ocShopbm
        val ocSjbm = bean.ocSjbm
        val emptyCode = ""
        // Unlike the plain goods list, the detail intent here also receives qcbm as its last
        // argument.
        val ocSjcplx = bean.ocSjcplx
        //跳转到商品详情
        val intent = SaleJiShouShopGoodDetailActivity.createGoodIntent(this, ocSjcpxbm ?: "", ocShopbm, ocSjbm, emptyCode, ocSjcplx, qcbm)
        // The reply arrives in the resultLauncher callback registered above, not in
        // onActivityResult.
        resultLauncher.launch(intent)
    }

    override fun buildDetailIntent(ocCpxlbm: String?): Intent {
        return SaleBuyGoodTypeActivity.buildTjyhIntent(this, qcbm, ocCpxlbm, tjyhbm)
    }

    companion object {

        var Intent.ocQcbm by StringExtra()
        var Intent.ocTjyhbm by StringExtra()

        /**
         * Either code may be null; a null or empty tjyhbm makes initViews choose the first title.
         */
        fun createIntent(context: Context, ocQcbm: String?, ocTjyhbm: String?): Intent {
            val intent = Intent(context, SaleBuyGoodCyleFenActivity::class.java)
            intent.ocQcbm = ocQcbm
            intent.ocTjyhbm = ocTjyhbm
            return intent
        }
    }
}
