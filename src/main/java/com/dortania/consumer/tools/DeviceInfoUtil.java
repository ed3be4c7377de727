package com.dortania.consumer.tools;

import com.chuanglan.shanyan_sdk.DeviceIdUtil;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.core.cores.utils.CoreDeviceUtil;

/** The device id and description the valuation and sell-car requests carry. */
public class DeviceInfoUtil {

    public static String getDeviceId() {
        return DeviceIdUtil.getDeviceId(ConsumerApplicationLike.getAppContext());
    }

    /** Model and system version, the request's source. */
    public static String getDeviceInfo() {
        return CoreDeviceUtil.getMobileInfo();
    }
}
