/*
 * Lets the user pick a location on a Baidu map, with a keyword search list in a bottom sheet, and
 * hands the choice back to the caller as a result. onCreate wires a MapSearchViewModel to the
 * layout. Once the map has loaded, locating starts: a GPS fix searches nearby POIs and drops a
 * marker, while missing permission falls back to geocoding an intent extra. LiveData from the view
 * model drives the rest: a selected place re-centres the map, focus requests toggle the keyboard,
 * and a result bundle finishes the activity. Bottom sheet state changes scroll the map by the
 * sheet height, and currentOffsetPx records which way it was last shifted so each shift is applied
 * once.
 */
package com.dortania.consumer.controller.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.chuanglan.shanyan_sdk.GPSPermissionUtils
import com.chuanglan.shanyan_sdk.KeyboardWatcher
import com.chuanglan.shanyan_sdk.MapPageBinding
import com.chuanglan.shanyan_sdk.StatusBarUtils
import com.chuanglan.shanyan_sdk.Tools
import com.google.android.material.bottomsheet.BottomSheetBehavior
import consumer.ttpc.com.consumer.R

/**
 * 卖车地图页面
 */
class SellCarMapActivity : AppCompatActivity(),
    BaiduMap.OnMapClickListener,
    KeyboardWatcher.Callback {

    /* 常量 & 状态 */
    private val tag = "SellCarMapActivity"

    private var mapView: MapView? = null
    private var baiduMap: BaiduMap? = null
    /**
     * Keyboard watcher attached in setupListeners and detached in onDestroy; its shown callback
     * expands the sheet.
     */
    private var locationHelper: KeyboardWatcher? = null
    /**
     * Assigned in setupBottomSheet, which runs last in onCreate, so it is null during the earlier
     * setup calls.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    private lateinit var dataBinding: MapPageBinding
    private lateinit var viewModel: MapSearchViewModel

    /**
     * Tracks the map's shift for the sheet: it starts at -sheetHeightPx and becomes +sheetHeightPx
     * after the expanded shift, while hiddenOffsetPx keeps the starting value.
     */
    private var currentOffsetPx: Int = 0
    private var hiddenOffsetPx: Int = 0
    private var sheetHeightPx: Int = 0

    /**
     * One icon reused for every marker that placeMarkerAt adds.
     */
    private val markerIcon: BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(R.mipmap.map_drop)
    /**
     * The single marker on the map; placeMarkerAt removes it before adding the next one.
     */
    private var locationMarker: Overlay? = null

    /* 生命周期 */
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setup(this, true)
        super.onCreate(savedInstanceState)

        dataBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_sell_car_map
        )
        // Built straight from the factory, so each onCreate gets a new instance.
        viewModel = ViewModelProvider.NewInstanceFactory().create(MapSearchViewModel::class.java)
        dataBinding.setVariable(3, viewModel)
        dataBinding.lifecycleOwner = this
        // Registered so the view model receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        observeViewModel()
        setupMap()
        setupListeners()
        setupBottomSheet()
    }

    override fun onResume() {
        // Baidu's MapView needs the host's resume and pause forwarded to it.
        mapView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Stops watching the keyboard, clears overlays including the marker, destroys the map
        // view, then drops the reference so later null-safe calls do nothing.
        locationHelper?.detach()
        baiduMap?.clear()
        mapView?.onDestroy()
        mapView = null
        super.onDestroy()
    }

    /* ---------------- LiveData 订阅 ---------------- */

    /**
     * 订阅ViewModel的所有LiveData、可见性请求
     */
    private fun observeViewModel() {
        // Hands the launching intent to the view model before any observer is registered.
        viewModel.setModel(intent)

        // 选中地点后定位
        viewModel.selectedLatLng.observe(this) { expandSheetAndLocate(it) }

        // 地理编码设置中心点
        viewModel.geoCodeLatLng.observe(this) { placeMarkerAt(it!!, 14f) }

        // 输入框焦点管理
        viewModel.searchFocus.observe(this) { hasFocus ->
            if (hasFocus!!) Tools.hideKeyboard(this)
            else focusSearchInput(dataBinding.searchInput)
        }

        // 结果回传
        viewModel.resultLiveData.observe(this) { bundle ->
            bundle?.let { setResult(Activity.RESULT_OK, Intent().putExtras(it)) }
            // Finishes even when the bundle is null, in which case no result is set and the caller
            // gets the default cancelled result.
            finish()
        }
    }

    /* ---------------- 控件 & 交互 ---------------- */

    private fun setupListeners() {
        // 关键字输入
        dataBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, i: Int, b: Int, c: Int) {
                // An empty query clears the suggestion list at once; afterTextChanged still passes
                // the empty string on to requestSuggestions.
                if (s.isNullOrEmpty()) viewModel.items.clear()
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.requestSuggestions(s.toString().trim())
            }
        })

        // The watcher calls back into onKeyboardShown and onKeyboardHidden below.
        locationHelper = KeyboardWatcher.attach(this, this)

        // RecyclerView 滚动时自动收起键盘
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, state: Int) {
                super.onScrollStateChanged(rv, state)
                // Only the start of a user drag hides the keyboard, not settling or programmatic
                // scrolls.
                if (state == RecyclerView.SCROLL_STATE_DRAGGING)
                    Tools.hideKeyboard(this@SellCarMapActivity)
            }
        })

        // 展开 / 收起面板
        dataBinding.closeImage.setOnClickListener {
            // Any state other than collapsed, such as expanded, dragging or settling, goes to
            // collapsed.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            else
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /* ---------------- Map 交互 ---------------- */

    private fun setupMap() {
        dataBinding.mapView.apply {
            showZoomControls(false)
            showScaleControl(false)
            mapView = this
        }
        baiduMap = mapView?.map?.also { bMap ->
            bMap.setOnMapClickListener(this@SellCarMapActivity)
            //这个控制的是center的值
            bMap.setViewPadding(30, 0, 30, 20)
        }

        // Locating waits until the map has finished loading, so the first marker is placed on a
        // ready map.
        baiduMap?.setOnMapLoadedCallback {
            startLocation()
        }
    }

    /**
     * 根据 LatLng 在地图上放置一个 Marker，并平移地图
     */
    private fun placeMarkerAt(location: LatLng, zoom: Float) {
        // Zooms only when the level differs, for example 17.5 after a GPS fix, 14 for a geocoded
        // address and 19 for a picked place.
        if (baiduMap?.mapStatus?.zoom != zoom)
            baiduMap?.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom))

        locationMarker?.remove()
        locationMarker = baiduMap?.addOverlay(
            MarkerOptions().position(location).icon(markerIcon)
        )

        // 先把中心点移动到标记点，再根据面板状态微调
        baiduMap?.setMapStatus(MapStatusUpdateFactory.newLatLng(location))

        // With the sheet expanded, the centred point is scrolled by the 280 dp sheet height; this
        // shift is not recorded in currentOffsetPx.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED)
            mapView?.map?.setMapStatus(
                MapStatusUpdateFactory.scrollBy(0, Tools.dpToPx(this, 280f))
            )
    }

    private fun expandSheetAndLocate(latLng: LatLng?) {
        // A null LatLng is ignored; otherwise the sheet is asked to expand and the keyboard is
        // hidden before the marker is placed.
        latLng?.let {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            Tools.hideKeyboard(this)
            placeMarkerAt(it, 19f)
        }
    }

    /* ---------------- 定位 ---------------- */

    private fun startLocation() {
        // Without permission nothing is requested and the geocoding fallback runs at once; a null
        // fix from the listener is dropped with no fallback.
        if (GPSPermissionUtils.getInstance().hasLocationPermission(this)) {
            GPSPermissionUtils.getInstance().requestLocation(
                this,
                object : BDAbstractLocationListener() {
                    override fun onReceiveLocation(loc: BDLocation?) {
                        loc ?: return
                        handleLocationResult(LatLng(loc.latitude, loc.longitude), loc.city, loc.addrStr)
                    }
                }, 3
            )
        } else {
            handleLocationResult(null, "", "")
        }
    }

    /* ---------------- 定位结果回调 ---------------- */

    override fun onKeyboardShown(position: Int) {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * 统一处理定位 & 拿到 LatLng 后的业务
     */
    private fun handleLocationResult(latLng: LatLng?, city: String?, address: String?) {
        // With a fix, nearby POIs are searched and the marker is placed at zoom 17.5. Without one,
        // the title extra is geocoded if present, otherwise the checkCity extra; the built-in city
        // is used only when extras exist but lack checkCity.
        if (latLng != null) {
            viewModel.searchNearbyPois(latLng, city, address)
            placeMarkerAt(latLng, 17.5F)
        } else {
            if (intent?.getStringExtra("title") != null) {
                viewModel.geocodeAddress(intent.extras?.getString("title"))
            } else viewModel.geocodeAddress(intent?.extras?.getString(("checkCity"), "上海"))
        }
    }

    /**
     * 聚焦到搜索框
     */
    private fun focusSearchInput(input: EditText) {
        // The box is made focusable first, since requestFocus fails on a view that cannot take
        // focus, and soft input is then forced visible for this window.
        input.isFocusable = true
        input.isFocusableInTouchMode = true
        input.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        Tools.showKeyboard(this, input)
    }

    /* ---------------- BottomSheet 配置 ---------------- */

    private fun setupBottomSheet() {
        // Worked example at 3 px per dp: sheetHeightPx is 840, and currentOffsetPx and
        // hiddenOffsetPx both start at -840.
        sheetHeightPx = Tools.dpToPx(this, 280f)
        currentOffsetPx = -sheetHeightPx
        hiddenOffsetPx = currentOffsetPx

        bottomSheetBehavior = BottomSheetBehavior.from(dataBinding.autoLayout)
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bs: View, offset: Float) {}
            override fun onStateChanged(bs: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        dataBinding.closeImage.setImageResource(R.mipmap.arrow_black_down)
                        // Runs only when currentOffsetPx is -sheetHeightPx. With 840 px, -840 +
                        // 840 == 0, so the offset becomes 840 and the map scrolls by 840. A second
                        // EXPANDED event finds 840 + 840 != 0 and does nothing.
                        if (currentOffsetPx + sheetHeightPx == 0) {
                            currentOffsetPx = sheetHeightPx
                            mapView?.map?.animateMapStatus(
                                MapStatusUpdateFactory.scrollBy(0, sheetHeightPx)
                            )
                        }
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        dataBinding.closeImage.setImageResource(R.drawable.iv_map_)
                        // This is the reverse case: from 840, 840 + (-840) == 0, so the offset
                        // returns to -840 and the map scrolls by -840, undoing the expanded shift.
                        // A collapse from the start value finds -840 - 840 != 0 and is skipped.
                        if (currentOffsetPx + hiddenOffsetPx == 0) {
                            currentOffsetPx = hiddenOffsetPx
                            mapView?.map?.animateMapStatus(
                                MapStatusUpdateFactory.scrollBy(0, hiddenOffsetPx)
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Tapping the map only hides the keyboard; the tapped point is not used.
     */
    override fun onMapClick(point: LatLng) { Tools.hideKeyboard(this) }

    /**
     * Hiding the keyboard leaves the sheet in whatever state it is in.
     */
    override fun onKeyboardHidden(errorCode: Int) {}

    /**
     * Taps on map POIs are ignored.
     */
    override fun onMapPoiClick(mapPoi: MapPoi?) {}

}
