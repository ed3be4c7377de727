// Stand-in for FlutterBoost's page activity (FlutterBoost and Flutter are not served): shows which
// Flutter page and arguments it was opened with.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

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
}
