/*
 * Shows a month of account details and lets the user step to the previous or next month. Each load
 * sends the month string held in textView to ShopApi.queryUserZszhYtjxx. A successful reply fills
 * both lists from the same mxList, replaces textView with the server's curMonth, stores the
 * neighbouring months, and enables each arrow only when its neighbour is non-empty. The arrow
 * handlers copy the stored month into textView, clear and disable it, then reload, so the next
 * step is allowed only after the reply arrives. applyStatusBarIfEnabled uses binding, so it
 * depends on onInitLayout having inflated it first. The header's right button starts hidden and is
 * shown only after the salesman auth check passes.
 */
package cn.lanrinix.kx.sale.activity

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ScrollListBinding2
import app.common.ActivityLauncher
import app.http.HttpErrorSubscriber
import app.sale.adapter.AccountDetailAdapter
import app.sale.adapter.DateAdapter
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaImageview
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.DateBean
import cn.lanrinix.kx.sale.bean.SaleZhuSunAccountInfoBean
import cn.lanrinix.kx.sale.utils.SalesmanChecker
import decoration.SpaceItemDecoration2

class SaleZhusunAccountActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: ScrollListBinding2

    private var adapter: DateAdapter? = null
    private var subAdapter: AccountDetailAdapter? = null

    private var loader = ShopApi()
    /**
     * An empty preMonth or nextMonth means there is no neighbouring month in that direction, and
     * the matching arrow is disabled.
     */
    private var preMonth = ""
    private var nextMonth = ""

    // the right title view is shown only when the check passes
    private fun observeVisibility() {
        SalesmanChecker(this).checkSaleAuthOnly01(object :
            SalesmanChecker.CheckResultListener {
            override fun onResult(hasAuth: Boolean) {
                titleHeadFragment.rightImageButton.visibility =
                    if (!hasAuth) View.GONE else View.VISIBLE
            }
        })
    }

    private fun clearAdapters() {
        adapter?.setData(null)
        subAdapter?.setData(null)
    }

    private fun loadAccountData() {
        // The lists are emptied before the request, so after a failed load they stay empty rather
        // than showing the previous month's rows.
        clearAdapters()
        showLoadingDialog(true)
        // The month to query is read from the label itself, so the first request uses whatever
        // text the layout gives textView.
        val date = binding.textView.text.toString()
        loader.queryUserZszhYtjxx(
            date, object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String, msg: String) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(msg)
                }

                override fun onSuccess(json: String) {
                    showLoadingDialog(false)
                    val result =
                        JsonUtils.fromJson(json, SaleZhuSunAccountInfoBean::class.java)
                    // Both adapters get the same rows: a copied List<DateBean> for the date column
                    // and the original list for the detail columns.
                    adapter?.setData(result.mxList?.toList<DateBean>())
                    subAdapter?.setData(result.mxList)
                    binding.textView.setText(result.curMonth)
                    preMonth = result.preMonth ?: ""
                    nextMonth = result.nextMonth ?: ""
                    // The balance is only overwritten when the reply has one, so an empty vcDqye
                    // keeps the last value on screen.
                    if (!TextUtils.isEmpty(result.vcDqye)) {
                        binding.listItemView.setContent(result.vcDqye)
                    }
                    // secondImageView steps back via preMonth and imageView steps forward via
                    // nextMonth.
                    binding.secondImageView.isEnabled = !TextUtils.isEmpty(preMonth)
                    binding.imageView.isEnabled = !TextUtils.isEmpty(nextMonth)
                }
            }, this)
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = DateAdapter(this, null)
        subAdapter = AccountDetailAdapter(this, null)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerView.adapter = adapter
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.secondRecyclerView.addItemDecoration(SpaceItemDecoration2())
        binding.secondRecyclerView.adapter = subAdapter

        // Syncing is set up in both directions, so scrolling either horizontal view moves the
        // other and the columns stay aligned.
        binding.secondHorizontalScrollView.syncWith(
            binding.horizontalScrollView
        )
        binding.horizontalScrollView.syncWith(binding.secondHorizontalScrollView)
        //初始化
        loadAccountData()

        observeVisibility()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                // Taps within 500 ms of the last accepted one are ignored, for example 1000 ms
                // then 1300 ms gives a 300 ms gap and no reload, while Checkable views always
                // pass.
                if (currentTime - view.lastClickTime > 500 || view is Checkable) {
                    view.lastClickTime = currentTime
                    val imageView = view as AlphaImageview
                    binding.textView.text = nextMonth
                    // Clearing nextMonth and disabling the arrow blocks a second step before the
                    // reply. Only onSuccess can enable it again, so after an error the arrow stays
                    // disabled.
                    nextMonth = ""
                    binding.imageView.isEnabled = false
                    loadAccountData()
                }
            }
        })
        binding.secondImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - view.lastClickTime > 500 || view is Checkable) {
                    view.lastClickTime = currentTime
                    val imageView = view as AlphaImageview
                    // Mirrors the forward arrow, using preMonth and secondImageView.
                    binding.textView.text = preMonth
                    preMonth = ""
                    binding.secondImageView.isEnabled = false
                    loadAccountData()
                }
            }
        })
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = ScrollListBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment(getString(R.string.sale_zhusun_account), this)
    }

    override fun getHeadSetting(): HeadSetting {
        val headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.ic_head_back)
        headSetting.setRightImageRes(R.drawable.ic_head_more)
        // Hidden at first. observeVisibility makes it visible only when checkSaleAuthOnly01
        // reports access.
        headSetting.isShowRightImage = false
        return headSetting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        // Reachable only once the auth check has made the right button visible.
        ActivityLauncher.launch(this, SaleToolsActivity::class.java);
    }
}
