package com.dortania.widget.titleBar;

import android.view.View;
import android.view.ViewGroup;

import com.chuanglan.shanyan_sdk.ak0;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Performs the deferred right panel registration from initView; state holds bar, panel, listener,
 * join point.
 */
public class InitRightPanelClickAction extends AroundClosure {

	public InitRightPanelClickAction(Object[] state) {
		super(state);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CustomTitleBar.bindRightPanelClick((CustomTitleBar)state[0], (ViewGroup)state[1], (View.OnClickListener)state[2], (ak0)state[3]);
		return null;
	}

}
