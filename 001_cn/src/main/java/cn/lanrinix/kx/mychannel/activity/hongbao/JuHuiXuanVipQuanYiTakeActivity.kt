/*
 * Shows a paged list of member benefits for the group code ocQyzbm and lets the user pick one and
 * continue to MyVipQuanYiTakeActivity. Both codes arrive as intent extras that onInitLayout reads.
 * Whether ocRlbm is present chooses the title mode and the adapter's mode. Pull-to-refresh and
 * load-more share loadData, which appends pages to dataList or replaces it. When the next screen
 * returns OK, this activity also returns OK and closes, so the result reaches the caller's
 * launcher.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao

import cn.lanrinix.kx.R

import app.adapter3.VipRightsChoiceAdapter
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.activity.vip.MyVipQuanYiTakeActivity
import cn.lanrinix.kx.zlty.model.MyVipQuanYiDetailBean
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.api3.JserviceApi

class JuHuiXuanVipQuanYiTakeActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: RefreshListBinding9
    private var adapter: VipRightsChoiceAdapter? = null
    /**
     * One-based page counter; refresh resets it to 1 and load-more raises it before loadData runs.
     */
    private var pageNo = 1
    /**
     * The same list object is given to the adapter and refreshed with setData after each load.
     */
    private var dataList: MutableList<MyVipQuanYiDetailBean> = ArrayList()

    private var api = JserviceApi()

    private var ocQyzbm: String? = ""
    private var ocRlbm: String? = ""

    /**
     * createIntent writes both codes through these extension properties, and onInitLayout reads
     * them back through the same properties.
     */
    companion object IntentExtras {
        var Intent.ocQyzbm by StringExtra()
        var Intent.ocRlbm by StringExtra()

        fun createIntent(context: Context, ocQyzbm: String?, ocRlbm: String?): Intent =
            Intent(context, JuHuiXuanVipQuanYiTakeActivity::class.java).apply {
                this.ocQyzbm = ocQyzbm
                this.ocRlbm = ocRlbm
            }
    }

    /**
     * This needs onInitLayout to have run already, because it uses the lateinit binding and the
     * ocRlbm read from the intent.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The third argument is true only when ocRlbm is non-empty, which matches the title choice
        // in onInitLayout.
        adapter = VipRightsChoiceAdapter(this, dataList, !TextUtils.isEmpty(ocRlbm))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        loadData()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener {
            pageNo = 1
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // pageNo goes up before the request and is rolled back on error, so a failed
            // load-more asks for that page again next time.
            pageNo++
            loadData()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        ocQyzbm = getIntent().ocQyzbm
        ocRlbm = getIntent().ocRlbm
        // With no ocRlbm only a back title is shown, so the "next" header action from
        // getHeadSetting is not offered.
        if (TextUtils.isEmpty(ocRlbm)) {
            showOnlyBackTitle("权益组详情")
        } else {
            showTitleHeadFragment("权益领取", this)
        }
    }

    override fun doRightImageClick() {
        // Nothing is launched until the adapter reports a selected code.
        if (TextUtils.isEmpty(adapter?.getSelectedCode())) {
            ToastUtils.showToast("请选择要领取的权益")
            return
        }
        var bean: MyVipQuanYiDetailBean? = null
        // The loop keeps the last item whose ocQybm matches; if none matches, bean stays null and
        // null is passed on.
        for (b in dataList) {
            if (b.ocQybm == adapter?.getSelectedCode()) {
                bean = b
            }
        }
        val intent = MyVipQuanYiTakeActivity.createRlIntent(this, bean, ocRlbm)
        resultLauncher.launch(intent)
    }

    /**
     * Because this is registered in a property initializer, registration happens while the
     * activity is being built, before it starts.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The OK result is passed on to this activity's own caller.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun getHeadSetting(): HeadSetting =
        HeadSetting().apply {
            leftImageRes = R.drawable.top_back_icon
            strRight = "下一步"
        }

    private fun finishRefreshing() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    private fun loadData() {
        // Only the group code and page are sent; the other four filters are passed as empty
        // strings.
        api.queryUserHykQysByFilters(
            ocQyzbm,
            "",
            "",
            "",
            "",
            pageNo,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    // For example, if load-more from page 2 asks for page 3 and fails, pageNo goes
                    // back to 2; a failure on page 1 leaves it at 1.
                    if (pageNo > 1) {
                        pageNo--
                    }
                    finishRefreshing()
                }

                override fun onSuccess(response: String?) {
                    // Both indicators are stopped, whichever one started the load.
                    finishRefreshing()
                    val list = JsonUtils.parseList(response, MyVipQuanYiDetailBean::class.java)
                    // Page 1 replaces the list, so a refresh drops old items; later pages are
                    // appended.
                    if (pageNo == 1) {
                        dataList.clear()
                    }
                    dataList.addAll(list)
                    adapter?.setData(dataList)
                }
            },
            this
        )
    }

    override fun doLeftImageClick() {
        finish()
    }
}
