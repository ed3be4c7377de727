/*
 * Static holder for the app version name and user id, both read from Tools on init, plus fixed
 * constants such as the device type string. init may run only once, and a second call throws.
 */
package consumer.ttpc.com.consumer.utils;

import android.content.Context;
import android.text.TextUtils;

import consumer.ttpc.com.consumer.ConsumerApplication;

public class AppInfo {

    private static String version;
    private static String uuUserId;
    public static boolean isDebug = false;
    public static final String UTF8="UTF-8";
    public static final String DES_KEY = "YOUR_KEY";
    public static boolean hasInit = false;
    private static String deviceType="android_ttp_personal";

    public static void init(Context context) throws Exception
    {
        if (!hasInit)
        {
            version = Tools.getAppVersionName(context);
            uuUserId = Tools.getuuUserId(context);
            hasInit = true;
        }
        else
        {
            throw new Exception("AppInfo has been init");
        }
    }
    public static String getDeviceType(){
        return deviceType;
    }
    public static String getVersion() throws Exception
    {
        // Initializes lazily on first access; if init has already run but version is still empty,
        // init throws instead of retrying.
        if(TextUtils.isEmpty(version))
        {
            init(ConsumerApplication.appContext);
        }
        return version;
    }
    public static String getUuUserId() throws Exception {
        // Uses the same version check to decide whether to initialize, then returns the cached id.
        if (TextUtils.isEmpty(version))
        {
            init(ConsumerApplication.appContext);
        }
        return uuUserId;
    }

}
