/*
 * Shows one destination on a map and opens the kp1 popup with that destination and the device's
 * location. The destination text and coordinates arrive as intent string extras. The coordinates
 * are applied only after the map reports that it has loaded, and that callback also starts a
 * location request when permission is held. The location listener fills location asynchronously,
 * so the popup receives whatever fix has arrived by the time it opens, or null. The activity
 * forwards its resume, pause and destroy calls to the map view.
 */
package com.dortania.consumer.controller.map

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.chuanglan.shanyan_sdk.MapViewModel as al
import com.chuanglan.shanyan_sdk.GPSPermissionUtils as cb0
import com.chuanglan.shanyan_sdk.SelectMapAppPop as kp1
import com.chuanglan.shanyan_sdk.ActivityCommonMapBinding
import com.chuanglan.shanyan_sdk.StatusBarUtils
import com.sankuai.waimai.router.annotation.RouterUri
import com.dortania.consumer.bean.BDMapBean
import com.dortania.newcore.binding.base.ViewModelBaseActivity
import consumer.ttpc.com.consumer.R

@RouterUri(scheme = ["ttpaicon"], host = "consumer", path = ["/map"], exported = true)
class CommonMapActivity : ViewModelBaseActivity() {
    private lateinit var binding: ActivityCommonMapBinding
    private lateinit var viewModel: al
    private lateinit var mapView: TextureMapView
    private lateinit var baiduMap: BaiduMap
    private var marker: Overlay? = null
    private var location: BDMapBean? = null
    /**
     * The destination starts empty; addressDetails fills its name and, after the map loads, the
     * coordinate extras fill latLng.
     */
    private var destination: BDMapBean = BDMapBean()
    private val markerIcon: BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(R.mipmap.map_drop)
    private lateinit var selectPop: kp1

    /**
     * Only GPS, network and offline fixes are accepted. A null result or any other locType leaves
     * the previous location in place.
     */
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation?) {
            bdLocation?.takeIf {
                it.locType == BDLocation.TypeGpsLocation ||
                    it.locType == BDLocation.TypeNetWorkLocation ||
                    it.locType == BDLocation.TypeOffLineLocation
            }?.let {
                location = BDMapBean()
                location!!.name = it.address.district
                location!!.latLng = LatLng(it.latitude, it.longitude)
            }
        }
    }

    /**
     * Without location permission nothing is requested, so location stays null.
     */
    private fun requestLocation() {
        if (cb0.getInstance().hasLocationPermission(this)) {
            cb0.getInstance().requestLocation(this, locationListener, 3)
        }

    }

    /**
     * The zoom changes only when the current level differs from the requested one, which is 19 by
     * default. The old marker is then replaced, so at most one marker from this method is on the
     * map, and the camera centres on latLng.
     */
    private fun moveToLocation(latLng: LatLng, zoom: Float = 19F) {
        if (baiduMap.mapStatus?.zoom != zoom) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom))
        }
        marker?.remove()
        val option = MarkerOptions().position(latLng).icon(markerIcon)
        marker = baiduMap.addOverlay(option)
        val update = MapStatusUpdateFactory.newLatLng(latLng)
        baiduMap.setMapStatus(update)
    }

    private fun onMapLoaded() {
        requestLocation()
        // Both extras must parse as numbers. For example, "31.2" with "abc" gives a null lng, so
        // neither the destination nor the camera changes.
        val lat = intent.getStringExtra("latitude")?.toDoubleOrNull()
        val lng = intent.getStringExtra("longitude")?.toDoubleOrNull()

        if (lat != null && lng != null) {
            destination.latLng = LatLng(lat, lng)
            moveToLocation(LatLng(lat, lng))
        }
    }

    private fun showSelectPop(view: View) {
        // A new popup is built on every tap with the current location and destination, so
        // isShowing is checked on that new instance.
        selectPop = kp1(this, location, destination)
        if (!selectPop.isShowing) {
            selectPop.showAtLocation(view, Gravity.CENTER, 0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is set up before super.onCreate runs.
        StatusBarUtils.setup(this, true)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_map)
        viewModel = ViewModelProvider.NewInstanceFactory().create(al::class.java)
        binding.setVariable(3, viewModel)
        binding.lifecycleOwner = this
        lifecycle.addObserver(viewModel)
        viewModel.setActivityHelperRegistryOwner(this)

        mapView = binding.commonMapView
        mapView.showZoomControls(false)
        mapView.showScaleControl(false)
        baiduMap = mapView.map
        baiduMap.setViewPadding(30, 0, 30, 20)
        // Coordinate handling waits for this callback because the map must finish loading before
        // it can move.
        baiduMap.setOnMapLoadedCallback { onMapLoaded() }

        intent.getStringExtra("addressName")?.let {
            binding.commonMapNameTv.text = it
        }
        intent.getStringExtra("addressDetails")?.let {
            binding.commonMapDetailsTv.text = it
            // The destination name comes from addressDetails, not from addressName.
            destination.name = it
        }
        binding.commonMapNaviTv.setOnClickListener {
            showSelectPop(it)
        }
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        // The map view pauses before super.onPause; on destroy it is torn down before
        // super.onDestroy.
        mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }
}
