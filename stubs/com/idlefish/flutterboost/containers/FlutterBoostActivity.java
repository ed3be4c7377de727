// Stand-in for FlutterBoost's page activity (FlutterBoost and Flutter are not served): shows which
// Flutter page and arguments it was opened with.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.e30;

import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoostActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("Flutter page: " + getIntent().getStringExtra(a.ARG_URL) + " "
                + getIntent().getSerializableExtra(a.ARG_URL_PARAM));
        setContentView(view);
    }

    public RenderMode getRenderMode() {
        return RenderMode.texture;
    }

    /** FlutterBoost's pages share its one engine. */
    public FlutterEngine getFlutterEngine() {
        return e30.f().d();
    }
}
