/*
 * Hosts the evaluation-success fragment. It copies the "brand" and "whether_evluation" intent
 * extras into the fragment's arguments, then places the fragment in the activity_evluation_success
 * container through the base class's fragmentStart.
 */
package com.dortania.consumer.controller.activity.evluationsuccess;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.controller.fragment.evluationsuccess.EvluationSuccessFragment;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

public class EvluationSuccessActivity extends ConsuemerBaseActivity {

    private boolean whetherEvluation;

    /**
     * Created with the activity, so each activity instance gets its own fragment.
     */
    EvluationSuccessFragment successFragment = new EvluationSuccessFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evluation_success);

        // A missing flag defaults to false.
        whetherEvluation = this.getIntent().getBooleanExtra("whether_evluation", false);
        TextView tvRight = (TextView) this.findViewById(R.id.tv_right);
        Intent intent = getIntent();
        String brand = intent.getStringExtra("brand");
        Bundle bundle = new Bundle();
        bundle.putString("brand", brand);
        bundle.putBoolean("whether_evluation", whetherEvluation);
        // Arguments must be set before fragmentStart attaches the fragment, because Android
        // rejects setArguments once a fragment's state is saved.
        successFragment.setArguments(bundle);
        this.fragmentStart(R.id.activity_evluation_success, successFragment);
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
