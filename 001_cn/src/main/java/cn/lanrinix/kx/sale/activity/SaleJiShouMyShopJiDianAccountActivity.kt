/*
 * Shows a shop's points account one month at a time. The shop code comes from the launch Intent,
 * the month in the title is sent to ShopApi, and the returned month's rows fill two lists whose
 * horizontal scrolls move together. The title text also serves as the request key, so the arrow
 * handlers write the target month into it before calling loadMonthData. The response then sets the
 * title, the neighbouring months and which arrows are enabled. The last good response is kept so
 * that a failed request can restore it.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Checkable

import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.ScrollListBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.DateAdapter
import app.sale.adapter.JiDianDetailAdapter
import api2.ShopApi
import decoration.SpaceItemDecoration2

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.DateBean
import cn.lanrinix.kx.sale.bean.SaleMyShopJiDianInfoBean

class SaleJiShouMyShopJiDianAccountActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: ScrollListBinding

    private var detailAdapter: DateAdapter? = null
    private var summaryAdapter: JiDianDetailAdapter? = null

    private val dataLoader = ShopApi()

    /**
     * Becomes null when the launch Intent carries no shop code, and is passed to the query as it
     * is.
     */
    private var shopCode: String? = ""
    /**
     * Filled from the last response; an empty value means there is no such month and keeps that
     * arrow disabled.
     */
    private var preMonth = ""
    private var nextMonth = ""
    /**
     * The last response that parsed; it stays null until one arrives, so a failing first request
     * has nothing to restore.
     */
    private var shownBean: SaleMyShopJiDianInfoBean? = null

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ScrollListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("绩点账户",this)
        shopCode = intent.ocShopbm
    }


    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Both adapters start with null data, so the lists stay empty until the first response.
        detailAdapter = DateAdapter(this, null)
        summaryAdapter = JiDianDetailAdapter(this, null)
        binding.recyclerOne.layoutManager = LinearLayoutManager(this)
        binding.recyclerOne.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerOne.adapter = detailAdapter

        binding.recyclerTwo.layoutManager = LinearLayoutManager(this)
        binding.recyclerTwo.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerTwo.adapter = summaryAdapter

        // 两个横向滚动视图互相联动
        binding.scrollTwo.syncWith(binding.scrollOne)
        // Syncing in both directions lets a drag on either scroll view move the other one.
        binding.scrollOne.syncWith(binding.scrollTwo)
        // The first request uses whatever the title holds from the layout; the server's curMonth
        // then replaces it.
        loadMonthData()

    }

    /**
     * Old rows are removed before each request; if it fails, the last loaded month's rows come back.
     */
    private fun clearAdapters() {
        detailAdapter?.setData(null)
        summaryAdapter?.setData(null)
    }

    private fun loadMonthData() {
        clearAdapters()
        showLoadingDialog(true)
        // The title is the only source of the month being requested.
        val month: String = binding.titleText.text.toString()
        dataLoader.queryShopJdzhYtjxx(month, shopCode, object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                // Go back to the last month that loaded, so the title, rows and arrows match it
                // again.
                val last = shownBean
                if (last != null) {
                    // Both lists are fed from the same mxList; the first one gets a copy typed as
                    // DateBean rows.
                    detailAdapter?.setData(last.mxList?.toList<DateBean>())
                    summaryAdapter?.setData(last.mxList)
                    binding.titleText.text = last.curMonth
                    preMonth = last.preMonth ?: ""
                    nextMonth = last.nextMonth ?: ""
                    binding.imageTwo.isEnabled = !TextUtils.isEmpty(preMonth)
                    binding.imageOne.isEnabled = !TextUtils.isEmpty(nextMonth)
                }
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(result, SaleMyShopJiDianInfoBean::class.java)
                shownBean = bean
                detailAdapter?.setData(bean.mxList?.toList<DateBean>())
                summaryAdapter?.setData(bean.mxList)
                binding.titleText.text = bean.curMonth
                preMonth = bean.preMonth ?: ""
                nextMonth = bean.nextMonth ?: ""
                binding.imageTwo.isEnabled = !TextUtils.isEmpty(preMonth) // 有上个月才可点击
                binding.imageOne.isEnabled = !TextUtils.isEmpty(nextMonth) // 有下个月才可点击
            }
        }, this)
    }


    override fun onInitListeners() {
        super.onInitListeners()
        val imageOne = binding.imageOne
        imageOne.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 500ms 内的重复点击忽略
            if (currentTimeMillis - imageOne.lastClickTime > 500L || imageOne is Checkable) {
                imageOne.lastClickTime = currentTimeMillis
                binding.titleText.text = nextMonth
                // Clearing the month and disabling the arrow stop a second request for it while
                // this one runs; the success or error path turns the arrow back on if a next month
                // exists.
                nextMonth = ""
                binding.imageOne.isEnabled = false
                loadMonthData()
            }
        }
        val imageTwo = binding.imageTwo
        imageTwo.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imageTwo.lastClickTime > 500L || imageTwo is Checkable) {
                imageTwo.lastClickTime = currentTimeMillis
                binding.titleText.text = preMonth
                preMonth = ""
                // Same guard as the next-month arrow: this arrow stays off until a response or
                // restore supplies a previous month.
                binding.imageTwo.isEnabled = false
                loadMonthData()
            }
        }
    }


    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            leftImageRes = R.drawable.img_00ee
            setStrRight("提佣")
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        // Only shows a toast; the right header action does nothing else.
        ToastUtils.showToast("提佣")
    }

    companion object IntentArgs {
        /**
         * Delegated Intent property holding the shop code; createIntent writes it and onInitLayout
         * reads it.
         */
        var Intent.ocShopbm: String? by StringExtra()

        fun createIntent(context: Context, ocShopbm: String?): Intent {
            return Intent(context, SaleJiShouMyShopJiDianAccountActivity::class.java).apply {
                this.ocShopbm = ocShopbm
            }

        }
    }
}
