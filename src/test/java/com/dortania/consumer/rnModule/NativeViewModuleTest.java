package com.dortania.consumer.rnModule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;


import com.dortania.consumer.controller.share.WXDialogFragment;
import com.facebook.react.ReactInstanceManager;
import com.dortania.consumer.controller.fragment.tabs.ValuationFragmentForRn;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.server.StandInServer;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The React Native valuation page's share call, on the screen that shows the page. */
@RunWith(RobolectricTestRunner.class)
public class NativeViewModuleTest {

    @Test
    public void shareOpensTheShareSheetWithTheValuationPage() throws Exception {
        // The React Native valuation page, hosted by the home screen in the app's React host.
        StandInServer server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        TabHomeActivity screen = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction()
                .add(new ValuationFragmentForRn(), "rn").commitNow();
        ReactInstanceManager manager = screen.reactInstanceManager;
        assertEquals(screen, manager.getCurrentReactContext().getCurrentActivity());

        manager.getCurrentReactContext().getNativeModule(NativeViewModule.class).shareWXMiniProgramOrUrl();
        shadowOf(Looper.getMainLooper()).idle();
        WXDialogFragment sheet = (WXDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(WXDialogFragment.class.getName());
        sheet.getDialog().findViewById(R.id.wx_dialog_fragment_link).performClick();
        // ButterKnife turns its clicks back on in a posted runnable: left queued, later tests' clicks are lost.
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.yuetu.example/shanghai/pinggu/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        server.stop();
    }
}
