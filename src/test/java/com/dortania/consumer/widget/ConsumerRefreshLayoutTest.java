/*
 * Drives ConsumerRefreshLayout with programmatic calls and synthetic drags, and records in calls
 * which handler callbacks fire. Every layout gets one child view, a handler that appends to calls,
 * and an exact 480×800 measure and layout, so touch moves act on real sizes. One test covers the
 * refresh path and completing it. The other shows that an upward drag loads more only after the
 * mode is set to BOTH.
 */
package com.dortania.consumer.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dortania.widget.pulltorefresh.PtrFrameLayout;
import com.dortania.widget.pulltorefresh.RefreshHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The sell-car tab's pull-to-refresh: refresh from the top, load more from the bottom in mode BOTH. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerRefreshLayoutTest {

    /**
     * JUnit builds a new test instance for each test, so each test starts with an empty log.
     * Within a test the log is never cleared, and later asserts include earlier entries.
     */
    private final StringBuilder calls = new StringBuilder();

    /**
     * The child view and the measure/layout pass give the layout content and a fixed height before
     * any touch arrives.
     */
    private ConsumerRefreshLayout layout() {
        ConsumerRefreshLayout layout = new ConsumerRefreshLayout(RuntimeEnvironment.getApplication());
        layout.addView(new View(layout.getContext()));
        layout.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                calls.append("refresh;");
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                calls.append("more;");
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        return layout;
    }

    /**
     * Sends DOWN at fromY, 20 equal MOVE steps and an UP at toY, all at x = 100 and 1 ms apart.
     * For example, drag(2000, 0) moves through 1900, 1800, … down to 0.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 21, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void autoRefreshCallsHandlerAndCompleteEndsIt() {
        ConsumerRefreshLayout layout = layout();
        // Asserted right after the call with no idle, so onRefreshBegin runs synchronously inside
        // autoRefresh.
        layout.autoRefresh();
        assertEquals("refresh;", calls.toString());
        assertTrue(layout.isRefreshing());
        layout.refreshComplete();
        // isRefreshing turns false only after posted main-looper work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void pullUpLoadsMoreOnlyInModeBoth() {
        ConsumerRefreshLayout layout = layout();
        // In the default mode, an upward drag calls neither callback.
        drag(layout, 2000, 0);
        assertEquals("", calls.toString());
        layout.setMode(PtrFrameLayout.Mode.BOTH);
        // The same drag now calls onLoadMoreBegin once. The log still holds nothing from the first
        // drag.
        drag(layout, 2000, 0);
        assertEquals("more;", calls.toString());
    }
}
