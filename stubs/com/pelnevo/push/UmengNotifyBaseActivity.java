// Stand-in for Umeng push's vendor-channel relay screen, which no registry serves: a vendor
// channel opens it with the clicked message (extra "umeng_message", the message's JSON), and the
// screen hands it to onMessage once its own onCreate is done.
package com.pelnevo.push;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengNotifyBaseActivity extends Activity {
    public static final String EXTRA_MESSAGE = "umeng_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String raw = getIntent().getStringExtra(EXTRA_MESSAGE);
        UMessage message = null;
        try {
            message = raw == null ? null : new UMessage(new JSONObject(raw));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UMessage received = message;
        new Handler(Looper.getMainLooper()).post(() -> onMessage(received));
    }

    public void onMessage(UMessage msg) {
    }
}
