/*
 * Shows a confirmation dialog over the current activity once the bridge has posted this task to a
 * handler, and then answers the page. The dialog's confirm listener is what actually launches the
 * mini program.
 */
package com.chuanglan.shanyan_sdk;

import com.dortania.newcore.patchmanager.base.ActivityManager;

class MiniProgramJumpTask implements Runnable {

    final WebJsBridge bridge;
    final String userName;
    final String path;
    final String callbackId;

    MiniProgramJumpTask(WebJsBridge bridge, String userName, String path, String callbackId) {
        this.bridge = bridge;
        this.userName = userName;
        this.path = path;
        this.callbackId = callbackId;
    }


    @Override
    public void run() {
        DialogHelper.showDialog(ActivityManager.getInstance().getCurrentActivity(), "示例应用",
                "将为您跳转到小程序", "立即跳转", new MiniProgramConfirmListener(this));
        // The page's callback is queued as soon as the dialog is shown, not after the user
        // confirms. It carries no data.
        bridge.callJs("wxAppletsRouter", null, callbackId);
    }
}
