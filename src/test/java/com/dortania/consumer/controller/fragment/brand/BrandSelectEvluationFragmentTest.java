/*
 * Tests BrandSelcetEvluationActivity against a StandInServer. The brand list (1013) loads when the
 * screen opens. Tapping a brand name loads that brand's series (1014) into the left_drawer list,
 * and tapping a series sets the result. Set-up sets appContext and registers the view models by
 * hand because a plain Application is used.
 */
package com.dortania.consumer.controller.fragment.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dortania.consumer.controller.activity.brand.BrandSelcetEvluationActivity;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.base.ConsumerModelPlist;
import com.dortania.core.mvvm.apptask.ViewModelManager;
import com.dortania.consumer.server.StandInServer;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The brand picker: brands (1013), then the tapped brand's series (1014), then the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrandSelectEvluationFragmentTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Needed because the @Config application does not run the app's own start-up.
        ConsumerApplicationLike.appContext = RuntimeEnvironment.getApplication();
        ViewModelManager.getInstance().addViewModelPlist(ConsumerModelPlist.hashMap);
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Wraps the shared helper, which returns quietly on timeout, and fails the test if the
     * condition still does not hold.
     */
    private static void await(BooleanSupplier done) {
        com.dortania.consumer.controller.activity.account.CancelAccountActivityTest.await(done);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void brandTapLoadsItsSeriesAndSeriesPickIsReturned() throws Exception {
        Activity activity = Robolectric.buildActivity(BrandSelcetEvluationActivity.class).setup().get();
        ListView brands = activity.findViewById(R.id.lv_brands_listview);
        // The adapter is set only once the brand answer has arrived.
        await(() -> brands.getAdapter() != null);

        // One header row, then the server's four brands; a letter shows on the first of its group.
        ListAdapter adapter = brands.getAdapter();
        // Five rows: one header row plus the server's four brands.
        assertEquals(5, adapter.getCount());
        // Row 1 is the first brand and begins group A, so its letter is shown.
        View audiRow = adapter.getView(1, null, brands);
        assertEquals("A", ((TextView) audiRow.findViewById(R.id.brand_letter)).getText().toString());
        assertEquals("奥迪", ((TextView) audiRow.findViewById(R.id.brand_name)).getText().toString());
        // Row 3 is in the same letter group as the row before it, so its letter is empty.
        assertEquals("", ((TextView) adapter.getView(3, null, brands).findViewById(R.id.brand_letter)).getText().toString());

        // Tapping the name, not the row, triggers the series request.
        audiRow.findViewById(R.id.brand_name).performClick();
        ListView series = activity.findViewById(R.id.left_drawer);
        await(() -> series.getAdapter() != null);
        // The series list has three rows, and row 1 holds A6L.
        assertEquals(3, series.getAdapter().getCount());

        View row = series.getAdapter().getView(1, null, series);
        assertEquals("A6L", ((TextView) row.findViewById(R.id.brand_info)).getText().toString());
        row.findViewById(R.id.brand_info).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The result joins the brand name and the series name with a space.
        assertEquals("奥迪 A6L", Shadows.shadowOf(activity).getResultIntent().getStringExtra("brand"));
    }
}
