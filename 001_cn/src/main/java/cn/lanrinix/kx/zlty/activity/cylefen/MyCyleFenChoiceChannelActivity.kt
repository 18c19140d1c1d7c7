/*
 * Shows a paged, pull-to-refresh list of YhpdxxRes channels and returns the tapped one to the
 * caller as JSON. Callers build the launch intent with createIntent, whose ocYhpdbm value is
 * passed to ProductSelectAdapter. Refresh resets page to 1 and load-more advances it; both go
 * through loadChannels. Its success callback clears the shared channels list only for page 1, then
 * appends. A tap sets RESULT_OK with the item under "data" and finishes.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.ProductSelectAdapter
import app.api3.CyleFenSaleApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes

class MyCyleFenChoiceChannelActivity : BaseFragmentActivity() {
    companion object {
        /**
         * Delegated extension property that keeps the value as a string extra on the Intent;
         * createIntent writes it and applyStatusBarIfEnabled reads it back.
         */
        var Intent.ocYhpdbm by StringExtra()

        fun createIntent(context: Context?, ocYhpdbm: String?): Intent {
            val intent = Intent(context, MyCyleFenChoiceChannelActivity::class.java)
            intent.ocYhpdbm = ocYhpdbm
            return intent
        }
    }

    private lateinit var binding: RefreshListBinding9

    private var adapter: ProductSelectAdapter? = null
    private val requestHelper = CyleFenSaleApi()
    /**
     * The adapter receives this same list and clicks index into it by position, so it is changed
     * in place rather than reassigned.
     */
    private var channels: MutableList<YhpdxxRes> = ArrayList()
    private var page: Int = 1

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        this.showOnlyBackTitle("圈层关联我的频道选择")
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        val ocYhpdbm = intent.ocYhpdbm
         adapter =  ProductSelectAdapter(this, channels, ocYhpdbm)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // The position indexes channels directly, so adapter rows must stay in step with this
        // list.
        adapter?.setOnItemClickListener { _, position ->  returnResult(channels[position]) }
        loadChannels()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadChannels()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number advances before the request, so a load-more after page 2 asks
            // loadChannels for page 3.
            page += 1
            loadChannels()
        }
    }

    private fun stopRefreshing() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    private fun returnResult(res: YhpdxxRes) {
        val result = Intent().apply {
            putExtra("data",JsonUtils.toJson(res))
        }
       setResult(RESULT_OK, result)
       finish()
    }

    private fun loadChannels(){
        requestHelper.pagedQueryYhpdxxRes(
            page,
            object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String?) {
                    stopRefreshing()
                    val local = JsonUtils.parseList(result, YhpdxxRes::class.java)
                    // Only a first-page load replaces the list; later pages are appended after the
                    // existing items.
                    if (page == 1)
                        channels.clear()

                    channels.addAll(local)
                    adapter?.setData(channels)
                }

                // Shows the server message and ends both spinners, leaving channels unchanged.
                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    stopRefreshing()
                }
            },
            this
        )
    }


}
