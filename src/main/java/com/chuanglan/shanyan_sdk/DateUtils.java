package com.chuanglan.shanyan_sdk;

import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Calendar days (in the device's time zone) from start to end; negative when end is earlier. */
    public static int daysBetween(Date start, Date end) {
        return (int) (localDay(end) - localDay(start));
    }

    private static long localDay(Date date) {
        long time = date.getTime();
        return Math.floorDiv(time + TimeZone.getDefault().getOffset(time), DAY_MILLIS);
    }
}
