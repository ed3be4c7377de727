/*
 * AroundClosure that keeps the arguments of a DotViewPager.applyClickListener call and replays
 * them when AspectJ advice proceeds.
 */
package com.dortania.consumer.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class DotViewPagerClickClosure extends AroundClosure {
    public DotViewPagerClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The first state slot holds the pager's ImagePagerAdapter, not the pager itself. The args
        // parameter is ignored.
        DotViewPager.applyClickListener((DotViewPager.ImagePagerAdapter) state[0], (View) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
