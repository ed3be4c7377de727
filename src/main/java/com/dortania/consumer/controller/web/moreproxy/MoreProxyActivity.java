/*
 * Hosts a single MoreProxyFragment. onCreate takes a title, url and flag from a routing map or
 * from plain intent extras, copies them into the fragment's arguments and attaches the fragment to
 * the activity_more container. Back presses go to the fragment, and resume and pause are reported
 * to Umeng analytics.
 */
package com.dortania.consumer.controller.web.moreproxy;

import android.os.Bundle;
import android.view.KeyEvent;

import com.chuanglan.shanyan_sdk.Tools;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import java.io.Serializable;
import java.util.HashMap;

public class MoreProxyActivity extends ConsuemerBaseActivity {
    private MoreProxyFragment fragment = new MoreProxyFragment();
    private Bundle arguments = new Bundle();
    private boolean flag;
    private String title;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        Tools.fitContentAboveKeyboard(this);
        // Router launches carry a map under NAVIGATION_ROUTE_SETTINGS whose "params" entry holds
        // the values. If that entry is absent, title and url stay null and flag stays false.
        if (getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS") != null) {
            HashMap<String, Serializable> routerSettings = (HashMap<String, Serializable>) getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS");
            if (routerSettings != null && routerSettings.get("params") != null) {
                HashMap<String, Object> params = (HashMap<String, Object>) routerSettings.get("params");
                // Missing keys fall back to "" and false. A present value of another type throws
                // ClassCastException at its cast.
                this.title = params.get("title") != null ?
                        (String) params.get("title") : "";
                this.url = params.get("url") != null ?
                        (String) params.get("url") : "";
                this.flag = params.get("flag") != null && (Boolean) params.get("flag");
            }
        } else {
            // Without the routing map, absent extras leave title and url null and flag false.
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            flag = getIntent().getBooleanExtra("flag", false);
        }

        arguments.putString("title", title);
        arguments.putString("url", url);
        arguments.putBoolean("flag", flag);
        fragment.setArguments(arguments);
        fragmentStart(R.id.activity_more, fragment);
    }

    @Override
    protected boolean isFontIconDark() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and never reaches the default handler. The outcome depends on
        // the fragment's handleBack, which does nothing until the fragment's view exists.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
