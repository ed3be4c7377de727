/*
 * Signs a phone in on the StandInServer, sends a sell request and then reads the progress list,
 * showing the answer through CarProgressAdapter in a RecyclerView on a bare FragmentActivity. A
 * second test builds one row from JSON and clicks its save-contact button with the contacts
 * permission granted, then counts the queued contact operations. Setup sets the global HttpConfig
 * base address and token, and teardown clears the token so later test classes start signed out.
 */
package com.dortania.consumer.controller.fragment.progress;

import static com.dortania.consumer.controller.activity.account.CancelAccountActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chuanglan.shanyan_sdk.ServiceFactory;
import com.google.gson.Gson;
import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.bean.response.ProgressDetailResult;
import com.dortania.consumer.bean.response.SellCarResult;
import com.dortania.consumer.server.StandInServer;
import com.dortania.consumer.service.api.ConsumerHttpListener;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user's sell progress from the server, shown by the progress list's rows. */
@RunWith(RobolectricTestRunner.class)
public class CarProgressAdapterTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        // The token from login is stored globally on HttpConfig, so each request in this class
        // goes out as this user.
        HttpConfig.setToken(server.login("13800000004"));
    }

    @After
    public void stop() {
        server.stop();
        // HttpConfig is static, so the token would otherwise leak into tests that run later in the
        // same JVM.
        HttpConfig.setToken("");
    }

    @Test
    public void listsTheServersProgressItems() {
        List<ProgressDetailResult> items = new ArrayList<>();
        // The progress list is requested only inside the sell request's success callback, so the
        // server already holds this user's request when the list is read; a failed request leaves
        // items empty and the await below never ends true.
        ServiceFactory.getService().getSellCarResult(BaseServiceParams.getSellCarRequest("13800000004", "杭州", "test"))
                .launch(this, new ConsumerHttpListener<SellCarResult, Object>() {
                    @Override
                    public void onSuccess(SellCarResult sold) {
                        ServiceFactory.getService().getProgressList(BaseServiceParams.getProgressList())
                                .launch(this, new ConsumerHttpListener<List<ProgressDetailResult>, Object>() {
                                    @Override
                                    public void onSuccess(List<ProgressDetailResult> result) {
                                        // The adapter therefore has to accept a null item at
                                        // position 0, and the server's items start at position 1.
                                        items.add(null); // row 0 is the banner
                                        items.addAll(result);
                                    }
                                });
                    }
                });
        // await, shared from another test class, waits until the nested callbacks have added the
        // items.
        await(() -> !items.isEmpty());

        RecyclerView list = show(items);

        // Two children, the banner and one progress row, so the server answered exactly one item
        // for this user.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        // The brand view shows the item's vehicle model and the license view its plate field,
        // which here carries the city sent with the sell request.
        assertEquals("待检测车辆", ((TextView) row.findViewById(R.id.progress_car_brand_tv)).getText().toString());
        assertEquals("杭州", ((TextView) row.findViewById(R.id.progress_car_license_tv)).getText().toString());
    }

    @Test
    public void theSaveContactButtonSavesTheServiceNumberOnceAllowed() {
        List<ProgressDetailResult> items = new ArrayList<>();
        items.add(null);
        // Gson's fromJson reads leniently, which accepts the unquoted keys and single quotes; the
        // first step is marked done and successful, and the second has only names.
        items.add(new Gson().fromJson("{auctionId: 7, nodeIndex: 0, plateNo: '杭州', vehicleModel: '待检测车辆',"
                + " steps: [{nodeName: '预约', title: '预约', currentStatus: 110, progressStatus: 1, success: true},"
                + " {nodeName: '检测', title: '检测'}]}",
                ProgressDetailResult.class));
        RecyclerView list = show(items);
        // The permission is granted before the click, so the button takes its contact-writing
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);

        list.getChildAt(1).findViewById(R.id.car_progress_bt).performClick();

        // Saving the one contact queues three operations in a batch for the contacts authority.
        assertEquals(3, shadowOf(list.getContext().getContentResolver())
                .getContentProviderOperations(ContactsContract.AUTHORITY).size());
    }

    private static RecyclerView show(List<ProgressDetailResult> items) {
        // A bare host activity, so only the adapter's own rows are on screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        CarProgressAdapter adapter = new CarProgressAdapter();
        // Items go straight into the adapter's field before setAdapter, so the first layout
        // already sees them.
        adapter.items = items;
        list.setAdapter(adapter);
        host.setContentView(list);
        // Measure and layout by hand at 1080 by 4000 px: without them RecyclerView creates no
        // children, and the tall height leaves room for every row, so getChildCount matches the
        // item count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
