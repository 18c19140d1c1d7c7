package cn.lanrinix.kx.zlty.activity.cylefen

import app.adapter3.MyCircleAdapter
import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.activity.SingleChoiceActivity
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.MyCyleFenBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import app.binding.RefreshButtonBinding
import app.helper.SingleChoiceIntents
import app.http.HttpErrorSubscriber
import keyboard.KeyboardUtils
import app.api3.CyleFenSaleApi

class MyCyleFenListActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: RefreshButtonBinding

    private var adapter: MyCircleAdapter? = null
    private val api = CyleFenSaleApi()
    private var page = 1
    private var cyleFenList: MutableList<MyCyleFenBean> = java.util.ArrayList()
    private var dmList: ArrayList<DmModel> = java.util.ArrayList()
    private var selectedDm: DmModel? = DmModel("00", "全部")

    private val detailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            page = 1
            loadList(true)
        }
    }
    private val filterLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The picked model replaces the filter before reloading, so loadList reads the new
            // type.
            selectedDm = SingleChoiceIntents.getPickedDmModel(result.data)
            reloadFirstPage()
        }
    }
    private val joinLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            page = 1
            loadList(true)
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // The adapter shares cyleFenList, so clearing or appending that list changes what is
        // shown once setData is called.
        adapter = MyCircleAdapter(this, cyleFenList)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(adapter)
        adapter?.setListener(CyleFenItemActionListener(this))
        // First load shows the blocking progress dialog; pull-to-refresh and load-more pass false
        // and rely on the refresh layout's own indicator.
        loadList(true)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadList(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request and lowered again if the request fails, so
            // the next load-more after an error asks for that page again.
            page++
            loadList(false)
        }
        // Clicks within 500 ms of the last handled one are ignored
        val submitButton = binding.submitButton
        submitButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view passes even inside the 500 ms window, so toggling controls are
            // never throttled.
            if (currentTimeMillis - submitButton.lastClickTime > 500L || submitButton is Checkable) {
                submitButton.lastClickTime = currentTimeMillis
                openJoinActivity()
            }
        }
        val textOne = binding.textOne
        textOne.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - textOne.lastClickTime > 500L || textOne is Checkable) {
                textOne.lastClickTime = currentTimeMillis
                // Searching restarts at page 1 with the current edit text and closes the keyboard.
                reloadFirstPage()
                KeyboardUtils.hideKeyboard(binding.editText)
            }
        }
        val textTwo = binding.textTwo
        textTwo.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - textTwo.lastClickTime > 500L || textTwo is Checkable) {
                textTwo.lastClickTime = currentTimeMillis
                openFilter()
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        // The binding is created here, so listeners and the adapter setup that touch it must run
        // after this.
        binding = RefreshButtonBinding.inflate(
            getLayoutInflater()
        )
        setContentView(binding.root)
        showTitleHeadFragment("我的圈层", this)
    }

    override fun getHeadSetting(): HeadSetting {
        val setting = HeadSetting()
        setting.setLeftImageRes(R.drawable.img_00ee)
        setting.setStrRight("去加入")
        return setting
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        openJoinActivity()
    }

    private fun openDetail(bean: MyCyleFenBean?) {
        val intent: Intent = MyCyleFenDetailActivity.Companion.createIntent(this, bean)
        detailLauncher.launch(intent)
    }

    private fun openJoinActivity() {
        val intent = Intent(this, MyCyleFenCanJoinActivity::class.java)
        joinLauncher.launch(intent)
    }

    private fun showFilterDialog() {
        val intent = SingleChoiceActivity.createEditIntent(
            this,
            "圈层类型过滤",
            dmList,
            if (selectedDm != null) selectedDm!!.getOcDm() else null,
            false
        )
        filterLauncher.launch(intent)
    }

    private fun reloadFirstPage() {
        page = 1
        loadList(true)
    }

    private fun openFilter() {
        // Types are fetched once and then kept in dmList; a failed fetch leaves the list empty so
        // the next tap tries again.
        if (dmList.size > 0) {
            showFilterDialog()
        } else {
            showLoadingDialog(true)
            api.queryUserQcxxQclxs(object : HttpErrorSubscriber<Any>() {
                override fun onError(errno: String?, err: String?) {
                    ToastUtil.showToast(err)
                    showLoadingDialog(false)
                }

                public override fun onSuccess(t: String?) {
                    showLoadingDialog(false)
                    dmList = JsonUtils.parseList(
                        t, DmModel::class.java
                    ) as ArrayList<DmModel>
                    // The "00" 全部 entry is put first so the chooser always offers clearing the
                    // filter, matching the default in selectedDm.
                    dmList.add(0, DmModel("00", "全部"))
                    showFilterDialog()
                }
            }, this)
        }
    }

    private fun loadList(loadingProgress: Boolean) {
        showLoadingDialog(loadingProgress)
        val searchText = EditTextUtils.getText(binding.editText)
        // "00" stands for all types and is sent as an empty filter
        val ocFl: String? = if ((if (selectedDm != null) selectedDm!!.getOcDm() else null) == "00") "" else (if (selectedDm != null) selectedDm!!.getOcDm() else null)
        api.queryUserQcxxs(searchText, ocFl, page, object : HttpErrorSubscriber<Any>() {
            override fun onError(errno: String?, err: String?) {
                ToastUtil.showToast(err)
                if (page > 1) {
                    page--
                }
                // Both refresh and load-more are finished on every outcome, since either gesture
                // may have started this request.
                finishRefreshing()
                showLoadingDialog(false)
            }

            public override fun onSuccess(t: String?) {
                finishRefreshing()
                showLoadingDialog(false)
                val list = JsonUtils.parseList(
                    t, MyCyleFenBean::class.java
                )

                // Page 1 replaces the list and later pages append, so every path that resets the
                // list must set page to 1 before calling loadList.
                if (page == 1) {
                    cyleFenList.clear()
                }
                cyleFenList.addAll(list)
                adapter?.setData(cyleFenList)

                // The empty layout is shown only when the whole list is empty, not when a later
                // page returns no items.
                if (cyleFenList.size == 0) {
                    binding.layoutThree.setVisibility(View.GONE)
                    binding.layoutOne.setVisibility(View.VISIBLE)
                } else {
                    binding.layoutOne.setVisibility(View.GONE)
                    binding.layoutThree.setVisibility(View.VISIBLE)
                }
            }
        }, this)
    }

    private fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    fun deleteCyleFen(bean: MyCyleFenBean?) {
        showLoadingDialog(true)
        api.deleteQcxx(bean?.ocCpqbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(errno: String?, err: String?) {
                ToastUtil.showToast(err)
                showLoadingDialog(false)
            }

            public override fun onSuccess(t: String?) {
                showLoadingDialog(false)
                val msg = JsonUtils.parseObject(
                    t, TypeMsgBean::class.java
                )
                // Only type "1" counts as success; any other type shows the server message and
                // keeps the current list.
                if (msg.type == "1") {
                    ToastUtil.showToast("已成功删除圈层信息")
                    page = 1
                    loadList(true)
                } else {
                    ToastUtil.showToast(msg.msg)
                }
            }
        }, this)
    }

    fun joinCyleFen(cpqbm: String?, type: String) {
        showLoadingDialog(true)
        api.doQcxxyqQrcl(cpqbm, type, object : HttpErrorSubscriber<Any>() {
            override fun onError(errno: String?, err: String?) {
                ToastUtil.showToast(err)
                showLoadingDialog(false)
            }

            public override fun onSuccess(t: String?) {
                showLoadingDialog(false)
                val msg = JsonUtils.parseObject(
                    t, TypeMsgBean::class.java
                )
                if (msg.type == "1") {
                    // type "0" is a refusal and "1" a join, matching the values
                    // CyleFenItemActionListener passes.
                    if (type == "0") {
                        ToastUtil.showToast("已成功拒绝加入圈层")
                    } else {
                        ToastUtil.showToast("已成功加入圈层")
                    }
                    page = 1
                    loadList(true)
                } else {
                    ToastUtil.showToast(msg.msg)
                }
            }
        }, this)
    }

    /**
     * Each action that changes membership asks for confirmation first; opening the detail does
     * not.
     */
    class CyleFenItemActionListener(private val activity: MyCyleFenListActivity) : MyCircleAdapter.CircleActionListener {
        override fun onJoin(bean: MyCyleFenBean?) {
            activity.showCancelableConfirmDialog(
                "确认要加入该圈层?"
            ) { activity.joinCyleFen(bean?.ocCpqbm, "1") }
        }

        override fun onReject(bean: MyCyleFenBean?) {
            activity.showCancelableConfirmDialog(
                "确认要拒绝加入该圈层?"
            ) { activity.joinCyleFen(bean?.ocCpqbm, "0") }
        }

        override fun onEnter(bean: MyCyleFenBean?) {
            activity.openDetail(bean)
        }

        override fun onDelete(bean: MyCyleFenBean?) {
            activity.showCancelableConfirmDialog(
                "确认删除该圈层信息?"
            ) { activity.deleteCyleFen(bean) }
        }
    }

    companion object
}
