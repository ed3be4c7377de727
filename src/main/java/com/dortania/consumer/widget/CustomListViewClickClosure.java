/*
 * AroundClosure that keeps the arguments of a CustomListView.applyClickListener call and replays
 * them when AspectJ advice proceeds.
 */
package com.dortania.consumer.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class CustomListViewClickClosure extends AroundClosure {
    public CustomListViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must be the list view, the target View, the listener, then the
        // JoinPoint. The args parameter is ignored.
        CustomListView.applyClickListener((CustomListView) state[0], (View) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
