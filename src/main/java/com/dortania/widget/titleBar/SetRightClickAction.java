package com.dortania.widget.titleBar;

import android.view.View;
import android.view.ViewGroup;

import com.chuanglan.shanyan_sdk.ak0;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Performs the deferred panel registration from setRightClickListener; state holds bar, panel,
 * listener, join point.
 */
public class SetRightClickAction extends AroundClosure {

	public SetRightClickAction(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CustomTitleBar.bindRightPanelListener((CustomTitleBar)state[0], (ViewGroup)state[1], (View.OnClickListener)state[2], (ak0)state[3]);
		return null;
	}

}
