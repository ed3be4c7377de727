/*
 * Tests JumpLiveData, a singleton LiveData that a ViewModelBaseActivity observes. A posted
 * JumpRequest reaches the activity once the main looper is idled; the activity starts the target
 * and clears the value back to null. A NewBaseViewModel that never had a reference to the activity
 * can still finish it, so finish requests also go through shared state.
 */
package com.dortania.newcore.binding.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A view model's jump and finish requests reach the started ViewModelBaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class JumpLiveDataTest {

    @Test
    public void jumpRequestStartsTarget_andViewModelFinishClosesScreen() {
        ViewModelBaseActivity activity = Robolectric.buildActivity(ViewModelBaseActivity.class).setup().get();

        // postValue delivers on the main thread, so the idle below is needed before the intent is
        // recorded.
        JumpLiveData.getInstance().postValue(new JumpLiveData.JumpRequest(null, ViewModelBaseActivity.class, null, 4112));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewModelBaseActivity.class.getName(), started.getComponent().getClassName());
        // The value is null after handling, so the request is not delivered again.
        assertNull(JumpLiveData.getInstance().getValue());

        // This view model is a fresh instance with no link to the activity.
        new NewBaseViewModel<Object>().finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
