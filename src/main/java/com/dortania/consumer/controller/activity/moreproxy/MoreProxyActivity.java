/*
 * Hosts an ss0 fragment in the activity_more container, passing it a title, url and flag read from
 * either a route-settings map or plain extras. The fragment and its argument Bundle are created in
 * the constructor and filled in onCreate before fragmentStart attaches the fragment. The Back key
 * goes to the fragment's o method instead of the default handling.
 */
package com.dortania.consumer.controller.activity.moreproxy;

import android.os.Bundle;
import android.view.KeyEvent;

import com.chuanglan.shanyan_sdk.g3;
import com.chuanglan.shanyan_sdk.ss0;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import java.util.HashMap;

public class MoreProxyActivity extends ConsuemerBaseActivity {

    private String title;
    private String url;
    private boolean flag;
    private ss0 fragment;
    private Bundle args;

    public MoreProxyActivity() {
        args = new Bundle();
        fragment = new ss0();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        g3.b(this);

        // With route-settings present, missing title or url keys become empty strings and a
        // missing flag becomes false; if the nested params map is absent all three keep their
        // defaults of null, null and false.
        if(getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS") != null){
            HashMap<String,Object> settings = (HashMap<String,Object>) getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS");
            if(settings != null && settings.get("params") != null){
                HashMap<String,Object> params = (HashMap<String, Object>) settings.get("params");
                title = params.get("title") != null ? (String) params.get("title"):"";
                url = params.get("url") != null ? (String) params.get("url"):"";
                flag = params.get("flag") != null && (boolean) params.get("flag");
            }
        }else {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            flag = getIntent().getBooleanExtra("flag", false);
        }

        // The Bundle is filled only after both branches, so the fragment gets whatever values the
        // chosen branch left, nulls included.
        args.putString("title", title);
        args.putString("url", url);
        args.putBoolean("flag", flag);
        fragment.setArguments(args);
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
        // Back is always consumed here, so what Back does is left entirely to fragment.o.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.o();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
