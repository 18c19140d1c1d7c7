/*
 * Lists sale events for the post currently selected in the host activity, one page at a time, with
 * pull-to-refresh and load-more. Pages come from ActivityApi.queryCustomActivities using ocGwdm
 * from the host's getCurrentSalesman(); the host must be a ZltyEventManagerActivity, or the cast
 * throws. Adapter callbacks and item clicks route each event to detail, take-down, edit or
 * distribution screens. Edit (request 1) and distribution (request 2) results with RESULT_OK, and
 * any EventChangeGangWei event, reload page 1.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ActivityApi
import app.adapter3.SaleEventAdapter2
import app.binding.SmartRefreshBinding
import app.http.HttpErrorSubscriber
import app.titlehead.BaseTitleFragment
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.widget.DividerItemDecoration
import cn.lanrinix.kx.mychannel.bean.EventChangeGangWei
import cn.lanrinix.kx.sale.bean.SaleEventBean
import cn.lanrinix.kx.zlty.activity.ZltyEventCustomProvideActivity
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerActivity
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerCustomUpdateActivity
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerCustomXiaJiaActivity
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerTakeDetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SaleEventFragment : BaseTitleFragment() {
    companion object {
        
    }

    /**
     * Null until createContentView inflates it, so every use goes through ?. and is skipped before
     * then.
     */
    private var binding: SmartRefreshBinding ?= null
    private var adapter: SaleEventAdapter2 ?= null
    private var presenter: ActivityApi ?= null
    private var eventList = mutableListOf<SaleEventBean>()
    /**
     * One-based page number shared by refresh, load-more and the request callbacks.
     */
    private var pageIndex = 1

    override fun initViews() {
        presenter = ActivityApi()

        binding?.recyclerList?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerList?.addItemDecoration(DividerItemDecoration(context))
        // The adapter shares the eventList instance, which loadData fills in place. context!!
        // throws if the fragment is not attached.
        adapter = SaleEventAdapter2(context!!, eventList)
        binding?.recyclerList?.adapter = adapter

        adapter?.setListener(object : SaleEventAdapter2.SaleEventListener {
            override fun onDetailClick(bean: SaleEventBean?) {
                openTakeDetail(bean)
            }

            override fun onDateClick(bean: SaleEventBean?) {
                startXiaJiaActivity(bean)
            }

            override fun onHeaderClick(bean: SaleEventBean?) {
                // bean!! throws if the adapter reports a header click without a bean.
                startUpdateActivity(bean!!, false)
            }

            override fun onStatusClick(bean: SaleEventBean?) {
                handleDistribute(bean)
            }

        })

        // position indexes eventList directly, which is valid because the adapter shows that same
        // list.
        adapter?.setOnItemClickListener { view, position ->
            val bean = eventList[position]
            //状态为08时以只读方式打开修改页面
            startUpdateActivity(bean, bean.ocZt == "08")
        }

        loadData()
    }

    override fun initData() {
        // Paired with unregister in onDestroyView. Registering again without that unregister makes
        // EventBus throw.
        EventBus.getDefault().register(this)

        binding?.refreshLayout?.setOnRefreshListener {
            refreshList()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            pageIndex++
            loadData()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SmartRefreshBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    /**
     * Request code 1 comes from startUpdateActivity and 2 from startProvideActivity. The take-down
     * screen is opened with startActivity, so returning from it triggers no reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //修改或分发完成后刷新列表
        if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            refreshList()
        }
    }

    /**
     * The event's contents are ignored; any post simply reloads from page 1.
     */
    @Subscribe
    fun onChangeGangWei(bean: EventChangeGangWei) {
        refreshList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    fun refreshList() {
        pageIndex = 1
        loadData()
    }

    private fun loadData() {

        // ocGwdm is read fresh on each request, so a page follows whichever post is selected at
        // that moment.
        presenter?.queryCustomActivities(getSalesmanInfo()?.ocGwdm, pageIndex, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtil.showToast(message)
                finishLoading()
                // Rolls back a failed load-more so the same page is requested next time.
                if (pageIndex > 1) pageIndex--
            }

            override fun onSuccess(result: String?) {
                if (pageIndex == 1) {
                    eventList.clear()
                }
                // The response is read as a plain list with no total, unlike the paged order
                // responses.
                val list = JsonUtils.toList(result, SaleEventBean::class.java)
                eventList.addAll(list)
                adapter?.setData(eventList)
                finishLoading()
            }

        }, this)
    }

    private fun handleDistribute(b: SaleEventBean?) {
        // The distribution screen opens only when the available count returned for this event is
        // above zero; otherwise a toast explains why.
        presenter?.queryActivityAvailableCount(b?.ocHdbm, b?.ocSlbm, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(result: String?) {
                val count = NumberUtils.parseInt(result)
                if (count > 0) {
                    //如果可分发数量大于0，就可以分发，转入分发页面
                    startProvideActivity(b)
                } else {
                    ToastUtil.showToast("活动可分数量为0，不能执行分发处理")
                }
            }

            override fun onError(code: String?, message: String?) {
                ToastUtil.showToast(message)
            }

        }, this)
    }

    //转入分发处理页面
    private fun startProvideActivity(bean: SaleEventBean?) {
        val intent = ZltyEventCustomProvideActivity.newIntent(
            context, bean
        )
        // Request code 2 makes onActivityResult reload the list after a successful distribution.
        startActivityForResult(intent, 2)
    }

    //转入修改活动页面
    private fun startUpdateActivity(bean: SaleEventBean, isReadonly: Boolean) {
        val gwdm = getSalesmanInfo()?.ocGwdm
        val shopdm = getSalesmanInfo()?.ocShopbm

        val intent = ZltyEventManagerCustomUpdateActivity.createIntent(
            context, gwdm, shopdm,
            bean.ocHdbm, !isReadonly
        )
        // Request code 1 makes onActivityResult reload the list after a successful edit.
        startActivityForResult(intent, 1)
    }

    /**转入活动下架页面 */
    private fun startXiaJiaActivity(bean: SaleEventBean?) {
        val intent = ZltyEventManagerCustomXiaJiaActivity.createIntent(context, bean?.ocHdbm)
        startActivity(intent)
    }

    /**打开自提的详情页面 */
    private fun openTakeDetail(bean: SaleEventBean?) {
        // Started without a result, so returning from the detail screen does not reload the list.
        ZltyEventManagerTakeDetailActivity.start(context, bean?.ocHdbm)
    }

    private fun finishLoading() {
        // Both indicators are stopped because the same callbacks serve refresh and load-more.
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
    }

    //获取当前选择岗位的信息
    private fun getSalesmanInfo()
            = (activity as ZltyEventManagerActivity).getCurrentSalesman()

}
