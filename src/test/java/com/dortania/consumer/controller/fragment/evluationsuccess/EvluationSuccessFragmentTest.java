/*
 * Starts the valuation result activity for a brand-and-model extra and waits until its fragment
 * has filled its rates from the StandInServer. It then checks the brand heading, the title, the
 * chart line's visibility and the five rates. Each test gets its own server, and the global
 * HttpConfig base address points at it. The view-model map must be registered before the activity
 * is built. The GIF shadow replaces one method of the image view so the layout can set its image
 * resource on the JVM.
 */
package com.dortania.consumer.controller.fragment.evluationsuccess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dortania.consumer.base.ConsumerModelPlist;
import com.dortania.consumer.controller.activity.evluationsuccess.EvluationSuccessActivity;
import com.dortania.consumer.server.StandInServer;
import com.dortania.core.mvvm.apptask.ViewModelManager;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

import pl.droidsonroids.gif.GifImageView;

/** The valuation result screen: the brand's residual-rate curve from the stand-in server (1019). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EvluationSuccessFragmentTest.ShadowGifImageView.class, instrumentedPackages = "pl.droidsonroids.gif")
public class EvluationSuccessFragmentTest {
    /** The GIF decoder is a native library that the JVM can't load: the image shows as a still one. */
    @Implements(GifImageView.class)
    public static class ShadowGifImageView extends ShadowView {
        /**
         * Robolectric injects the real view this shadow belongs to, so the override can call that
         * view's ordinary ImageView methods.
         */
        @RealObject
        private GifImageView view;

        @Implementation
        protected void setImageResource(int resId) {
            // Loads the resource as a plain drawable through the view's own resources, with a null
            // theme, so resId must name a drawable those resources can load.
            view.setImageDrawable(view.getResources().getDrawable(resId, null));
        }
    }

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Registers the app's view-model map on the shared manager before setup() below builds the
        // screen and its fragment.
        ViewModelManager.getInstance().addViewModelPlist(ConsumerModelPlist.hashMap);
        // A new server for each test, so what one test's requests record never carries into the
        // next.
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void resultScreenShowsTheBrandsResidualCurveFromTheServersRates() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvluationSuccessActivity.class)
                .putExtra("brand", "大众 帕萨特");
        // setup() takes the activity through create, start and resume, so its fragment is attached
        // when the fragment list is read; index 0 expects that fragment to be listed first.
        EvluationSuccessActivity activity = Robolectric.buildActivity(EvluationSuccessActivity.class, intent).setup().get();
        EvluationSuccessFragment fragment = (EvluationSuccessFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Up to 500 rounds of 10 ms, about 5 s: the sleep gives the request time to finish on its
        // own thread, and idling the main looper runs the callback that fills rates. The loop ends
        // as soon as rates is non-empty; on a timeout the rate assertion fails against an empty
        // list.
        for (int i = 0; i < 500 && fragment.rates.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The heading keeps only the extra's first word and adds the analysis suffix: "大众 帕萨特"
        // becomes "大众残值分析".
        assertEquals("大众残值分析", ((TextView) activity.findViewById(R.id.brand_name)).getText().toString());
        assertEquals(activity.getString(R.string.valuation_success_title),
                ((TextView) activity.findViewById(R.id.fragment_evluation_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line).getVisibility());
        // 大众 loses 11% a year (data.json): the rates of car ages 1 to 5.
        assertEquals(List.of(89.0f, 79.2f, 70.5f, 62.7f, 55.8f), fragment.rates);
    }
}
