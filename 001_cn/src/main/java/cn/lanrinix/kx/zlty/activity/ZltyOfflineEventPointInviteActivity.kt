/*
 * Shows a paged, pull-to-refresh list of offline event points for the bean passed in as JSON,
 * split by two status tabs. onInitLayout inflates the binding, adds the tabs and decodes the bean.
 * applyStatusBarIfEnabled then wires the adapter and makes the first load, after which the
 * listeners drive paging and tab changes. pageIndex, tabStatus and pointList are shared by every
 * load, and each successful reply either replaces or extends pointList.
 */
package cn.lanrinix.kx.zlty.activity

import cn.lanrinix.kx.R

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.OfflinePointAdapter
import app.adapter3.OfflinePointManagerAdapter
import app.api3.JserviceApi
import app.binding.TabRefreshBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyCyleFenBean
import cn.lanrinix.kx.zlty.model.OfflineEventPointManagerBean
import com.google.android.material.tabs.TabLayout

class ZltyOfflineEventPointInviteActivity : BaseFragmentActivity(), ITitleHead {
    private val headSetting = HeadSetting()
    private lateinit var binding:TabRefreshBinding
    private var currentBean:MyCyleFenBean?=null

    /**
     * Needs binding from onInitLayout. The adapter is built over pointList, so later clears and
     * appends in loadPoints act on the same list it was given. Only this first load asks for the
     * loading dialog.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter=OfflinePointManagerAdapter(this,pointList)
        binding.recycler.layoutManager=LinearLayoutManager(this)
        binding.recycler.adapter=adapter
        adapter?.setListener(object : OfflinePointAdapter.OfflinePointListener{
            override fun onEnterClick(bean: OfflineEventPointManagerBean?) {
                openUserList(bean)
            }

        })
        loadPoints(true)
    }

    private fun openUserList(bean:OfflineEventPointManagerBean?){
        startActivity(ZltyOfflineEventInviteUserListActivity.createIntent(this,bean))
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Load-more advances the page before requesting, so the reply for page 2 is appended
        // rather than replacing. Refresh goes through reload, which resets to page 1 without the
        // dialog.
        binding.refreshLayout.setOnLoadMoreListener{
            pageIndex++
            loadPoints(false)
        }
        binding.refreshLayout.setOnRefreshListener{
            reload(false)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Switching tabs restarts paging at page 1 with a dialog, so the old tab's rows are
            // cleared when the new status's first page arrives.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // the tab's tag holds the status code used for the query
                tabStatus= tab?.tag as String?
                reload(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }
    /**
     * Starts equal to the first tab's tag, so the initial load matches the tab shown before any
     * selection event fires.
     */
    private var tabStatus:String?="02"
    override fun onInitLayout() {
        super.onInitLayout()
        binding= TabRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("未开始").setTag("02"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已结束").setTag("03"))
        // The decoded bean supplies the query key ocCpqbm and the subtitle vcCpqmc. If it is null,
        // both of these are null too.
        currentBean=JsonUtils.fromJson(intent.mCurrentBean,MyCyleFenBean::class.java)
        headSetting.secTitle=currentBean?.vcCpqmc
        showTitleHeadFragment("活动网点邀约管理",this)
    }

    override fun getHeadSetting(): HeadSetting {
        headSetting.leftImageRes=R.drawable.red_return_back
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {

    }

    private var pointRequest=JserviceApi()
    private var adapter: OfflinePointManagerAdapter?=null
    private var pageIndex=1
    private var pointList = arrayListOf<OfflineEventPointManagerBean>()

    /**
     * Requests one page for the bean key, tabStatus and pageIndex. Both callbacks close the dialog
     * and stop the refresh and load-more indicators, so neither is left spinning.
     */
    private fun loadPoints(showLoading: Boolean){
        showLoadingDialog(showLoading)
        pointRequest.queryYaoXxfwdFwsjs(currentBean?.ocCpqbm,tabStatus,pageIndex,object :HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
                finishRefreshAndLoad()
            }

            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                finishRefreshAndLoad()
                val data= JsonUtils.fromJsonList(json,OfflineEventPointManagerBean::class.java)
                // Page 1 replaces the list and later pages append. For example, 10 rows on page 1
                // and then 10 on page 2 leave 20 rows.
                if (pageIndex==1){
                    pointList.clear()
                }
                pointList.addAll(data)
                // The whole accumulated list is passed back together with tabStatus, so the
                // current tab's status goes along with every update.
                adapter?.setDataWithFilter(pointList,tabStatus)
            }

        },this)
    }

    private fun reload(showLoading:Boolean){
        pageIndex=1
        loadPoints(showLoading)
    }

    private fun finishRefreshAndLoad(){
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    companion object{
        // the selected bean, passed through the intent as JSON
        var Intent.mCurrentBean by StringExtra()
        /**
         * Stores the bean as a JSON string extra, which onInitLayout decodes back into
         * currentBean.
         */
        fun createIntent(context: Context,mCurrentBean: MyCyleFenBean?):Intent{
            val intent=Intent(context,ZltyOfflineEventPointInviteActivity::class.java)
            intent.mCurrentBean= JsonUtils.toJson(mCurrentBean)
            return intent
        }
    }
}
