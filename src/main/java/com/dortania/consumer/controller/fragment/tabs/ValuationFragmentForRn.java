/*
 * Shows the React Native application named "consumer" through RNBaseFragment.
 */
package com.dortania.consumer.controller.fragment.tabs;

import com.dortania.consumer.controller.fragment.rn.RNBaseFragment;

public class ValuationFragmentForRn extends RNBaseFragment {

    @Override
    public String getAppName() {
        return "consumer";
    }

}
