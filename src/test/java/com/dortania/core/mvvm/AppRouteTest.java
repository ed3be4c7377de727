/*
 * Tests the ViewModelManager singleton, in which a screen class name maps to a view model class
 * name, and AppRoute, which uses that mapping when it starts a screen. nextController creates the
 * view model and puts its id in the intent under ACTIVITY_TOKEN_KEY, and viewModelForKey turns the
 * id back into the instance. The second test shows that destroying one view model of a screen also
 * removes the others created for the same screen name. Registration must come before
 * nextController or newViewModel, and it lives on in the singleton across tests.
 */
package com.dortania.core.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.dortania.consumer.base.BaseActivityVM;
import com.dortania.core.mvvm.appbase.AppRoute;
import com.dortania.core.mvvm.appbase.CoreBaseViewModel;
import com.dortania.core.mvvm.apptask.ViewModelManager;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The old MVVM route: AppRoute creates the target's view model and hands its id to the screen. */
@RunWith(RobolectricTestRunner.class)
public class AppRouteTest {

    /**
     * Only the class name of this target is used: as the mapping key and as the started intent's
     * component.
     */
    public static class TargetActivity extends Activity {
    }

    private static void registerTarget() {
        // The key is the screen class name and the value is the view model class name, both
        // strings.
        HashMap<String, String> plist = new HashMap<>();
        plist.put(TargetActivity.class.getName(), BaseActivityVM.class.getName());
        ViewModelManager.getInstance().addViewModelPlist(plist);
    }

    @Test
    public void nextControllerStartsTheScreenWithItsViewModel() {
        registerTarget();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // Robolectric records the started intent instead of starting it, and
        // getNextStartedActivity reads it back.
        AppRoute.getInstance().nextController(from, TargetActivity.class, AppRoute.WITHOUT_RESULTCODE);

        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        String id = started.getStringExtra(AppRoute.ACTIVITY_TOKEN_KEY);
        // The id from the intent is the key for the view model that nextController created.
        CoreBaseViewModel viewModel = ViewModelManager.getInstance().viewModelForKey(id);
        assertNotNull(viewModel);
        assertSame(BaseActivityVM.class, viewModel.getClass());
    }

    @Test
    public void destroyingAViewModelDropsTheOtherViewModelsOfItsScreen() {
        registerTarget();
        ViewModelManager manager = ViewModelManager.getInstance();
        // Two view models made for the same screen name get different ids.
        CoreBaseViewModel first = manager.newViewModel(TargetActivity.class.getName());
        CoreBaseViewModel second = manager.newViewModel(TargetActivity.class.getName());

        // Destroying the first also drops the second, since both belong to TargetActivity's name.
        manager.destoryViewModel(first.getViewModelId());

        assertNull(manager.viewModelForKey(first.getViewModelId()));
        assertNull(manager.viewModelForKey(second.getViewModelId()));
    }
}
