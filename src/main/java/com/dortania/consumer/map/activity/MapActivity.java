/*
 * Shows the device's position and heading on a Baidu map, finds a destination by keyword within a
 * city, marks it, and starts turn-by-turn navigation when its info window is tapped. onCreate
 * reads the keyword, attribute and city from the launching Intent, starts location updates every
 * 2000 ms, and starts the navigation engine once a folder on external storage is ready. Each
 * location fix refreshes the shared position fields and, while no marker exists, issues a city POI
 * search whose first hit becomes the destination and marker. Orientation sensor events redraw the
 * location dot with the newest heading using those same fields. Tapping the info window calls
 * launchNavigation, which plans a route from the current fix to the destination and, through
 * NaviRoutePlanListener, opens MapNavActivity.
 */
package com.dortania.consumer.map.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.dortania.consumer.base.ConsuemerBaseActivity;

import consumer.ttpc.com.consumer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 在百度地图中显示用户位置（以小蓝点的形式展现），并支持方向显示。
 * 按关键词在城市内检索目的地并以Marker标注，点击信息窗口发起导航。
 */
public class MapActivity extends ConsuemerBaseActivity implements
        OnGetPoiSearchResultListener, BDLocationListener, SensorEventListener {
    private MapView mapView;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private MyLocationConfiguration.LocationMode locationMode;
    private SensorManager sensorManager;
    private String address;
    private float accuracy;
    private MyLocationData locationData;
    /**
     * Last raw sensor azimuth, kept so onSensorChanged can ignore changes of one degree or less.
     */
    private Double lastHeading = 0.0;
    /**
     * Whole-degree heading written into every MyLocationData; both the location callback and the
     * sensor callback read it.
     */
    private int heading = 0;
    /**
     * Latest fix in BD09LL, 0.0 until the first fix arrives; launchNavigation uses it as the route
     * start.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private Marker marker;
    private PoiSearch poiSearch;
    private ActivityManager activityManager;
    private String poiKeyword; // 搜索关键词
    private String attribute; // 搜索属性
    private String city;
    /**
     * Destination taken from the first POI result; stays 0.0 until a search returns at least one
     * POI.
     */
    private double destLatitude = 0.0;
    private double destLongitude = 0.0;

    /**
     * Lets only the first fix move the camera, so later fixes do not pull the map away from where
     * the user has panned.
     */
    boolean firstLocation = true;
    /**
     * External storage root set by prepareNaviDir and handed to the navigation engine at init.
     */
    private String naviDirPath = null;

    /**
     * Set to true only from initSuccess, which runs asynchronously after init is called.
     */
    private boolean naviInited = false;
    /**
     * Requested with code 1 before the navigation engine can be started.
     */
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION };

    /**
     * Requested with code 2 before route planning.
     */
    private static final String[] phonePermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE };

    /**
     * Returns the external storage root only when the state is mounted, otherwise null, which
     * makes prepareNaviDir return false.
     */
    private String getSdcardPath() {
        return Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory().toString() : null;
    }

    private boolean hasStoragePermission() {
        PackageManager pkgManager = getPackageManager();

        for (String perm : storagePermissions) {
            if (pkgManager.checkPermission(perm, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    private boolean hasPhonePermission() {
        PackageManager pkgManager = getPackageManager();

        for (String perm : phonePermissions) {
            if (pkgManager.checkPermission(perm, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns false when storage is not mounted or creating the folder throws; an existing folder
     * is left as is.
     */
    private boolean prepareNaviDir() {
        naviDirPath = getSdcardPath();

        if (naviDirPath == null) {
            return false;
        }

        File dir = new File(naviDirPath,
                "CONSUMER_BN_MAP");

        if (!dir.exists()) {
            try {
                dir.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * On API 23 and up without both permissions, asks for them and returns;
     * onRequestPermissionsResult calls this again once all are granted.
     */
    private void initNavi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !hasStoragePermission()) {
            requestPermissions(storagePermissions, 1);
            return;
        }

        // Results arrive through the listener, not the return value; the handler and ttsListener
        // are handed to the engine for its messages and speech callbacks.
        BaiduNaviManager.getInstance().init(this, naviDirPath,
                "CONSUMER_BN_MAP",
                new BaiduNaviManager.NaviInitListener() {

                    @Override
                    public void onAuthResult(int status, String msg) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                            }
                        });

                    }

                    @Override
                    public void initSuccess() {

                        // The flag is set before settings are applied, so launchNavigation treats
                        // the engine as ready from this point on.
                        naviInited = true;
                        configNaviSettings();
                    }

                    @Override
                    public void initStart() {

                    }

                    @Override
                    public void initFailed() {

                    }
                }, null, handler, ttsListener);

    }

    /**
     * Applied once, from initSuccess, so the settings land on an engine that has already started.
     */
    private void configNaviSettings() {
        BNaviSettingManager
                .setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager
                .setRealRoadCondition(1);

        Bundle bundle = new Bundle();

        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    private void launchNavigation() {

        if (!naviInited) {
            Toast.makeText(this, "导航模块还未初始化成功请稍后!", Toast.LENGTH_SHORT)
                    .show();
        }

        // The first time the phone permission is missing, it is requested with code 2 and the
        // method returns; the result handler relaunches it. On a later call, permissionRequested
        // is already true, so a toast is shown and planning carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !hasPhonePermission()) {
            if (!permissionRequested) {
                permissionRequested = true;
                requestPermissions(phonePermissions, 2);
                return;
            } else {
                Toast.makeText(this, "没有完备的权限!", Toast.LENGTH_SHORT).show();
            }
        }

        // The constructor takes longitude before latitude; BD09LL matches the bd09ll coordinates
        // the location client is set to return, so both nodes share one coordinate system.
        BNRoutePlanNode startNode = new BNRoutePlanNode(longitude, latitude,
                address, null, BNRoutePlanNode.CoordinateType.BD09LL);
        BNRoutePlanNode endNode = new BNRoutePlanNode(destLongitude,
                destLatitude, attribute, null,
                BNRoutePlanNode.CoordinateType.BD09LL);

        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(startNode);
        list.add(endNode);

        // The start node is handed to the listener so it can be forwarded to the navigation page.
        BaiduNaviManager.getInstance().launchNavigator(this, list,
                1, true, new NaviRoutePlanListener(startNode), navListener);
    }

    /**
     * 算路结果监听，成功后跳转导航页面
     */
    public class NaviRoutePlanListener implements
            BaiduNaviManager.RoutePlanListener {

        /**
         * Forwarded to MapNavActivity as the serializable extra routePlanNode.
         */
        private BNRoutePlanNode node = null;

        public NaviRoutePlanListener(BNRoutePlanNode node) {
            this.node = node;
        }

        @Override
        public void onJumpToNavigator() {
            // 仅当本页面仍在前台时跳转
            String className = activityManager.getRunningTasks(1).get(0)
                    .topActivity.getClassName();
            // Compares the top task's foreground class with this activity's runtime class, so the
            // navigation page opens only if the user is still on the map when planning finishes.
            if (className.equals(MapActivity.this.getClass().getName())) {
                Intent intent = new Intent(MapActivity.this,
                        MapNavActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("routePlanNode", node);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void onRoutePlanFailed() {
            // Shown on failure; the user stays on the map and can tap the info window to try
            // again.
            Toast.makeText(MapActivity.this, "算路失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 注册导航事件监听
     */
    BaiduNaviManager.NavEventListener navListener = new BaiduNaviManager.NavEventListener() {
        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {

        }
    };

    /**
     * Passed to the navigation engine at init; handleMessage reads the message code and does
     * nothing else with it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    private BaiduNaviManager.TTSPlayStateListener ttsListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };

    /**
     * Ensures the phone permission is requested at most once per activity instance.
     */
    private boolean permissionRequested = false;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any denied entry shows a toast and stops. An empty grantResults, as when the request is
        // interrupted, skips the loop and calls initNavi, which asks again if permissions are
        // still missing.
        if (requestCode == 1) {
            for (int result : grantResults) {

                if (result != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "缺少导航基本的权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // 初始化导航引擎
            initNavi();
        } else if (requestCode == 2) {
            for (int result : grantResults) {
            }

            // Grant results are not checked here; if the permission is still missing,
            // launchNavigation sees permissionRequested already set and goes on to plan after a
            // toast.
            if (BaiduNaviManager.isNaviInited()) {
                launchNavigation();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras location, attr and city feed the POI search and the info window text; any of them
        // may be null if the caller omitted it.
        poiKeyword = getIntent().getStringExtra("location");
        attribute = getIntent().getStringExtra("attr");
        city = getIntent().getStringExtra("city");
        poiSearch = PoiSearch.newInstance();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The layout must be set before findViewById, or map_view would not be found.
        setContentView(R.layout.activty_map);
        mapView = (MapView) findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode with direction enabled and a null icon, so the default location dot shows
        // and turns with the heading.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                locationMode, true, null));
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        // bd09ll matches the coordinate type used by the map and the route nodes; a 2000 ms scan
        // span gives roughly one fix every two seconds.
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setScanSpan(2000);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();

        /**
         * 导航代码
         */
        BNOuterLogUtil.setLogSwitcher(true);
        // Navigation is initialized only if the storage folder is ready; otherwise naviInited
        // stays false and taps on the info window do nothing.
        if (prepareNaviDir()) {
            initNavi();
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before mapView is nulled; the null mapView also makes later
        // onReceiveLocation and onGetPoiResult calls return without work.
        locationClient.stop();
        poiSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult arg0) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult arg0) {
    }

    /**
     * 关于 POI搜索
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Only the first non-empty result places a marker; since each fix reissues the search
        // until then, later results are ignored.
        if (marker == null) {
            if (mapView != null && poiResult != null
                    && poiResult.getAllPoi() != null && !poiResult.getAllPoi().isEmpty()) {
                // 添加Marker
                destLatitude = poiResult.getAllPoi().get(0).location.latitude;
                destLongitude = poiResult.getAllPoi().get(0).location.longitude;
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(poiResult.getAllPoi().get(0).location).icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.map_location)).zIndex(18);
                marker = (Marker) (baiduMap.addOverlay(markerOptions));

                // 设置地图范围并居中
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(marker.getPosition());
                baiduMap.setMapStatus(MapStatusUpdateFactory
                        .newLatLngBounds(builder.build()));

                // 实现地图的infowindow,可以响应用户的点击事件并进行跳转（点击进行规划导航）
                LayoutInflater inflater = LayoutInflater.from(mapView.getContext());
                View inflate = inflater.inflate(R.layout.map_infowindow, null);
                TextView attr_tv = (TextView) inflate.findViewById(R.id.title_tv);
                attr_tv.setText(attribute);
                TextView text_tv = (TextView) inflate.findViewById(R.id.content_tv);
                text_tv.setText(poiKeyword);
                // The info window is drawn as one bitmap, so the whole window acts as one click
                // target and its TextViews are not clickable on their own.
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(inflate);   // 将View转换成图片
                InfoWindow.OnInfoWindowClickListener onInfoWindowClickListener = new InfoWindow
                        .OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        // Taps made before the engine reports ready do nothing.
                        if (BaiduNaviManager.isNaviInited()) {
                            launchNavigation();
                        }
                    }
                };
                // The -20 y offset places the window relative to the POI position so it does not
                // sit directly on the marker point.
                InfoWindow infoWindow = new InfoWindow(bitmapDescriptor, poiResult.getAllPoi()
                        .get(0).location, -20, onInfoWindowClickListener);
                baiduMap.showInfoWindow(infoWindow);
            }
        }
    }

    /**
     * 关于 POI搜索
     */
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult arg0) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView must receive the activity's lifecycle calls itself.
        mapView.onPause();
    }

    /**
     * 关于 定位
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // mapView is null after onDestroy, so fixes delivered after teardown are dropped.
        if (bdLocation != null && mapView != null) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            // Accuracy and address are stored so sensor updates can redraw the dot and the address
            // can name the route start.
            accuracy = bdLocation.getRadius();
            address = bdLocation.getAddrStr();
            // Uses the heading from the most recent sensor update.
            locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius()).direction(heading)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            baiduMap.setMyLocationData(locationData);
            // 首次定位时将地图移到当前位置
            if (firstLocation) {
                firstLocation = false;
                LatLng point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom level 18 is a close street-level view.
                builder.target(point).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
            }
            // While no marker exists, every fix (about every two seconds) posts a new search, so
            // empty or failed results are retried until one returns a POI.
            if (marker == null) {
                // Posted onto mapView's queue so the search is issued on the UI thread.
                mapView.post(new Runnable() {
                    @Override
                    public void run() {
                        poiSearch.setOnGetPoiSearchResultListener(MapActivity.this);
                        poiSearch.searchInCity((new PoiCitySearchOption())
                                .city(city).keyword(poiKeyword).pageNum(0));
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and unregistered in onStop; SENSOR_DELAY_UI sets a rate suited to
        // updating the screen.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        mapView.onResume();
    }

    /**
     * 关于 方向
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees, from 0 to 360.
        Double nowHeading = (double) sensorEvent.values[0];
        // With last 90.0, a reading of 90.8 is ignored and 91.5 redraws. Because lastHeading is
        // updated on every event, a slow turn of under one degree per event never passes this
        // test.
        if (Math.abs(nowHeading - lastHeading) > 1) {
            // intValue truncates, so 91.9 becomes 91.
            heading = nowHeading.intValue();
            // Rebuilds the overlay from the stored fix so the dot keeps its position; before the
            // first fix that position is 0.0, 0.0.
            locationData = new MyLocationData.Builder().accuracy(accuracy)
                    .direction(heading).latitude(latitude)
                    .longitude(longitude).build();
            baiduMap.setMyLocationData(locationData);
        }
        lastHeading = nowHeading;
    }

    @Override
    protected void onStop() {
        super.onStop();
        sensorManager.unregisterListener(this);
    }
}
