/*
 * Closure passed to the around advice by setTitleClickListener. Its run ignores args and calls
 * bindTitleTextClick with the captured bar, title view, caller's listener and join point.
 */
package com.dortania.widget.titleBar;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class SetTitleClickAction extends AroundClosure {

	public SetTitleClickAction(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CustomTitleBar.bindTitleTextClick((CustomTitleBar)state[0], (TextView)state[1], (View.OnClickListener)state[2], (JoinPoint)state[3]);
		return null;
	}

}
