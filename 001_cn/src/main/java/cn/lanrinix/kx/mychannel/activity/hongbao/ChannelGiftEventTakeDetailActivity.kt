/*
 * Shows one gift event's goods and media in a pull-to-refresh list, fetched page by page through
 * ActivityApi.queryActivityItemDetails using an event ID carried in the launching Intent.
 * onInitLayout inflates the lateinit binding, which applyStatusBarIfEnabled and onInitListeners
 * then use. applyStatusBarIfEnabled builds the adapter and starts the first load. The refresh and
 * load-more listeners change pageNo and reload. Each response updates goodsList and mediaList and
 * passes both to the adapter. Tapping an item opens an image viewer over mediaList.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao

import app.adapter.GiftGoodsAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.ActivityApi
import app.binding.RefreshListBinding9 as AuditActivityBinding
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventTakeBean
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventTakeGoodBean
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventTakeMediaBean
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class ChannelGiftEventTakeDetailActivity : BaseFragmentActivity() {
    companion object {
        /**
         * Keeps the event ID as a string extra on the Intent. createIntent writes it and
         * applyStatusBarIfEnabled reads it back.
         */
        var Intent.ocHdmxbm by StringExtra()

        fun createIntent(context: Context, giftEventId: String?) = Intent(context, ChannelGiftEventTakeDetailActivity::class.java).apply {
            ocHdmxbm = giftEventId
        }
    }

    private lateinit var binding: AuditActivityBinding
    private var adapter: GiftGoodsAdapter? = null
    private var giftEventId: String? = ""
    private var pageNo = 1
    private val pagingState = ActivityApi()
    private var goodsList: MutableList<ChannelGiftEventTakeGoodBean> = ArrayList()
    private val mediaList = mutableListOf<ChannelGiftEventTakeMediaBean>()

    /**
     * Ends both the refresh and load-more animations, so it works for whichever gesture started
     * the request.
     */
    private fun hideLoading() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun loadData(showDialog: Boolean) {
        showLoadingDialog(showDialog)
        pagingState.queryActivityItemDetails(giftEventId, pageNo, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(string: String?) {
                showLoadingDialog(false)
                hideLoading()
                val bean = JsonUtils.fromJson(string, ChannelGiftEventTakeBean::class.java)
                // Page 1 (first load or refresh) replaces the goods and clears the media. Later
                // pages keep the goods and only append media, so after pages 1 and 2, mediaList
                // holds both pages' zyxxList.
                if (pageNo == 1) {
                    goodsList = bean.cpxxList.toMutableList()
                    mediaList.clear()
                }
                mediaList.addAll(bean.zyxxList)
                adapter?.setGoodsAndMedia(goodsList, mediaList)
            }

            // The toast shows the server message and the spinners stop. Both lists are left
            // unchanged.
            override fun onError(errCode: String?, errMsg: String?) {
                ToastUtils.showToast(errMsg)
                showLoadingDialog(false)
                hideLoading()
            }
        }, this)
    }

    private fun showImage(position: Int) {
        // Sends the whole media list with the tapped position.
        startActivity(PageImageShowActivity.createIntent(this, position, mediaList))
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        giftEventId = intent.ocHdmxbm
        adapter = GiftGoodsAdapter(this, goodsList)
        val lm = LinearLayoutManager(this)
        binding.list.layoutManager = lm
        binding.list.adapter = adapter
        adapter?.setItemClickListener(object : GiftGoodsAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                showImage(position)
            }
        })
        loadData(true)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnLoadMoreListener {
            // pageNo is raised before the request, so loadData asks for the next page.
            pageNo += 1
            loadData(false)
        }
        binding.refreshLayout.setOnRefreshListener {
            pageNo = 1
            loadData(false)
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = AuditActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("活动明细详情")
    }
}
