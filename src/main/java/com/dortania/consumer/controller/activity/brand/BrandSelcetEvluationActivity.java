package com.dortania.consumer.controller.activity.brand;

import android.os.Bundle;

import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.controller.fragment.brand.BrandSelectEvluationFragment;

import consumer.ttpc.com.consumer.R;

/** Host of the brand picker; the picked "brand series" comes back as the "brand" result. */
public class BrandSelcetEvluationActivity extends ConsuemerBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_layout);
        fragmentStart(R.id.container, new BrandSelectEvluationFragment());
    }
}
