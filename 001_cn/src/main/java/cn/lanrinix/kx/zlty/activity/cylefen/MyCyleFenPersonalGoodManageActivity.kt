/*
 * Reuses the shop detail screen from SaleJiShouShopDetailActivity as a personal product-management
 * page. It swaps in a fixed title and a product list query keyed by the ocCpqbm code passed
 * through createIntent.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.kx.sale.activity.SaleJiShouShopDetailActivity

/**
 * 个人空间--我的商品管理
 */
class MyCyleFenPersonalGoodManageActivity : SaleJiShouShopDetailActivity() {

    companion object {
        var Intent.ocCpqbm by StringExtra()

        fun createIntent(context: Context, ocCpqbm: String?): Intent {
            val intent = Intent(context, MyCyleFenPersonalGoodManageActivity::class.java)
            intent.ocCpqbm = ocCpqbm
            return intent
        }
    }

    override fun requestShopList(callback: HttpErrorSubscriber<Any>) {
        shopModel?.queryQcyhSpxxTjxx(intent.ocCpqbm, callback, this)
    }

    override fun getShopTitle(): String? {
        return "我的商品管理"
    }

    override fun requireProductCode(): String {
        // Throws if the activity was started without ocCpqbm, so callers must use createIntent
        // with a non-null code.
        return intent.ocCpqbm!!
    }
}
