/*
 * Lists pending red-packet categories for the current salesman and opens a tracking screen for the
 * tapped one. initViews registers with EventBus, sets up the list and runs the first load; an
 * EventChangeGangWei event reruns the same load, and onDestroyView unregisters. Each load sends
 * getSalesmanCode to queryPendingCategoryByPost, and each successful answer replaces the whole
 * list.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import api2.ActivityApi
import app.adapter3.HongbaoYunYingAdapter
import app.binding.RefreshRecyclerBinding
import app.http.HttpErrorSubscriber
import app.titlehead.BaseTitleFragment

import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.EventChangeGangWei
import cn.lanrinix.kx.mychannel.bean.HongbaoYunYingManageBean
import cn.lanrinix.kx.sale.activity.SaleEventHongbaoTrackActivity
import cn.lanrinix.kx.zlty.activity.ZltySaleBusinessManagerActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HongbaoManageFragment : BaseTitleFragment() {
    private var binding: RefreshRecyclerBinding? = null
    private var adapter: HongbaoYunYingAdapter? = null
    private var items: List<HongbaoYunYingManageBean> = ArrayList()
    private val presenter = ActivityApi()

    override fun initData() {}

    // 宿主为业务员管理页时取所选业务员的 ocGwdm，否则为空串
    private fun getSalesmanCode(): String? {
        if (this.activity is ZltySaleBusinessManagerActivity) {
            var activity = this.activity as ZltySaleBusinessManagerActivity
            // Null when the activity has no selected salesman bean or that bean has no ocGwdm.
            return activity.getSalesmanBean()?.ocGwdm
        }
        return ""
    }

    private fun onItemClick(view: View?, i: Int) {
        openTrackActivity(items[i].ocCplxbm, items[i].vcCplxmc)
    }

    private fun loadHongbaoList() {
        setLoading(true)

        // Errors only clear the loading flag and toast the message; items and the list keep their
        // previous contents.
        presenter.queryPendingCategoryByPost(getSalesmanCode(), object : HttpErrorSubscriber<Any?>() {
            override fun onError(errcode: String?, errmsg: String?) {
                setLoading(false)
                ToastUtils.showToast(errmsg)
            }

            override fun onSuccess(result: String?) {
                setLoading(false)
                // The result string is parsed as a JSON array of HongbaoYunYingManageBean.
                val beans: List<HongbaoYunYingManageBean> = JsonUtils.toListBean(result, HongbaoYunYingManageBean::class.java)
                items = beans
                adapter?.setData(items)
            }
        }, this)
    }

    private fun openTrackActivity(pdlxbs: String?, pdlsmc: String?) {
        var intent = Intent(context, SaleEventHongbaoTrackActivity::class.java)
        SaleEventHongbaoTrackActivity.run {
            intent.ocCpxlbm = pdlxbs
            intent.ocCpxlmc = pdlsmc
            // The salesman code is read again here, so the tracking screen gets the selection
            // current at tap time, not at load time.
            intent.ocGwdm = getSalesmanCode()
        }
        startActivity(intent)
    }

    override fun initViews() {
        // Paired with the unregister in onDestroyView; EventBus throws if the same instance
        // registers twice.
        EventBus.getDefault().register(this)

        getBinding().list.layoutManager = LinearLayoutManager(this.context)
        adapter = context?.let { HongbaoYunYingAdapter(it, items) }
        getBinding().list.adapter = adapter
        adapter?.setOnItemClickListener { view, i -> onItemClick(view, i) }
        loadHongbaoList()
    }

    /**
     * Called through the EventBus @Subscribe subscription. Each EventChangeGangWei triggers a full
     * reload.
     */
    @Subscribe
    fun changeGangWei(bean: EventChangeGangWei) {
        loadHongbaoList()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RefreshRecyclerBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun setLoading(loading: Boolean) = setActivityFlag(loading)

    /**
     * Throws until createContentView has set binding, so initViews must run after it.
     */
    private fun getBinding() = binding!!
}
