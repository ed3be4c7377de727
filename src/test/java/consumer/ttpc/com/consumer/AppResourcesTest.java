/*
 * Loads the app's manifest and resources under Robolectric and checks PhoneCheckUtils.check on
 * three numbers. check returns false and shows a toast naming the first problem it finds, and
 * returns true for a valid number.
 */
package consumer.ttpc.com.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import consumer.ttpc.com.consumer.utils.PhoneCheckUtils;

/** The app's own manifest and resources, as aapt built them, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void manifestAndResourcesLoad_andPhoneCheckToastsFirstFault() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("consumer.ttpc.com.consumer", context.getPackageName());
        // The app's app_name and the consumer module's app_name resolve to the same text in the
        // merged resources.
        assertEquals(context.getString(R.string.app_name), context.getString(com.dortania.consumer.R.string.app_name));

        // A 10-digit number starting with 2 gets the format message rather than the length
        // message, so the format is judged first.
        assertFalse(PhoneCheckUtils.check("2381234567", context));
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        // "138123" has a valid-looking prefix but only 6 digits, so it gets the length message.
        assertFalse(PhoneCheckUtils.check("138123", context));
        assertEquals("手机号码不是11位", ShadowToast.getTextOfLatestToast());
        // A valid 11-digit number passes.
        assertTrue(PhoneCheckUtils.check("13812345678", context));
    }
}
