/*
 * Closure passed to the around advice by CustomTitleBar.initView. Its run ignores args and calls
 * bindRightPanelClick with the captured bar, right panel, listener and join point.
 */
package com.dortania.widget.titleBar;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class InitRightPanelClickAction extends AroundClosure {

	public InitRightPanelClickAction(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CustomTitleBar.bindRightPanelClick((CustomTitleBar)state[0], (ViewGroup)state[1], (View.OnClickListener)state[2], (JoinPoint)state[3]);
		return null;
	}

}
