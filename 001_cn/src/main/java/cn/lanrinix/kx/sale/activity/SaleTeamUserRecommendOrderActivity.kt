/*
 * Shows one team member's order statistics. The caller passes product, shop and user codes plus a
 * display name as intent extras, and onInitLayout copies them into fields and uses the name as the
 * title. applyStatusBarIfEnabled then wires the list adapter and sends one request through
 * ShopApi. Its JSON reply fills two summary rows and the list.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import app.binding.ComListItemsBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.SaleTeamOrderStatAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.SaleTeamUserOrderBean
import cn.lanrinix.kx.mychannel.bean.SaleTeamUserOrderStatistical

class SaleTeamUserRecommendOrderActivity : BaseFragmentActivity() {
    companion object {
        //从前一页面传递过来的参数
        var Intent.ocCpqbm by StringExtra()//产品编码
        var Intent.ocShopbm by StringExtra()//商铺编码
        var Intent.ocYhbm by StringExtra()//用户编码
        var Intent.vcXm by StringExtra()
    }

    //列表数据填充以及各种网络请求时使用的类对象
    private lateinit var binding: ComListItemsBinding
    private var productCode: String? = null
    private var shopCode: String? = null
    private var userCode: String? = null
    private var userName: String? = null
    private var presenter: ShopApi? = null
    private var adapter: SaleTeamOrderStatAdapter? = null
    private var orderStatistics = mutableListOf<SaleTeamUserOrderStatistical>()

    /**
     * This relies on binding already being inflated by onInitLayout; binding is lateinit, so
     * reaching this first would throw UninitializedPropertyAccessException.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        presenter = ShopApi()
        // The adapter is built over orderStatistics, which starts empty; rows arrive later through
        // setData.
        adapter = SaleTeamOrderStatAdapter(
            this,
            orderStatistics
        )
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        loadOrderData()

    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ComListItemsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        productCode = intent.ocCpqbm
        shopCode = intent.ocShopbm
        userCode = intent.ocYhbm
        userName = intent.vcXm
        // Shows only a back control, with the caller-supplied name as the title.
        showOnlyBackTitle(userName)
    }


    private fun loadOrderData() {
        presenter?.queryHhrXstjxx(
            productCode,
            userCode,
            shopCode,
            object : HttpErrorSubscriber<Any>() {
                // A failure only shows the server message and hides the loading dialog, leaving
                // the summary rows and list as they were.
                override fun onError(code: String?, message: String?) {//异常信息
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }

                override fun onSuccess(result: String) {
                    val saleTeamUserOrderBean =
                        JsonUtils.parseObject(
                            result,
                            SaleTeamUserOrderBean::class.java
                        )

                    // Counts get a 人 suffix, so 5 shows as "5人"; item2's label is built from
                    // vcCjhhrJbms, so "A" becomes "A人数：".
                    binding.item1.setContent("${saleTeamUserOrderBean.nTdcysl}人")
                    binding.item2.setLeftTips(saleTeamUserOrderBean.vcCjhhrJbms + "人数：")
                    binding.item2.setContent("${saleTeamUserOrderBean.nCjhhrsl}人")
                    adapter?.setData(saleTeamUserOrderBean.ytjxxList)
                }

            }, this
        )

    }

}
