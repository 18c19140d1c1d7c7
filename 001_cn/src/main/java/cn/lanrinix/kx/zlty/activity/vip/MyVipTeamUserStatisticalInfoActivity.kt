/*
 * Shows one team member's sales statistics list, using a team code and a JSON-encoded user object
 * passed in the Intent. onInitLayout decodes both and sets the title from the user.
 * applyStatusBarIfEnabled then wires the adapter and loads the whole list in one request. Tapping
 * a row opens the detail screen with the team code, the user's id and name, and that row's vcTjyf.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.JserviceApi
import app.binding.RecyclerTitleBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.SaleOrderStatisticAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.SaleOrderStatisticalInfoBean
import cn.lanrinix.kx.zlty.model.MyVipTeamUserBean

class MyVipTeamUserStatisticalInfoActivity : BaseFragmentActivity() {

    private lateinit var binding: RecyclerTitleBinding
    /**
     * Decoded from the JSON extra; its ocYhbm is sent with the query and passed on to the detail
     * screen.
     */
    private var user: MyVipTeamUserBean? = null
    private var adapter: SaleOrderStatisticAdapter? = null
    private val api = JserviceApi()
    private var firstArg: String? = ""
    private var saleOrders = mutableListOf<SaleOrderStatisticalInfoBean>()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = SaleOrderStatisticAdapter(this, saleOrders)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // The lambda reads the saleOrders field when a row is tapped. The field is replaced on
        // each successful load, so positions are resolved against the latest list.
        adapter?.setOnItemClickListener { _, position ->
            openOrderDetail(saleOrders[position])
        }

        loadSaleOrders()
    }

    private fun openOrderDetail(bean: SaleOrderStatisticalInfoBean) {
        startActivity(MyVipTeamUserStatisticalInfoDetailActivity.createIntent(this, firstArg, user?.ocYhbm, user?.vcXm, bean.vcTjyf))
    }

    private fun loadSaleOrders() {
        showLoadingDialog(true)
        api.queryTdcyOrderYdtjxxWithTdz(firstArg, user?.ocYhbm,
                object : HttpErrorSubscriber<Any>() {
                    override fun onSuccess(value: String?) {
                        showLoadingDialog(false)
                        // The result has no paging, so each reply replaces the whole list, not
                        // appending to it.
                        saleOrders = JsonUtils.toListBean(value, SaleOrderStatisticalInfoBean::class.java)
                        adapter?.setData(saleOrders)
                    }

                    override fun onError(code: String?, msg: String?) {
                        ToastUtils.showToast(msg)
                        showLoadingDialog(false)
                    }
                }, this)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firstArg = intent.ocTdbm
        user = JsonUtils.toObject(intent.bean, MyVipTeamUserBean::class.java)
        showOnlyBackTitle(user?.vcXm + "销售额月度统计")
    }

    companion object UserLauncher {

        var Intent.bean by StringExtra()
        var Intent.ocTdbm by StringExtra()

        /**
         * The bean is carried as a single JSON string extra, and onInitLayout turns it back into a
         * MyVipTeamUserBean with JsonUtils.toObject.
         */
        fun createIntent(context: Context, ocTdbm: String?, bean: MyVipTeamUserBean?): Intent {
            return Intent(context, MyVipTeamUserStatisticalInfoActivity::class.java).also {
                it.bean = JsonUtils.toJson(bean)
                it.ocTdbm = ocTdbm
            }
        }

    }

}
