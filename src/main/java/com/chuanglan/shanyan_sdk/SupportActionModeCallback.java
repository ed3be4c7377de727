package com.chuanglan.shanyan_sdk;

public interface SupportActionModeCallback {

	public void onSupportActionModeStarted(ActionMode mode);

	public ActionMode onWindowStartingSupportActionMode(
			ActionMode.Callback callback);

	public void onSupportActionModeFinished(ActionMode mode);
}
