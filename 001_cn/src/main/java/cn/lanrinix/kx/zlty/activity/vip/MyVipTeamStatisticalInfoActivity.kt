/*
 * Shows team-wide monthly sales statistics for the team code carried in the launching Intent, and
 * opens the team detail screen for a tapped month. The companion writes the code into the Intent,
 * and onInitLayout inflates the view and reads it back. applyStatusBarIfEnabled then sets up the
 * list, attaches the click handler and calls loadData. loadData fetches through
 * presenter.queryTdxxOrderYdtjxx and pushes the parsed list to the adapter. openDetail passes
 * teamCode and the item's vcTjyf on.
 */
package cn.lanrinix.kx.zlty.activity.vip

import app.sale.adapter.SaleOrderStatisticAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.JserviceApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.SaleOrderStatisticalInfoBean
import app.binding.RecyclerTitleBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import java.util.ArrayList

/**
 * 描述：团队销售额月度统计
 */
class MyVipTeamStatisticalInfoActivity : BaseFragmentActivity() {
    companion object Launcher {
        private val teamCodeExtra = StringExtra()
        /**
         * Delegated to teamCodeExtra, so createIntent and onInitLayout share one extra.
         */
        var Intent.ocTdbm: String? by teamCodeExtra

        fun createIntent(context: Context, teamCode: String?): Intent {
            val intent = Intent(
                context,
                MyVipTeamStatisticalInfoActivity::class.java
            )
            intent.ocTdbm = teamCode
            return intent
        }

    }

    protected override fun onInitLayout() {
        super.onInitLayout()
        // binding is lateinit; applyStatusBarIfEnabled uses binding.list, so this assignment has
        // to run before it.
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("团队销售额月度统计")
        teamCode = intent.ocTdbm
    }

    protected override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = SaleOrderStatisticAdapter(
            this,
            statisticalInfos
        )
        binding.list.layoutManager =
            LinearLayoutManager(this)
        binding.list.adapter = adapter
        // The handler indexes the current statisticalInfos field, which loadData replaces, so a
        // position maps to the last list given to setData.
        adapter?.setOnItemClickListener { _, position ->
            openDetail(statisticalInfos.get(position))
        }
        loadData()
    }

    private fun loadData() {
        showLoadingDialog(true)
        presenter.queryTdxxOrderYdtjxx(
            teamCode,
            object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(value: String?) {
                    showLoadingDialog(false)
                    // Assigns a new list parsed from the reply; until setData runs, the adapter
                    // still holds the list it was constructed with.
                    statisticalInfos = JsonUtils.toListBean(
                        value,
                        SaleOrderStatisticalInfoBean::class.java
                    )
                    adapter?.setData(statisticalInfos)
                }

                // On failure statisticalInfos is not touched, so earlier rows stay visible.
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }
            },
            this
        )
    }

    private fun openDetail(bean: SaleOrderStatisticalInfoBean) {
        startActivity(
            MyVipTeamStatisticalInfoDetailActivity.createIntent(
                this,
                teamCode,
                bean.vcTjyf
            )
        )
    }

    private lateinit var binding: RecyclerTitleBinding
    private var adapter: SaleOrderStatisticAdapter? = null
    private val presenter = JserviceApi()
    /**
     * Replaced in onInitLayout by the Intent extra, which can be null.
     */
    private var teamCode: String? = ""
    private var statisticalInfos: List<SaleOrderStatisticalInfoBean> = ArrayList()
}
