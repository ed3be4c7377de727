/*
 * Closure passed to the around advice by CustomTitleBar.initView. Its run ignores args and calls
 * bindLeftIvClick with the captured bar, left icon, listener and join point, in that order.
 */
package com.dortania.widget.titleBar;

import android.view.View;
import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class InitLeftIvClickAction extends AroundClosure {

	public InitLeftIvClickAction(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CustomTitleBar.bindLeftIvClick((CustomTitleBar)state[0], (ImageView)state[1], (View.OnClickListener)state[2], (JoinPoint)state[3]);
		return null;
	}

}
