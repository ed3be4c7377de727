/*
 * Routes the URI for the destination map from a plain activity, passing a place's coordinates,
 * name and address as string extras. It checks that the router started CommonMapActivity, builds
 * that activity from the routed intent, and checks that the name and address reach their text
 * views. It also checks that the navigation button shows a map app picker with the Baidu entry
 * visible.
 */
package com.dortania.consumer.controller.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortania.consumer.base.ConsumerApplicationLike;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import consumer.ttpc.com.consumer.R;

/** The destination map opened through the app's route table. */
@RunWith(RobolectricTestRunner.class)
public class CommonMapActivityTest {

    @Test
    public void mapRouteOpensTheMapWithTheAddressAndItsButtonTheNavigationAppPicker() {
        // The app is put in its browse-only form before any URI is routed.
        ConsumerApplicationLike.initBrowseOnly();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("latitude", "31.238068");
        extras.putString("longitude", "121.479854");
        extras.putString("addressName", "人民广场");
        extras.putString("addressDetails", "上海市黄浦区人民大道120号");
        // The request starts from caller, so the intent it produces is read from the caller's
        // shadow.
        new DefaultUriRequest(caller, Uri.parse("ttpaicon://consumer/map")).putExtras(extras).start();

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(CommonMapActivity.class.getName(), started.getComponent().getClassName());

        CommonMapActivity map = Robolectric.buildActivity(CommonMapActivity.class, started).setup().get();
        // Idling runs posted work so that the text views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("人民广场", ((TextView) map.findViewById(R.id.common_map_name_tv)).getText().toString());
        assertEquals("上海市黄浦区人民大道120号", ((TextView) map.findViewById(R.id.common_map_details_tv)).getText().toString());

        map.findViewById(R.id.common_map_navi_tv).performClick();
        // The picker is a PopupWindow, found as the application shadow's latest popup rather than
        // through the activity.
        PopupWindow picker = shadowOf(map.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        assertEquals(View.VISIBLE, picker.getContentView().findViewById(R.id.tv_baidu_map).getVisibility());
    }
}
