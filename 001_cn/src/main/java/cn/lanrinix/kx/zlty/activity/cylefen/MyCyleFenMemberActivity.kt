/*
 * Shows a paged, pull-to-refresh list of the members of one circle layer, and lets the user open a
 * member's details or delete a member after confirming. onInitLayout reads the layer code and
 * member tag from the Intent. applyStatusBarIfEnabled then builds the adapter over the shared
 * members list, wires the refresh, load-more, click and delete callbacks, and loads the first
 * page. Every load goes through loadMembers, which either replaces or appends to members depending
 * on pageIndex. A successful delete resets to page 1 and reloads.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.CircleUserAdapter
import app.api3.CyleFenSaleApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.CyleFenUserBean

/**
 * 圈层成员管理列表
 */
class MyCyleFenMemberActivity : BaseFragmentActivity() {
    private lateinit var binding: RefreshListBinding9
    private var adapter: CircleUserAdapter? = null
    private val api: CyleFenSaleApi = CyleFenSaleApi()
    /**
     * One-based page number sent with each query; refresh and a successful delete reset it to 1.
     */
    private var pageIndex: Int = 1
    private var layerCode: String? = ""
    private var memberTag: String? = ""
    /**
     * The same list instance the adapter receives and that item clicks index into, so it is
     * cleared and refilled in place rather than replaced.
     */
    private var members: MutableList<CyleFenUserBean> = ArrayList<CyleFenUserBean>()


    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        showOnlyBackTitle("圈层成员")
        layerCode = intent.ocQcbm
        memberTag = intent.ocPtcybs
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Uses binding and memberTag, so it depends on onInitLayout having run first; otherwise
        // the lateinit binding throws.
        adapter = CircleUserAdapter(this, members, memberTag)
        binding.list.setLayoutManager(LinearLayoutManager(this))
        binding.list.setAdapter(adapter)
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadMembers()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // pageIndex is raised before the request and is lowered when the request fails, so
            // a failed load-more asks for that page again next time.
            pageIndex++
            loadMembers()
        }
        // position indexes members directly, which assumes the adapter rows are in the same order
        // as members.
        adapter?.setOnItemClickListener { view, position ->
            openMemberInfo(members[position])
        }
        adapter?.setListener(deleteListener(this))
        loadMembers()
    }

    /**
     * Sends the member's ocCpqyhbm with a null-safe access, so a null member sends null. Only the
     * result string "1" counts as deleted; any other result shows the failure toast and leaves the
     * list untouched.
     */
    fun deleteMember(member: CyleFenUserBean?) {
        showLoadingDialog(true)
        api.deleteCpqxxYhxx(member?.ocCpqyhbm,object : HttpErrorSubscriber<Any>() {

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                if ("1" == result) {
                    ToastUtils.showToast("已成功删除成员")
                    pageIndex = 1
                    loadMembers()
                } else {
                    ToastUtils.showToast("删除失败")
                }
            }
        }, this)
    }

    /**
     * Both are called because a load can come from a refresh or a load-more, and this class does
     * not track which one started it.
     */
    private fun finishLoading() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun openMemberInfo(member: CyleFenUserBean) {
        val intent: Intent = MyCyleFenMemberInfoActivity.createIntent(this, member.ocCpqyhbm, member.vcYhmc, layerCode)
        startActivity(intent)
    }

    private fun loadMembers() {
        api.queryQcYhxxs(layerCode, memberTag, pageIndex, object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                // For example, a failed load-more of page 3 sets pageIndex back to 2. A failed
                // first page stays at 1.
                if (pageIndex > 1) {
                    pageIndex--
                }
                finishLoading()
            }

            override fun onSuccess(result: String?) {
                val pageList = JsonUtils.parseList(result, CyleFenUserBean::class.java)
                // 第一页时先清空旧数据
                if (pageIndex == 1) members.clear()
                // For example, a refresh returning 10 items followed by a load-more returning 10
                // items leaves 20 in members.
                members.addAll(pageList)
                adapter?.data = members
                finishLoading()
            }
        }, this)
    }

    /**
     * Bridges the adapter's per-item callback to a confirmation dialog; the delete runs only after
     * the user confirms.
     */
    class deleteListener(private val activity: MyCyleFenMemberActivity) : CircleUserAdapter.CircleUserListener {

        override fun onUserSelected(member: CyleFenUserBean?) {
            activity.showCancelableConfirmDialog("确认删除成员【" + member?.vcYhmc + "】?") { activity.deleteMember(member) }
        }
    }

    companion object {
        // 通过 Intent 传递的参数
        var Intent.ocQcbm: String? by StringExtra()
        var Intent.ocPtcybs: String? by StringExtra()

        /**
         * Writes the two extras that onInitLayout reads back through the same delegated
         * properties.
         */
        fun createIntent(context: Context, ocQcbm: String?, ocPtcybs: String?): Intent {
            return Intent(context, MyCyleFenMemberActivity::class.java).also {
                it.ocQcbm = ocQcbm
                it.ocPtcybs = ocPtcybs
            }
        }
    }

}
