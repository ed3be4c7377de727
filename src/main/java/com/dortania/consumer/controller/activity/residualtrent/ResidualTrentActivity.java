/*
 * Shows the residual-value trend screen. It reads a map of residual items keyed by string and a
 * "rec_url" string from the intent, then hands both to ResidualTrentFragment, which it places in
 * the container.
 */
package com.dortania.consumer.controller.activity.residualtrent;

import android.content.Intent;
import android.os.Bundle;

import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.bean.response.ResidualResult;
import com.dortania.consumer.controller.fragment.residualtrent.ResidualTrentFragment;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ResidualTrentActivity extends ConsuemerBaseActivity {

    private String recUrl;
    private HashMap<String, ArrayList<ResidualResult.ResidualItem>> residualData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_layout);

        Intent intent = getIntent();

        // With no intent, both fields stay null and the fragment is still started with nulls.
        if (intent != null) {
            // Unchecked cast of the serialized extra; if "residual_data" is absent, null reaches
            // the fragment.
            residualData = (HashMap<String, ArrayList<ResidualResult.ResidualItem>>)
                    intent.getSerializableExtra("residual_data");
            recUrl = intent.getStringExtra("rec_url");
        }

        this.fragmentStart(R.id.container,
                ResidualTrentFragment.newInstance(residualData, recUrl));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
