/*
 * Closure passed to the around advice by CustomTitleBar.initView. Its run ignores args and calls
 * bindCenterTextClick with the captured bar, title view, listener and join point.
 */
package com.dortania.widget.titleBar;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class InitTitleClickAction extends AroundClosure {

	public InitTitleClickAction(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CustomTitleBar.bindCenterTextClick((CustomTitleBar)state[0], (TextView)state[1], (View.OnClickListener)state[2], (JoinPoint)state[3]);
		return null;
	}

}
