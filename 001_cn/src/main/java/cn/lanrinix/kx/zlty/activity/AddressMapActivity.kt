/*
 * Lets the user pick an address on an AMap map and returns it to the calling screen as JSON under
 * the "data" extra. Once location permission is granted, setupMap configures the map and listens
 * for camera stops. Each stop reverse-geocodes the map center, stores province, city and district
 * in addressInfo, and then runs a 1000 m nearby POI search into the main list, which load-more
 * pages through. Typing runs a city-scoped keyword search into a second list. Tapping a POI in
 * either list calls fillAddress, which sets the result and finishes.
 */
package cn.lanrinix.kx.zlty.activity

import keyboard.KeyboardUtils
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.PoiAdapter
import app.adapter3.PoiSearchAdapter
import app.binding.MapPageBinding
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.application.CustomApplication
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.user.activity.JiLianActivity
import cn.lanrinix.kx.zlty.model.AddressInfoDetailBean
import cn.lanrinix.kx.zlty.model.AddressPoint
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import decoration.SpaceItemDecoration2

class AddressMapActivity : BaseFragmentActivity() {

    companion object

    private lateinit var binding: MapPageBinding
    private var map: AMap? = null
    private var geocodeSearch: GeocodeSearch? = null
    private var poiAdapter: PoiAdapter? = null
    private var searchAdapter: PoiSearchAdapter? = null
    /**
     * Accumulated nearby-search results; the same list instance is handed to both adapter
     * constructors in onCreate.
     */
    private val pois = mutableListOf<PoiItem>()
    /**
     * Page index for nearby search only; reset to 1 on every camera stop so the next response
     * replaces rather than appends.
     */
    private var pageNum = 1
    /**
     * Last camera target; stays null until the first camera stop, so loadMore and the post-geocode
     * search do nothing before then.
     */
    private var centerPoint: LatLng? = null
    /**
     * Holds the region from reverse geocoding or the region picker, and its city scopes both POI
     * searches; fillAddress adds the address text and coordinates before serializing it.
     */
    private val addressInfo = AddressInfoDetailBean()

    /** 填充地址信息并返回结果 */
    private fun fillAddress(item: PoiItem?) {
        KeyboardUtils.hideKeyboard(binding.searchInput)

        // Joins non-empty region names, skipping the city when it equals the province; e.g. 广东省 +
        // 深圳市 + 南山区 + snippet + title gives one unbroken string with no separators.
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(item?.provinceName)) {
            addressInfo.province = item?.provinceName
            sb.append(item?.provinceName)
        }
        if (!TextUtils.isEmpty(item?.cityName)) {
            addressInfo.city = item?.cityName
            if (item?.provinceName != item?.cityName) {
                sb.append(item?.cityName)
            }
        }
        if (!TextUtils.isEmpty(item?.adName)) {
            addressInfo.district = item?.adName
            sb.append(item?.adName)
        }
        // Snippet and title are appended only when the title is not itself the district, city or
        // province, so picking a region-level POI does not repeat its name.
        if (item?.adName != item?.title &&
            item?.cityName != item?.title &&
            item?.provinceName != item?.title
        ) {
            sb.append(item?.snippet)
            sb.append(item?.title)
        }
        addressInfo.address = sb.toString()
        val latLonPoint = item?.latLonPoint
        // Latitude and longitude are both null when the item or its point is null.
        addressInfo.point = AddressPoint(latLonPoint?.latitude, latLonPoint?.longitude)

        val resultIntent = Intent().apply {
            putExtra("data", JsonUtils.toJson(addressInfo))
        }
        // The caller reads the JSON from the "data" extra in its own result handler; finish()
        // closes this screen right after.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /** 逆地理编码查询 */
    private fun reverseGeocode(lng: LatLng) {
        val point = LatLonPoint(lng.latitude, lng.longitude)
        // Searches within a 1000 m radius using AMap's "autonavi" coordinate type; the answer
        // arrives asynchronously in onRegeocodeSearched.
        val query = RegeocodeQuery(point, 1000f, "autonavi")
        geocodeSearch?.getFromLocationAsyn(query)
    }

    /** 初始化地理编码搜索 */
    private fun setupGeocodeSearch() {
        geocodeSearch = GeocodeSearch(CustomApplication.getInstance()).apply {
            setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onGeocodeSearched(result: GeocodeResult, rCode: Int) {
                    // 1000 is the AMap success code; only the first geocode match is used, and
                    // moving the camera there triggers a new reverse geocode via the camera
                    // listener.
                    if (rCode == 1000 && result.geocodeAddressList.isNotEmpty()) {
                        result.geocodeAddressList[0].latLonPoint.apply {
                            animateToLatLng(LatLng(latitude, longitude))
                        }
                    }
                }

                // The nearby search starts only after the city is known, because searchNearbyPois
                // scopes its query by addressInfo.city; on failure no POI search runs and the list
                // keeps its old content.
                override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
                    if (rCode == 1000) {
                        val address = result.regeocodeAddress
                        addressInfo.city = address.city
                        addressInfo.province = address.province
                        addressInfo.district = address.district
                        // The tappable empty view shows the current city and opens the region
                        // picker.
                        binding.emptyView.text = address.city
                        centerPoint?.let { searchNearbyPois(it) }
                    } else {
                        ToastUtil.showToast("地址信息获取失败，请重新获取！")
                    }
                }
            })
        }
    }

    /** 初始化地图 */
    private fun setupMap() {
        val locationStyle = MyLocationStyle().apply {
            myLocationType(1)
            showMyLocation(true)
            strokeColor(Color.argb(255, 255, 255, 255))
            strokeWidth(1f)
            radiusFillColor(Color.argb(34, 20, 111, 209))
        }

        map?.apply {
            myLocationStyle = locationStyle
            // Starts at zoom level 15; rotation is disabled below while the other gestures stay
            // on.
            moveCamera(CameraUpdateFactory.zoomTo(15f))
            isMyLocationEnabled = true

            uiSettings?.apply {
                setAllGesturesEnabled(true)
                isScaleControlsEnabled = true
                isRotateGesturesEnabled = false
                isMyLocationButtonEnabled = true
                isZoomGesturesEnabled = true
            }
        }

        // Created before the camera listener is registered so the first camera stop finds a
        // non-null geocoder; otherwise reverseGeocode would silently do nothing.
        setupGeocodeSearch()

        map?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {}

            // Fires after every pan or zoom, including the first positioning, so each stop
            // restarts the chain of reverse geocode, then nearby search at page 1.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                pageNum = 1
                centerPoint = cameraPosition?.target
                centerPoint?.let { reverseGeocode(it) }
            }
        })
    }

    /** 移动到指定经纬度 */
    private fun animateToLatLng(lng: LatLng) {
        val update = CameraUpdateFactory.newLatLng(lng)
        map?.animateCamera(update)
    }

    /** 加载更多POI */
    private fun loadMore(refreshLayout: RefreshLayout) {
        // Advances the page only when a center exists; page 2 appends to the 20 items from page 1,
        // giving 40.
        centerPoint?.let {
            pageNum += 1
            searchNearbyPois(it)
        }
    }

    /** 搜索框焦点变化 */
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            KeyboardUtils.showKeyboard(binding.searchInput, 50)
            binding.actionButton.visibility = View.VISIBLE
            binding.secondListView.visibility = View.VISIBLE
        } else {
            KeyboardUtils.hideKeyboard(binding.searchInput)
            binding.actionButton.visibility = View.GONE
            binding.secondListView.visibility = View.GONE
            searchAdapter?.setData(null)
            binding.searchInput.setText("")
        }
    }

    /** 周边搜索 */
    private fun searchNearbyPois(lng: LatLng) {
        // Empty keyword and type with a city scope, narrowed to a 1000 m circle around the center
        // by the bound set below.
        val query = PoiSearch.Query("", "", addressInfo.city).apply {
            pageSize = 20
            pageNum = this@AddressMapActivity.pageNum
        }
        val poiSearch = PoiSearch(this, query).apply {
            setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiItemSearched(poiItem: PoiItem?, i: Int) {}

                override fun onPoiSearched(poiResult: PoiResult?, i: Int) {
                    // Page 1 replaces the list while later pages append; finishLoadMore stops the
                    // load-more indicator in both cases.
                    if (pageNum == 1) pois.clear()
                    poiResult?.pois?.let { pois.addAll(it) }
                    poiAdapter?.setData(pois)
                    binding.refreshLayout.finishLoadMore()
                }
            })
            bound = PoiSearch.SearchBound(LatLonPoint(lng.latitude, lng.longitude), 1000)
        }
        poiSearch.searchPOIAsyn()
    }

    /** 按关键字搜索 */
    private fun searchPoisByKeyword(keyword: String?) {
        // Null or empty input only clears the search list, so deleting all text sends no request.
        if (TextUtils.isEmpty(keyword)) {
            searchAdapter?.setData(null)
            return
        }
        // Up to 50 results, limited to the current city.
        val query = PoiSearch.Query(keyword, "", addressInfo.city).apply {
            pageSize = 50
            // Keyword search always asks for the first page, independent of nearby-search paging.
            pageNum = 1
        }
        val poiSearch = PoiSearch(this, query).apply {
            setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiItemSearched(poiItem: PoiItem?, i: Int) {}

                override fun onPoiSearched(poiResult: PoiResult?, i: Int) {
                    // Passes the device location and keyword along with the results so the search
                    // adapter can use them per item.
                    poiResult?.pois?.let { searchAdapter?.updateData(it, map?.myLocation, keyword) }
                }
            })
        }
        poiSearch.searchPOIAsyn()
    }

    /** 处理 JiLianActivity 返回结果 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one used when the empty view launches JiLianActivity.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val allAddress = data?.getStringExtra("AllAdress")
            val addressCode = data?.getStringExtra("AdressCode")
            // Expects space-separated "province city district" text with at least three parts; any
            // other shape leaves addressInfo unchanged.
            if (allAddress != null && allAddress.contains(" ")) {
                val parts = allAddress.split(" ")
                if (parts.size > 2) {
                    addressInfo.province = parts[0]
                    // For these four municipalities the first part is also used as the city;
                    // otherwise, e.g. "四川省 成都市 武侯区" gives city 成都市 and district 武侯区.
                    if (parts[0].contains("北京") || parts[0].contains("上海") ||
                        parts[0].contains("天津") || parts[0].contains("重庆")
                    ) {
                        addressInfo.city = parts[0]
                    } else {
                        addressInfo.city = parts[1]
                    }
                    addressInfo.district = parts[2]
                    binding.emptyView.text = addressInfo.city
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MapPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("定位地址")

        // The MapView must receive onCreate before its map is used further down.
        binding.mapView.onCreate(savedInstanceState)
        KeyboardUtils.hideKeyboard(binding.mapView)

        // RecyclerView 初始化
        poiAdapter = PoiAdapter(this, pois).also {
            binding.listView.layoutManager = LinearLayoutManager(this)
            binding.listView.addItemDecoration(SpaceItemDecoration2())
            binding.listView.adapter = it
            it.setListener(object : PoiAdapter.PoiSelectListener {
                override fun onPoiSelected(poiItem: PoiItem?) {
                    fillAddress(poiItem)
                }
            })
        }

        searchAdapter = PoiSearchAdapter(this, pois).also {
            binding.secondListView.layoutManager = LinearLayoutManager(this)
            binding.secondListView.addItemDecoration(SpaceItemDecoration2())
            binding.secondListView.adapter = it
            it.setListener(object : PoiSearchAdapter.PoiActionListener {
                override fun onPoiClick(poiItem: PoiItem?) {
                    fillAddress(poiItem)
                }
            })
        }

        binding.refreshLayout.setOnLoadMoreListener { refreshLayout -> loadMore(refreshLayout) }

        // 地图初始化
        map = binding.mapView.map
        // The map is configured only when permission is granted; without it no camera listener
        // exists and no POIs ever load.
        PermissionHelper.requestLocation(this, object : ToggleListener {
            override fun onGranted() {
                setupMap()
            }
        })

        // 搜索框事件
        binding.searchInput.setOnFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
        // Every text change sends a new keyword search.
        binding.searchInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchPoisByKeyword(EditTextUtils.getText(binding.searchInput))
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })

        // 点击间隔不足 500ms 时忽略（Checkable 视图除外）
        val actionButton = binding.actionButton
        actionButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks less than 500 ms after the last accepted one are ignored unless the view is
            // Checkable; the timestamp updates only on accepted clicks.
            if (currentTimeMillis - actionButton.lastClickTime > 500L || actionButton is Checkable) {
                actionButton.lastClickTime = currentTimeMillis
                KeyboardUtils.hideKeyboard(binding.mapView)
            }
        }

        val emptyView = binding.emptyView
        emptyView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - emptyView.lastClickTime > 500L || emptyView is Checkable) {
                emptyView.lastClickTime = currentTimeMillis
                // The empty string is passed as the second argument; the picked region comes back
                // in onActivityResult.
                val intent = JiLianActivity.createIntent(this, "")
                startActivityForResult(intent, 1)
            }
        }
    }

    /**
     * The lifecycle overrides below forward each callback to the MapView, which relies on
     * receiving them in step with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the MapView store its own state in the same bundle it later receives in onCreate.
        binding.mapView.onSaveInstanceState(outState)
    }
}
