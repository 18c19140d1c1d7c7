/*
 * Lets the user pick one examination center from a paged, searchable list and returns the choice
 * to the calling screen as JSON. Paging state lives in pageNo and searchKeyword. Load-more
 * advances the page, while pull-to-refresh, a search or cancelling a search restart at page 1.
 * Each reply is either appended to hospitals or replaces it. HospitalListAdapter draws that same
 * list and marks the entry whose code matches the one passed in.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ActivityApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.widget.DividerItemDecoration
import cn.lanrinix.common.widget.SearchPopupHelper
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.SaleTiJianHospitalBean
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import choice.SingleChoiceAdapter

class SaleTiJianHospitalListActivity : BaseFragmentActivity(), ITitleHead {
    companion object {
        //从前一页面传递过来的参数
        var Intent.ocCpqbm by StringExtra()//产品权限编码
        var Intent.ocCode by StringExtra()//上一页面已选择的体检中心编码，默认进去的时候就选中
    }

    //列表数据填充以及各种网络请求时使用的类对象
    private lateinit var binding: RefreshListBinding9
    private var presenter: ActivityApi? = null

    //搜索弹出框对象
    private var searchDialog: SearchPopupHelper? = null

    private var productCode: String? = null
    private var selectedCode: String? = null

    //用于查询体检机构的关键词
    private var searchKeyword = ""

    //当前列表分页功能的页数
    private var pageNo = 1

    //每次查询以及上拉刷新的数据实体集合对象
    private var hospitalAdapter: HospitalListAdapter? = null
    /**
     * This list is shared with HospitalListAdapter and indexed by click position, so it must hold
     * exactly the rows the adapter shows.
     */
    private var hospitals = mutableListOf<SaleTiJianHospitalBean>()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        presenter = ActivityApi()
        hospitalAdapter = HospitalListAdapter()
        hospitalAdapter?.setOnItemClickListener { item ->
            // 回调参数是被点击行的下标
            returnSelectedHospital(hospitals[item])
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.addItemDecoration(DividerItemDecoration(this))
        binding.list.setBackgroundColor(ContextCompat.getColor(this, R.color.global_bg))
        binding.list.setAdapter(hospitalAdapter)
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, and onError steps it back if the load
            // fails.
            pageNo++
            loadHospitals()
        }
        binding.refreshLayout.setOnRefreshListener {
            refreshHospitals()
        }
        loadHospitals()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("选择体检机构", this)
        productCode = intent.ocCpqbm
        selectedCode = intent.ocCode
    }

    /**
     * Puts a back icon on the left and a search icon on the right; their clicks arrive in
     * doLeftImageClick and doRightImageClick.
     */
    override fun getHeadSetting(): HeadSetting? {
        var headSetting = HeadSetting()
        headSetting.setLeftImageRes(R.drawable.uc_toplist_backbutton_normal)
        headSetting.setRightImageRes(R.drawable.seek_patient_normal)
        return headSetting
    }


    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        showSearchDialog()
    }

    /**
     * 从第一页重新查询
     */
    private fun refreshHospitals() {
        // The keyword is kept, so a pull-to-refresh repeats the current search.
        pageNo = 1
        loadHospitals()
    }

    /**
     * 查询体检中心
     */
    private fun loadHospitals() {
        presenter?.queryTjzxsPage(productCode, searchKeyword, pageNo,
            object : HttpErrorSubscriber<Any?>() {
                override fun onError(code: String?, message: String?) {
                    // Both are stopped because the same callback serves pull-to-refresh and
                    // load-more.
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()
                    ToastUtils.showToast(message)
                    // Undoes the increment made before a load-more: if page 3 fails, pageNo drops
                    // back to 2, so the next pull retries page 3; page 1 is never lowered.
                    if (pageNo > 1) {
                        pageNo--
                    }
                }

                override fun onSuccess(result: String) {
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()
                    val pageHospitals = JsonUtils.parseList(
                        result,
                        SaleTiJianHospitalBean::class.java
                    )
                    // Page 1 replaces the list, as after a refresh or a new search; later pages
                    // are appended.
                    if (pageNo == 1) { //需要把集合数据清除
                        hospitals.clear()
                    }
                    hospitals.addAll(pageHospitals)
                    // The index is recomputed over the whole list after each page, since the
                    // preselected center may arrive on any page. With codes A, B, C and
                    // selectedCode B the index is 1, and -1 means nothing is marked.
                    var selectedIndex = -1
                    for (i in hospitals.indices) {
                        if (hospitals[i].ocTjzxbm == selectedCode) {//匹配上一页面已经选中的体检机构编码，作标记使用
                            selectedIndex = i
                        }
                    }

                    hospitalAdapter?.setDataWithSelection(hospitals, selectedIndex)//更新UI
                    // Because the list accumulates across pages, this fires only when no page so
                    // far has returned anything.
                    if (hospitals.size == 0) {
                        ToastUtils.showToast("未查询到体检机构")
                    }
                }
            }, this)
    }

    /**
     * 将已选择的体检机构返回上一个页面
     * @param hospitalBean
     */
    private fun returnSelectedHospital(hospitalBean: SaleTiJianHospitalBean?) {
        val intent = Intent()
        // The caller reads the chosen bean back as JSON under the "data" key.
        intent.putExtra("data", JsonUtils.toJson(hospitalBean))
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * 展示搜索输入框
     */
    private fun showSearchDialog() {
        // The dialog is built once and reused, so its listener is registered only a single time.
        if (searchDialog == null) {
            searchDialog = SearchPopupHelper(
                this,
                "体检机构：",
                "请输入体检机构名称",
                titleHeadFragment.titleText
            )
            searchDialog?.setSearchListener(object : SearchPopupHelper.SearchListener {
                override fun onSearch(mSearch: String) {
                    // A new keyword restarts paging from page 1.
                    searchKeyword = mSearch
                    refreshHospitals()
                }

                override
                /**
                 * 关闭搜索框需要做的后续动作
                 */
                fun onCancel() {
                    // Cancelling drops the filter and reloads the unfiltered list from page 1.
                    searchKeyword = ""
                    refreshHospitals()
                }
            })
        }
        searchDialog?.show()
    }


    /**
     * Declared inner so it can pass the activity's own hospitals list to SingleChoiceAdapter; each
     * row shows the center's vcTjzxmc.
     */
    inner class HospitalListAdapter :
        SingleChoiceAdapter<SaleTiJianHospitalBean>(this@SaleTiJianHospitalListActivity, hospitals) {
        /**
         * 填充每行数据
         * @param item
         * @return
         */
        override fun getItemText(item: SaleTiJianHospitalBean?): String? {
            return item?.vcTjzxmc
        }
    }
}
