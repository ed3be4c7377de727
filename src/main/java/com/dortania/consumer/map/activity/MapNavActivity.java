package com.dortania.consumer.map.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

/**
 * The navigation screen MapActivity opens once a route is planned; the extra "routePlanNode" is
 * the route's start, whose name it shows. The guidance itself is the navigation engine's.
 */
public class MapNavActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getSerializableExtra("routePlanNode");
        TextView view = new TextView(this);
        view.setText(node == null ? null : node.getName());
        setContentView(view);
    }
}
