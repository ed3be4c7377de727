/*
 * Shows a full-screen popup that sends a route from an optional origin to a destination into one
 * of three map apps. Construction first converts both points in place with convertToGcj02, then
 * scans installed packages to fill appPackages and hides or relabels the choices. Each choice's
 * view tag holds its package name, and onClick uses that tag to look in appPackages and pick
 * either a URI builder or a web page through openUrl. The URI builders read coordinates that are
 * already converted.
 */
package com.chuanglan.shanyan_sdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.baidu.mapapi.model.LatLng
import com.dortania.consumer.bean.BDMapBean

import consumer.ttpc.com.consumer.R

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class SelectMapAppPop(
    activity: Activity?,
    private var originLocation: BDMapBean?,
    private var destinationLocation: BDMapBean
) : BasePopup<ViewDataBinding?>(activity), View.OnClickListener {

    /**
     * Maps each supported package name to 0 for not installed or 1 for installed; every entry
     * starts at 0 and init sets the installed ones to 1.
     */
    private val appPackages = mutableMapOf<String, Int>(
        "com.baidu.BaiduMap" to 0,
        "com.autonavi.minimap" to 0,
        "com.tencent.map" to 0
    )

    private lateinit var tvTencentMap: TextView
    private lateinit var tvAutonaviMap: TextView
    private lateinit var tvBaiduMap: TextView

    init {
        // Both calls change the caller's beans in place, so from here on their latLng holds the
        // converted value that every URI builder sends.
        originLocation.convertToGcj02()
        destinationLocation.convertToGcj02()
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // A null activity or package manager gives null here, and every entry stays 0.
        val packageInfos = activity?.packageManager?.getInstalledPackages(0)
        val inApp = appPackages.keys
        if (packageInfos != null) { //有安装的应用
            for (pinfo in packageInfos) {
                if (inApp.contains(pinfo.packageName)) {
                    appPackages[pinfo.packageName] = 1
                }
            }
        }

        // Each tag is set to the same string as an appPackages key, which lets the loop below and
        // onClick match a view to its install state.
        tvTencentMap = rootView.findViewById<TextView>(R.id.tv_tencent_map).also {
            it.tag = "com.tencent.map"
        }
        tvAutonaviMap = rootView.findViewById<TextView>(R.id.tv_autonavi_map).also {
            it.tag = "com.autonavi.minimap"
        }
        tvBaiduMap = rootView.findViewById<TextView>(R.id.tv_baidu_map).also {
            it.tag = "com.baidu.BaiduMap"
        }
        // When nothing is installed, the two visible entries stay clickable and lead to web pages,
        // since their map value is still 0.
        if (appPackages.values.none { it == 1 }) { //未安装应用
            tvTencentMap.setVisibility(View.GONE)
            tvAutonaviMap.text = "高德地图（需要安装）"
            tvBaiduMap.text = "百度地图（需要安装）"
        } else { //至少安装了一个应用 只显示安装了的应用
            // Only entries still at 0 are hidden, so with at least one app installed just the
            // installed ones remain.
            for ((key, value) in appPackages) {
                if (value == 0) {
                    if (tvTencentMap.tag == key) {
                        tvTencentMap.setVisibility(View.GONE)
                        rootView.findViewById<View>(R.id.tv_tencent_map_line).setVisibility(View.GONE)
                    } else if (tvAutonaviMap.tag == key) {
                        tvAutonaviMap.setVisibility(View.GONE)
                        rootView.findViewById<View>(R.id.tv_autonavi_map_line).setVisibility(View.GONE)
                    } else if (tvBaiduMap.tag == key) {
                        tvBaiduMap.setVisibility(View.GONE)
                    }
                }
            }
        }
        tvTencentMap.setOnClickListener(this)
        tvAutonaviMap.setOnClickListener(this)
        tvBaiduMap.setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_close).setOnClickListener(this)
    }

    /**
     * Does nothing when the bean or its latLng is null.
     */
    fun BDMapBean?.convertToGcj02(){
        if (this == null) return
        val latLng = latLng ?: return
        // Applies the commonly used BD-09 to GCJ-02 formula: it removes the 0.0065 and 0.006
        // degree offsets, then shrinks the radius and turns the angle by small sine and cosine
        // terms.
        val x = latLng.longitude - 0.0065
        val y = latLng.latitude - 0.006
        // For example, a longitude of 116.4065 first becomes 116.4, and the result differs from
        // that by well under 0.0001 degrees.
        var z = sqrt(x * x + y * y) - 0.00002 * sin(y * (PI * 3000.0 / 180.0))
        var theta = atan2(y, x) - 0.000003 * cos(x * (PI * 3000.0 / 180.0))
        val realLng = z * cos(theta)
        val realLat = z * sin(theta)
        this.latLng = LatLng(realLat, realLng)
    }

    /**
     * The default coord_type of gcj02 matches the conversion done in init. The origin is optional
     * and is left out when it is null.
     */
    fun openBaiduMap(cordType: String= "gcj02") {
        val sb = StringBuffer()
        sb.append("baidumap://map/direction?")
        //起点，可选
        val originLatLng = originLocation?.latLng
        originLatLng?.let {
            sb.append("origin=" + it.latitude + "," + it.longitude + "&")
        }
        //终点
        val destinationLatLng = destinationLocation.latLng!!
        sb.append(
            "destination=latlng:" + destinationLatLng.latitude + "," + destinationLatLng.longitude +
                    "|name:" + destinationLocation.name + "&coord_type=" + cordType + "&" + "src=com.example.mapclient"
        )

        val intent = Intent()
        intent.setData(Uri.parse(sb.toString()))
        activity.startActivity(intent) //启动调用
    }

    /**
     * Opens the address with ACTION_VIEW. onClick uses it when the chosen app is not installed.
     */
    fun openUrl(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url) // url为你要链接的地址
        activity.startActivity(intent)
    }

    fun openAmap() {
        val sb = StringBuffer()
        sb.append("amapuri://route/plan/?")
        originLocation?.latLng?.let {
            sb.append("slat=" + it.latitude + "&slon=" + it.longitude + "&")
        }
        // onClick only calls this after it has checked that the destination latLng is not null, so
        // this assertion holds on that path.
        val destinationLatLng = destinationLocation.latLng!!
        sb.append(
            "dlat=" + destinationLatLng.latitude + "&dlon=" + destinationLatLng.longitude + "&" +
                    "dname=" + destinationLocation.name + "&dev=0&t=0&" + "sourceApplication=com.example.mapclient"
        )
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(sb.toString()))
        activity.startActivity(intent) //启动调用
    }

    fun openTencentMap() {
        val sb = StringBuffer()
        sb.append("qqmap://map/routeplan?type=drive&")
        originLocation?.latLng?.let {
            sb.append("fromcoord=" + it.latitude + "," + it.longitude + "&")
        }
        destinationLocation.let {
            sb.append(
                "to=" + it.name + "&" +
                        "tocoord=" + it.latLng!!.latitude + "," + it.latLng!!.longitude
            )
        }
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(sb.toString()))
        activity.startActivity(intent) //启动调用
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_select_map_app
    }

    /**
     * The popup cannot be cancelled, so the close view is the way to dismiss it.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun onClick(view: View?) {
        // This check comes before any branch, so while the destination has no coordinates, every
        // click is ignored, including close.
        if (destinationLocation.latLng==null){
            return
        }
        if (view?.id == R.id.tv_tencent_map) { //腾讯地图
            openTencentMap()
        } else if (view?.id == R.id.tv_baidu_map) { //百度地图
            // The view's tag is the package key set in init, so a value of 0 means the app is
            // missing.
            if (appPackages[view.tag] == 0) {
                openUrl("https://map.baidu.com/zt/qudao/newfengchao/1012337a/html/slide.html")
            } else {
                openBaiduMap()
            }
        } else if (view?.id == R.id.tv_autonavi_map) { //高德地图
            if (appPackages[view.tag] == 0) {
                openUrl("https://wap.amap.com/?from=m&type=m")
            } else {
                openAmap()
            }
        } else if (view?.id == R.id.tv_close) { //关闭
            dismiss()
        }
    }
}
