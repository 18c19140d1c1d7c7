/*
 * Lists the goods of one mutual-help group, whose code ocHzbm comes in as a string intent extra
 * set by createIntent. initViews copies that extra into a field, and the base activity's hooks
 * then use it to page through goods with pageHelper, to build the category screen intent and to
 * open a good's detail screen.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.sale.activity.SaleShopBaseActivity
import cn.lanrinix.kx.sale.bean.ShopGoodBean

/**
 * 加入的圈层-帮买商品清单
 */
class MyCyleFenBuyHelpGoodListActivity : SaleShopBaseActivity() {

    /**
     * Stays empty until initViews reads the extra, so requests and intents built before that carry
     * the empty value.
     */
    private var ocHzbm: String? = ""

    override fun requestGoods(keyWord: String?, mSortType: String, currentPageIndex: Int, httpCallback: HttpErrorSubscriber<Any>, kind: String?) {
        // If pageHelper is null, no request is sent and httpCallback is never called.
        val pageHelper = pageHelper ?: return
        pageHelper.queryQchzKcgSjxxCpfls(ocHzbm, kind, keyWord, currentPageIndex, mSortType, httpCallback, this)
    }

    override fun canLoadMore(): Boolean {
        // Load-more is always allowed; this screen never reports that the last page was reached.
        return true
    }

    override fun buildDetailIntent(ocCpxlbm: String?): Intent = MyCyleFenBuyHelpSubclassActivity.createIntent(this, ocHzbm, ocCpxlbm)

    override fun initViews() {
        showOnlyBackTitle("圈层互助商品清单")
        ocHzbm = intent.ocHzbm
    }

    override fun onGoodClick(bean: ShopGoodBean) {
        val ocSjcpxbm = bean.ocSjcpxbm
        // Passes both the good's own ocHzbm and this list's ocHzbm, which can differ, along with
        // fixed empty, null and false arguments for the other parameters.
        startActivity(SaleJiShouShopGoodDetailActivity.createGoodIntent(
                this, ocSjcpxbm ?: "",
                bean.ocShopbm,
                bean.ocSjbm,
                "",
                bean.ocSjcplx,
                null,
                false,
                bean.ocHzbm,
                ocHzbm
        ))
    }

    companion object {
        private val intentExtras = StringExtra()

        var Intent.ocHzbm by intentExtras

        fun createIntent(context: Context?, ocHzbm: String?): Intent = Intent(context, MyCyleFenBuyHelpGoodListActivity::class.java).also {
            it.ocHzbm = ocHzbm
        }
    }
}
