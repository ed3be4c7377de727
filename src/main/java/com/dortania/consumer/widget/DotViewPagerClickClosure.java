package com.dortania.consumer.widget;

import android.view.View;

import com.chuanglan.shanyan_sdk.ak0;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays the wrapped click binding. The owner in state[0] is the inner ImagePagerAdapter, not the
 * pager.
 */
public class DotViewPagerClickClosure extends AroundClosure {
    public DotViewPagerClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DotViewPager.ImagePagerAdapter.applyClickListener((DotViewPager.ImagePagerAdapter) state[0], (View) state[1], (View.OnClickListener) state[2], (ak0) state[3]);
        return null;
    }
}
