/*
 * Gets a one-shot device location from the Baidu location SDK, but only after two checks: that a
 * system location provider is on, and that the fine and coarse location permissions are held.
 * requestLocation stores the caller's listener and dialog type in this singleton's fields. For
 * whichever check fails it shows a popup or dialog: agreeing opens system settings or the
 * permission request, and rejecting reports an empty result. Permission outcomes arrive in
 * PermissionCallbackImpl and, after a permanent denial, in LocationSettingsCallbackImpl; both call
 * back into startLocationWithCoor. Rejections and denials end in notifyLocationSuccess with empty
 * values, which pushes city and district to the Flutter plugin channel.
 */
package com.chuanglan.shanyan_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.core.cores.utils.CorePersistenceUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GPSPermissionUtils {

    /**
     * Client from the latest startBaiduLocation call; each call replaces it with a new client.
     */
    public LocationClient locationClient;
    /**
     * Listener for the current request. The one-shot callback forwards to whatever this holds when
     * the fix arrives, and the reject paths set it to null.
     */
    public BDAbstractLocationListener locationListener;
    /**
     * Dialog type of the last request, reused by onActivityResult and read by
     * PermissionCallbackImpl on denial.
     */
    public int locationDialogType;
    /**
     * Type-1 popup. showLocationPrompt builds it lazily, and the permission callbacks set it back
     * to null after a grant or a settings agreement, so the next prompt builds a fresh one.
     */
    HomeLocationPop locationPopup;

    /**
     * Request code for the system location-settings screen; onActivityResult resumes the flow only
     * for this code.
     */
    private static final int GOTO_SETTINGS = 887;
    public static String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Returns true when a denial time is stored and DateUtils.daysBetween from that time to now is
     * at most 3. A missing value reads as 0 and returns false. The time is written on denial and
     * removed on grant.
     */
    public static boolean isRecentlyPrompted() {
        long timeMillis = (long) CorePersistenceUtil.getParam("location_status_time", 0L);
        if (timeMillis == 0) return false;
        int diff = DateUtils.daysBetween(new Date(timeMillis), new Date(System.currentTimeMillis()));
        return diff <= 3;
    }

    public static GPSPermissionUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private GPSPermissionUtils() {

    }

    /**
     * Holder idiom: class initialization creates the single instance on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final GPSPermissionUtils INSTANCE = new GPSPermissionUtils();
    }

    /**
     * Builds a new client on each call, asks for address and location description with GPS on and
     * the given coordinate type, then starts it. Any exception during setup is swallowed, and then
     * no location is delivered.
     */
    private void startBaiduLocation(String coorType) {
        try {
            LocationClient client = new LocationClient(ConsumerApplicationLike.getAppContext());
            locationClient = client;
            //注册监听
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Unregistering and stopping on the first fix means each start delivers at
                    // most one location.
                    client.unRegisterLocationListener(this);
                    client.stop();
                    locationListener.onReceiveLocation(location);
                }
            });
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);// 设置是否需要地址信息
            option.setIsNeedLocationDescribe(true);// 设置是否需要地址描述
            option.setOpenGps(true);// 设置是否使用gps
            option.setCoorType(coorType);// 设置返回的定位结果坐标系
            locationClient.setLocOption(option);
            locationClient.start();
        } catch (Exception ignored) {

        }
    }

    private void showPopupOnRoot(View root) {
        locationPopup.showAtLocation(root, Gravity.BOTTOM); // 显示PopupWindow
    }

    /**
     * Same as showPopupOnRoot; the 1000 ms wait comes from the caller's postDelayed.
     */
    private void showPopupOnRootAfterDelay(View root) {
        locationPopup.showAtLocation(root, Gravity.BOTTOM); // 显示PopupWindow
    }

    public void setPopupGravity(int gravity) {
        if (locationPopup != null) {
            locationPopup.setGravity(gravity);
        }
    }

    /**
     * Resumes only on return from the GOTO_SETTINGS screen with a provider now on. It reuses the
     * stored listener and dialog type, so the coordinate type falls back to requestLocation's
     * default.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        if (isLocationEnabledAfterSettings(requestCode, activity)) {
            requestLocation(activity, locationListener, locationDialogType);
        }
    }

    /**
     * Type 1 builds the popup once and sets the listeners from each call. The popup shows
     * after 1000 ms on the root view. Values other than 1–3 show nothing.
     */
    public void showLocationPrompt(Activity activity, int dialogType, View.OnClickListener clickRoot, View.OnClickListener cancelListener) {
        switch (dialogType) {
            case 1:
                if (locationPopup == null) {
                    locationPopup = new HomeLocationPop(activity);
                }
                locationPopup.setOnClickListener(clickRoot);
                locationPopup.setOnCancelClickListener(cancelListener);
                if (!locationPopup.isShowing()) {
                    View root = activity.getWindow().getDecorView().getRootView();
                    root.postDelayed(() -> showPopupOnRoot(root), 1000);
                }
                break;
            case 2:
                DialogHelper.showPermissionDialog(
                        activity,
                        "获取授权提醒",
                        "为方便您查找附件的服务门店及享受其他更好的定位服务，需获取您的定位授权",
                        "同意",
                        "拒绝",
                        false,
                        dialog -> clickRoot.onClick(null),
                        dialog -> {
                            // The refuse button first hands the listener a null location, then
                            // runs cancelListener; the dialog's third callback does nothing.
                            if (locationListener != null) {
                                locationListener.onReceiveLocation(null);
                            }
                            cancelListener.onClick(null);
                        },
                        GPSPermissionUtils::ignoreDialogClick
                );
                break;
            case 3:
                // Both the reject button and the third callback, which receives a DialogInterface,
                // route to cancelListener; the Dialog argument is not used.
                DialogHelper.showConfirmDialog(
                        activity,
                        "用于提供精确的定位及导航服务",
                        "同意",
                        "拒绝",
                        dialog -> clickAgreeLocation(clickRoot, dialog),
                        dialog -> clickRejectLocation(cancelListener, dialog),
                        di -> clickRejectDialogInterface(cancelListener, di)
                );
                break;
        }
    }

    private static void clickAgreeLocation(View.OnClickListener clickRoot, Dialog dialog) {
        clickRoot.onClick(null);
    }

    private static void clickRejectLocation(View.OnClickListener cancelListener, Dialog dialog) {
        cancelListener.onClick(null);
    }

    private static void clickRejectDialogInterface(View.OnClickListener cancelListener, DialogInterface di) {
        cancelListener.onClick(null);
    }

    private static void ignoreDialogClick(DialogInterface di) {
    }

    /**
     * Entry point that passes the default coordinate type string.
     */
    public void requestLocation(Activity activity,
                                BDAbstractLocationListener listener, int dialogType) {
        requestLocationInternal(activity, listener, dialogType, "bd09ll");
    }

    /**
     * Saves listener and type in the shared fields, then checks the location service first and the
     * permission second. The first failing check shows a prompt and returns; when both pass it
     * goes straight to checkPermissionAndLocate.
     */
    public void requestLocationInternal(Activity activity,
                                        BDAbstractLocationListener listener, int dialogType, String coorType) {
        locationListener = listener;
        locationDialogType = dialogType;
        if (!isLocationServiceEnabled(activity)) {
            showLocationPrompt(activity, dialogType, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system location settings; the result returns through
                    // onActivityResult with GOTO_SETTINGS.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent, GOTO_SETTINGS);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejecting reports an empty city and clears the listener, so a later fix
                    // cannot reach this caller.
                    notifyLocationSuccess("", "");
                    locationListener = null;
                }
            });
            return;
        }
        if (!hasLocationPermission(activity)) {
            showLocationPrompt(activity, dialogType, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the listener argument, which checkPermissionAndLocate stores back
                    // into the field.
                    checkPermissionAndLocate(activity, listener, null, coorType);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyLocationSuccess("", "");
                    locationListener = null;
                }
            });
            return;
        }
        checkPermissionAndLocate(activity, listener, null, coorType);
    }

    /**
     * Skips the service check and the prompt. A non-null permissionCallback receives denials in
     * place of the settings fallback.
     */
    public void requestLocationWithPermission(Context context, BDAbstractLocationListener listener,
                                              PermissionCallback permissionCallback) {
        checkPermissionAndLocate(context, listener, permissionCallback, "bd09ll");
    }

    /**
     * Stores the listener, then asks PermissionHelper2 for both location permissions.
     * PermissionCallbackImpl starts the location on grant or handles the denial; a denial with a
     * null permissionCallback may cast context to Activity.
     */
    public void checkPermissionAndLocate(Context context,
                                         BDAbstractLocationListener listener, PermissionCallback permissionCallback, String coorType) {
        locationListener = listener;
        PermissionHelper2.with(context).permissions(LOCATION_PERMISSIONS).callback(new PermissionCallbackImpl(this, coorType, permissionCallback, context));
    }

    /**
     * No-op until showLocationPrompt has built the popup. It attaches to the home screen the
     * popup was built for.
     */
    public void showLocationPopup() {
        if (locationPopup != null && !locationPopup.isShowing()) {
            View root = locationPopup.activity.getWindow().getDecorView().getRootView();
            root.postDelayed(() -> showPopupOnRootAfterDelay(root), 1000);
        }
    }

    /**
     * True only for the GOTO_SETTINGS code while at least one provider is on; any other request
     * code gives false.
     */
    public boolean isLocationEnabledAfterSettings(int requestCode, Context context) {
        return GOTO_SETTINGS == requestCode && isLocationServiceEnabled(context);
    }

    public void dismissPopup() {
        if (locationPopup != null && locationPopup.isShowing()) {
            locationPopup.dismiss();
        }
    }

    /**
     * Used for empty results as well as real ones. An empty or null city becomes a placeholder and
     * shows a toast, then city and district go in a map to the channel method locationSuccess.
     */
    public void notifyLocationSuccess(String city, String district) {
        if (TextUtils.isEmpty(city)) {
            city = "请选择";
            ToastUtil.showShort(city);
        }
        Map<String, String> data = new HashMap<>();
        // Removes each 市 character from the city name before sending.
        data.put("city", city.replace("市", ""));
        data.put("district", district);
        try {
            // Any exception here, including a missing plugin, is printed and swallowed, so callers
            // continue normally.
            ConsumerFlutterPlugin consumerPlugin = (ConsumerFlutterPlugin) e30.f().d().getPlugins().get(ConsumerFlutterPlugin.class);
            consumerPlugin.channel.invokeMethod("locationSuccess", data);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * True if either the GPS or the network provider is on; only both off counts as disabled.
     */
    public boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);//定位服务
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);//GPS定位服务
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    public boolean hasLocationPermission(Context context) {
        return PermissionHelper2.hasPermissions(context, LOCATION_PERMISSIONS);
    }

    /**
     * Package-level bridge that lets the permission callback classes reach the private
     * startBaiduLocation.
     */
    static void startLocationWithCoor(GPSPermissionUtils utils, String coorType) {
        utils.startBaiduLocation(coorType);
    }
}
