/*
 * Lists, page by page, the users for one offline event point passed in as JSON, with
 * pull-to-refresh and load-more. onInitLayout builds the binding, decodes the point and titles the
 * screen with its date and time range. applyStatusBarIfEnabled then binds the adapter and loads
 * page 1. pageIndex and userList are shared across loads, so every reply either replaces or
 * extends the same list.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.OfflineEventPointAdapter
import app.api3.JserviceApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyOfflineEventPointUserBean
import cn.lanrinix.kx.zlty.model.OfflineEventPointManagerBean

class ZltyOfflineEventPointUserListActivity : BaseFragmentActivity() {
    private lateinit var binding:RefreshListBinding9
    private var pointBean:OfflineEventPointManagerBean?=null

    /**
     * Runs after onInitLayout has set binding. The adapter is built over userList, and no loading
     * dialog is shown for any load.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter= OfflineEventPointAdapter(this,userList)
        binding.list.layoutManager=LinearLayoutManager(this)
        binding.list.adapter=adapter
        loadUsers()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Refresh resets to page 1 so the next reply clears userList. Load-more advances pageIndex
        // first so its reply is appended.
        binding.refreshLayout.setOnRefreshListener{
            pageIndex=1
            loadUsers()
        }
        binding.refreshLayout.setOnLoadMoreListener{
            pageIndex++
            loadUsers()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding= RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        pointBean=JsonUtils.fromJson(intent.bean,OfflineEventPointManagerBean::class.java)
        // The title reads as the date, then start time 至 end time. If the point is null, each slot
        // prints as null.
        showOnlyBackTitle("${pointBean?.dtKfrq} ${pointBean?.gettKssj()}至${pointBean?.gettJssj()}")
    }

    private var requestHelper=JserviceApi()
    private var adapter:OfflineEventPointAdapter?=null
    private var pageIndex=1
    private var userList= arrayListOf<MyOfflineEventPointUserBean>()

    /**
     * Queries by the point's ocSjpzbm and the current page. Each callback ends both refresh
     * indicators, and errors also show the message as a toast.
     */
    private fun loadUsers(){
        requestHelper.queryXxhdFwsjYhxxs(pointBean?.ocSjpzbm,pageIndex,object : HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                finishRefreshAndLoad()
            }

            override fun onSuccess(json: String?) {
                finishRefreshAndLoad()
                val data= JsonUtils.fromJsonList(json,MyOfflineEventPointUserBean::class.java)
                // Page 1 starts a fresh list and later pages append. For example, 15 rows and then
                // 15 more leave 30 rows.
                if (pageIndex==1){
                    userList.clear()
                }
                userList.addAll(data)
                adapter?.setData(userList)
            }

        },this)
    }

    private fun finishRefreshAndLoad(){
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    companion object{
        // the event point, passed through the intent as JSON
        var Intent.bean by StringExtra()
        /**
         * Carries the point as a JSON string extra, which onInitLayout decodes back into
         * pointBean.
         */
        fun createIntent(context: Context,bean:OfflineEventPointManagerBean?):Intent{
            val intent=Intent(context,ZltyOfflineEventPointUserListActivity::class.java)
            intent.bean=JsonUtils.toJson(bean)
            return intent
        }
    }

}
