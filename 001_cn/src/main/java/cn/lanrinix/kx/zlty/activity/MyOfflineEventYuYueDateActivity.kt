/*
 * Lists the bookable time slots for one service point and books the checked slot once the user
 * confirms. Page 1 loads as soon as the list is attached, using the address code passed in from
 * the service-point screen. Refresh and load-more share the page counter. The right title button
 * checks that a slot is chosen, shows a confirm dialog, and then calls confirmBooking with the
 * activity, address and slot codes. When the server answers with type "1" the screen returns
 * RESULT_OK and closes; any other answer shows the server message and reloads the slots from page
 * 1.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.OfflineDateAdapter
import app.api3.JserviceApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyOfflineDateBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean

class MyOfflineEventYuYueDateActivity : BaseFragmentActivity(), ITitleHead {
    /**
     * Extras written by createIntent and read in onInitLayout: ocDzbm carries the address code and
     * ocHdcybm carries the activity code.
     */
    companion object DateIntentExtras {
        var Intent.ocDzbm by StringExtra()
        var Intent.ocHdcybm by StringExtra()

        fun createIntent(context: Context, ocDzbm: String?, ocHdcybm: String?): Intent {
            return Intent(context, MyOfflineEventYuYueDateActivity::class.java).apply {
                this.ocDzbm = ocDzbm
                this.ocHdcybm = ocHdcybm
            }
        }
    }

    private lateinit var binding: RefreshListBinding9
    private var addressCode: String? = ""
    private var activityCode: String? = ""

    
    private var adapter: OfflineDateAdapter? = null
    private var requester = JserviceApi()
    private var dates = mutableListOf<MyOfflineDateBean>()
    private var page = 1

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        
        adapter = OfflineDateAdapter(this, dates)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        
        // Unlike the service-point screen, nothing waits for location here; the first load starts
        // right away with the loading dialog.
        loadSlots(true)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadSlots(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Page advances before the request and is rolled back on error.
            page++
            loadSlots(false)
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        
        showTitleHeadFragment("线下活动预约", this)
        
        addressCode = intent.ocDzbm
        activityCode = intent.ocHdcybm
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        // A null or empty checked code stops the booking with a toast.
        val addressSjId = adapter?.getCheckedCode()
        if (TextUtils.isEmpty(addressSjId)) {
            ToastUtils.showToast("请选择要预约的时间段")
            return
        }

        // The dialog warns that a booking cannot be undone, and confirmBooking runs only from its
        // confirm action.
        showCancelableConfirmDialog("线下活动预约成功后不能取消，请确认是否预约？") { confirmBooking(addressSjId) }
    }

    private fun finishRefreshLoad() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * On error only a toast is shown and the loaded list stays as it is, so the user can try
     * again.
     */
    fun confirmBooking(addressSjId: String?) {
        showLoadingDialog(true)

        requester.doXxhdYycl(activityCode, addressCode, addressSjId,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    showLoadingDialog(false)
                }

                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)

                    val typeMsg = JsonUtils.fromJson(data, TypeMsgBean::class.java)
                    // Only type "1" counts as success.
                    if (typeMsg.type == "1") {
                        ToastUtils.showToast("线下活动预约成功")
                        // The service-point screen's resultLauncher receives this OK and finishes
                        // as well.
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        // For any other type, the server's message is shown and the slot list is
                        // reloaded from page 1 with the loading dialog.
                        ToastUtils.showToast(typeMsg.msg)
                        page = 1
                        loadSlots(true)
                    }
                }
            }, this)
    }
    
    private fun loadSlots(showLoading: Boolean) {
        showLoadingDialog(showLoading)

        // Slots are queried only by address code and page.
        requester.queryKyyXxfwdFwsjs(addressCode, page, object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, msg: String?) {
                finishRefreshLoad()
                ToastUtils.showToast(msg)
                // Example: if loading page 2 fails, page returns to 1, so the next load-more asks
                // for page 2 again.
                if (page > 1) {
                    page--
                }
                showLoadingDialog(false)
            }
            
            override fun onSuccess(data: String?) {
                finishRefreshLoad()
                showLoadingDialog(false)
                
                val list = JsonUtils.fromJsonList(data, MyOfflineDateBean::class.java)
                // Each loaded page goes to the adapter through setData.
                adapter?.setData(list)
            }
        }, this)
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            setLeftImageRes(R.mipmap.nav_btn_back)
            // Labels the right title button that starts the booking in doRightImageClick.
            strRight = "预约"
        }
    }


}
