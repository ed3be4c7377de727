/*
 * Tests the address search behind the sell-car map, mostly on its view model hosted by a bare
 * FragmentActivity, with one test that runs the real activity from a Flutter route. setUp gives
 * the view model a check city and ties it to the activity's lifecycle. It also records every
 * result bundle the view model posts and every arguments map sent on the flutter_boost channel.
 * Button clicks are simulated by handing onClick a new view that carries the button id, then
 * idling the main looper.
 */
package com.dortania.consumer.controller.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.chuanglan.shanyan_sdk.e30;
import com.dortania.consumer.controller.activity.map.SellCarMapSugItemVM;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import consumer.ttpc.com.consumer.R;

/** The inspection-address search of the sell-car map: typed keyword, pick, confirm. */
@RunWith(RobolectricTestRunner.class)
public class SellCarMapSearchTest {
    private FragmentActivity activity;
    private MapSearchViewModel viewModel;
    /**
     * Holds every value the result LiveData posts, in order. A cancel posts null into it.
     */
    private final List<Bundle> results = new ArrayList<>();
    /** Events sent to Flutter, as FlutterBoost's channel receives them. */
    private final List<Map<?, ?>> flutterEvents = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewModel = new MapSearchViewModel();
        viewModel.setModel(new Intent().putExtra("checkCity", "上海"));
        activity.getLifecycle().addObserver(viewModel);
        viewModel.getResultLiveData().observe(activity, results::add);
        // Each call arriving on the flutter_boost channel has its arguments recorded as a map.
        new MethodChannel(e30.f().d().getDartExecutor(), "flutter_boost")
                .setMethodCallHandler((call, result) -> flutterEvents.add((Map<?, ?>) call.arguments));
    }

    private void click(int id) {
        // A fresh View that carries the id stands in for the button handed to onClick.
        View view = new View(activity);
        view.setId(id);
        viewModel.onClick(view);
        // Idling lets the LiveData observer and the channel handler run before the test checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedKeywordListsPlacesOfTheCityFirstAndAPickReturnsItsAddressAndPoint() {
        viewModel.requestSuggestions("公园");
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        for (Object item : viewModel.getItems()) {
            names.add(((SellCarMapSugItemVM) item).getModel().getName());
        }
        // Places in the check city come first, ahead of those elsewhere.
        assertEquals(List.of("世纪公园", "徐家汇公园", "朝阳公园", "西湖公园"), names);

        SellCarMapSugItemVM picked = (SellCarMapSugItemVM) viewModel.getItems().get(1);
        // Picking marks the item selected and sets the view model's selected point, here latitude
        // 31.200924.
        picked.publishSelection();
        assertTrue(picked.getModel().isSelect());
        assertEquals(31.200924, viewModel.getSelectedLatLng().getValue().latitude, 1e-6);

        // Confirm sends the pick two ways: one result bundle with the address, title, point and
        // city, and one Flutter event keyed sellCarMap. The city comes back as 上海市 although the
        // model was given 上海.
        click(R.id.map_confirm_tv);
        assertEquals(1, results.size());
        Bundle result = results.get(0);
        assertEquals("上海市徐汇区肇嘉浜路889号", result.getString("autoCheckAddress"));
        assertEquals("徐家汇公园", result.getString("title"));
        assertEquals(31.200924, result.getDouble("latitude"), 1e-6);
        assertEquals(121.446460, result.getDouble("longitude"), 1e-6);
        assertEquals("上海市", result.getString("checkCity"));
        assertEquals(1, flutterEvents.size());
        assertEquals("sellCarMap", flutterEvents.get(0).get("key"));
        assertEquals("徐家汇公园", ((Map<?, ?>) flutterEvents.get(0).get("arguments")).get("title"));
    }

    @Test
    public void aFlutterPagesNativeRouteOpensTheMapWhoseConfirmedPlaceGoesBackAsItsEvent() {
        // A Flutter page pushing the native route sellCarMap with a Beijing check city starts the
        // map activity. Its intent is read from the application's shadow.
        e30.f().pushNativeRoute("sellCarMap", Map.of("checkCity", "北京"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SellCarMapActivity map = Robolectric.buildActivity(SellCarMapActivity.class, started).setup().get();
        ((EditText) map.findViewById(R.id.search_et)).setText("公园");
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) map.findViewById(R.id.map_result_rv)).getChildAt(0).performClick();
        map.findViewById(R.id.map_confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("sellCarMap", flutterEvents.get(0).get("key"));
        Map<?, ?> picked = (Map<?, ?>) flutterEvents.get(0).get("arguments");
        assertEquals("朝阳公园", picked.get("title"));
        assertEquals("北京市朝阳区朝阳公园南路1号", picked.get("autoCheckAddress"));
        assertTrue(map.isFinishing());
    }

    @Test
    public void emptyKeywordListsNothingAndConfirmSendsNothing() {
        // An empty keyword lists nothing. A confirm without a pick posts no result and no event,
        // and shows the toast asking for an address.
        viewModel.requestSuggestions("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewModel.getItems().isEmpty());

        click(R.id.map_confirm_tv);
        assertTrue(results.isEmpty());
        assertTrue(flutterEvents.isEmpty());
        // The app's toast shows its message in its own view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.dortania.core.R.id.msg);
        assertEquals("请选择上门检测地址", toast.getText().toString());
    }

    @Test
    public void aNearbySearchAfterAPickAsksForANewPick() {
        viewModel.requestSuggestions("公园");
        shadowOf(Looper.getMainLooper()).idle();
        ((SellCarMapSugItemVM) viewModel.getItems().get(3)).publishSelection();

        // The device's fix arrives: the places near it replace the list.
        viewModel.searchNearbyPois(new LatLng(31.221480, 121.557480), "上海市", "公园");
        shadowOf(Looper.getMainLooper()).idle();
        // The nearby search replaces the list with one item and drops the earlier pick of item 3,
        // so confirm posts nothing.
        assertEquals(1, viewModel.getItems().size());

        click(R.id.map_confirm_tv);
        assertTrue(results.isEmpty());
    }

    @Test
    public void cancelReturnsNoResult() {
        // Cancel posts exactly one result, and that result is null.
        click(R.id.map_cancel_tv);
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }
}
