/*
 * Callbacks for when an action mode starts or finishes, and for supplying a mode when the window
 * starts one.
 */
package com.chuanglan.shanyan_sdk;

public interface SupportActionModeCallback {

	public void onSupportActionModeStarted(ActionMode mode);

	public ActionMode onWindowStartingSupportActionMode(
			ActionMode.Callback2 callback);

	public void onSupportActionModeFinished(ActionMode mode);
}
