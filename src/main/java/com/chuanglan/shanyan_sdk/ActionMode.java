/*
 * Abstract base for a contextual action mode that keeps an arbitrary tag object and an active
 * flag, leaving title, subtitle, custom view, menu access, invalidation and finishing to
 * subclasses. The nested Callback2 lets a client react when a mode is created, prepared, has an
 * item clicked and is destroyed.
 */
package com.chuanglan.shanyan_sdk;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode {
	private Object tag;
	private boolean active;

	public ActionMode() {
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Reports whether or not this mode is currently active.
	 * 
	 * @return true if this mode is active
	 */
	public boolean isActive() {
		return active;
	}
	
	/**
	 * Nothing in this class calls this, so isActive reports whatever the last caller set, and
	 * false before any call.
	 */
	public void setActive(boolean active){
		this.active = active;
	}

	public abstract void setTitle(CharSequence title);

	public abstract void setTitle(int resId);

	public abstract void setSubtitle(CharSequence subtitle);

	public abstract void setSubtitle(int resId);

	public abstract CharSequence getTitle();

	public abstract CharSequence getSubtitle();

	public abstract void finish();

	public abstract boolean isTitleOptional();

	public abstract void invalidate();

	public abstract void setCustomView(View view);

	public abstract View getCustomView();

	public abstract MenuInflater getMenuInflater();

	public abstract Menu getMenu();

	static public interface Callback2 {
		public boolean onCreateActionMode(com.chuanglan.shanyan_sdk.ActionMode mode, Menu menu);
		public boolean onPrepareActionMode(com.chuanglan.shanyan_sdk.ActionMode mode, Menu menu);
		public boolean onActionItemClicked(com.chuanglan.shanyan_sdk.ActionMode mode, MenuItem item);
		public void onDestroyActionMode(com.chuanglan.shanyan_sdk.ActionMode mode);
	}
}
