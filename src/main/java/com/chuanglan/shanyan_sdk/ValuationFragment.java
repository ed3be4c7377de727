/*
 * Fragment with page id 1001. Creating its view sets up PageHelper and logs an analytics event
 * before deferring to BaseFragment. Becoming visible to the user reports the current page to
 * PageTracker.
 */
package com.chuanglan.shanyan_sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortania.consumer.base.ConsumerApplicationLike;
import com.umeng.analytics.MobclickAgent;

@PageId("1001")
public class ValuationFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageHelper.setup(this,true);
        MobclickAgent.onEvent(ConsumerApplicationLike.getAppContext(), "flutterPageEvent", "valuation");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible is reported; becoming hidden does nothing beyond the
        // superclass.
        if (isVisibleToUser) {
            PageTracker.onPageVisible(FlutterBoostManager.getInstance().getCurrentPage());
        }
    }



}
