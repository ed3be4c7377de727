/*
 * A push message whose tap navigates through AppRouter, to "message" when AppBuildInfo reports the
 * user as logged in and to "login" otherwise. The constructors store an auction id, brand and
 * type, but click reads only the context.
 */
package com.dortania.consumer.pushHander;

import android.content.Context;
import android.content.Intent;

import com.chuanglan.shanyan_sdk.AppRouter;
import com.chuanglan.shanyan_sdk.AppBuildInfo;

public class CarProgressNotify extends BasicMessage {

    public static final String FROM_ACTION_NOTIFY = "FROM_ACTION_NOTIFY";

    private int mAcutionType;
    private int mAcutionId;
    private String mBrand;

    private Context mContext;

    public CarProgressNotify(Context context) {
        mContext = context;
    }

    public CarProgressNotify(int acutionId, String brand, int acutionType, Context context) {
        mAcutionId = acutionId;
        mBrand = brand;
        mAcutionType = acutionType;

        mContext = context;
    }

    @Override
    public Intent click() {
        if (AppBuildInfo.isLogin(mContext)) {
            AppRouter.INSTANCE.open("message");
        } else {
            AppRouter.INSTANCE.open("login");
        }
        // Null is returned because the router has already opened the screen, so the caller gets no
        // Intent to start.
        return null;

    }

}
