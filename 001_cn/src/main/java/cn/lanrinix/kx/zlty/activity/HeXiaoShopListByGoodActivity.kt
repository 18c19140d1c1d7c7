/*
 * Lists the shops that apply to one goods item, loading them page by page from ShopApi with the
 * device's coordinates. onInitLayout sets up the layout and presenter, and applyStatusBarIfEnabled
 * builds the adapter and then asks for location permission. A successful location fix triggers the
 * first load. Pull-to-refresh resets page to 1 and load-more advances it; both go through
 * loadShops, whose callback replaces or extends shops and ends both spinners.
 */
package cn.lanrinix.kx.zlty.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding9
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.ShopListAdapter
import app.share.LocationHelper
import api2.ShopApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.SaleJiShouShopListBean
import com.amap.api.location.AMapLocation

class HeXiaoShopListByGoodActivity : BaseFragmentActivity() {

    companion object HeXiaoShopListByGoodActivityCompanion {

        /**
         * Stored through StringExtra on the Intent itself; createIntent writes it and onInitLayout
         * reads it back into goodId.
         */
        var Intent.ocSjcpxbm: String? by StringExtra()

        fun createIntent(
            context: Context,
            ocSjcpxbm: String?
        ) =
            Intent(context, HeXiaoShopListByGoodActivity::class.java).apply {
                this.ocSjcpxbm = ocSjcpxbm
            }
    }

    private lateinit var binding: RefreshListBinding9
    private var presenter: ShopApi? = null
    private var page = 1
    private var goodId: String? = null
    private var adapter: ShopListAdapter? = null
    /**
     * Start at 0.0, so a refresh before any location fix sends 0.0, 0.0 to the server.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0
    private var locationClient: LocationHelper? = null
    /**
     * Replaced with a new list on each successful load rather than changed in place, so the
     * adapter gets the new list through setData.
     */
    private var shops: List<SaleJiShouShopListBean> = mutableListOf()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = ShopListAdapter(this, shops)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter

        // No load starts here; the list stays empty until a location fix arrives or the user pulls
        // to refresh.
        requestLocationPermission()
    }

    /**
     * The page advances before the request, and onSuccess appends the loaded page to the earlier
     * ones.
     */
    private fun onLoadMore() {
        page += 1
        loadShops()
    }

    private fun onRefresh() {
        page = 1
        loadShops()
    }

    override fun onInitListeners() {
        super.onInitListeners()
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        // Because adapter is nullable and read with ?., no item listener is attached if this runs
        // before applyStatusBarIfEnabled has built the adapter.
        adapter?.setOnItemClickListener { view, position -> onItemClick(view, position) }
    }

    private fun onItemClick(view: View, position: Int) {
        val bean: SaleJiShouShopListBean = shops[position]
    }

    override fun onInitLayout() {
        super.onInitLayout()
        // binding is lateinit, so this must run before applyStatusBarIfEnabled, onInitListeners or
        // stopRefreshing touch it, or they throw.
        binding = RefreshListBinding9.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("适用店铺")
        presenter = ShopApi()

        goodId = intent.ocSjcpxbm
    }

    override fun onDestroy() {
        super.onDestroy()
        // locationClient is null if permission was never granted, so nothing is stopped then.
        locationClient?.destroyLocation()
    }

    /*
      正在停止刷新
     */
    private fun stopRefreshing() {
        // Both are finished because loadShops serves refresh and load-more alike, and the callback
        // does not know which one started it.
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    private fun loadShops() {
        presenter?.pagedQueryDhxShops(
            goodId, latitude, longitude, page,
                object : HttpErrorSubscriber<Any>() {
                    override fun onError(
                        errorCode: String?,
                        errorMessage: String?,
                    ) {
                        // On failure, shops and page are left as they are and only the spinners
                        // stop.
                        ToastUtils.showToast(errorMessage)
                        stopRefreshing()
                    }

                    override fun onSuccess(data: String?) {
                        // The first page replaces the list; later pages are appended.
                        val pageShops = JsonUtils.toListBean(data, SaleJiShouShopListBean::class.java)
                        // For example, 10 shops on page 1 then 10 on page 2 give a list of 20; a
                        // refresh back to page 1 that returns 8 leaves 8.
                        shops = if (page == 1) pageShops else shops + pageShops
                        adapter?.setData(shops)
                        stopRefreshing()
                    }
                },
                this@HeXiaoShopListByGoodActivity)
    }

    private fun requestLocationPermission() {
        PermissionHelper.requestLocation(this, object : ToggleListener {
            override fun onGranted() {
                // Location starts only on grant; if permission is refused, no automatic load
                // happens.
                startLocation()
            }
        })
    }

    private fun startLocation() {
        locationClient = LocationHelper { onLocationResult(it) }
        locationClient?.restartLocation()
    }

    private fun onLocationResult(aMapLocation: AMapLocation) {
        // errorCode 0 is AMap's success code; a failed fix keeps the old coordinates and loads
        // nothing.
        if (aMapLocation.errorCode == 0) {
            // Coordinates are updated before loadShops reads them. page is not reset, so each
            // successful fix reloads the current page, which is 1 at start-up.
            longitude = aMapLocation.longitude
            latitude = aMapLocation.latitude

            // 获取位置成功，刷新列表数据
            loadShops()
        }
    }

}
