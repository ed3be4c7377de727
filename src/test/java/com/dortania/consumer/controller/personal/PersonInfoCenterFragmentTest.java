/*
 * Logs a user in on a StandInServer and stores the login flag and token where the app reads them.
 * It then hosts the message-centre fragment and pages through its list. The test waits for a first
 * page of ten rows, then calls the list's scroll callbacks directly as a scroll to the end would.
 * It then waits for thirteen rows, with the server having received two requests under 1023.
 */
package com.dortania.consumer.controller.personal;

import static com.dortania.consumer.controller.activity.account.CancelAccountActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;

import androidx.fragment.app.FragmentActivity;

import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.dortania.consumer.server.StandInServer;
import com.dortania.consumer.widget.CustomListView;
import com.dortania.core.cores.utils.CorePersistenceUtil;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre lists the server's messages a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoCenterFragmentTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        // The token is both persisted, along with a login flag of 1, and set on HttpConfig.
        String token = server.login("13800000002");
        CorePersistenceUtil.setParam(AppBuildInfo.LOGIN_KEY, 1);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_TOKEN_KEY, token);
        HttpConfig.setToken(token);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheFirstPageAndLoadsTheNextOnScrollingToTheEnd() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonInfoCenterFragment fragment = new PersonInfoCenterFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        CustomListView list = fragment.getView().findViewById(R.id.person_info_list);
        // Waits until the adapter exists and holds ten message rows.
        await(() -> list.getAdapter() != null && adapterCount(list) == 10);

        int rows = list.getCount();
        // The list is told that all of its rows are visible, then that scrolling went idle. These
        // are the two callbacks a scroll to the end produces.
        list.onScroll(list, 0, rows, rows);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

        // Ten rows plus three from the second page. The server received two requests under 1023,
        // one per page.
        await(() -> adapterCount(list) == 13);
        assertEquals(2, server.received(1023).size());
    }

    /**
     * getCount includes header and footer views, so they are subtracted. For example, one header
     * and one footer with getCount 12 leaves 10 message rows.
     */
    private static int adapterCount(CustomListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
