/*
 * Shows SelectMapAppPop for one fixed destination on a bare Activity and checks how it reacts to
 * the navigation apps installed. With no map app installed, entries are marked as needing
 * installation, and a click opens a download web page. With the Baidu package installed, that is
 * the visible entry, and its click launches a baidumap direction URI built from the destination's
 * coordinates and name. Installed packages come from the shadow PackageManager, so each test sets
 * them up before show().
 */
package com.chuanglan.shanyan_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.dortania.consumer.bean.BDMapBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import consumer.ttpc.com.consumer.R;

/** The navigation-app picker of the destination map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectMapAppPopTest {
    private Activity activity;
    private BDMapBean destination;

    @Before
    public void setUp() {
        // A plain Activity under a plain Application, so the app's own application class does not
        // run.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        destination = new BDMapBean();
        destination.setName("人民广场");
        // LatLng takes latitude, then longitude.
        destination.setLatLng(new LatLng(31.238068, 121.479854));
    }

    private SelectMapAppPop show() {
        // The second constructor argument is passed as null.
        SelectMapAppPop pop = new SelectMapAppPop(activity, null, destination);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        assertTrue(pop.isShowing());
        return pop;
    }

    @Test
    public void withoutMapAppsOffersTheirDownloadPages() {
        SelectMapAppPop pop = show();
        View root = pop.getContentView();
        // The Tencent entry is hidden entirely when it is not installed, not just marked as
        // needing installation.
        assertEquals(View.GONE, root.findViewById(R.id.tv_tencent_map).getVisibility());
        assertEquals("高德地图（需要安装）", ((TextView) root.findViewById(R.id.tv_autonavi_map)).getText().toString());

        // With the app missing, the click opens its download page, which is read back from the
        // next started intent.
        root.findViewById(R.id.tv_baidu_map).performClick();
        assertEquals("https://map.baidu.com/zt/qudao/newfengchao/1012337a/html/slide.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anInstalledAppIsTheOnlyChoiceAndGetsTheDestination() {
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installed before show() so that the picker sees the package when it is built and shown.
        shadowOf(activity.getPackageManager()).installPackage(baidu);

        View root = show().getContentView();
        assertEquals(View.GONE, root.findViewById(R.id.tv_autonavi_map).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_baidu_map).getVisibility());

        root.findViewById(R.id.tv_baidu_map).performClick();
        String uri = shadowOf(activity).getNextStartedActivity().getDataString();
        // Only the first digits of the latitude (31.238068) are compared; the second check
        // confirms the name and the gcj02 coordinate type.
        assertTrue(uri, uri.startsWith("baidumap://map/direction?destination=latlng:31.23"));
        assertTrue(uri, uri.contains("|name:人民广场&coord_type=gcj02"));
    }
}
