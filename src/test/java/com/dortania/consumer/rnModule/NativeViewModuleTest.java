package com.dortania.consumer.rnModule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dortania.consumer.controller.share.WXDialogFragment;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import consumer.ttpc.com.consumer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The React Native valuation page's share call, on the screen that shows the page. */
@RunWith(RobolectricTestRunner.class)
public class NativeViewModuleTest {

    @Test
    public void shareOpensTheShareSheetWithTheValuationPage() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReactInstanceManager manager = ReactInstanceManager.builder().setApplication(screen.getApplication())
                .addPackage(new ConsumerReactPackage()).build();
        new ReactRootView(screen).startReactApplication(manager, "consumer", null);

        manager.getCurrentReactContext().getNativeModule(NativeViewModule.class).shareWXMiniProgramOrUrl();
        shadowOf(Looper.getMainLooper()).idle();
        WXDialogFragment sheet = (WXDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(WXDialogFragment.class.getName());
        sheet.getDialog().findViewById(R.id.wx_dialog_fragment_link).performClick();
        // ButterKnife turns its clicks back on in a posted runnable: left queued, later tests' clicks are lost.
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.yuetu.example/shanghai/pinggu/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
