package cn.lanrinix.kx.sale.activity

import app.sale.adapter.BonusDetailAdapter
import app.sale.adapter.DateAdapter
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.sale.bean.SaleTeamMyBonusBean
import app.binding.HorizontalSyncBinding
import decoration.SpaceItemDecoration2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class SaleTeamMyBonusActivity : BaseFragmentActivity() {
    private lateinit var binding: HorizontalSyncBinding

    private var listAdapter: DateAdapter? = null
    private var detailAdapter: BonusDetailAdapter? = null
    private var presenter: ShopApi? = null

    private var cpqbm: String? = ""

    private var shopbm: String? = ""

    private var preMonth = ""
    private var nextMonth = ""

    companion object {

        // Intent extras read by this screen
        var Intent.ocCpqbm by StringExtra()

        var Intent.ocShopbm by StringExtra()

    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = HorizontalSyncBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("我的奖金")
        cpqbm = intent.ocCpqbm
        shopbm = intent.ocShopbm
    }

    override fun onInitListeners() {
        super.onInitListeners()
        val previousButton: View = binding.ivPreviousMonth
        // Clicks repeated within 500 ms are ignored
        previousButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The click goes through when more than 500 ms have passed since the last accepted
            // click, or always when the view is Checkable.
            if (currentTimeMillis - previousButton.lastClickTime > 500L || previousButton is Checkable) {
                previousButton.lastClickTime = currentTimeMillis
                // The month label doubles as the query parameter: loadData reads tvMonth, so it
                // must be set before the call.
                binding.tvMonth.setText(preMonth)
                // Clearing preMonth and disabling the button blocks a second jump until the
                // response sets new neighbours; on error the button stays disabled.
                preMonth = ""
                binding.ivPreviousMonth.isEnabled = false
                loadData()
            }
        }
        val nextButton: View = binding.ivNextMonth
        nextButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - nextButton.lastClickTime > 500L || nextButton is Checkable) {
                nextButton.lastClickTime = currentTimeMillis
                binding.tvMonth.setText(nextMonth)
                nextMonth = ""
                binding.ivNextMonth.isEnabled = false
                loadData()
            }
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Adapters and the presenter are created here, so loadData runs only after they exist.
        presenter = ShopApi()
        listAdapter = DateAdapter(this, null)
        detailAdapter = BonusDetailAdapter(this, null)
        binding.rvDate.layoutManager = LinearLayoutManager(this)
        binding.rvDate.addItemDecoration(SpaceItemDecoration2())
        binding.rvDate.adapter = listAdapter
        binding.rvDetail.layoutManager = LinearLayoutManager(this)
        binding.rvDetail.addItemDecoration(SpaceItemDecoration2())
        binding.rvDetail.adapter = detailAdapter
        // Keep the three horizontal scroll views scrolling together
        binding.hslBottom.syncWith(binding.hslList, binding.hslTop)
        binding.hslList.syncWith(binding.hslBottom, binding.hslTop)
        binding.hslTop.syncWith(binding.hslList, binding.hslBottom)
        loadData()
    }

    private fun loadData() {
        // Clearing first means a failed request leaves empty views, not the previous month's
        // figures.
        resetViews()
        showLoadingDialog(true)
        // On the first load tvMonth holds whatever the layout gave it; the response then writes
        // back curMonth.
        val month = binding.tvMonth.text.toString()
        // queryJljYtjxx is given cpqbm and shopbm straight from the intent, so either may be null.
        presenter?.queryJljYtjxx(cpqbm, month, shopbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(httpErrorCode: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(obj: String?) {
                showLoadingDialog(false)
                // Both adapters get the same mxList, one for the date column and one for the
                // detail columns.
                val bean = JsonUtils.fromJson(obj, SaleTeamMyBonusBean::class.java)
                listAdapter?.setData(bean.mxList)
                detailAdapter?.setData(bean.mxList)
                binding.tvMonth.setText(bean.curMonth)
                preMonth = bean.preMonth
                nextMonth = bean.nextMonth
                binding.tvProcessTime.setText(bean.ytjxx?.dtClsj)
                binding.tvIncome.setText(bean.ytjxx?.getnSrje())
                binding.tvExpense.setText(bean.ytjxx?.getnZcje())
                binding.tvBalance.setText(bean.ytjxx?.getnDqye())
                binding.tvDescription.setText(bean.ytjxx?.vcMsxx)
                // The audit status row is hidden only when ocShbz is exactly "1"; any other value,
                // including null, shows it.
                binding.llAuditStatus.visibility = if ("1" == bean.ocShbz) View.GONE else View.VISIBLE
                // A month step is enabled only when the response supplies a non-empty neighbouring
                // month.
                binding.ivPreviousMonth.isEnabled = !TextUtils.isEmpty(preMonth)
                binding.ivNextMonth.isEnabled = !TextUtils.isEmpty(nextMonth)
            }
        }, this)
    }

    /**
     * llAuditStatus stays hidden until a response decides its visibility.
     */
    private fun resetViews() {
        listAdapter?.setData(null)
        detailAdapter?.setData(null)
        binding.tvProcessTime.setText("")
        binding.tvIncome.setText("")
        binding.tvExpense.setText("")
        binding.tvBalance.setText("")
        binding.tvDescription.setText("")
        binding.llAuditStatus.visibility = View.GONE
    }

}
