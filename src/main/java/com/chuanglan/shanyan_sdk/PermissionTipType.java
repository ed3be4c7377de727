package com.chuanglan.shanyan_sdk;

/** Which permission a tip explains after the user refused it for good. */
public enum PermissionTipType {
    PHONE_DO_NOT_ASK_AGAIN("相机权限已被禁止，请在设置中开启后再拍照"),
    ALBUM_DO_NOT_ASK_AGAIN("存储权限已被禁止，请在设置中开启后再选择图片");

    final String message;

    PermissionTipType(String message) {
        this.message = message;
    }
}
