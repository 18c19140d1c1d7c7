/*
 * Shows monthly sales statistics for the team code carried in the launching Intent, and opens the
 * detail screen for a tapped month. The companion builds that Intent, and onInitLayout inflates
 * the view and reads the code back. applyStatusBarIfEnabled then wires the list and starts
 * loadData. loadData calls presenter.queryTdcyOrderYdtjxx, parses the reply into statisticalInfos
 * and hands it to the adapter. openDetail forwards teamCode together with the tapped item's
 * vcTjyf.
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
 * 描述：我的销售额月度统计
 */
class MyVipTeamMyStatisticalInfoActivity : BaseFragmentActivity() {
    companion object Launcher {
        private val teamCodeExtra = StringExtra()
        /**
         * Delegated to teamCodeExtra, so the write in createIntent and the read in onInitLayout go
         * through the same extra.
         */
        var Intent.ocTdbm: String? by teamCodeExtra

        fun createIntent(context: Context, teamCode: String?): Intent {
            val intent = Intent(
                context,
                MyVipTeamMyStatisticalInfoActivity::class.java
            )
            intent.ocTdbm = teamCode
            return intent
        }

    }

    protected override fun onInitLayout() {
        super.onInitLayout()
        // binding is lateinit, so any use of it, such as binding.list in applyStatusBarIfEnabled,
        // needs this assignment to have run first or Kotlin throws
        // UninitializedPropertyAccessException.
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("我的销售额月度统计")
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
        // statisticalInfos is read when the click happens, so after a load the position indexes
        // the list just passed to setData rather than the empty list the adapter was built with.
        adapter?.setOnItemClickListener { _, position ->
            openDetail(statisticalInfos.get(position))
        }
        loadData()
    }

    private fun loadData() {
        showLoadingDialog(true)
        presenter.queryTdcyOrderYdtjxx(
            teamCode,
            object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(value: String?) {
                    showLoadingDialog(false)
                    // Replaces the field with a newly parsed list instead of filling the one given
                    // to the adapter's constructor; setData below is what makes the adapter show
                    // it.
                    statisticalInfos = JsonUtils.toListBean(
                        value,
                        SaleOrderStatisticalInfoBean::class.java
                    )
                    adapter?.setData(statisticalInfos)
                }

                // The list already on screen is left as it is; only the message is shown and the
                // dialog closed.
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
            MyVipTeamMyStatisticalInfoDetailActivity.createIntent(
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
     * The empty default is overwritten in onInitLayout by the extra, which is null if the caller
     * passed null.
     */
    private var teamCode: String? = ""
    private var statisticalInfos: List<SaleOrderStatisticalInfoBean> = ArrayList()
}
