/*
 * Shows a paged server list of coupons for the given ocGwdm, lets the user pick one and returns it
 * to the caller as JSON. createIntent packs ocGwdm and an optional preselected coupon into string
 * extras, and onInitLayout reads them back before applyStatusBarIfEnabled builds the list and
 * starts the first load. Pull-to-refresh and load-more share loadQuanList and the page counter,
 * which decides whether a response replaces or extends quanList. The right title button hands
 * checkedQuan back under the "data" extra with RESULT_OK.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.CouponSelectAdapter
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import api2.ActivityApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.EventManagerQuanBean
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class ZltyEventManagerCustomCreateQuanActivity : BaseFragmentActivity(), ITitleHead {
    // Screen arguments stored as string extras on the launching intent
    companion object IntentArgs {
        var Intent.ocGwdm: String? by StringExtra()
        var Intent.mCheckQuan: String? by StringExtra()

        fun createIntent(
            context: Context,
            ocGwdm: String,
            mCheckQuan: EventManagerQuanBean?
        ): Intent {
            return Intent(context, ZltyEventManagerCustomCreateQuanActivity::class.java).apply {
                this.ocGwdm = ocGwdm
                // The preselected coupon travels as a JSON string, so onInitLayout must parse it
                // back with the same JsonUtils.
                this.mCheckQuan = JsonUtils.toJson(mCheckQuan)
            }
        }
    }

    private lateinit var binding: RefreshListBinding9
    private var ocGwdm: String? = null
    private var presenter: ActivityApi? = null
    private var adapter: CouponSelectAdapter? = null
    private var checkedQuan: EventManagerQuanBean? = null
    private var page = 1
    private val quanList: MutableList<EventManagerQuanBean> = mutableListOf()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Uses binding, so it depends on onInitLayout having inflated it first, otherwise the
        // lateinit access throws.
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.list.setLayoutManager(LinearLayoutManager(this))
        // The adapter receives the same quanList instance that loadQuanList mutates, plus the
        // incoming checkedQuan as its starting selection.
        adapter = CouponSelectAdapter(this, quanList, checkedQuan)
        binding.list.setAdapter(adapter)
        adapter?.setOnItemClickListener { _, position ->
            checkedQuan = quanList[position]
            // The right button starts disabled in getHeadSetting and is enabled only by a click
            // here, even when a coupon was preselected.
            titleHeadFragment.setRightEnabled(true)
        }
        loadQuanList()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadQuanList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, and onError steps it back, so a failed
            // load-more of page 3 leaves page at 2 and the next attempt asks for 3 again.
            page++
            loadQuanList()
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("选择优惠券", this)
        ocGwdm = intent.ocGwdm
        // The coupon is parsed only when the extra holds text, so checkedQuan stays null
        // otherwise.
        if (!TextUtils.isEmpty(intent.mCheckQuan)) {
            checkedQuan =
                JsonUtils.parseObject(intent.mCheckQuan, EventManagerQuanBean::class.java)
        }
        presenter = ActivityApi()
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        // Without a selection nothing is returned and the screen stays open.
        if (checkedQuan == null) {
            ToastUtils.showToast("请选择要关联的优惠券")
            return
        }
        val intent = Intent()
        intent.putExtra("data", JsonUtils.toJson(checkedQuan))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            leftImageRes = R.drawable.icon_back
            strRight = "继续"
            isRightEnabled = false
        }
    }

    private fun finishRefreshAndLoad() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun loadQuanList() {
        presenter?.queryCustomActivityFxhbConfigs(
            ocGwdm,
            page,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    finishRefreshAndLoad()
                    // The page never drops below 1, so a failed refresh keeps page at 1.
                    if (page > 1) {
                        page--
                    }
                }

                override fun onSuccess(t: String?) {
                    // Page 1 replaces the list and later pages append, so a refresh after loading
                    // pages 1 to 3 discards the old items.
                    if (page == 1) {
                        quanList.clear()
                    }
                    val list = JsonUtils.parseList(t, EventManagerQuanBean::class.java)
                    quanList.addAll(list)
                    adapter?.setData(quanList)
                    finishRefreshAndLoad()
                }
            },
            this
        )
    }
}
