/*
 * Checks GPSPermissionUtils.requestLocation with a fixed device location. With the location
 * permissions granted, the listener gets exactly that fix and isRecentlyPrompted stays false.
 * Without them, the app's own dialog comes first; after the system refuses, no fix arrives, a
 * toast shows, a prompt time is kept and the app's settings page is opened. The device fix is set
 * on LocationClient before each test and cleared after it.
 */
package com.chuanglan.shanyan_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.dortania.core.cores.utils.CorePersistenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import consumer.ttpc.com.consumer.R;

/** Location through the permission check: a fix with the permission, the settings page after a refusal. */
@RunWith(RobolectricTestRunner.class)
public class GPSPermissionUtilsTest {
    private FragmentActivity activity;
    private final List<BDLocation> fixes = new ArrayList<>();
    /**
     * Collects each delivered location, so the tests can count fixes as well as read them.
     */
    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            fixes.add(location);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is on in both tests, so only the permission differs between them.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BDLocation device = new BDLocation();
        device.setLatitude(31.2);
        device.setLongitude(121.4);
        // This is a static setting, hence the reset in noDevice so that later tests start with no
        // device fix.
        LocationClient.setDeviceLocation(device);
        // Clears the stored prompt time so that isRecentlyPrompted starts false in each test.
        CorePersistenceUtil.removeParam("location_status_time");
    }

    @After
    public void noDevice() {
        LocationClient.setDeviceLocation(null);
    }

    @Test
    public void withThePermissionTheListenerGetsTheDevicesFix() {
        shadowOf(activity.getApplication()).grantPermissions(GPSPermissionUtils.LOCATION_PERMISSIONS);
        GPSPermissionUtils.getInstance().requestLocation(activity, listener, 3);
        // Idling the main looper lets everything posted there run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        assertEquals(31.2, fixes.get(0).getLatitude(), 1e-9);
        assertFalse(GPSPermissionUtils.isRecentlyPrompted());
    }

    @Test
    public void refusingThePermissionSendsNoFixAndOpensTheAppSettings() {
        GPSPermissionUtils.getInstance().requestLocation(activity, listener, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // The app's prompt first; agreeing asks the system.
        AdviserDialogFragment prompt = (AdviserDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DialogHelper.class.getName());
        // Taps the dialog's button, which leads to the system request read below.
        prompt.getDialog().findViewById(R.id.adviser_dialog_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Answers as the system would, with two refusals.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fixes.isEmpty());
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertTrue(GPSPermissionUtils.isRecentlyPrompted());
        // The page opened is the app's own details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
