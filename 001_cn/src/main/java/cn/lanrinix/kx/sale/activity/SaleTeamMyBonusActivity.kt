/*
 * A screen titled "我的奖金" that asks ShopApi for one month's data and fills two lists and a set of
 * summary fields from the reply. onInitLayout reads two values from the launch intent.
 * applyStatusBarIfEnabled then builds the API object and the adapters and runs the first load.
 * Each load clears the views, queries with the month currently in textOne, and fills the views
 * from the response. The response also stores the neighbouring months that the two arrow buttons
 * switch to.
 */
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
import cn.lanrinix.kx.sale.bean.DateBean
import app.binding.HorizontalSyncBinding
import decoration.SpaceItemDecoration2
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class SaleTeamMyBonusActivity : BaseFragmentActivity() {
    private lateinit var binding: HorizontalSyncBinding

    private var listAdapter: DateAdapter? = null
    private var detailAdapter: BonusDetailAdapter? = null
    private var presenter: ShopApi? = null

    /**
     * Read from the intent in onInitLayout and passed unchanged to every query, together with
     * shopbm.
     */
    private var cpqbm: String? = ""

    private var shopbm: String? = ""

    /**
     * Months taken from the last successful response. An empty value means there is no such month,
     * and the matching arrow button stays disabled.
     */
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
        val previousButton: View = binding.imageOne
        // Clicks repeated within 500 ms are ignored
        previousButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the throttle. For example, a click at 1000 ms followed by one
            // at 1400 ms gives a gap of 400, which is not over 500, so the second click is
            // ignored; a click at 1501 ms goes through.
            if (currentTimeMillis - previousButton.lastClickTime > 500L || previousButton is Checkable) {
                previousButton.lastClickTime = currentTimeMillis
                // The month must be written before loadData, because loadData reads textOne as the
                // month to query.
                binding.textOne.setText(preMonth)
                preMonth = ""
                // The button stays disabled until a successful response re-enables it from the new
                // preMonth. If the request fails, the button stays disabled and preMonth stays
                // empty.
                binding.imageOne.isEnabled = false
                loadData()
            }
        }
        val nextButton: View = binding.imageTwo
        nextButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - nextButton.lastClickTime > 500L || nextButton is Checkable) {
                nextButton.lastClickTime = currentTimeMillis
                binding.textOne.setText(nextMonth)
                nextMonth = ""
                binding.imageTwo.isEnabled = false
                loadData()
            }
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The presenter is created only here. loadData calls it with ?., so a load before this
        // point sends no request.
        presenter = ShopApi()
        listAdapter = DateAdapter(this, null)
        detailAdapter = BonusDetailAdapter(this, null)
        binding.recyclerOne.layoutManager = LinearLayoutManager(this)
        binding.recyclerOne.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerOne.adapter = listAdapter
        binding.recyclerTwo.layoutManager = LinearLayoutManager(this)
        binding.recyclerTwo.addItemDecoration(SpaceItemDecoration2())
        binding.recyclerTwo.adapter = detailAdapter
        // Keep the three horizontal scroll views scrolling together
        binding.scrollThree.syncWith(binding.scrollTwo, binding.scrollOne)
        binding.scrollTwo.syncWith(binding.scrollThree, binding.scrollOne)
        binding.scrollOne.syncWith(binding.scrollTwo, binding.scrollThree)
        // The first query uses whatever textOne holds at startup. The response then replaces it
        // with curMonth.
        loadData()
    }

    private fun loadData() {
        // Clearing first keeps the previous month's values from showing while loading or after a
        // failed request.
        resetViews()
        showLoadingDialog(true)
        val month = binding.textOne.text.toString()
        presenter?.queryJljYtjxx(cpqbm, month, shopbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(httpErrorCode: String?, message: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(message)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                val bean = JsonUtils.fromJson(result, SaleTeamMyBonusBean::class.java)
                // The same mxList feeds both adapters, given to the first as a list of DateBean.
                listAdapter?.setData(bean.mxList?.toList<DateBean>())
                detailAdapter?.setData(bean.mxList)
                binding.textOne.setText(bean.curMonth)
                preMonth = bean.preMonth ?: ""
                nextMonth = bean.nextMonth ?: ""
                binding.textTwo.setText(bean.ytjxx?.dtClsj)
                binding.textThree.setText(bean.ytjxx?.getnSrje())
                binding.textFour.setText(bean.ytjxx?.getnZcje())
                binding.textFive.setText(bean.ytjxx?.getnDqye())
                binding.textSix.setText(bean.ytjxx?.vcMsxx)
                // The frame is hidden only when ocShbz equals "1"; any other value, including
                // null, shows it.
                binding.frameLayout.visibility = if ("1" == bean.ocShbz) View.GONE else View.VISIBLE
                binding.imageOne.isEnabled = !TextUtils.isEmpty(preMonth)
                binding.imageTwo.isEnabled = !TextUtils.isEmpty(nextMonth)
            }
        }, this)
    }

    /**
     * Also hides frameLayout, so after a failed load it stays hidden until a later success shows
     * it again.
     */
    private fun resetViews() {
        listAdapter?.setData(null)
        detailAdapter?.setData(null)
        binding.textTwo.setText("")
        binding.textThree.setText("")
        binding.textFour.setText("")
        binding.textFive.setText("")
        binding.textSix.setText("")
        binding.frameLayout.visibility = View.GONE
    }

}
