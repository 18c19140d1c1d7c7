/*
 * Shows a pull-to-refresh, paged list of the users who joined the activity whose id arrives in the
 * intent. The refresh and load-more listeners share pageNo with loadUsers: refresh resets it to 1,
 * and load-more increments it. The server response either replaces the list or extends it, and the
 * adapter always shows the same userList instance.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import app.adapter3.EventJoinUserAdapter
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.CyleFenSaleApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.CyleFenEventJoinUserBean
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class MyCyleFenEventJoinUserActivity : BaseFragmentActivity() {

    private var ocHdbm: String? = ""

    private lateinit var binding: RefreshListBinding9
    private var adapter: EventJoinUserAdapter? = null
    private var userList: MutableList<CyleFenEventJoinUserBean> = ArrayList()
    private var eventApi = CyleFenSaleApi()
    private var pageNo = 1

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("圈层活动参与用户清单")
        ocHdbm = intent.ocHdbm
    }

    /**
     * binding is lateinit, so this setup must run after onInitLayout has inflated it, or the first
     * access throws. The first page is requested here.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = EventJoinUserAdapter(this, userList)
        binding.list.setLayoutManager(LinearLayoutManager(this))
        binding.list.setAdapter(adapter)
        binding.refreshLayout.setOnRefreshListener {
            pageNo = 1
            loadUsers()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request and rolled back on error, so a failed load-more
            // asks for that page again next time.
            ++pageNo
            loadUsers()
        }
        loadUsers()
    }

    private fun loadUsers() {
        eventApi.queryQcHdxxYhxxs(ocHdbm, pageNo, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(success: String) {
                finishRefresh()
                val localData = JsonUtils.parseList(success, CyleFenEventJoinUserBean::class.java)
                // Page 1 replaces the list and later pages append to it. For example, a refresh
                // after pages 1 to 3 were loaded sets pageNo to 1, so the old rows are cleared
                // before the new page is added.
                if (pageNo == 1) userList.clear()
                userList.addAll(localData)
                // The list passed here is the instance the adapter was built with.
                adapter?.setData(userList)
            }

            override fun onError(code: String, msg: String) {
                ToastUtils.showToast(msg)
                // The rollback only happens above page 1, so pageNo never drops below 1. If page 3
                // fails, pageNo returns to 2, and the next load-more asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--
                }
                finishRefresh()
            }
        }, this)
    }

    /**
     * The callback does not know whether a refresh or a load-more started the request, so it stops
     * both indicators.
     */
    private fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    companion object {
        // Activity id passed as an intent extra
        var Intent.ocHdbm: String? by StringExtra()

        fun newIntent(context: Context, ocHdbm: String?): Intent {
            val intent = Intent(context, MyCyleFenEventJoinUserActivity::class.java)
            intent.ocHdbm = ocHdbm
            return intent
        }
    }
}
