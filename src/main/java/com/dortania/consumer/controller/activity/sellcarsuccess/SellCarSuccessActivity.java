package com.dortania.consumer.controller.activity.sellcarsuccess;

import android.os.Bundle;

import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.controller.fragment.sellcarsuccess.SellCarSuccessFragment;

import consumer.ttpc.com.consumer.R;

/**
 * Host of the sell-car result screen (extras "auction_id", "rec_url", and "whether_reservation"
 * for an already reserved car); the fragment sets the "frome_share" result.
 */
public class SellCarSuccessActivity extends ConsuemerBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_layout);
        fragmentStart(R.id.container,
                SellCarSuccessFragment.newInstance(getIntent().getBooleanExtra("whether_reservation", false)));
    }
}
