/*
 * Shows a paged, pull-to-refresh list of benefits the member has already taken, and routes a tap
 * on each card by its status to a confirm, take, order or product page. onInitLayout reads the
 * list filters and the JSON-encoded card status from the Intent extras; applyStatusBarIfEnabled
 * attaches the adapter and loads page 1; onInitListeners wires refresh, load-more and item taps.
 * quanYiList and pageIndex are shared by loadPage, its callbacks and reload. Any screen that
 * returns RESULT_OK triggers reload(), and the take and confirm results are also passed back to
 * the caller as RESULT_OK.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.VipQuanYiAdapter
import app.api3.JserviceApi
import app.api3.OrderApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.IncomeUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinDetailBuyActivity
import cn.lanrinix.kx.zlty.model.MyVipCardStatusBean
import cn.lanrinix.kx.zlty.model.MyVipQuanYiDetailBean
import cn.lanrinix.kx.zlty.model.MyVipQuanYiHasTakeDetailBean
import cn.lanrinix.kx.zlty.model.Order

class MyVipQuanYiHasTakeActivity : BaseFragmentActivity() {
    /**
     * Inflated in onInitLayout; as a lateinit property, reading it before then throws.
     */
    private lateinit var binding: RefreshListBinding9
    private var vipCardStatus: MyVipCardStatusBean? = null
    private var adapter: VipQuanYiAdapter? = null
    /**
     * These start as empty strings but are replaced in onInitLayout by the Intent extras, which
     * may be null.
     */
    private var ocQyzbm: String? = ""
    private var ocHykbm: String? = ""
    private var ocCpqbm: String? = ""
    private var ocQylx: String? = ""
    private var ocJlbm: String? = ""
    private var ocTdbm: String? = ""
    /**
     * Derived from ocQylx in onInitLayout and sent to the list query instead of ocQylx itself.
     */
    private var ocQylxType: String? = ""
    /**
     * The same list instance is handed to the adapter and refilled in place by loadPage.
     */
    private var quanYiList = mutableListOf<MyVipQuanYiHasTakeDetailBean>()
    /**
     * One-based page number for the next request; reload() resets it to 1.
     */
    private var pageIndex = 1

    /**
     * Both indicators are finished together because this one method serves refresh, load-more and
     * failure alike.
     */
    private fun finishRefreshLoad() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    // 领取权益的结果
    private val takeLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // On success the list is reloaded from page 1, and RESULT_OK is passed on so the opener
        // can refresh too.
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            reload()
        }
    }

    /**
     * Returns early, without opening anything, when IncomeUtils.checkTakeable rejects the card
     * status, benefit type and nQyd value.
     */
    private fun startTakeQuanYi(bean: MyVipQuanYiDetailBean?, ocLqbm: String?) {
        // 资格不过，跳回
        if (!IncomeUtils.checkTakeable(vipCardStatus, ocQylx, bean?.getnQyd()?.toDouble())) return
        // 跳转权益领取
        val intent = MyVipQuanYiTakeActivity.createIntent(
            this,
            bean,
            vipCardStatus,
            ocHykbm,
            ocLqbm,
            "01",
            ocTdbm
        )
        // The result comes back to takeLauncher, which reloads the list on RESULT_OK.
        takeLauncher.launch(intent)
    }

    // 查看返费信息
    private fun openFanFeiInfo(ocLqbm: String?) {
        val intent = MyVipFanFeiInfoActivity.newIntent(this, ocLqbm, ocHykbm)
        startActivity(intent)
    }

    // 打开订单购买页
    private fun openOrderBuy(order: Order) {
        val intent = MyOrderChanPinDetailBuyActivity.createIntent(this, order)
        buyLauncher.launch(intent)
    }

    /**
     * As a property initializer it is registered while the activity is being constructed, which
     * the AndroidX result API needs before the activity starts. Unlike the other two launchers it
     * only reloads and does not set a result.
     */
    private val buyLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            reload()
        }
    }

    /**
     * nQyd goes through a string template, so it reaches the product page as text.
     */
    private fun openShopGoodDetail(ocSjcpxbm: String, nQyd: Int?) {
        startActivity(
            SaleJiShouShopGoodDetailActivity
                .createShareIntentWithQyd(this@MyVipQuanYiHasTakeActivity, ocSjcpxbm, "$nQyd")
        )
    }

    // 领取确认按钮启动结果
    private val queRenLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            reload()
        }
    }

    // 打开领取确认页
    private fun openQueRen(bean: MyVipQuanYiHasTakeDetailBean?) {
        queRenLauncher.launch(
            MyVipQuanYiQueRenActivity.createIntent(
                this, ocQyzbm,
                ocHykbm,
                bean?.ocLqbm,
                bean?.ocQybm,
                bean?.ocKlqsjbs,
                vipCardStatus,
                ocQylx,
                bean?.ocQyczlx
            )
        )
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The adapter gets quanYiList itself, so later loads that change that list are seen by the
        // adapter.
        adapter = VipQuanYiAdapter(this, quanYiList)
        // 初始化之后加载
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // binding must already be inflated by onInitLayout here, since the list view is read from
        // it.
        loadPage()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // The null-safe calls mean these listeners are attached only if the adapter was already
        // created in applyStatusBarIfEnabled.
        adapter?.setListener(
            object : VipQuanYiAdapter.OnVipQuanYiActionListener {
                override fun onLendRewardClick(bean: MyVipQuanYiHasTakeDetailBean?) {
                    openFanFeiInfo(bean?.ocLqbm)
                }

                override fun onClaimClick(bean: MyVipQuanYiHasTakeDetailBean?) {
                    openShopGoodDetail(bean?.ocSjcpxbm!!, bean!!.nQyd)
                }

                override fun onBreakRewardClick(item: MyVipQuanYiHasTakeDetailBean?) {
                    openFanFeiInfo(item?.ocLqbm)
                }
            }
        )
        binding.refreshLayout.setOnRefreshListener {
            reload()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number is raised before the request and is lowered again when the request
            // fails, so the next load-more asks for that page again.
            pageIndex++
            loadPage()
        }
        // 给权益卡片增加监听

        adapter?.setOnItemClickListener { it, position ->
            val data = quanYiList[position]
            val detailBean: MyVipQuanYiDetailBean
            // Status "01" opens the confirm page, "02" and "09" go to the take page only when
            // ocKlqsjbs is "1", and "03" and "05" fetch the order first. Any other status, or any
            // other ocKlqsjbs value, does nothing on tap.
            when (data.ocZt) {
                "01" -> openQueRen(data)
                "02", "09" ->
                    when (data.ocKlqsjbs) {
                        "1" -> {
                            // Copies the fields the take page needs from the taken-benefit row
                            // into a detail bean, with nLqsl becoming nSl.
                            detailBean = MyVipQuanYiDetailBean()
                            detailBean.setnQyd(data.getnQydVer2()?.toInt())
                            detailBean.vcTbwjlj = data.vcTbwjlj
                            detailBean.ocQjfs = data.ocQjfs
                            detailBean.ocQybm = data.ocQybm
                            detailBean.vcMsxx = data.vcMsxx
                            detailBean.vcQymc = data.vcQymc
                            detailBean.setnCpje(data.getnCpje())
                            detailBean.setnHyje(data.getnHyje())
                            detailBean.setnShopBtje(data.getnShopBtje()?.toString())
                            detailBean.setnSl(data.getnLqsl())
                            startTakeQuanYi(detailBean, data.ocLqbm)
                        }
                    }
                "03", "05" -> loadOrder(data.ocOrderbm)
            }
        }
    }

    private val api = JserviceApi()
    private fun loadPage() {
        // All filters from the Intent are sent with the current page number. The result is handled
        // below as a JSON array of MyVipQuanYiHasTakeDetailBean.
        api.queryUserHykYlqQysByCpq(
            ocHykbm,
            ocCpqbm,
            ocQyzbm,
            ocQylxType,
            ocJlbm,
            ocTdbm,
            pageIndex,
            object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(result: String?) {
                    val list =
                        JsonUtils.fromJsonList(result, MyVipQuanYiHasTakeDetailBean::class.java)
                    // 第一页重新赋值，其余页面增加
                    if (pageIndex == 1) quanYiList.clear()
                    // Example: page 1 returns 10 rows and the list holds 10; page 2 returns 10
                    // more and the list holds 20.
                    quanYiList.addAll(list)
                    // 重新给权益卡片赋值
                    adapter?.setData(quanYiList)
                    finishRefreshLoad()
                }

                // On error the refresh and load-more indicators are finished as well, through
                // finishRefreshLoad().
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    // Example: at page 2 a load-more raises it to 3, the request fails, and it
                    // goes back to 2. Page 1 is never lowered.
                    if (pageIndex > 1) pageIndex--
                    finishRefreshLoad()
                }
            },
            this
        )
    }
    /**
     * Used by pull-to-refresh and by every launcher on RESULT_OK; with pageIndex at 1, onSuccess
     * clears the old rows.
     */
    private fun reload() {
        pageIndex = 1
        loadPage()
    }

    /**
     * The loading dialog is hidden on both success and error. Only a successful lookup opens the
     * buy page, with the parsed Order.
     */
    private fun loadOrder(ocOrderbm: String?) {
        showLoadingDialog(true)
        val orderApi = OrderApi()
        orderApi.findOrder(ocOrderbm, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                val order = JsonUtils.fromJson<Order>(result, Order::class.java)
                openOrderBuy(order)
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }
        }, this)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        // The extras must be read here, before applyStatusBarIfEnabled loads the first page with
        // them.
        showOnlyBackTitle("已领权益清单")
        ocQyzbm = intent.ocQyzbm
        ocHykbm = intent.ocHykbm
        ocCpqbm = intent.ocCpqbm
        ocQylx = intent.ocQylx
        ocJlbm = intent.ocJlbm
        ocTdbm = intent.ocTdbm
        // Example: "01" becomes "1", "02" or "03" becomes "2", and any other value, null included,
        // becomes "3".
        ocQylxType = when (ocQylx) {
            "01" -> {
                "1"
            }
            "02" -> {
                "2"
            }
            "03" -> {
                "2"
            }
            else -> {
                "3"
            }
        }
        // The status bean arrives as JSON written by createIntent and is parsed back here. It is
        // then used by the take eligibility check and passed on to the take and confirm pages.
        vipCardStatus = JsonUtils.fromJson<MyVipCardStatusBean>(intent.mVipStatusBean, MyVipCardStatusBean::class.java)
    }

    companion object {
        var Intent.ocQyzbm: String? by StringExtra()
        var Intent.ocHykbm: String? by StringExtra()
        var Intent.ocCpqbm: String? by StringExtra()
        var Intent.ocQylx: String? by StringExtra()
        var Intent.ocJlbm: String? by StringExtra()
        var Intent.ocTdbm: String? by StringExtra()
        /**
         * Holds the card status as a JSON string, since it travels as a String extra.
         */
        var Intent.mVipStatusBean: String? by StringExtra()

        /**
         * Builds the Intent that onInitLayout reads back through the extension properties above;
         * ocCpqbm and ocTdbm default to empty strings.
         */
        fun createIntent(
            context: Context, mVipStatusBean: MyVipCardStatusBean?,
            ocQyzbm: String?,
            ocHykbm: String?,
            ocCpqbm: String? = "",
            ocQylx: String?,
            ocJlbm: String?,
            ocTdbm: String? = ""
        ): Intent {
            val intent = Intent(context, MyVipQuanYiHasTakeActivity::class.java)
            intent.ocQyzbm = ocQyzbm
            intent.ocHykbm = ocHykbm
            intent.ocCpqbm = ocCpqbm
            intent.ocQylx = ocQylx
            intent.ocJlbm = ocJlbm
            intent.ocTdbm = ocTdbm
            // Serialized with JsonUtils so onInitLayout can rebuild it with JsonUtils.fromJson.
            intent.mVipStatusBean = JsonUtils.toJson(mVipStatusBean)
            return intent
        }
    }
}
