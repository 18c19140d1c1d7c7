/*
 * Shows a paged list of records for one code taken from an intent extra, with pull-to-refresh and
 * load-more. onInitLayout sets the layout and the code. applyStatusBarIfEnabled builds the adapter
 * and requests the first page, and onInitListeners attaches the gesture listeners. All three paths
 * go through loadItems, which reads the shared page counter to choose between replacing and
 * appending rows.
 */
package cn.lanrinix.kx.zlty.activity.vip

import app.adapter3.VipFanFeiUserJoinAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.JserviceApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyVipFanFeiUserJoinBean
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class MyVipFanFeiUserJoinActivity : BaseFragmentActivity() {

    companion object {

        /**
         * This is the extra that createIntent fills; onInitLayout copies it into vipCode and uses
         * empty when it is absent.
         */
        var Intent.ocQylqbm by StringExtra()

        fun createIntent(context: Context, ocQylqbm: String?): Intent {
            return Intent(context, MyVipFanFeiUserJoinActivity::class.java)
                .apply {
                    this.ocQylqbm = ocQylqbm
                }
        }

    }

    private lateinit var binding: RefreshListBinding9

    private var adapter: VipFanFeiUserJoinAdapter? = null

    private var vipCode = ""

    private var items = mutableListOf<MyVipFanFeiUserJoinBean>()

    private val apiClient = JserviceApi()

    private var page = 1

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = VipFanFeiUserJoinAdapter(this, items)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        loadItems()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // A refresh starts over at page 1 from any page reached. For example, from page 4 the next
        // request asks for page 1 and replaces all rows.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadItems()
        }
        // The page moves on before the request and is rolled back if the request fails.
        binding.refreshLayout.setOnLoadMoreListener {
            page += 1
            loadItems()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("用户参与明细")
        vipCode = intent.ocQylqbm ?: ""
    }

    private fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun loadItems() {
        apiClient.queryQylyxxHykfxRlxxs(vipCode, page, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(datas: String) {
                // The indicators are stopped before the response is parsed and handed to the
                // adapter.
                finishRefreshing()
                val data = JsonUtils.toListBean(datas, MyVipFanFeiUserJoinBean::class.java)
                if (page == 1) {
                    items.clear()
                }
                items.addAll(data)
                // The adapter gets back the same items list it was built with, after the clear or
                // append.
                adapter?.setData(items)
            }
            override fun onError(errorCode: String, errorMsg: String) {
                finishRefreshing()
                ToastUtils.showToast(errorMsg)
                // Example: load-more from page 2 moves page to 3. If that request fails, page
                // returns to 2, so the next load-more asks for page 3 again.
                if (page > 1) {
                    page--
                }
            }
        }, this)
    }

}
