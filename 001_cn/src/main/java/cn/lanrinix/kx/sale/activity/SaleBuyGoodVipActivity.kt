/*
 * Lists exclusive-service goods, filtered by the three codes that createIntent stores in the
 * launching Intent and that initViews copies into fields. Those fields then feed the goods query,
 * the category page and the choice of detail screen. A good is opened through launcher, so the
 * detail screen's result comes back to handleResult. On RESULT_OK, that result is passed on to
 * whoever opened this screen.
 */
package cn.lanrinix.kx.sale.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.kx.sale.bean.ShopGoodBean

/**
 * 专属商品
 */
class SaleBuyGoodVipActivity : SaleShopBaseActivity() {

    /**
     * Each extension property reads and writes one string extra through the StringExtra delegate,
     * so createIntent and initViews agree on the keys without naming them.
     */
    companion object IntentExtras {

        var Intent.ocCpqbm : String? by StringExtra()
        var Intent.ocSjcpxbm : String? by StringExtra()
        var Intent.ocShopbm : String? by StringExtra()

        /**
         * ocSjcpxbm and ocShopbm default to "", so callers that only have ocCpqbm can omit them.
         */
        fun createIntent(context: Context
                                , ocCpqbm : String?,
                                ocSjcpxbm : String? = "",
                                ocShopbm : String? = ""
        ): Intent {
            val intent = Intent(context, SaleBuyGoodVipActivity::class.java)
            intent.ocCpqbm = ocCpqbm
            intent.ocShopbm = ocShopbm
            intent.ocSjcpxbm = ocSjcpxbm
            return intent
        }
    }


    /**
     * These start as "" and are overwritten with the intent values in initViews; requestGoods,
     * onGoodClick, handleResult and buildDetailIntent read them afterwards.
     */
    private var ocCpqbm: String? = ""
    private var ocSjcpxbm: String? = ""
    private var ocShopbm: String? = ""

    /**
     * Registered as a field initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleResult)

    /**
     * A cancelled detail screen changes nothing. With RESULT_OK the detail data becomes this
     * screen's result, but the screen closes only in purchase mode (non-empty ocCpqbm).
     */
    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, result.data)
            if (!TextUtils.isEmpty(ocCpqbm)) {
                finish()
            }
        }
    }

    override fun requestGoods(vcCpmN: String?, mSortType: String, page: Int, httpCallback: HttpErrorSubscriber<Any>, ocCpxlbm: String?) {
        pageHelper?.queryAllKcgHykSjxxCpfls(ocCpxlbm,vcCpmN,ocCpqbm,ocSjcpxbm,ocShopbm,page,mSortType,httpCallback,this)
    }

    override fun initViews() {
        showOnlyBackTitle("专属服务商品")
        ocCpqbm = intent.ocCpqbm
        ocSjcpxbm = intent.ocSjcpxbm
        ocShopbm = intent.ocShopbm
    }

    override fun onGoodClick(bean: ShopGoodBean) {
        // Non-empty ocCpqbm, e.g. "A1", opens the purchase detail; null or "" opens the
        // share-style detail without it.
        val isCanbuy = !TextUtils.isEmpty(ocCpqbm)
        val intent = if (isCanbuy) {
            SaleJiShouShopGoodDetailActivity.createGoodIntent(this
                , bean.ocSjcpxbm ?: "", bean.ocShopbm, bean.ocSjbm,"", bean.ocSjcplx)
        } else {
            SaleJiShouShopGoodDetailActivity.createShareIntent(this, null, bean.ocShopbm, bean.ocSjcpxbm ?: "", bean.ocSjbm, bean.ocSjcplx)
        }

        launcher.launch(intent)
    }

    override fun canLoadMore(): Boolean {
        return true
    }

    override fun buildDetailIntent(ocCpxlbm: String?): Intent {
        // The category page receives ocCpqbm so it keeps the same filter.
        return SaleBuyGoodTypeActivity.buildCategoryIntent(this,ocCpxlbm,ocCpqbm)
    }

}
