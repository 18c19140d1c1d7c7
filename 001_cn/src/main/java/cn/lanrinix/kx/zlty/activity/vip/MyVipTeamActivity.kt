/*
 * Shows the user's teams in a paged, refreshable list and opens a management screen for a tapped
 * team. The first page loads once the list is wired in applyStatusBarIfEnabled, and the refresh
 * gestures reset or advance page before calling loadData. Tapping a row records its position and
 * launches the manager screen through an activity-result launcher. When that screen returns OK, a
 * non-empty "data" extra updates only the tapped row's vcTdmc, while an empty one reloads from
 * page 1.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.VipTeamDetailAdapter
import app.api3.JserviceApi
import app.binding.RefreshListBinding
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyVipTeamDetailInfo

class MyVipTeamActivity : BaseFragmentActivity() {
    private lateinit var binding: RefreshListBinding


    private var adapter: VipTeamDetailAdapter? = null

    /**
     * One-based page number sent with each query.
     */
    private var page: Int = 1
    /**
     * The same list instance is shared with the adapter and mutated in place.
     */
    private var teamList: MutableList<MyVipTeamDetailInfo> = mutableListOf()
    private var requestHelper: JserviceApi = JserviceApi()


    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("我的团队")
    }

    override fun onInitListeners() {
        super.onInitListeners()

        // Load-more increments the page; a failed request rolls it back, so that page is
        // retried.
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            loadData()
        }
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadData()
        }
    }

    /**
     * Written on each row tap and read back in the result callback to find the row to patch.
     */
    private var selectedPosition: Int? = 0
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = VipTeamDetailAdapter(this, teamList).apply {
            setOnItemClickListener { view, position ->
                selectedPosition = position
                openTeamManager(teamList.get(position))
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.recyclerView.adapter = adapter

        // Initial load of page 1.
        loadData()
    }


    private fun loadData() {
        requestHelper.queryUserHhrTdxxs(page, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                // The rollback never goes below 1. Example: failing at page 3 leaves page at 2.
                if (page > 1) page--
                stopLoading()
            }

            override fun onSuccess(body: String?) {
                stopLoading()
                var beans: List<MyVipTeamDetailInfo> = JsonUtils.fromJsonList(body, MyVipTeamDetailInfo::class.java)
                // Page 1 replaces the list; later pages append.
                if (page == 1) {
                    teamList.clear()
                }
                teamList.addAll(beans)
                adapter?.setData(teamList)

            }
        }, this)
    }

    /**
     * Ends both indicators whichever gesture started the request.
     */
    private fun stopLoading() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Registered in a property initializer, during construction, because the Activity Result API
     * needs registration before the activity is started.
     */
    private val detailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val response = data?.getStringExtra("data")
            // Without returned JSON the whole list is reloaded from page 1, since the caller
            // cannot tell what changed.
            if (!TextUtils.isEmpty(response)) {
                var info = JsonUtils.fromJson(response, MyVipTeamDetailInfo::class.java)
                teamList.get(selectedPosition!!).vcTdmc = info.vcTdmc
                adapter?.setData(teamList)
            } else {
                page = 1
                loadData()
            }

        }

    }

    private fun openTeamManager(info: MyVipTeamDetailInfo?) {
        // Passes the team's ocTdbm and ocYhlx; a null info passes nulls for both.
        detailLauncher.launch(MyVipTeamManagerActivity.createIntent(this, info?.ocTdbm, info?.ocYhlx))
    }
}
