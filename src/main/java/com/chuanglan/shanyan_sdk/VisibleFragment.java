/*
 * Fragment tagged with page code 30001 whose lifecycle overrides only delegate to BaseFragment.
 * Only setUserVisibleHint adds behavior: it reports FlutterBoostManager's current page to
 * PageTracker each time the fragment becomes visible.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@PageCode("30001")
public class VisibleFragment extends BaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires on every call with true, so repeated calls report the page again; hiding the
        // fragment reports nothing.
        if (isVisibleToUser){
            PageTracker.onPageVisible(FlutterBoostManager.getInstance().getCurrentPage());
        }
    }

}
