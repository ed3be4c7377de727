/*
 * Covers point tracking from a title-bar click through local storage to upload. PointTracker is
 * started with a config and a done callback, and a click is then stored in DBController by work on
 * TaskRunner. A point with no event id is then added, and PointUploader runs with batchSize 1.
 * Only the accepted point leaves the store. A server started before each test and set as
 * HttpConfig's base URL receives the uploads. Storage, upload and cleanup all run on TaskRunner,
 * so the test waits with drainTaskRunner.
 */
package com.evmedor.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.chuanglan.shanyan_sdk.TaskRunner;
import com.chuanglan.shanyan_sdk.PointTrackerConfig;
import com.dortania.consumer.server.StandInServer;
import com.dortania.widget.titleBar.CustomTitleBar;
import com.evmedor.full.api.ReqApiPoint;
import com.evmedor.full.db.DBController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import consumer.ttpc.com.httpmodule.config.HttpConfig;

/** Point tracking: a woven click stores a point; stored points go to the point server in batches. */
@RunWith(RobolectricTestRunner.class)
public class PointTrackerTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0).start();
        // Requests from the HTTP stack go to this server for the rest of the test.
        HttpConfig.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // the tracker and its store live as long as the process: later tests start with neither
        // this test's batch size nor its refused point
        PointTracker.getInstance().batchSize = 0;
        // Deletion runs on TaskRunner like the other store work, and the drain waits for it before
        // the next test.
        TaskRunner.getInstance().execute(() -> DBController.getInstance().deleteAllData());
        drainTaskRunner();
    }

    @Test
    public void wovenClickStoresPoint_andSuccessfulBatchRemovesOnlyTheSentPoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PointTrackerConfig config = new PointTrackerConfig();
        config.appId = "consumer";
        config.uid = "u1";
        config.platform = "android";
        config.version = "1.0";
        config.uploadAppId = "consumer";
        CountDownLatch started = new CountDownLatch(1);
        // The callback counts down the latch, and await allows up to 10 s for start to finish.
        PointTracker.getInstance().start(app, config, false, started::countDown);
        assertTrue(started.await(10, TimeUnit.SECONDS));

        CustomTitleBar bar = new CustomTitleBar(app);
        bar.setTitleClickListener(v -> { });
        // The view is found by its resource id, and the click goes through the bar's listener hook
        // that records points.
        bar.findViewById(weight.ttpc.com.weight.R.id.title_tv).performClick();
        // The point is stored on TaskRunner, so it is only readable after the drain.
        drainTaskRunner();
        List<ReqApiPoint> stored = DBController.getInstance().getAllData();
        assertEquals(1, stored.size());
        // The stored click has action type 1 and a non-empty event id.
        assertEquals(Integer.valueOf(1), stored.get(0).getActionType());
        assertFalse(stored.get(0).getEventId().isEmpty());

        // a point without an event id is refused by the point server; batches of one point each
        ReqApiPoint refused = new ReqApiPoint();
        refused.setActionId("refused");
        refused.setTimestamp(2000L);
        refused.setParams(Collections.singletonMap("d", "{}"));
        DBController.getInstance().insertPoint(refused);
        // With batches of one, the refused point is sent in its own request, so its failure does
        // not hold back the click point.
        PointTracker.getInstance().batchSize = 1;
        TaskRunner.getInstance().execute(() -> new PointUploader("consumer").uploadAllPoints());
        drainTaskRunner();

        // The server received only the click point, matched by its event id.
        assertEquals(1, server.receivedPoints().size());
        assertEquals(stored.get(0).getEventId(), server.receivedPoints().get(0).get("eventId").getAsString());
        List<ReqApiPoint> left = DBController.getInstance().getAllData();
        // The sent point was deleted and the refused one kept.
        assertEquals(1, left.size());
        assertEquals("refused", left.get(0).getActionId());
    }

    /**
     * Queues a countdown and waits up to 10 s. Earlier tasks are done by then only if TaskRunner
     * runs tasks in the order they were submitted.
     */
    private static void drainTaskRunner() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskRunner.getInstance().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
