/*
 * Tests CityActivity against the city list (1017) from a StandInServer. Set-up sets appContext and
 * registers the view-model list, because the app's own application class is replaced by a plain
 * one. Each test fetches the list through loadCities and passes it in the intent under "data",
 * with "city" set, before building the screen. touchLetterS lays out the QuickIndexBar and presses
 * its "S". The first test checks the groups, the jump to a letter and the returned pick; the
 * second checks that the letter overlay hides after a cancelled touch.
 */
package com.dortania.consumer.controller.activity.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.ServiceFactory;
import com.dortania.consumer.bean.CityBean;
import com.dortania.consumer.bean.response.CitysBean;
import com.dortania.consumer.manager.CityManager;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.base.ConsumerModelPlist;
import com.dortania.core.mvvm.apptask.ViewModelManager;
import com.dortania.consumer.server.StandInServer;
import com.dortania.newcore.network.SimpleHttpErrorListener;
import com.dortania.widget.indexList.view.QuickIndexBar;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The city picker over the stand-in server's city list (1017). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CityActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Set by hand because the @Config application does not run the app's own start-up.
        ConsumerApplicationLike.appContext = RuntimeEnvironment.getApplication();
        // Lets ViewModelManager find CityActivity's view model when the screen is built.
        ViewModelManager.getInstance().addViewModelPlist(ConsumerModelPlist.hashMap);
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private CitysBean loadCities(String city) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("city", city);
        CitysBean[] answer = new CitysBean[1];
        ServiceFactory.getService().getCityList(params).launch(this, new SimpleHttpErrorListener<CitysBean, Object>() {
            @Override
            public void onSuccess(CitysBean result) {
                answer[0] = result;
            }
        });
        // Uses the shared polling helper, then asserts, because the helper returns quietly on
        // timeout.
        com.dortania.consumer.controller.activity.account.CancelAccountActivityTest.await(() -> answer[0] != null);
        assertNotNull(answer[0]);
        return answer[0];
    }

    @Test
    public void listsCitiesByLetterScrollsOnLetterAndReturnsThePick() throws Exception {
        // The current city is set before the screen reads it.
        CityManager.setCity("上海");
        Intent intent = new Intent().putExtra("data", loadCities("上海")).putExtra("city", "上海");
        ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class,
                intent.setClassName("consumer.ttpc.com.consumer", CityActivity.class.getName())).setup();
        CityActivity activity = controller.get();
        ExpandableListView list = activity.findViewById(R.id.exlv);

        // Located city, its nearby cities, then the server's groups B, C, S.
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        // Groups are 0 located, 1 nearby, then 2 B, 3 C and 4 S, so S is the last group.
        assertEquals("S", ((CityBean) list.getExpandableListAdapter().getGroup(4)).getLabel());
        // The first nearby city is the first child of group 1.
        assertEquals("苏州", list.getExpandableListAdapter().getChild(1, 0));

        // Touching "S", the third letter of the side bar, brings the S group to the top.
        touchLetterS(activity, SystemClock.uptimeMillis());
        // Touching a letter shows it in the overlay view.
        assertEquals("S", ((TextView) activity.findViewById(R.id.letter)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.letter).getVisibility());
        // Uses the selected position if one is set, otherwise the first visible row; the group of
        // that packed position must be 4, the S group.
        long packed = list.getExpandableListPosition(list.getSelectedItemPosition() >= 0
                ? list.getSelectedItemPosition() : list.getFirstVisiblePosition());
        assertEquals(4, ExpandableListView.getPackedPositionGroup(packed));

        // Picking 成都 hands it back as the "city" result.
        View child = list.getExpandableListAdapter().getChildView(3, 0, false, null, list);
        child.performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("成都", Shadows.shadowOf(activity).getResultIntent().getStringExtra("city"));
        // The screen finishes once it has set its result.
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void letterOverlayHidesWhenTheBarsTouchIsCancelled() throws Exception {
        CityManager.setCity("上海");
        Intent intent = new Intent().putExtra("data", loadCities("上海")).putExtra("city", "上海");
        CityActivity activity = Robolectric.buildActivity(CityActivity.class,
                intent.setClassName("consumer.ttpc.com.consumer", CityActivity.class.getName())).setup().get();
        long now = SystemClock.uptimeMillis();
        QuickIndexBar bar = touchLetterS(activity, now);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.letter).getVisibility());

        // A parent that takes the gesture over ends it with a cancel instead of a lift.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 15, 250, 0));
        // Two seconds of looper time let any delayed hide run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(R.id.letter).getVisibility());
    }

    /** Lays out the side bar and puts a finger down on "S", its third letter. */
    private static QuickIndexBar touchLetterS(CityActivity activity, long now) {
        QuickIndexBar bar = activity.findViewById(R.id.qib_right);
        // Measured and laid out at exactly 30x300, then drawn, so that the touch lands on a bar
        // with real size before any event is dispatched.
        bar.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 30, 300);
        bar.draw(new Canvas(Bitmap.createBitmap(30, 300, Bitmap.Config.ARGB_8888)));
        // x 15 is the bar's horizontal centre; y 250 is the point the tests use for "S".
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 15, 250, 0));
        // Idling runs whatever the touch posted to the main thread, such as the list jump.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return bar;
    }
}
