/*
 * Shows the quantity screen for one good, reading the shop code, product code and price from the
 * intent extras that createIntent writes. Clicks on alphaTextView go through
 * PayThrottledClickListener, which is given the view, 500 and this activity. An OK result for
 * request 1 finishes this screen with OK, and the goods list then finishes too.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import cn.lanrinix.common.activity.BaseFragmentActivity
import app.binding.SearchInputBinding2
import app.extras.StringExtra

class MyShopOfflinePrintGoodNumberActivity : BaseFragmentActivity() {
    internal lateinit var binding: SearchInputBinding2
    internal var shopCode: String? = null
    internal var productCode: String? = null
    internal var nPrice: String? = null


    override fun onInitListeners() {
        super.onInitListeners()
        binding.alphaTextView.setOnClickListener(
            PayThrottledClickListener(
                binding.alphaTextView,
                500,
                this
            )
        )
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SearchInputBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("商品数量")
        //商户编码
        shopCode = with(MyShopOfflinePrintGoodListActivity) { intent.ocShopbm }
        //商品编号
        productCode = with(HeXiaoShopListByGoodActivity) { intent.ocSjcpxbm }
        //商品价格
        nPrice = intent.nPrice
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 is the request code used by PayThrottledClickListener; an OK result closes this
        // screen and passes OK up to the goods list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Sends back only the code, with no data.
            setResult(resultCode)
            finish()
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
    }


    companion object {
        var Intent.nPrice: String? by StringExtra()

        fun createIntent(
            context: Context,
            ocShopbm: String?,
            ocSjcpxbm: String?,
            nPrice: String?
        ): Intent {
            val intent = Intent(context, MyShopOfflinePrintGoodNumberActivity::class.java)
            // with brings the other companion's Intent extension into scope. This extra is
            // therefore written through the same delegate that onInitLayout and the goods list use
            // to read it.
            with(MyShopOfflinePrintGoodListActivity) { intent.ocShopbm = ocShopbm }
            with(HeXiaoShopListByGoodActivity) { intent.ocSjcpxbm = ocSjcpxbm }
            intent.nPrice = nPrice
            return intent
        }
    }
}
