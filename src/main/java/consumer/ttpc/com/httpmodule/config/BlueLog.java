/*
 * Each method first checks HttpConfig.isLog(). String.valueOf turns a null message into the text
 * "null" instead of passing null on to android.util.Log.
 */
package consumer.ttpc.com.httpmodule.config;

import android.util.Log;

/** The HTTP module's log, silent unless HttpConfig.setLog(true). */
public class BlueLog {

    public static void e(String tag, String msg) {
        if (HttpConfig.isLog()) Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (HttpConfig.isLog()) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (HttpConfig.isLog()) Log.i(tag, String.valueOf(msg));
    }
}
