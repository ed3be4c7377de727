/*
 * Handles the confirm button of the mini program prompt: it builds a WeChat launch request from
 * the jump task's user name and path and sends it through the bridge's WeChat API handle.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Dialog;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

class MiniProgramConfirmListener implements DialogHelper.OnClickListener {

    final MiniProgramJumpTask task;

    MiniProgramConfirmListener(MiniProgramJumpTask task) {
        this.task = task;
    }

    @Override
    public void onClick(Dialog dialog) {
        //创建请求实体
        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = task.userName;
        launchMiniProgramReq.path = task.path;
        launchMiniProgramReq.miniprogramType = 0;
        //打开微信小程序
        task.bridge.wxApi.sendReq(launchMiniProgramReq);
    }
}
