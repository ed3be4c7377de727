/*
 * Shows the message centre by placing its fragment in the layout's container once the content view
 * is set.
 */
package com.dortania.consumer.controller.personal;

import android.os.Bundle;

import com.dortania.consumer.base.ConsuemerBaseActivity;

import consumer.ttpc.com.consumer.R;

/** Message centre: hosts PersonInfoCenterFragment. */
public class PersonInfoCenterActivity extends ConsuemerBaseActivity {

    /**
     * Created along with the activity, so each new activity instance makes its own fragment.
     */
    PersonInfoCenterFragment fragment = new PersonInfoCenterFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_center);
        // Must follow setContentView, because the container id has to exist in the layout.
        fragmentStart(R.id.activity_person_info_center, fragment);
    }
}
