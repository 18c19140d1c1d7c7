/*
 * Shows the red-packet sale events assigned to one salesman and opens a tracking screen for the
 * tapped event. initViews sets up the list, registers with EventBus and makes the first request to
 * ActivityApi. A successful reply replaces hongbaoList and passes it to the adapter, so row
 * positions map onto that same list. An EventChangeGangWei event repeats the request, and the
 * EventBus registration is removed in onDestroyView.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.SaleEventAdapter
import api2.ActivityApi
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.kx.mychannel.bean.EventChangeGangWei
import cn.lanrinix.kx.mychannel.bean.HongbaoSaleManageBean
import cn.lanrinix.kx.sale.activity.SaleEventHongbaoTrackActivity
import cn.lanrinix.kx.zlty.activity.ZltySaleBusinessManagerActivity
import app.binding.RefreshRecyclerBinding
import app.http.HttpErrorSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.titlehead.BaseTitleFragment

class HongbaoSaleListFragment : BaseTitleFragment() {


    private var _binding: RefreshRecyclerBinding? = null
    private var adapter: SaleEventAdapter? = null
    /**
     * Replaced on each successful load rather than filled in place; onItemClick indexes this
     * field, so it must stay the list last given to the adapter.
     */
    private var hongbaoList: MutableList<HongbaoSaleManageBean> = mutableListOf()

    private val binding: RefreshRecyclerBinding
        get() = _binding!!

    private val presenter = ActivityApi()

    /**
     * Uses ocGwdm of the host's salesman bean only when the host is
     * ZltySaleBusinessManagerActivity; it is null if that bean is null, and an empty string under
     * any other host.
     */
    private val salesmanId: String?
        get() {
            if (activity is ZltySaleBusinessManagerActivity) {
                val salesmanBean = (activity as ZltySaleBusinessManagerActivity).getSalesmanBean()
                return salesmanBean?.ocGwdm
            }
            return ""
        }


    private fun onItemClick(itemView: View, position: Int) {
        // The position comes from the adapter, which holds the same list after setData, so it
        // indexes hongbaoList directly.
        openTrackActivity(hongbaoList[position].ocHdbm)
    }

    override fun initData() {
    }

    /**
     * 查询员工负责的活动项列表
     *
     */
    private fun loadHongbaoList() {
        // Raised before the request and cleared in both onError and onSuccess, so each finished
        // call clears it.
        setActivityFlag(true)
        presenter.queryActivitySalesStaff(
            salesmanId,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(errorCode: String?, message: String?) {
                    setActivityFlag(false)
                    ToastUtil.showToast(message)
                }

                override fun onSuccess(value: String?) {
                    setActivityFlag(false)
                    hongbaoList = JsonUtils.toListBean(value, HongbaoSaleManageBean::class.java)
                    adapter?.setData(hongbaoList)
                }
            },
            this
        )
    }

    private fun openTrackActivity(hdbm: String?) {
        val intent = Intent(context, SaleEventHongbaoTrackActivity::class.java)
        SaleEventHongbaoTrackActivity.run {
            intent.ocHdbm = hdbm
            intent.ocGwdm = salesmanId
        }
        startActivity(intent)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RefreshRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        // Registered here and unregistered in onDestroyView, so a view that is created again
        // registers only once.
        EventBus.getDefault().register(this)
        binding.list.layoutManager = LinearLayoutManager(context)
        adapter = context?.let { SaleEventAdapter(it, hongbaoList) }
        binding.list.adapter = adapter
        adapter?.setOnItemClickListener { itemView: View, position: Int ->
            onItemClick(itemView, position)
        }
        loadHongbaoList()
    }

    /**
     * Reloads with salesmanId read again at call time, so the request uses the host's current
     * salesman bean.
     */
    @Subscribe
    fun changeGangWei(bean: EventChangeGangWei) {
        loadHongbaoList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
