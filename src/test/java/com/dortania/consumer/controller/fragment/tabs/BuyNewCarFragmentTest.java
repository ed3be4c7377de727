/*
 * Adds BuyNewCarFragment to a bare FragmentActivity while the global HttpConfig base address
 * points at a fresh StandInServer. The test waits until the fragment's web view records a loaded
 * address, then checks the path with its city parameter and the trailing source parameters.
 */
package com.dortania.consumer.controller.fragment.tabs;

import static com.dortania.consumer.controller.activity.account.CancelAccountActivityTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.dortania.consumer.server.StandInServer;

import consumer.ttpc.com.httpmodule.config.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The buy-new-car tab loads the page address the server gives for the city. */
@RunWith(RobolectricTestRunner.class)
public class BuyNewCarFragmentTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loadsThePageTheServerNames() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuyNewCarFragment fragment = BuyNewCarFragment.newInstance();
        // commitNow attaches the fragment at once, so its webView field is set before await reads
        // it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The address arrives only after the server answers, so the test polls the shadow until
        // something has been loaded.
        await(() -> shadowOf(fragment.webView).getLastLoadedUrl() != null);
        String url = shadowOf(fragment.webView).getLastLoadedUrl();
        // The address is the failure message; the city value between the two checked parts isn't
        // compared.
        assertTrue(url, url.contains("web/newcar?city=") && url.endsWith("?source=APPBM&from=CosumeApp"));
    }
}
