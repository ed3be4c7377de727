/*
 * Checks that setTitleClickListener on CustomTitleBar installs the given listener and also reports
 * each click to PointHookRegistry.global(). A single performClick must reach the listener once and
 * the registry's click stream once, and both must get the title view itself.
 */
package com.dortania.widget.titleBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.chuanglan.shanyan_sdk.PointHookRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A woven click binding goes through the aspect: the view gets the listener, and the click is reported. */
@RunWith(RobolectricTestRunner.class)
public class CustomTitleBarClickTest {

    @Test
    public void wovenTitleClickRunsListenerAndReportsClick() {
        CustomTitleBar bar = new CustomTitleBar(RuntimeEnvironment.getApplication());
        List<View> clicked = new ArrayList<>();
        List<View> reported = new ArrayList<>();
        // Subscribed before the listener is set, so the first click is captured.
        PointHookRegistry.global().onClick().subscribe(reported::add);

        bar.setTitleClickListener(clicked::add);
        // The listener gets exactly one call with titleTv, and the registry gets exactly one
        // report with titleTv.
        bar.titleTv.performClick();

        assertEquals(1, clicked.size());
        assertSame(bar.titleTv, clicked.get(0));
        assertEquals(1, reported.size());
        assertSame(bar.titleTv, reported.get(0));
    }
}
