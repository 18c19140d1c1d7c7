/*
 * Lists offline service points near the user for an offline-activity booking, and passes the
 * chosen point on to the time-slot screen. onInitLayout inflates the binding and reads the
 * activity and venue codes from the intent. applyStatusBarIfEnabled attaches the adapter and asks
 * for location permission. Once permission is granted, a location fix triggers the first page
 * load, and refresh and load-more then reuse the shared page counter and stored location. The
 * right title button opens the date screen through resultLauncher, and when that screen returns
 * RESULT_OK this screen passes it back to its own caller and closes.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.OfflinePointAdapter2
import app.api3.JserviceApi
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.share.LocationHelper
import contract.IntentResultContract
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyOfflinePointBean
import com.amap.api.location.AMapLocation

class MyOfflineEventYuYueAddressActivity : BaseFragmentActivity(), ITitleHead {
    /**
     * Intent extension properties backed by StringExtra; createIntent writes them and onInitLayout
     * reads them back.
     */
    companion object AddressIntentExtras {
        var Intent.ocHdcybm by StringExtra()
        var Intent.ocCpqbm by StringExtra()

        fun createIntent(context: Context, ocHdcybm: String?, ocCpqbm: String?): Intent {
            return Intent(context, MyOfflineEventYuYueAddressActivity::class.java).apply {
                this.ocHdcybm = ocHdcybm
                this.ocCpqbm = ocCpqbm
            }
        }
    }

    private lateinit var binding: RefreshListBinding9
    private var activityCode: String? = ""
    private var venueCode: String? = ""
    
    private var adapter: OfflinePointAdapter2? = null
    private var requester = JserviceApi()
    private var points = mutableListOf<MyOfflinePointBean>()
    private var page = 1
    private var locationClient: LocationHelper? = null
    private var location: AMapLocation? = null
    
    /**
     * A RESULT_OK from the date screen means the booking went through, so this screen returns OK
     * too and the whole booking flow unwinds.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(IntentResultContract()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        
        // The adapter gets the points list at creation; each loaded page is handed over later
        // through setData.
        adapter = OfflinePointAdapter2(this, points)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter

        // No points request is made at this stage; the first load waits for a successful location
        // fix.
        requestLocationPermission()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            // Without a location fix, locate first; the points load once it arrives
            if (location == null) {
                restartLocating()
            } else {
                loadPoints(false)
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Page advances before the request; a failed request steps it back so the page is
            // retried next time.
            page++
            loadPoints(false)
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        
        showTitleHeadFragment("线下活动预约", this)
        
        activityCode = intent.ocHdcybm
        venueCode = intent.ocCpqbm
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        // A null or empty selection stops navigation with a toast.
        val addressCode = adapter?.selectedCode
        if (TextUtils.isEmpty(addressCode)) {
            ToastUtils.showToast("请选择要预约的服务点")
            return
        }

        // The selected point code becomes the date screen's address code, and activityCode is
        // forwarded; venueCode is not passed on.
        val intent = MyOfflineEventYuYueDateActivity.createIntent(this, addressCode, activityCode)
        resultLauncher.launch(intent)
    }

    /**
     * Refresh and load-more share the same request callbacks, so both indicators are ended here.
     */
    private fun finishLoading() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }
    
    private fun requestLocationPermission() {
        PermissionHelper.requestLocation(this, object : ToggleListener {
            override fun onGranted() {
                restartLocating()
            }
        })
    }

    private fun restartLocating() {
        locationClient = LocationHelper {
            // A failed fix loads no points but still finishes the refresh indicator.
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                location = it
                // The load triggered by a fix shows the loading dialog, while pull-driven loads
                // pass false.
                loadPoints(true)
            } else {
                finishLoading()
            }
        }
        // locationClient was assigned on the line above, so the !! cannot throw here.
        locationClient!!.restartLocation()
    }

    private fun loadPoints(showLoading: Boolean) {
        showLoadingDialog(showLoading)
        
        // The three empty strings fill unused filter arguments; latitude and longitude are null if
        // load-more runs before any fix.
        requester.queryKyyXxfwds(venueCode, "", "", "",
            location?.latitude,
            location?.longitude,
            page,
            object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String?, msg: String?) {
                // Example: a failed request for page 3 drops page back to 2, so the next load-more
                // asks for 3 again; page 1 is never decremented.
                if (page > 1) page--
                finishLoading()
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }
            
            override fun onSuccess(data: String?) {
                finishLoading()
                showLoadingDialog(false)
                
                val list = JsonUtils.fromJsonList(data, MyOfflinePointBean::class.java)
                // Results go to the adapter the same way whether they came from a refresh (page 1)
                // or a later page.
                adapter?.setData(list)
            }
        }, this)
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            setLeftImageRes(R.mipmap.nav_btn_back)
            // Labels the right title button whose click doRightImageClick handles.
            strRight = "下一步"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        
        // Stops location updates so the fix callback cannot fire after the activity is gone.
        locationClient?.destroyLocation()
    }
}
